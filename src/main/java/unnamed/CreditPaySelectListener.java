package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.pay.PayMpaySelectPaymethod;

/**
 * "Choose credit pay" in the credit-pay notice: reopens method selection on the signing tab.
 */
public final class CreditPaySelectListener implements DialogInterface.OnClickListener {
    public final PayMpaySelectPaymethod activity;

    public CreditPaySelectListener(PayMpaySelectPaymethod activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissed first, so the notice does not stay under the reopened selection.
        dialog.dismiss();
        PayMpaySelectPaymethod pay = activity;
        // The current method, card, bill and pay type are passed back so the selection reopens
        // with them.
        pay.openMPaySelect(pay, pay.methodItems, pay.selectedMethod, pay.selectedCard,
                pay.signingBill, pay.ppeNego, pay.payType, true);
    }
}
