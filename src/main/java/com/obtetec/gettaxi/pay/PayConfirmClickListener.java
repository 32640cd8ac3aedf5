/*
 * Checks the payment method chosen on the select screen when the confirm button is tapped. It then
 * either stores that choice in the app's shared payment request and moves on to the next payment
 * step, or stops with a notice dialog. onClick runs a fixed chain of guard checks inside one try
 * block, and the first failing check shows a dialog and returns. After the guards, the method's
 * type and code decide what is copied into couponState (card, bonus flag, signing bill, negotiated
 * price) and which promo code string is set. Finally, couponState's QR id and ecid choose between
 * scanning a code, another entry screen, the confirm screen, or a restart request with a pending
 * countdown.
 */
package com.obtetec.gettaxi.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.bean.PrePayBalanceP2;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.MPointBalance;

import java.util.ArrayList;

import unnamed.DismissOnClickListener;
import unnamed.DialogHelper;
import unnamed.PaymentRequest;
import unnamed.PermissionUtils;
import unnamed.SigningEditFragment;

/**
 * Holds no state of its own. Every value it reads or writes lives on the activity or on the app's
 * couponState, so the checks always see the activity's current selection.
 */
public final class PayConfirmClickListener implements View.OnClickListener {

    /**
     * The select screen whose selection, balances, views and navigation helpers this listener
     * drives. The anonymous dialog listeners below reach it through PayConfirmClickListener.this,
     * so they act on the same activity.
     */
    public final PayMpaySelectPaymethod activity;

    public PayConfirmClickListener(PayMpaySelectPaymethod payMpaySelectPaymethod) {
        this.activity = payMpaySelectPaymethod;
    }

    /**
     * The guards run strictly top to bottom, and each one that matches shows its notice and
     * returns. Reordering them changes which notice a user sees when several problems apply at
     * once. Only a click that passes every guard reaches the couponState updates after the try
     * block.
     */
    @Override
    public final void onClick(View view) {
        // A check that throws stops the payment with the data error notice, as a failing check
        // does.
        try {
            // The debt-limit stop applies only to method type 0, or to type 1 when the selected
            // card's type is "ThirdPay". For example, a type 1 ordinary card or a type 3 method
            // passes even when isDriverDebtLimited is true. The notice has a single button that
            // only dismisses it.
            if (PayMpaySelectPaymethod.getApp(this.activity).couponState != null && PayMpaySelectPaymethod.getApp(this.activity).couponState.isDriverDebtLimited() && (PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmType() == 0 || (PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmType() == 1 && PayMpaySelectPaymethod.getSelectedCard(this.activity) != null && "ThirdPay".equals(PayMpaySelectPaymethod.getSelectedCard(this.activity).getCardType())))) {
                PayMpaySelectPaymethod payMpaySelectPaymethod = this.activity;
                DialogHelper.showDialogForResult(payMpaySelectPaymethod, PayMpaySelectPaymethod.getApp(payMpaySelectPaymethod).getString(R.string.note), PayMpaySelectPaymethod.getApp(this.activity).getString(R.string.pay_select_driver_debt_limit), PayMpaySelectPaymethod.getApp(this.activity).getString(R.string.understand), new DismissOnClickListener());
                return;
            }
            // Type 0 skips every later check and every couponState update. It marks the request
            // paid only when couponState exists and allows it, then closes the screen. This step
            // checks couponState for null, but the steps after it call couponState directly.
            if (PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmType() == 0) {
                if (PayMpaySelectPaymethod.getApp(this.activity).couponState != null && PayMpaySelectPaymethod.getApp(this.activity).couponState.canMarkPaid) {
                    PayMpaySelectPaymethod.getApp(this.activity).couponState.markPaid();
                }
                this.activity.finish();
                return;
            }
            // The balance checks run only when an admin limit string is present and not empty.
            // Integer.valueOf below throws on a non-numeric value, which the outer catch turns into
            // the data error notice.
            if (PayMpaySelectPaymethod.getApp(this.activity).couponState.getAdminLimit() != null && PayMpaySelectPaymethod.getApp(this.activity).couponState.getAdminLimit().length() > 0) {
                // The discount balance is compared with the admin allowance, not with the admin
                // limit. For example, balance 80 with allowance "100" gives 80 < 100, so a notice
                // is shown with "@balance" replaced by 80 and "@fare" by 100. A null
                // discountBalance skips the check.
                if (PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmCode().equals("discount")) {
                    PrePayBalanceP2 discountBalance = this.activity.discountBalance;
                    if (discountBalance != null && discountBalance.getBalance() < Integer.valueOf(PayMpaySelectPaymethod.getApp(this.activity).couponState.getAdminAllowance()).intValue()) {
                        // When the request's stored method is also "discount" and the app has a
                        // non-empty discount id, the discount wording is shown in a message
                        // dialog. Otherwise the point wording is shown in a point notice dialog.
                        // Both fill the same two placeholders.
                        if (PayMpaySelectPaymethod.getApp(this.activity).couponState.getMPayMethod().getmCode().equals("discount") && PayMpaySelectPaymethod.getApp(this.activity).getDiscountId().length() > 0) {
                            PayMpaySelectPaymethod payMpaySelectPaymethod2 = this.activity;
                            PayMpaySelectPaymethod.showMessageDialog(payMpaySelectPaymethod2, PayMpaySelectPaymethod.getApp(payMpaySelectPaymethod2).getString(R.string.discount_call_car_not_enough_178pay).replace("@balance", String.valueOf(this.activity.discountBalance.getBalance())).replace("@fare", PayMpaySelectPaymethod.getApp(this.activity).couponState.getAdminAllowance()));
                            return;
                        }
                        PayMpaySelectPaymethod payMpaySelectPaymethod3 = this.activity;
                        PayMpaySelectPaymethod.showPointNoticeDialog(payMpaySelectPaymethod3, PayMpaySelectPaymethod.getApp(payMpaySelectPaymethod3).getString(R.string.mpoint_call_car_not_enough_178pay).replace("@balance", String.valueOf(this.activity.discountBalance.getBalance())).replace("@fare", PayMpaySelectPaymethod.getApp(this.activity).couponState.getAdminAllowance()));
                        return;
                    }
                }
                // Unlike the discount and signing checks, mpoint compares the point balance with
                // the admin limit string. For example, balance 50 with limit "60" stops the click
                // with that notice, and balance 60 passes.
                if (PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmCode().equals("mpoint")) {
                    MPointBalance mPointBalance = this.activity.pointBalance;
                    if (mPointBalance != null && mPointBalance.getBalance() < Integer.valueOf(PayMpaySelectPaymethod.getApp(this.activity).couponState.getAdminLimit()).intValue()) {
                        PayMpaySelectPaymethod payMpaySelectPaymethod4 = this.activity;
                        PayMpaySelectPaymethod.showPointNoticeDialog(payMpaySelectPaymethod4, PayMpaySelectPaymethod.getApp(payMpaySelectPaymethod4).getString(R.string.mpoint_call_car_not_enough_178pay).replace("@balance", String.valueOf(this.activity.pointBalance.getBalance())).replace("@fare", PayMpaySelectPaymethod.getApp(this.activity).couponState.getAdminLimit()));
                        return;
                    }
                }
                // Only signing bills in mode "2" have their prepay balance checked, and the
                // comparison is against the admin allowance. Bills in any other mode skip this
                // balance check entirely.
                if (PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmCode().equals("signing") && PayMpaySelectPaymethod.getSigningBill(this.activity) != null && PayMpaySelectPaymethod.getSigningBill(this.activity).getMode().equals("2")) {
                    PrePayBalanceP2 signingBalance = this.activity.prepayBalance;
                    if (signingBalance != null && signingBalance.getBalance() < Integer.valueOf(PayMpaySelectPaymethod.getApp(this.activity).couponState.getAdminAllowance()).intValue()) {
                        PayMpaySelectPaymethod payMpaySelectPaymethod5 = this.activity;
                        PayMpaySelectPaymethod.showPointNoticeDialog(payMpaySelectPaymethod5, PayMpaySelectPaymethod.getApp(payMpaySelectPaymethod5).getString(R.string.mpoint_call_car_not_enough_178pay).replace("@balance", String.valueOf(this.activity.prepayBalance.getBalance())).replace("@fare", PayMpaySelectPaymethod.getApp(this.activity).couponState.getAdminAllowance()));
                        return;
                    }
                }
            }
            // Applies to type 1 when the default card's number equals the px-pay label string and
            // bank prefs hold no "PxPayToken". The "" default makes a missing token count as
            // empty. The dialog has two buttons: one reopens the method picker, the other opens
            // the binding screen.
            if (PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmType() == 1 && this.activity.loadDefaultCard() != null && this.activity.loadDefaultCard().getCardNum().equals(PayMpaySelectPaymethod.getApp(this.activity).getString(R.string.mpay_px_pay)) && PayMpaySelectPaymethod.getBankPrefs(this.activity).getString("PxPayToken", "").length() == 0) {
                PayMpaySelectPaymethod payMpaySelectPaymethod6 = this.activity;
                DialogHelper.showDialogForResult(payMpaySelectPaymethod6, PayMpaySelectPaymethod.getApp(payMpaySelectPaymethod6).getString(R.string.note), PayMpaySelectPaymethod.getApp(this.activity).getString(R.string.mpay_px_pay_binding_msg), PayMpaySelectPaymethod.getApp(this.activity).getString(R.string.mpoint_change_paymethod), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        // Dismisses first, then reopens the method picker with the activity's
                        // current selection.
                        dialogInterface.dismiss();
                        PayMpaySelectPaymethod payMpaySelectPaymethod7 = PayConfirmClickListener.this.activity;
                        // Passes false as the last flag, whereas the signing notices further down
                        // pass true.
                        payMpaySelectPaymethod7.openMPaySelect(payMpaySelectPaymethod7, payMpaySelectPaymethod7.methodItems, payMpaySelectPaymethod7.selectedMethod, payMpaySelectPaymethod7.selectedCard, payMpaySelectPaymethod7.signingBill, payMpaySelectPaymethod7.ppeNego, payMpaySelectPaymethod7.payType, false);
                    }
                }, PayMpaySelectPaymethod.getApp(this.activity).getString(R.string.mpay_px_pay_binding), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        // Closes the notice and starts PayNewPxPay so the token can be set up.
                        // This listener does not wait for that screen to return.
                        dialogInterface.dismiss();
                        PayConfirmClickListener payConfirmClickListener = PayConfirmClickListener.this;
                        Intent intent = new Intent(payConfirmClickListener.activity, PayNewPxPay.class);
                        payConfirmClickListener.activity.startActivity(intent);
                    }
                });
                return;
            }
            // Runs only for type 1 with a default card, card checking required, and a pay card
            // already on couponState. A true result from validateBankCard ends the click here, and
            // this listener shows nothing more itself.
            if (PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmType() == 1 && this.activity.loadDefaultCard() != null && PayMpaySelectPaymethod.getApp(this.activity).couponState.isCardCheckRequired() && PayMpaySelectPaymethod.getApp(this.activity).couponState.getPayCard() != null && PayMpaySelectPaymethod.validateBankCard(this.activity, PayMpaySelectPaymethod.getSelectedCard(this.activity))) {
                return;
            }
            // A non-empty lock message on the default card blocks the payment. Any progress dialog
            // is closed first, then the lock message text itself is shown.
            if (PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmType() == 1 && this.activity.loadDefaultCard() != null && this.activity.loadDefaultCard().getLockMsg() != null && this.activity.loadDefaultCard().getLockMsg().length() > 0) {
                DialogHelper.dismissProgressDialog();
                PayMpaySelectPaymethod payMpaySelectPaymethod7 = this.activity;
                DialogHelper.showDialogForResult(payMpaySelectPaymethod7, PayMpaySelectPaymethod.getApp(payMpaySelectPaymethod7).getString(R.string.note), this.activity.loadDefaultCard().getLockMsg(), PayMpaySelectPaymethod.getApp(this.activity).getString(R.string.booking_need_card_action), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        // The button re-triggers the payment method view's own click handler
                        // instead of calling openMPaySelect, and the dialog is not dismissed here.
                        PayConfirmClickListener.this.activity.payMethodView.performClick();
                    }
                });
                return;
            }
            // Reimburse needs a reimburse signing bill; without one, the no-bill dialog is shown.
            if (PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmCode().equals("reimburse") && PayMpaySelectPaymethod.getReimburseSigning(this.activity) == null) {
                PayMpaySelectPaymethod payMpaySelectPaymethod8 = this.activity;
                PayMpaySelectPaymethod.getApp(payMpaySelectPaymethod8).getString(R.string.reimburse_signing_bill_none_info);
                PayMpaySelectPaymethod.showReimburseNoBillDialog(payMpaySelectPaymethod8);
                return;
            }
            // With a reimburse signing bill present, a missing card or a "ThirdPay" card still
            // stops the click with the same no-bill dialog. So reimburse goes on only with a
            // non-null card of another type.
            if (PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmCode().equals("reimburse") && PayMpaySelectPaymethod.getReimburseSigning(this.activity) != null) {
                PayCardBean payCardBean = this.activity.reimburseCard;
                if (payCardBean == null || (payCardBean != null && payCardBean.getCardType().equals("ThirdPay"))) {
                    PayMpaySelectPaymethod payMpaySelectPaymethod9 = this.activity;
                    PayMpaySelectPaymethod.getApp(payMpaySelectPaymethod9).getString(R.string.reimburse_call_car_credit_card_not_selected_msg);
                    PayMpaySelectPaymethod.showReimburseNoBillDialog(payMpaySelectPaymethod9);
                    return;
                }
            }
            // Companies listed in requiredProjectCompanyIds need a project id before a signing
            // bill can be used.
            if (PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmCode().equals("signing") && PayMpaySelectPaymethod.getSigningBill(this.activity) != null && SigningEditFragment.requiredProjectCompanyIds.contains(PayMpaySelectPaymethod.getSigningBill(this.activity).getCompanyId()) && PayMpaySelectPaymethod.getSigningBill(this.activity).getProjectId().length() == 0) {
                // Closes any progress dialog before the project notice is shown.
                DialogHelper.dismissProgressDialog();
                PayMpaySelectPaymethod payMpaySelectPaymethod10 = this.activity;
                DialogHelper.showDialogForResult(payMpaySelectPaymethod10, PayMpaySelectPaymethod.getApp(payMpaySelectPaymethod10).getString(R.string.note), PayMpaySelectPaymethod.getApp(this.activity).getString(R.string.esigning_need_project_msg), PayMpaySelectPaymethod.getApp(this.activity).getString(R.string.understand), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        PayMpaySelectPaymethod payMpaySelectPaymethod11 = PayConfirmClickListener.this.activity;
                        // Reopens the method picker with the flag set to true so the bill can be
                        // completed, then closes the notice.
                        payMpaySelectPaymethod11.openMPaySelect(payMpaySelectPaymethod11, payMpaySelectPaymethod11.methodItems, payMpaySelectPaymethod11.selectedMethod, payMpaySelectPaymethod11.selectedCard, payMpaySelectPaymethod11.signingBill, payMpaySelectPaymethod11.ppeNego, payMpaySelectPaymethod11.payType, true);
                        dialogInterface.dismiss();
                    }
                });
                return;
            }
            // For signing bills whose company id equals this fixed id, a signing task must already
            // be chosen. The notice only dismisses itself, through DismissClickListener.
            if (PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmCode().equals("signing") && PayMpaySelectPaymethod.getSigningBill(this.activity) != null && PayMpaySelectPaymethod.getSigningBill(this.activity).getCompanyId().equals("16446274") && PayMpaySelectPaymethod.getSigningBill(this.activity).getSigningTask() == null) {
                PayMpaySelectPaymethod payMpaySelectPaymethod11 = this.activity;
                DialogHelper.showDialogForResult(payMpaySelectPaymethod11, PayMpaySelectPaymethod.getApp(payMpaySelectPaymethod11).getString(R.string.note), PayMpaySelectPaymethod.getApp(this.activity).getString(R.string.esigning_need_memo_task_msg), PayMpaySelectPaymethod.getApp(this.activity).getString(R.string.understand), new DismissClickListener());
                return;
            }
            // An empty memo blocks new-version bills whose memo flag is set. It also blocks
            // old-version bills with the fixed company id checked above. For example, a
            // new-version bill with the memo flag off passes even with an empty memo.
            if (PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmCode().equals("signing") && PayMpaySelectPaymethod.getSigningBill(this.activity) != null && ((PayMpaySelectPaymethod.getSigningBill(this.activity).isNewVersion() && PayMpaySelectPaymethod.getSigningBill(this.activity).isMemoFlag()) || (!PayMpaySelectPaymethod.getSigningBill(this.activity).isNewVersion() && PayMpaySelectPaymethod.getSigningBill(this.activity).getCompanyId().equals("16446274"))) && PayMpaySelectPaymethod.getSigningBill(this.activity).getMemo().length() == 0) {
                PayMpaySelectPaymethod payMpaySelectPaymethod12 = this.activity;
                DialogHelper.showDialogForResult(payMpaySelectPaymethod12, PayMpaySelectPaymethod.getApp(payMpaySelectPaymethod12).getString(R.string.note), PayMpaySelectPaymethod.getApp(this.activity).getString(R.string.esigning_need_memo_msg), PayMpaySelectPaymethod.getApp(this.activity).getString(R.string.understand), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        PayMpaySelectPaymethod payMpaySelectPaymethod13 = PayConfirmClickListener.this.activity;
                        payMpaySelectPaymethod13.openMPaySelect(payMpaySelectPaymethod13, payMpaySelectPaymethod13.methodItems, payMpaySelectPaymethod13.selectedMethod, payMpaySelectPaymethod13.selectedCard, payMpaySelectPaymethod13.signingBill, payMpaySelectPaymethod13.ppeNego, payMpaySelectPaymethod13.payType, true);
                        dialogInterface.dismiss();
                    }
                });
                return;
            }
            // When the bill requires addresses, the origin is taken from index 0. For example, a
            // null or empty list gives no origin, so the origin notice is shown.
            if (PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmCode().equals("signing") && PayMpaySelectPaymethod.getSigningBill(this.activity) != null && PayMpaySelectPaymethod.getSigningBill(this.activity).isAddrMust()) {
                PaymentRequest paymentRequest = PayMpaySelectPaymethod.getApp(this.activity).couponState;
                ArrayList<Address> addresses = paymentRequest.addresses;
                // The first address is the origin
                if ((addresses != null && addresses.size() != 0 ? paymentRequest.addresses.get(0) : null) == null) {
                    DialogHelper.dismissProgressDialog();
                    PayMpaySelectPaymethod payMpaySelectPaymethod13 = this.activity;
                    // The button reopens the picker with true and then dismisses; the address
                    // itself is not edited here.
                    DialogHelper.showDialogForResult(payMpaySelectPaymethod13, PayMpaySelectPaymethod.getApp(payMpaySelectPaymethod13).getString(R.string.note), PayMpaySelectPaymethod.getApp(this.activity).getString(R.string.esigning_bill_origin_call_car_hint), PayMpaySelectPaymethod.getApp(this.activity).getString(R.string.understand), new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int i) {
                            PayMpaySelectPaymethod payMpaySelectPaymethod14 = PayConfirmClickListener.this.activity;
                            payMpaySelectPaymethod14.openMPaySelect(payMpaySelectPaymethod14, payMpaySelectPaymethod14.methodItems, payMpaySelectPaymethod14.selectedMethod, payMpaySelectPaymethod14.selectedCard, payMpaySelectPaymethod14.signingBill, payMpaySelectPaymethod14.ppeNego, payMpaySelectPaymethod14.payType, true);
                            dialogInterface.dismiss();
                        }
                    });
                    return;
                }
            }
            // Re-tests the same bill condition so that the destination is checked only after the
            // origin check has passed.
            if (PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmCode().equals("signing") && PayMpaySelectPaymethod.getSigningBill(this.activity) != null && PayMpaySelectPaymethod.getSigningBill(this.activity).isAddrMust()) {
                PaymentRequest paymentRequest = PayMpaySelectPaymethod.getApp(this.activity).couponState;
                ArrayList<Address> addresses = paymentRequest.addresses;
                Address destination;
                // The last address is the destination when at least two are set
                if (addresses != null && addresses.size() >= 2) {
                    ArrayList<Address> allAddresses = paymentRequest.addresses;
                    // For example, three addresses give index 2 as the destination. A single
                    // address, though it sets an origin, still leaves the destination null and
                    // shows the destination notice.
                    destination = allAddresses.get(allAddresses.size() - 1);
                } else {
                    destination = null;
                }
                if (destination == null) {
                    DialogHelper.dismissProgressDialog();
                    PayMpaySelectPaymethod payMpaySelectPaymethod14 = this.activity;
                    DialogHelper.showDialogForResult(payMpaySelectPaymethod14, PayMpaySelectPaymethod.getApp(payMpaySelectPaymethod14).getString(R.string.note), PayMpaySelectPaymethod.getApp(this.activity).getString(R.string.esigning_bill_destination_call_car_hint), PayMpaySelectPaymethod.getApp(this.activity).getString(R.string.understand), new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int i) {
                            PayMpaySelectPaymethod payMpaySelectPaymethod15 = PayConfirmClickListener.this.activity;
                            payMpaySelectPaymethod15.openMPaySelect(payMpaySelectPaymethod15, payMpaySelectPaymethod15.methodItems, payMpaySelectPaymethod15.selectedMethod, payMpaySelectPaymethod15.selectedCard, payMpaySelectPaymethod15.signingBill, payMpaySelectPaymethod15.ppeNego, payMpaySelectPaymethod15.payType, true);
                            dialogInterface.dismiss();
                        }
                    });
                    return;
                }
            }
            // Reimburse bills whose memo flag is set need a non-empty memo. This notice's button
            // opens the signing editor instead of reopening the method picker.
            if (PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmCode().equals("reimburse") && PayMpaySelectPaymethod.getReimburseSigning(this.activity) != null && PayMpaySelectPaymethod.getReimburseSigning(this.activity).isMemoFlag() && PayMpaySelectPaymethod.getReimburseSigning(this.activity).getMemo().length() == 0) {
                PayMpaySelectPaymethod payMpaySelectPaymethod15 = this.activity;
                DialogHelper.showDialogForResult(payMpaySelectPaymethod15, PayMpaySelectPaymethod.getApp(payMpaySelectPaymethod15).getString(R.string.note), PayMpaySelectPaymethod.getApp(this.activity).getString(R.string.esigning_need_memo_msg), PayMpaySelectPaymethod.getApp(this.activity).getString(R.string.understand), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        // The editor receives the reimburse signing bill and the negotiated price,
                        // with carpool_mode 0 and the title bar shown. It is displayed under the
                        // tag "editSigningFragment".
                        SigningEditFragment signingEditFragment = new SigningEditFragment();
                        Bundle bundle = new Bundle();
                        PayMpaySelectPaymethod payMpaySelectPaymethod16 = PayConfirmClickListener.this.activity;
                        bundle.putSerializable("signing", payMpaySelectPaymethod16.reimburseSigning);
                        bundle.putSerializable("nego", payMpaySelectPaymethod16.ppeNego);
                        bundle.putInt("carpool_mode", 0);
                        bundle.putBoolean("isShowTitleBar", true);
                        signingEditFragment.setArguments(bundle);
                        payMpaySelectPaymethod16.showFragment(signingEditFragment, "editSigningFragment", true);
                        // The edited bundle is passed to the activity's onActivityResult with
                        // request code 4 and RESULT_OK. The activity handles it as if a started
                        // activity had returned it.
                        signingEditFragment.resultCallback = new SigningEditFragment.ResultCallback() {
                            @Override
                            public final void onResult(Bundle bundle2) {
                                Intent intent = new Intent();
                                intent.putExtras(bundle2);
                                PayConfirmClickListener.this.activity.onActivityResult(4, Activity.RESULT_OK, intent);
                            }
                        };
                        dialogInterface.dismiss();
                    }
                });
                return;
            }
        } catch (Exception e) {
            // Any exception in the guards, such as a null field or a non-numeric amount, ends the
            // click here. No couponState field has been written at this point, except the markPaid
            // call on the type 0 path, which has already returned.
            PayMpaySelectPaymethod.showMessageDialog(this.activity, PayMpaySelectPaymethod.getApp(this.activity).getString(R.string.data_error));
            return;
        }
        PayMpaySelectPaymethod payMpaySelectPaymethod17 = this.activity;
        // Picks the amount string that decides the mask. Types 3 (except "reimburse") and 6 use
        // the admin allowance, and every other type uses the admin limit. For example, type 1 with
        // a null limit and a non-empty qrId leaves the mask visible, while a non-empty limit hides
        // it.
        String adminAllowance = (PayMpaySelectPaymethod.getSelectedMethod(payMpaySelectPaymethod17).getmType() == 3 && !PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmCode().equals("reimburse")) || PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmType() == 6 ? PayMpaySelectPaymethod.getApp(this.activity).couponState.getAdminAllowance() : PayMpaySelectPaymethod.getApp(this.activity).couponState.getAdminLimit();
        // The mask stays hidden when the amount is already known or there is no QR id
        payMpaySelectPaymethod17.maskLayout.setVisibility((!"".equals(adminAllowance) && ((PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmType() == 3 && !PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmCode().equals("reimburse")) || PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmType() == 6 ? PayMpaySelectPaymethod.getApp(this.activity).couponState.getAdminAllowance() != null : PayMpaySelectPaymethod.getApp(this.activity).couponState.getAdminLimit() != null)) || PayMpaySelectPaymethod.getApp(this.activity).couponState.qrId.length() == 0 ? View.GONE : View.VISIBLE);
        // Only types 1, 3 and 6 write payment fields here. Any other type keeps whatever card,
        // signing and negotiated-price values couponState already holds.
        int mType = PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmType();
        if (mType != 1) {
            if (mType == 3 || mType == 6) {
                // Among types 3 and 6, only "signing" and "ebillqr" go through the bill checks in
                // the else branch. Of the remaining codes, only "reimburse" writes the card and
                // bill, and it clears the negotiated price.
                if (!PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmCode().equals("signing") && !PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmCode().equals("ebillqr")) {
                    if (PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmCode().equals("reimburse")) {
                        PayMpaySelectPaymethod.getApp(this.activity).couponState.payCard = this.activity.reimburseCard;
                        PayMpaySelectPaymethod.getApp(this.activity).couponState.signingBean = PayMpaySelectPaymethod.getReimburseSigning(this.activity);
                        PayMpaySelectPaymethod.getApp(this.activity).couponState.negoBean = null;
                    }
                } else {
                    // A missing signing bill shows the no-bill dialog and stops before anything is
                    // written.
                    if (PayMpaySelectPaymethod.getSigningBill(this.activity) == null) {
                        PayMpaySelectPaymethod.showReimburseNoBillDialog(this.activity);
                        return;
                    }
                    // Outside the bill's allowed ride time, the bill's own message is shown in a
                    // dialog with no title.
                    if (!PayMpaySelectPaymethod.getSigningBill(this.activity).isRideTime()) {
                        PayMpaySelectPaymethod payMpaySelectPaymethod18 = this.activity;
                        DialogHelper.showDialogForResult(payMpaySelectPaymethod18, null, PayMpaySelectPaymethod.getSigningBill(payMpaySelectPaymethod18).getRideTimeMsg());
                        return;
                    }
                    // Bills in mode "3" pay by card, so with no card selected the mask is hidden
                    // and the credit-card payment dialog is shown instead.
                    if ("3".equals(PayMpaySelectPaymethod.getSigningBill(this.activity).getMode()) && PayMpaySelectPaymethod.getSelectedCard(this.activity) == null) {
                        this.activity.maskLayout.setVisibility(View.GONE);
                        PayMpaySelectPaymethod.showCreditPayDialog(this.activity);
                        return;
                    }
                    String mode = PayMpaySelectPaymethod.getSigningBill(this.activity).getMode();
                    // Only mode "3" keeps the selected card; every other mode clears couponState's
                    // card. Signing payments always turn the bonus off.
                    if (mode.equals("3")) {
                        PayMpaySelectPaymethod.getApp(this.activity).couponState.payCard = PayMpaySelectPaymethod.getSelectedCard(this.activity);
                    } else {
                        PayMpaySelectPaymethod.getApp(this.activity).couponState.payCard = null;
                    }
                    PayMpaySelectPaymethod.getApp(this.activity).couponState.useBonus = false;
                    PayMpaySelectPaymethod.getApp(this.activity).couponState.signingBean = PayMpaySelectPaymethod.getSigningBill(this.activity);
                    PayMpaySelectPaymethod.getApp(this.activity).couponState.negoBean = PayMpaySelectPaymethod.getPpeNego(this.activity);
                    // A non-empty negotiated price shows a fixed-pricing line. For example, price
                    // "250" gives the fixed-pricing label followed by "$250", and the price row is
                    // made visible.
                    if (PayMpaySelectPaymethod.getPpeNego(this.activity) != null && PayMpaySelectPaymethod.getPpeNego(this.activity).getPrice() != null && PayMpaySelectPaymethod.getPpeNego(this.activity).getPrice().length() > 0) {
                        StringBuilder sb = new StringBuilder(this.activity.getString(R.string.esigning_bill_pricing_method_fixed));
                        sb.append("$" + PayMpaySelectPaymethod.getPpeNego(this.activity).getPrice());
                        PayMpaySelectPaymethod.getPriceText(this.activity).setText(sb.toString());
                        PayMpaySelectPaymethod.getPriceLayout(this.activity).setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // Card payments store the selected card and the bonus checkbox state, and clear any
            // signing bill or negotiated price left from earlier.
            PayMpaySelectPaymethod.getApp(this.activity).couponState.payCard = PayMpaySelectPaymethod.getSelectedCard(this.activity);
            PayMpaySelectPaymethod.getApp(this.activity).couponState.useBonus = PayMpaySelectPaymethod.getBonusCheckBox(this.activity).isChecked();
            PayMpaySelectPaymethod.getApp(this.activity).couponState.signingBean = null;
            PayMpaySelectPaymethod.getApp(this.activity).couponState.negoBean = null;
        }
        // The method is stored before the promo code is derived, because the branches below read
        // the type back from couponState.
        PayMpaySelectPaymethod.getApp(this.activity).couponState.setMPayMethod(PayMpaySelectPaymethod.getSelectedMethod(this.activity));
        String str2;
        // Types 3 and 6 use the voucher-style codes in the else branch. Other types map to
        // "androidpay", the card number for "ThirdPay", "point" or "credit".
        if (PayMpaySelectPaymethod.getApp(this.activity).couponState.getMPayMethod().getmType() != 3 && PayMpaySelectPaymethod.getApp(this.activity).couponState.getMPayMethod().getmType() != 6) {
            if (PayMpaySelectPaymethod.getApp(this.activity).couponState.getMPayMethod().getmType() == 1 && "ANDROIDPAY".equals(PayMpaySelectPaymethod.getApp(this.activity).couponState.payCard.getCardType())) {
                str2 = "androidpay";
            } else if (PayMpaySelectPaymethod.getApp(this.activity).couponState.getMPayMethod().getmType() == 1 && "ThirdPay".equals(PayMpaySelectPaymethod.getApp(this.activity).couponState.payCard.getCardType())) {
                str2 = PayMpaySelectPaymethod.getApp(this.activity).couponState.payCard.getCardNum();
            } else if (PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmCode().equals("mpoint")) {
                MPointBalance mPointBalance = this.activity.pointBalance;
                if (mPointBalance != null && mPointBalance.getBalance() > 0) {
                    PayMpaySelectPaymethod.getApp(this.activity).couponState.payCard = null;
                    PayMpaySelectPaymethod.getApp(this.activity).couponState.signingBean = null;
                    PayMpaySelectPaymethod.getApp(this.activity).couponState.negoBean = null;
                    str2 = "point";
                } else {
                    str2 = "credit";
                }
            } else {
                str2 = "credit";
            }
        } else {
            // For example, "discount" gives "dpoint". "reimburse" gives "reimburse" only when its
            // bill is in mode "4" and has a non-empty signing number. Every other case gives
            // "voucher".
            str2 = PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmCode().equals("discount") ? "dpoint" : PayMpaySelectPaymethod.getSelectedMethod(this.activity).getmCode().equals("reimburse") && PayMpaySelectPaymethod.getReimburseSigning(this.activity) != null && PayMpaySelectPaymethod.getReimburseSigning(this.activity).getMode().equals("4") && PayMpaySelectPaymethod.getReimburseSigning(this.activity).getSigningNo().length() > 0 ? "reimburse" : "voucher";
        }
        PayMpaySelectPaymethod.getApp(this.activity).couponState.setPromoCode(str2);
        // For new-version bills on the signing, ebillqr or reimburse methods, the first task is
        // picked when none is chosen and the task list is non-empty.
        if ((PayMpaySelectPaymethod.getApp(this.activity).couponState.getMPayMethod().getmCode().equals("signing") || PayMpaySelectPaymethod.getApp(this.activity).couponState.getMPayMethod().getmCode().equals("ebillqr") || PayMpaySelectPaymethod.getApp(this.activity).couponState.getMPayMethod().getmCode().equals("reimburse")) && PayMpaySelectPaymethod.getApp(this.activity).couponState.getSigningBean().isNewVersion() && PayMpaySelectPaymethod.getApp(this.activity).couponState.getSigningBean().getSigningTask() == null && PayMpaySelectPaymethod.getApp(this.activity).couponState.getSigningBean().getTask() != null && PayMpaySelectPaymethod.getApp(this.activity).couponState.getSigningBean().getTask().size() > 0) {
            PayMpaySelectPaymethod.getApp(this.activity).couponState.getSigningBean().setSigningTask(PayMpaySelectPaymethod.getApp(this.activity).couponState.getSigningBean().getTask(0));
        }
        // Without a QR id, the payment cannot go on from here. Entry mode 0 needs a scanned code,
        // and any other mode opens PayMpayMvpnV2.
        if (PayMpaySelectPaymethod.getApp(this.activity).couponState.qrId.length() == 0) {
            if (PayMpaySelectPaymethod.getApp(this.activity).couponState.getEntryMode() == 0) {
                if (this.activity.hasCameraPermission()) {
                    this.activity.startActivity(new Intent(this.activity, PayMpayScanQrcode.class));
                    return;
                }
                // When camera permission is missing, only the request is made, with code 101. The
                // scan screen is not opened by this listener after the user answers.
                PermissionUtils.requestPermissions(this.activity, new String[]{"android.permission.CAMERA"}, 101);
                return;
            }
            PayMpaySelectPaymethod payMpaySelectPaymethod19 = this.activity;
            payMpaySelectPaymethod19.startActivity(new Intent(payMpaySelectPaymethod19, PayMpayMvpnV2.class));
            return;
        }
        // An empty or missing ecid restarts the payment task. With an ecid, a non-empty admin
        // limit or negotiated price goes to the confirm screen. Otherwise a pending countdown
        // starts before the restart request.
        if (PayMpaySelectPaymethod.getApp(this.activity).couponState.ecid == null || PayMpaySelectPaymethod.getApp(this.activity).couponState.ecid.length() <= 0) {
            PayMpaySelectPaymethod.requestRestartPaymentTask(this.activity);
        } else if ((PayMpaySelectPaymethod.getApp(this.activity).couponState.getAdminLimit() != null && PayMpaySelectPaymethod.getApp(this.activity).couponState.getAdminLimit().length() > 0) || (PayMpaySelectPaymethod.getPpeNego(this.activity) != null && PayMpaySelectPaymethod.getPpeNego(this.activity).getPrice() != null && PayMpaySelectPaymethod.getPpeNego(this.activity).getPrice().length() > 0)) {
            PayMpaySelectPaymethod.clearResumePending(this.activity);
            Intent intent2 = new Intent(this.activity, PayMpayConfirmV2.class);
            PayMpaySelectPaymethod payMpaySelectPaymethod20 = this.activity;
            // The confirm screen is started for result with request code 3, and the mask is hidden
            // after it is launched.
            payMpaySelectPaymethod20.startActivityForResult(intent2, 3);
            this.activity.maskLayout.setVisibility(View.GONE);
        } else {
            PayMpaySelectPaymethod.markPendingState(this.activity);
            // Duration is timeoutSeconds × 1000 ms with a tick every 2000 ms. For example, 30
            // seconds gives 30000 ms and about 15 ticks. The long literal keeps the product in
            // long arithmetic, and the started timer is handed to the activity.
            PayMpaySelectPaymethod.setCountDownTimer(this.activity, new CountDownTimer(PayMpaySelectPaymethod.getApp(this.activity).getCountdownConfig().timeoutSeconds * 1000L, 2000L) {
                @Override
                public final void onFinish() {
                    PayMpaySelectPaymethod payMpaySelectPaymethod21 = PayConfirmClickListener.this.activity;
                    // When the countdown ends, the activity's pending flags are cleared.
                    payMpaySelectPaymethod21.pendingState = 0;
                    payMpaySelectPaymethod21.resumePending = false;
                }

                @Override
                public final void onTick(long millisUntilFinished) {
                    PayMpaySelectPaymethod payMpaySelectPaymethod21 = PayConfirmClickListener.this.activity;
                    // Each tick reasserts the pending flags, so they stay set for the whole
                    // countdown.
                    payMpaySelectPaymethod21.pendingState = 1;
                    payMpaySelectPaymethod21.resumePending = true;
                }
            }.start());
            // The restart request is sent right after the timer starts, so the pending flags are
            // already set when it goes out.
            PayMpaySelectPaymethod.requestRestartPaymentTask(this.activity);
        }
    }
}
