/*
 * DialogFragment that supplies a dialog and passes cancellation on to an optional listener.
 * onCreateDialog returns the dialog field when it is set. Otherwise it turns off setShowsDialog
 * and builds an empty AlertDialog from the host activity, only the first time, and returns that
 * same AlertDialog on later calls.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

public class CancelableDialogFragment extends DialogFragment {
    public AlertDialog alertDialog;
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;

    public CancelableDialogFragment() {
    }

    @Override
    public final void onCancel(@NonNull final DialogInterface dialogInterface) {
        final DialogInterface.OnCancelListener cancelListener;
        // With no listener set, cancelling does nothing beyond the default behaviour.
        if ((cancelListener = this.cancelListener) != null) {
            cancelListener.onCancel(dialogInterface);
            return;
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            this.setShowsDialog(false);
            if (this.alertDialog == null) {
                Activity activity = this.getActivity();
                // Throws if the fragment has no activity, because the builder needs one.
                Preconditions.checkNotNull(activity);
                this.alertDialog = (new AlertDialog.Builder(activity)).create();
            }
            dialog = this.alertDialog;
        }
        return dialog;
    }

    public CancelableDialogFragment(int i) {
    }
}
