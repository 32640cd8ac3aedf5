package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Button of a DialogHelper label/listener pair: runs the paired listener, when it is a
 * DialogInterface.OnClickListener, then closes the dialog if it is still showing.
 */
public final class DialogPairClickListener implements View.OnClickListener {
    public final Object listener;
    public final Dialog dialog;

    public DialogPairClickListener(Object listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // A listener of another type, or null, is skipped, but the dialog still closes.
        if (this.listener instanceof DialogInterface.OnClickListener) {
            ((DialogInterface.OnClickListener) this.listener).onClick(this.dialog, 0);
        }
        // The listener may have closed the dialog itself.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
