/*
 * Applies a suggested switch of business, condition and pay method to the call-car screen when a
 * dialog button is pressed. The BusySwitch's business code is resolved to an index in the shared
 * AppSession dispatch info, and the condition is looked up within that business. A pay method
 * index is then taken from the suggestion or from saved preferences. On success, the session
 * business index and pay UI are set, and the activity's condition, pay method and tab are updated.
 * A failed lookup shows a note, and any exception shows the switch's own fail message instead.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.Business;
import com.obtetec.gettaxi.data.BusySwitch;
import com.obtetec.gettaxi.data.Condition;

import unnamed.AppSession;
import unnamed.DialogHelper;

public final class BusySwitchDialogListener implements DialogInterface.OnClickListener {
    public final CallCarActivity activity;
    public final BusySwitch busySwitch;

    public BusySwitchDialogListener(CallCarActivity activity, BusySwitch busySwitch) {
        this.activity = activity;
        this.busySwitch = busySwitch;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // A negative index, or one past the end of the business list, means the code was not
            // found and leads to the business-fail note.
            int index = AppSession.dispatchInfo.findBusinessIndex(busySwitch.getSwitchBusiness());
            String error = "";
            if (index >= 0 && index < AppSession.dispatchInfo.getBusiness().size()) {
                Business business = AppSession.dispatchInfo.getBusiness(index);
                Condition condition = AppSession.dispatchInfo.findCondition(business, busySwitch.getSwitchCondition());
                if (condition != null) {
                    int payIndex = AppSession.dispatchInfo.findPaymethodIndex(condition, busySwitch.getSwitchPaymethod());
                    // When the suggested pay method is missing, the index of the pay UI saved for
                    // this fleet and condition is looked up, with -1 if none.
                    if (payIndex < 0 || payIndex >= condition.getPayMethod().size()) {
                        payIndex = AppSession.dispatchInfo.findPaymethodIndex(condition, activity.preferences.getInt(business.getBfleetId() + "_" + condition.getCode(), -1));
                    }
                    AppSession.dispatchInfo.setBusinessIndex(index);
                    activity.selectCondition(condition.getCode());
                    // Both lookups may still miss; then the pay UI is left as it was and only
                    // refreshPayMethod runs.
                    if (payIndex >= 0 && payIndex < condition.getPayMethod().size()) {
                        AppSession.dispatchInfo.setPayMethodUi(condition.getPayMethod().get(payIndex).getPayUi());
                    }
                    activity.refreshPayMethod();
                    // The tab is picked by the same index as the business list, so the tabs are
                    // expected to follow that list's order.
                    activity.businessTabs.getTabAt(index).select();
                } else {
                    error = activity.app.getString(R.string.call_car_switch_condition_fail);
                    // Staff accounts see the requested codes in the error.
                    error += activity.app.regionInfo.isStaffRole() ? busySwitch.getSwitchBusiness() + " > " + busySwitch.getSwitchCondition() : "";
                    DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note), error, activity.app.getString(R.string.iknow), new SwitchFailDismissListener());
                }
            } else {
                error = activity.app.getString(R.string.call_car_switch_business_fail);
                // Staff accounts get the unmatched business code appended straight after the
                // message.
                error += activity.app.regionInfo.isStaffRole() ? busySwitch.getSwitchBusiness() : "";
                DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note), error, activity.app.getString(R.string.iknow), new SwitchFailDismissListener());
            }
        } catch (Exception e) {
            // Any exception in the lookups or UI steps, such as a missing tab, ends here and shows
            // the fail text carried by the BusySwitch.
            DialogHelper.showConfirmDialog(activity, activity.app.getString(R.string.note), busySwitch.getFailMessage(), activity.app.getString(R.string.iknow), null,
                    new SwitchErrorDismissListener(), false, null);
        }
    }
}
