package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.energyworldlmited.save.R;

/** Tells the member that the e-mail address is now verified; one button closes it. */
public final class EmailVerifiedDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // onCreateDialog runs while the fragment is attached, so requireContext does not throw
        // here.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.note)
                .setMessage(R.string.email_verified_msg)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .create();
    }
}
