/*
 * Processes the server's payment-state response for the on-car activity and shows either a success
 * or a failure dialog. The "res" string of the response JSON is split on "|"; field 6 selects the
 * outcome and field 5 supplies the dialog text. On success the paid amount is updated and any
 * failure dialog is replaced. On failure the activity is flagged and a failure dialog is shown,
 * which for non-Twdd dispatches also offers a way to change the payment method. The dialogs and
 * the last pay-state time live on the OnCar activity, so a repeated response can leave an open
 * dialog in place.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

import com.energyworldlmited.save.R;

import org.json.JSONObject;

import unnamed.DialogHelper;
import unnamed.StringCallback2;

public final class PayStateCallback implements StringCallback2 {

    public final OnCar owner;

    public PayStateCallback(OnCar owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(String response) {
        OnCar car = owner;
        // Responses that arrive after the activity is finishing or destroyed are dropped without
        // showing any dialog.
        if (!car.isFinishing() && !car.isDestroyed()) {
            if (car.work != null && car.work.getPayState() != null) {
                // Any parsing error, such as invalid JSON, a missing field index or a non-numeric
                // amount, ends processing silently in the outer catch.
                try {
                    JSONObject obj = new JSONObject(response);
                    String res = obj.getString("res");
                    String[] resultContent = res.split("\\|");
                    String newStamp = car.work.getPayState().getStateTime();
                    // The stamp is saved before the result code is checked, so it is stored even
                    // for codes that are ignored.
                    car.prefs.edit().putString("pay_state_stamp", newStamp).apply();
                    // Only the exact strings "540", "541" and "55x" have an effect; any other code
                    // returns with nothing further done. "540" and "55x" share the failure path
                    // after the switch.
                    switch (resultContent[6]) {
                        case "540":
                            break;

                        case "541": {
                            // The amount is the second line of field 5 from its sixth character
                            // on; for example, a line "ABCDE120" gives 120.
                            String payType = resultContent[5].split("\n")[1];
                            String strCashPay = payType.substring(5, payType.length());
                            Integer cashPrice = Integer.valueOf(strCashPay);
                            OnCar.updatePaidAmount(car, cashPrice);
                            if (car.payFailureDialog != null && car.payFailureDialog.isShowing()) {
                                // A failed dismiss is ignored so the success dialog is still
                                // shown.
                                try {
                                    car.payFailureDialog.dismiss();
                                } catch (Exception e) {

                                }
                            }

                            car.payFailureDialog = null;

                            // An open success dialog is closed first, so repeated success
                            // responses do not stack dialogs.
                            if (car.paySuccessDialog != null && car.paySuccessDialog.isShowing()) {
                                car.paySuccessDialog.dismiss();
                            }

                            car.paySuccessDialog = DialogHelper.showDialogForResult(car, car.app.getString(R.string.mpay_confirm_transact_success), resultContent[5], car.app.getString(R.string.iknow),
                                    new PaySuccessAlertClickListener(PayStateCallback.this));
                            return;
                        }

                        case "55x":
                            break;

                        default:
                            return;
                    }

                    car.payFailed = true;
                    // A new failure dialog is shown unless one is already visible for the same
                    // pay-state time; a null stamp always forces a new one. payFailed is set in
                    // both cases.
                    if (car.payFailureDialog == null || !car.payFailureDialog.isShowing() || newStamp == null || !newStamp.equals(car.lastPayStateTime)) {
                        if (car.payFailureDialog != null && car.payFailureDialog.isShowing()) {
                            try {
                                car.payFailureDialog.dismiss();
                            } catch (Exception e) {

                            }
                        }

                        car.payFailureDialog = null;
                        car.lastPayStateTime = newStamp;
                        OnCar.onPayFailure(car);
                        DialogInterface.OnClickListener positiveClickListener = new PayFailureAlertClickListener(PayStateCallback.this);
                        // Twdd dispatches get only the acknowledge button; others also get a
                        // button that restarts payment through ChangePayRetryClickListener.
                        if (car.dispatchState != null && car.dispatchState.isTwdd()) {
                            car.payFailureDialog = DialogHelper.showDialogForResult(car, car.app.getString(R.string.note), resultContent[5], car.app.getString(R.string.understand),
                                    positiveClickListener);
                        } else {
                            car.payFailureDialog = DialogHelper.showDialogForResult(car, car.app.getString(R.string.note), resultContent[5], car.app.getString(R.string.understand),
                                    positiveClickListener, car.app.getString(R.string.call_car_balance_not_enough_change_paymethod),
                                    new ChangePayRetryClickListener(PayStateCallback.this));
                        }
                    }
                } catch (Exception e) {

                }

            }
        }
    }
}
