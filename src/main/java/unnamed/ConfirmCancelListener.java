package unnamed;

import android.content.DialogInterface;

import java.util.concurrent.Executors;

/**
 * The rider confirmed the cancel the server asked about: the cancel is sent again as confirmed
 * (option "1"), and its answer goes through the same callback.
 */
public final class ConfirmCancelListener implements DialogInterface.OnClickListener {
    public final CancelDispatchCallback callback;

    public ConfirmCancelListener(CancelDispatchCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Dismissed first, so the question closes whatever the resend answers.
        dialogInterface.dismiss();
        DispatchDialog dialog = callback.dialog;
        // A context that is not a BaseActivity2 gives the task a null activity.
        BaseActivity2 activity = dialog.context instanceof BaseActivity2 ? (BaseActivity2) dialog.context : null;
        // The current work's id is used, so currentWork must be set when the dialog is answered.
        new WorkActionTask(dialog.app, activity, callback)
                .executeOnExecutor(Executors.newSingleThreadExecutor(), dialog.app.currentWork.getWorkId(), "1", "1");
    }
}
