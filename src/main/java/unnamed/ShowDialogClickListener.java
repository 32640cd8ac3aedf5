/*
 * Shows the fragment's timeSheet on every click, reading it from the fragment at click time.
 */
package unnamed;

import android.view.View;

public final class ShowDialogClickListener implements View.OnClickListener {

    public final CallCaseFragment dialog;

    public ShowDialogClickListener(CallCaseFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.timeSheet.show();
    }
}
