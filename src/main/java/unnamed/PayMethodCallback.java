/*
 * Result callback that turns a response map into a new PaymentRequest on the app for the holder's
 * current work, then may open the payment-method screen. It looks up a stored third-party card and
 * builds the request from the car number, work id, response amount and pay-start data. It saves
 * the card and payment method to shared preferences, then starts PayMpaySelectPaymethod unless a
 * payment page is already pending or open.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;

import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.pay.PayMpaySelectPaymethod;

import java.util.HashMap;

public final class PayMethodCallback implements ResultCallback5 {
    public final Holder holder;

    public PayMethodCallback(Holder holder) {
        this.holder = holder;
    }

    @Override // unnamed.ResultCallback5
    public final void onResult(Object obj) {
        HashMap hashMap = (HashMap) obj;
        PayDbManager payDbManager = new PayDbManager(holder.activity);
        // The database is closed after the lookup even when the lookup throws, because the
        // exception is caught and only logged.
        payDbManager.open();
        PayCardBean payCardBean = null;
        try {
            // The work's V2 payment method serves as the card number for the lookup. On failure,
            // payCardBean stays null and saving the card below is skipped.
            payCardBean = payDbManager.findThirdPayCardByCardNum(holder.work.getPayState().getPaymethodV2());
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
        payDbManager.close();
        // carNo5 becomes the request's sid when it is non-empty; otherwise the work id does. For
        // example, an empty car number gives the work id as sid.
        String carNo5 = holder.work.getCarInfo().getCarNo5();
        HashMap<String, Handler> handlers = BaseWorkActivity.HANDLERS;
        // Each result replaces any earlier PaymentRequest on the app with a new one.
        holder.activity.app.couponState = new PaymentRequest();
        holder.activity.app.couponState.setSid(((carNo5 == null || carNo5.isEmpty()) ? holder.work.getWorkId() : carNo5));
        holder.activity.app.couponState.encode = "3";
        holder.activity.app.couponState.setQrId(holder.work.getWorkId());
        holder.activity.app.couponState.oldAmount = "";
        holder.activity.app.couponState.dphwid = holder.work.getWorkId();
        holder.activity.app.couponState.carNo = carNo5;
        // The response amount is used only when the map holds a non-empty amt string. dynamicFlag
        // can be set only inside this branch.
        if (hashMap != null && hashMap.get("amt") != null && !((String) hashMap.get("amt")).isEmpty()) {
            holder.activity.app.couponState.setAmount((String) hashMap.get("amt"));
            if (BaseActivity2.isSpecialCode(holder.work.getDispatchState().getDynamicFlag())) {
                holder.activity.app.couponState.dynamicFlag = true;
            }
        }
        if (holder.work.getPayState().getPayStart() != null) {
            if (holder.work.getPayState().getPayStart().getEcid() != null) {
                holder.activity.app.couponState.ecid = holder.work.getPayState().getPayStart().getEcid();
            }
            // This is set after the response amount, so a non-null pay-start amount overrides it.
            if (holder.work.getPayState().getPayStart().getAmt() != null) {
                holder.activity.app.couponState.setAmount(holder.work.getPayState().getPayStart().getAmt());
            }
        }
        if (payCardBean != null) {
            BankCardPrefs.saveCard(payCardBean, holder.activity.getSharedPreferences("BankSetting", 0).edit(), "id");
        }
        // commit writes the payment method synchronously, before the payment screen is started.
        holder.activity.getSharedPreferences("BusSetting", 0).edit().putInt("MPayUi", holder.work.getPayState().getPaymethod()).commit();
        // Both flags are set before launching, so while they stay true no further result opens a
        // second screen. No screen opens when the work id equals NO_WORK_ID.
        if (!holder.activity.payPending && !holder.activity.pageOpened && !holder.work.getWorkId().equals(BaseWorkActivity.NO_WORK_ID)) {
            holder.activity.payPending = true;
            holder.activity.pageOpened = true;
            holder.work.getWorkId();
            Intent intent = new Intent(holder.activity, PayMpaySelectPaymethod.class);
            holder.activity.startActivityForResult(intent, 0);
            return;
        }
        holder.work.getWorkId();
    }
}
