package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obtetec.gettaxi.bean.PayCardBean;

/**
 * Finishes an ezPay binding that was confirmed in the background: on a successful reply
 * (Api_ret 1 with a payment token) the ezPay card gets the member id, token and pay method and
 * is enabled, and the pending member and intent ids are dropped. Any other reply leaves all as it
 * is, so the next start tries again.
 */
public final class BindingCallback {
    public final Activity activity;
    public final String memberId;

    public BindingCallback(Activity activity, String memberId) {
        this.activity = activity;
        this.memberId = memberId;
    }

    public final void onResult(BindingConfirmTask.BindingResponse result) {
        // An early return keeps the pending member and intent ids, so a later start can confirm
        // again.
        if (result == null || result.apiRet != 1 || result.paymentToken == null || result.paymentToken.length() == 0) {
            return;
        }
        PayDbManager dbManager = new PayDbManager(activity);
        dbManager.open();
        try {
            // The ezPay card is stored under the card number "ezpay". Without one, nothing changes
            // and the pending ids stay.
            PayCardBean card = dbManager.findThirdPayCardByCardNum("ezpay");
            if (card == null) {
                return;
            }
            card.setCardKey(memberId);
            card.setCardToken(result.paymentToken);
            card.setPayMethod(result.paymentMethod);
            card.setIsEnabled(true);
            dbManager.updateCard(card);
        } finally {
            dbManager.close();
        }
        // Reached only after the card was updated; commit writes the removal at once.
        activity.getSharedPreferences("BankSetting", Context.MODE_PRIVATE).edit()
                .remove("EZPayMemberId").remove("EZPayIntendId").commit();
    }
}
