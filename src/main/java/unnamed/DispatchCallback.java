/*
 * Cancel-reason listener for the dispatch dialog. When a reason is picked, it dismisses the dialog
 * first, then passes the dialog, the stored text and the chosen reason index to the dialog's
 * static handler.
 */
package unnamed;

import com.obtetec.gettaxi.twdd.TWDDCancelReasonFragment;
import com.obtetec.gettaxi.twdd.TWDDDispatchDialog;

public final class DispatchCallback implements TWDDCancelReasonFragment.OnReasonSelectedListener {
    public final TWDDDispatchDialog dialog;
    public final String text;

    public DispatchCallback(TWDDDispatchDialog tWDDDispatchDialog, String str) {
        this.dialog = tWDDDispatchDialog;
        this.text = str;
    }

    @Override // com.obtetec.gettaxi.twdd.TWDDCancelReasonFragment.OnReasonSelectedListener
    public final void onReasonSelected(int i) {
        TWDDDispatchDialog dialog = this.dialog;
        dialog.dismiss();
        TWDDDispatchDialog.handleReasonSelected(dialog, this.text, i);
    }
}
