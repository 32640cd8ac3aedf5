package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/** Copies the work id shown on the dispatch dialog, as the car-coming screen does with its own. */
public final class WorkIdClickListener implements View.OnClickListener {
    public final DispatchDialog dialog;

    public WorkIdClickListener(DispatchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is copied when there is no current work or it has no id.
        if (dialog.app.currentWork == null || dialog.app.currentWork.getWorkId() == null) {
            return;
        }
        String workId = dialog.app.currentWork.getWorkId();
        ClipboardManager clipboard = (ClipboardManager) dialog.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip carries the bare id under the label "workId".
        clipboard.setPrimaryClip(ClipData.newPlainText("workId", workId));
        // The toast shows the copied id as confirmation.
        Toast.makeText(dialog.context, workId, Toast.LENGTH_SHORT).show();
    }
}
