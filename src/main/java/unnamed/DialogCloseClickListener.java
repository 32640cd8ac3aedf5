package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog built by DialogHelper when its close or plain button is tapped.
 */
public final class DialogCloseClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog may already be closed by its timer or another button, so it is only closed
        // while showing.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
