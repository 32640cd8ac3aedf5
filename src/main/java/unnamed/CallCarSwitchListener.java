/*
 * Reacts to a choice in the call-car switch by matching the chosen option's text against localized
 * strings for signing and booking. Choosing signing while it is already selected reverts it: a
 * stored credit card is saved to preferences and pay method code 1 is restored. Choosing it fresh
 * moves the shared AppSession.dispatchInfo to pay code 4, picks a signing and may open the pay
 * method page, or shows a dialog when there are no signings. Choosing booking opens the booking
 * page and resets the switch.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.bean.PaySigningBean;
import com.obtetec.gettaxi.bean.QRSigningItem;
import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.Condition;
import com.obtetec.gettaxi.data.Page;
import com.obtetec.gettaxi.data.PayMethod;

import java.util.ArrayList;

public final class CallCarSwitchListener implements CallCarSwitchHost.OnSelectListener {
    public final CallCarActivity activity;

    public CallCarSwitchListener(CallCarActivity callCarActivity) {
        this.activity = callCarActivity;
    }

    @Override
    public final void onItemSelected(int position) {
        CallCarActivity callCarActivity = this.activity;
        CallCarSwitchHost callCarSwitchHost = callCarActivity.switchHost;
        // Position -1 and a missing option list are ignored; -1 is the value this listener and
        // CallCarDialogCancelListener pass to setSelection.
        if (position != -1 && callCarActivity.switchOptions != null) {
            String string = callCarActivity.switchOptions.get(position);
            // Options are told apart by their displayed text, so switchOptions must hold the same
            // localized strings as these resources.
            if (string.equals(callCarActivity.getString(R.string.call_car_switch_signing))) {
                // Selecting signing a second time, while it is still the chosen option, turns it
                // off instead of applying it again.
                if (callCarActivity.selectedSwitchOption != null && callCarActivity.selectedSwitchOption.equals(callCarActivity.getString(R.string.call_car_switch_signing))) {
                    callCarSwitchHost.setSelection(-1);
                    callCarActivity.setSwitchActive(false);
                    // An empty string, like null, fails the equality check above, so the next
                    // signing choice counts as fresh.
                    callCarActivity.selectedSwitchOption = "";
                    ArrayList arrayList = new ArrayList();
                    arrayList.add("creditcard");
                    PayDbManager payDbManager = new PayDbManager(callCarActivity);
                    payDbManager.open();
                    // The database is opened only for this query and closed straight after; the
                    // filter list holds the single card type creditcard.
                    ArrayList<PayCardBean> listCardsByFilterMode = payDbManager.listCardsByFilterMode(0, arrayList);
                    payDbManager.close();
                    // A card is saved only when the query found at least one. The key joins fleet
                    // id, condition code and 1 with underscores, so fleet 12 and condition A give
                    // 12_A_1.
                    if (listCardsByFilterMode.size() > 0) {
                        SharedPreferences.Editor edit = callCarActivity.prefs.edit();
                        StringBuilder sb = new StringBuilder();
                        sb.append(AppSession.dispatchInfo.getSelectedBusiness().getBfleetId());
                        sb.append("_");
                        sb.append(AppSession.dispatchInfo.getSelectedCondition().getCode());
                        sb.append("_");
                        sb.append(1);
                        BankCardPrefs.putCard((PayCardBean) ListUtil.getElementFromEnd(1, listCardsByFilterMode), edit, sb.toString());
                    }
                    AppSession.dispatchInfo.setPayMethodUi(1);
                    callCarActivity.updatePayMethodView();
                    return;
                }
                // Turning signing on first drops any welfare selection and offset from the
                // session, then activates the switch.
                callCarActivity.selectedSwitchOption = callCarActivity.switchOptions.get(position);
                callCarActivity.welfareSelection = null;
                AppSession.dispatchInfo.setSelectedWelfare(null);
                AppSession.dispatchInfo.setOffset(null);
                callCarActivity.setSwitchActive(true);
                Condition findConditionByPay = AppSession.dispatchInfo.findConditionByPay(AppSession.dispatchInfo.getSelectedBusiness(), 4);
                // The condition and pay views change only when the selected business has a
                // condition for pay code 4; the tab still moves below either way.
                if (findConditionByPay != null) {
                    callCarActivity.selectConditionCode(findConditionByPay.getCode());
                    AppSession.dispatchInfo.setPayMethodUi(4);
                    callCarActivity.updatePayMethodView();
                    callCarActivity.updateConditionView();
                }
                AppSession.dispatchInfo.setSelectedPayTabPosition(4);
                callCarActivity.payTabs.selectTab(3);
                // reimburseSignings is seeded once from the session's reimburse signing, and only
                // while the selected pay method's UI code is 8.
                if (callCarActivity.reimburseSignings == null && AppSession.dispatchInfo.getReimburseSigning() != null && AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == 8) {
                    callCarActivity.reimburseSignings = new ArrayList<>();
                    callCarActivity.reimburseSignings.add(AppSession.dispatchInfo.getReimburseSigning());
                }
                if (callCarActivity.signings != null && callCarActivity.signings.size() > 0) {
                    // Starts from the first signing. The loop replaces it with each signing whose
                    // company id matches the first QR signing's company or the reimburse
                    // signing's, so the last match in list order wins: with companies A, B, C and
                    // both B and C matching, C is chosen.
                    PaySigningBean paySigningBean = callCarActivity.signings.get(0);
                    for (int i = 0; i < callCarActivity.signings.size(); i++) {
                        ArrayList<PaySigningBean> arrayList2 = callCarActivity.signings;
                        if ((arrayList2 != null && callCarActivity.qrSignings != null && !callCarActivity.qrSignings.isEmpty() && arrayList2.get(i).getCompanyId().equals(callCarActivity.qrSignings.get(0).getPpeComId())) || (AppSession.dispatchInfo.getReimburseSigning() != null && callCarActivity.signings.get(i).getCompanyId().equals(AppSession.dispatchInfo.getReimburseSigning().getCompanyId()))) {
                            paySigningBean = callCarActivity.signings.get(i);
                        }
                    }
                    if (paySigningBean != null) {
                        AppSession.dispatchInfo.setSigning(paySigningBean);
                        callCarActivity.updateSigningView();
                    }
                    ArrayList<QRSigningItem> arrayList3 = callCarActivity.qrSignings;
                    // The pay method page is skipped only when there is exactly one QR signing,
                    // the form is not forced, and the chosen signing needs none of address, cost
                    // id, employee code or member name.
                    if (arrayList3 == null || arrayList3.size() != 1 || callCarActivity.forceSigningForm || paySigningBean.isAddrMust() || paySigningBean.isAppCostidRequired() || paySigningBean.isEmCodeRequired() || paySigningBean.isMemNameRequired()) {
                        ArrayList<Address> point = AppSession.dispatchInfo.getPoint();
                        ArrayList<PayMethod> allPayMethod = AppSession.dispatchInfo.getAllPayMethod();
                        PayMethod selectedPayMethod = AppSession.dispatchInfo.getSelectedPayMethod();
                        int selectedPayTabPosition = AppSession.dispatchInfo.getSelectedPayTabPosition();
                        boolean hasSingleQrSigning = AppSession.dispatchInfo.getSigning() != null && callCarActivity.qrSignings != null && callCarActivity.qrSignings.size() == 1;
                        boolean preFare = AppSession.dispatchInfo.getSelectedCondition().isPreFare();
                        callCarActivity.applyCondition(AppSession.dispatchInfo.getSelectedCondition());
                        callCarActivity.showPayMethodPage(callCarActivity, point, allPayMethod, selectedPayMethod, selectedPayTabPosition, hasSingleQrSigning, preFare, false, callCarActivity.resolvePayOption(AppSession.dispatchInfo.getSelectedCondition()), false, false, true, callCarActivity.payMethodOptions);
                        return;
                    }
                    return;
                }
                // With no signings, a note dialog is shown; its understand button resets the
                // switch through CallCarDialogCancelListener, and its other button uses
                // CallCarEbillInfoListener.
                DialogHelper.showDialogForResult(callCarActivity, callCarActivity.appContext.getString(R.string.note), callCarActivity.appContext.getString(R.string.call_car_switch_ebill_none), callCarActivity.appContext.getString(R.string.understand), new CallCarDialogCancelListener(callCarActivity), callCarActivity.appContext.getString(R.string.call_car_switch_ebill_none_info), new CallCarEbillInfoListener(callCarActivity));
            } else if (string.equals(callCarActivity.getString(R.string.call_car_switch_book))) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("point", AppSession.dispatchInfo.getPoint());
                bundle.putSerializable("selectedPaymethod", AppSession.dispatchInfo.getSelectedPayMethod());
                // Booking receives the session's point list and selected pay method; 17 is the
                // request code for its result.
                callCarActivity.openPage(Page.PAGE_BOOKING, bundle, 17);
                // The switch does not stay on booking: selection and active state are reset as
                // soon as the page opens.
                callCarSwitchHost.setSelection(-1);
                callCarActivity.setSwitchActive(false);
            }
        }
    }
}
