/*
 * Click handler that starts a payment from the confirm screen. It covers the screen with the mask
 * and disables both pay buttons, then picks one path from the app's couponState. A wallet card
 * listed in the first switch saves the transaction to prefs, marks the activity as paying and
 * starts MpayStartTask plus a card-type task. An mType 3 method with a signing record runs
 * PaymentLimitCheckTask. A non-empty third-pay card number goes to ezpay, icashpay or pxpay2
 * handling, and anything else calls startPayment directly. Each background task gets its own new
 * single-thread executor.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.pay.PayMpayConfirmV2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public final class MpayConfirmClickListener implements View.OnClickListener {
    public final PayMpayConfirmV2 activity;

    public MpayConfirmClickListener(PayMpayConfirmV2 payMpayConfirmV2) {
        this.activity = payMpayConfirmV2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        PayMpayConfirmV2 payMpayConfirmV2 = this.activity;
        // The mask and the disabled buttons are set before any check, so the early return below
        // leaves the screen in that state.
        payMpayConfirmV2.maskLayout.setVisibility(View.VISIBLE);
        this.activity.googlePayButton.setEnabled(false);
        this.activity.payFareButton.setEnabled(false);
        if (this.activity.app.couponState == null || this.activity.app.couponState.mpayMethod == null) {
            return;
        }
        if (this.activity.app.couponState.payCard != null) {
            // Case-sensitive match on the card number. getCardNum must not return null, since a
            // switch on a null String throws NullPointerException. Numbers not listed fall through
            // to the checks after this block.
            switch (this.activity.app.couponState.payCard.getCardNum()) {
                case "androidpay":
                case "pluspay":
                case "jkos":
                case "linepay":
                case "ipassmoney":
                    // Remember the running transaction so it can be resumed later
                    String transId = this.activity.app.couponState.transId;
                    // transProcess records the current transId, and the coupon state is then
                    // stored under that transId as its key.
                    payMpayConfirmV2.prefs.edit().putString("transProcess", transId).apply();
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("mTmpMpayBean", this.activity.app.couponState.toString());
                        payMpayConfirmV2.prefs.edit().putString(transId, jSONObject.toString()).apply();
                    } catch (Exception e) {
                        CrashlyticsLogger.logDefault();
                    }
                    // MpayStartTask starts first, and the card-type task gets a separate executor,
                    // so the two can run at the same time.
                    this.activity.isPaying = true;
                    new MpayStartTask(this.activity.app).executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
                    if (this.activity.app.couponState.payCard != null) {
                        String cardType = this.activity.app.couponState.payCard.getCardType();
                        // Only the ANDROIDPAY and ThirdPay card types start a second task; any
                        // other type returns after MpayStartTask.
                        switch (cardType) {
                            case "ANDROIDPAY":
                                // transId fills both the third and fourth argument slots, next to
                                // amount, orderId and the activity's pendingMessage.
                                new AndroidPayTask(this.activity.app, this.activity.balanceCheckCallback).executeOnExecutor(Executors.newSingleThreadExecutor(), this.activity.app.couponState.amount, this.activity.app.couponState.orderId, this.activity.app.couponState.transId, this.activity.app.couponState.transId, this.activity.pendingMessage);
                                return;
                            case "ThirdPay":
                                // Values reaching here already matched the lowercase cases above,
                                // so lowercasing changes nothing for them. androidpay under the
                                // ThirdPay type reaches default and starts nothing more.
                                switch (this.activity.app.couponState.payCard.getCardNum().toLowerCase()) {
                                    case "pluspay":
                                        // Each third-pay task has app and callback set as fields
                                        // before it runs, and it receives orderId and transId.
                                        PlusPayCallback plusPayCallback = new PlusPayCallback(this.activity);
                                        PlusPayTask plusPayTask = new PlusPayTask();
                                        plusPayTask.app = this.activity.app;
                                        plusPayTask.callback = plusPayCallback;
                                        plusPayTask.executeOnExecutor(Executors.newSingleThreadExecutor(), this.activity.app.couponState.orderId, this.activity.app.couponState.transId);
                                        return;
                                    case "ipassmoney":
                                        IpassMoneyCallback ipassMoneyCallback = new IpassMoneyCallback(this.activity);
                                        PaymentUrlTask ipassMoneyTask = new PaymentUrlTask();
                                        ipassMoneyTask.app = this.activity.app;
                                        ipassMoneyTask.callback = ipassMoneyCallback;
                                        ipassMoneyTask.executeOnExecutor(Executors.newSingleThreadExecutor(), this.activity.app.couponState.orderId, this.activity.app.couponState.transId);
                                        return;
                                    case "jkos":
                                        JkosPayCallback jkosPayCallback = new JkosPayCallback(this.activity);
                                        JkosPayTask jkosPayTask = new JkosPayTask();
                                        jkosPayTask.app = this.activity.app;
                                        jkosPayTask.callback = jkosPayCallback;
                                        jkosPayTask.executeOnExecutor(Executors.newSingleThreadExecutor(), this.activity.app.couponState.orderId, this.activity.app.couponState.transId);
                                        return;
                                    case "linepay":
                                        LinePayCallback linePayCallback = new LinePayCallback(this.activity);
                                        LinePayTask linePayTask = new LinePayTask();
                                        linePayTask.app = this.activity.app;
                                        linePayTask.callback = linePayCallback;
                                        linePayTask.executeOnExecutor(Executors.newSingleThreadExecutor(), this.activity.app.couponState.orderId, this.activity.app.couponState.transId);
                                        return;
                                    default:
                                        return;
                                }
                            default:
                                return;
                        }
                    }
                    return;
                default:
                    break;
            }
        }
        // Reached when payCard is null or its number is not one of the five wallets.
        if (this.activity.app.couponState.mpayMethod.getmType() == 3 && this.activity.app.couponState.signingBean != null) {
            TaxiApp taxiApp = this.activity.app;
            AgreementPayCallback agreementPayCallback = new AgreementPayCallback(this.activity);
            ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
            String signingNo = this.activity.app.couponState.signingBean.getSigningNo();
            // Without a signing task, the task id stays 0.
            int taskId = 0;
            if (this.activity.app.couponState.signingBean.getSigningTask() != null) {
                taskId = this.activity.app.couponState.signingBean.getSigningTask().getTaskId();
            }
            // The parameters are the signing number, the task id and the signing record's company
            // id.
            new PaymentLimitCheckTask(taxiApp, agreementPayCallback).executeOnExecutor(newSingleThreadExecutor, new PaymentLimitCheckTask.TaskParams(signingNo, taskId, this.activity.app.couponState.signingBean.getCompanyId()));
        } else if (this.activity.app.couponState.getThirdPayCardNum().length() > 0) {
            switch (this.activity.app.couponState.getThirdPayCardNum()) {
                case "ezpay":
                    // The saved transaction is cleared before the stored card is read, whether or
                    // not payment then starts.
                    this.activity.clearTransProcess(this.activity.app.couponState.transId);
                    PayCardBean ezPayCard = ThirdPayItem.getEzPayCard(this.activity);
                    // Payment starts only when both token and key are non-empty; otherwise the
                    // binding is treated as expired.
                    if (ezPayCard.getCardToken().length() > 0 && ezPayCard.getCardKey().length() > 0) {
                        this.activity.startPayment();
                        return;
                    } else {
                        this.activity.showBindingExpiredDialog("ezpay");
                        return;
                    }
                case "icashpay":
                    this.activity.clearTransProcess(this.activity.app.couponState.transId);
                    PayCardBean icashPayCard = ThirdPayItem.getIcashPayCard(this.activity);
                    if (icashPayCard.getCardToken().length() > 0 && icashPayCard.getCardKey().length() > 0) {
                        this.activity.startPayment();
                        return;
                    } else {
                        this.activity.showBindingExpiredDialog("icashpay");
                        return;
                    }
                case "pxpay2":
                    // The PxPay token comes from the BankSetting prefs and defaults to empty; an
                    // empty token shows the expired dialog.
                    if (this.activity.getSharedPreferences("BankSetting", Context.MODE_PRIVATE).getString("PxPayToken", "").length() > 0) {
                        new PxPayTokenTask(this.activity.app, new PxPayCallback(this.activity)).executeOnExecutor(Executors.newSingleThreadExecutor(), new PxPayTokenTask.Params(this.activity.getSharedPreferences("BankSetting", Context.MODE_PRIVATE).getString("PxPayToken", "")));
                        return;
                    } else {
                        // This dialog gets a string resource, while ezpay and icashpay pass fixed
                        // names.
                        this.activity.showBindingExpiredDialog(this.activity.app.getString(R.string.mpay_px_pay));
                        return;
                    }
                // Other card numbers return with the mask still shown and the buttons disabled.
                default:
                    return;
            }
        } else {
            payMpayConfirmV2.startPayment();
        }
    }
}
