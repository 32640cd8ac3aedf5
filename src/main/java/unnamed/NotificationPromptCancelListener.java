package unnamed;

import android.content.DialogInterface;

/** "Not now" in the prompt to allow notifications: the prompt closes. */
public final class NotificationPromptCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing is changed or stored here, and the prompt just closes.
        dialog.dismiss();
    }
}
