package unnamed;

import android.view.View;

import java.util.concurrent.Executors;

/**
 * Cancel button of the dispatch dialog: asks the server to cancel the current work; the answer
 * (done, or a confirmation to ask for) reaches the dialog's cancel callback.
 */
public final class CancelButtonListener implements View.OnClickListener {
    public final DispatchDialog dialog;

    public CancelButtonListener(DispatchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // activity is null when the dialog's context is not a BaseActivity2.
        BaseActivity2 activity = dialog.context instanceof BaseActivity2 ? (BaseActivity2) dialog.context : null;
        // Each tap runs on its own new thread, so it is not queued behind tasks on AsyncTask's
        // shared serial executor. app.currentWork must be set.
        new WorkActionTask(dialog.app, activity, dialog.cancelCallback)
                .executeOnExecutor(Executors.newSingleThreadExecutor(), dialog.app.currentWork.getWorkId(), "1", "0");
    }
}
