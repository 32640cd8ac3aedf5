/*
 * Handles a payment-method result by gathering the current work's payment data into a Bundle and
 * opening the PAGE_MPAY_CONFIRM page. It records the pay state time and looks up a card by the pay
 * state's paymethodV2. It then resets the app's coupon state and fills the bundle from the result
 * map and the work's pay start data. Finally it saves the card and pay method to shared
 * preferences and navigates.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.data.MPayMethodItem;
import com.obtetec.gettaxi.data.Page;
import com.obtetec.gettaxi.data.Work;

import java.util.HashMap;

public final class PayMethodResultHandler implements ResultCallback5 {
    public final BaseActivity2.PayContext payContext;

    public PayMethodResultHandler(BaseActivity2.PayContext payContext) {
        this.payContext = payContext;
    }

    @Override
    public final void onResult(Object obj) {
        HashMap map = (HashMap)obj;
        Work work = this.payContext.work;
        work.setProcessPayState(work.getPayState().getStateTime());
        // The database is closed right after the lookup. A failed lookup only logs and leaves the
        // card null, and the null card is still put in the bundle.
        PayDbManager payDbManager = new PayDbManager(this.payContext.activity);
        payDbManager.open();
        PayCardBean payCardBean = null;
        try {
            payCardBean = payDbManager.findThirdPayCardByCardNum(this.payContext.work.getPayState().getPaymethodV2());
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
        payDbManager.close();
        // A fresh PaymentRequest replaces the coupon state before the amount and ecid are written
        // to it below.
        this.payContext.activity.app.couponState = new PaymentRequest();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mpaymethod", MPayMethodItem.tmpThirdPayMPayMethodItem());
        bundle.putString("encode", "3");
        // mvpn and sid both carry the car number; qrid, akey and dphwid all carry the work ID.
        bundle.putString("mvpn", this.payContext.work.getCarInfo().getCarNo5());
        bundle.putString("sid", this.payContext.work.getCarInfo().getCarNo5());
        bundle.putString("qrid", this.payContext.work.getWorkId());
        bundle.putString("akey", this.payContext.work.getWorkId());
        bundle.putString("dphwid", this.payContext.work.getWorkId());
        // The map's amount is used only when the map is present and its amt value is non-empty.
        if (map != null && !((String)map.get("amt")).equals("")) {
            this.payContext.activity.app.couponState.setAmount((String)map.get("amt"));
            bundle.putString("amt", (String)map.get("amt"));
            bundle.putBoolean("isLockDiscountPay", BaseActivity2.isSpecialCode(this.payContext.work.getDispatchState().getDynamicFlag()));
        }
        if (this.payContext.work.getPayState().getPayStart() != null) {
            if (this.payContext.work.getPayState().getPayStart().getEcid() != null) {
                Log.i("payCenter", "GetEcid = " + this.payContext.work.getPayState().getPayStart().getEcid());
                this.payContext.activity.app.couponState.ecid = this.payContext.work.getPayState().getPayStart().getEcid();
                bundle.putString("ecid", this.payContext.work.getPayState().getPayStart().getEcid());
            }
            // Written after the map amount, so a pay start amount overwrites it in both the coupon
            // state and the bundle.
            if (this.payContext.work.getPayState().getPayStart().getAmt() != null) {
                this.payContext.activity.app.couponState.setAmount(this.payContext.work.getPayState().getPayStart().getAmt());
                bundle.putString("amt", this.payContext.work.getPayState().getPayStart().getAmt());
            }
        }
        bundle.putSerializable("card", payCardBean);
        if (payCardBean != null) {
            BankCardPrefs.saveCard(payCardBean, this.payContext.activity.getSharedPreferences("BankSetting", 0).edit(), "id");
        }
        // commit writes synchronously, so the pay method is stored before the page changes.
        this.payContext.activity.getSharedPreferences("BusSetting", 0).edit().putInt("MPayUi", this.payContext.work.getPayState().getPaymethod()).commit();
        this.payContext.activity.goToPage(Page.PAGE_MPAY_CONFIRM, bundle, null);
    }
}
