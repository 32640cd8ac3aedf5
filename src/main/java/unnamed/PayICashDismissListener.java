/*
 * Dialog button listener that reads PayNewICashPay.defaultFlag and then dismisses the dialog,
 * whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.pay.iCashPay.PayNewICashPay;

public final class PayICashDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int defaultFlag = PayNewICashPay.defaultFlag;
        dialogInterface.dismiss();
    }
}
