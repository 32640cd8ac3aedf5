/*
 * Dialog button handler that acts only once the shared dispatch info has a business. It applies
 * the selected condition to the call-car activity, opens the activity's pay selection with the
 * current points, pay methods and selections, and then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.Condition;
import com.obtetec.gettaxi.data.PayMethod;

import java.util.ArrayList;

public final class CallCarOrderConfirmListener implements DialogInterface.OnClickListener {
    public final CallCarActivity activity;

    public CallCarOrderConfirmListener(CallCarActivity callCarActivity) {
        this.activity = callCarActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // With no business set, the click does nothing and the dialog stays open.
        if (AppSession.dispatchInfo.getBusiness() != null) {
            ArrayList<Address> point = AppSession.dispatchInfo.getPoint();
            ArrayList<PayMethod> allPayMethod = AppSession.dispatchInfo.getAllPayMethod();
            PayMethod selectedPayMethod = AppSession.dispatchInfo.getSelectedPayMethod();
            int selectedPayTabPosition = AppSession.dispatchInfo.getSelectedPayTabPosition();
            boolean isPreFare = AppSession.dispatchInfo.getSelectedCondition().isPreFare();
            Condition selectedCondition = AppSession.dispatchInfo.getSelectedCondition();
            activity.applyCondition(selectedCondition);
            CallCarActivity callCarActivity = this.activity;
            // The last flag is true only when the activity is company-pay-only and payUi is 3, 4
            // or 8. The pre-fare and offset flags both come from the selected condition.
            callCarActivity.openPaySelect(callCarActivity, point, allPayMethod, selectedPayMethod, selectedPayTabPosition, false, isPreFare, false, callCarActivity.isOffsetDisabled(AppSession.dispatchInfo.getSelectedCondition()), false, false, true, callCarActivity.companyPayOnly && (AppSession.dispatchInfo.getPayUi() == 4 || AppSession.dispatchInfo.getPayUi() == 8 || AppSession.dispatchInfo.getPayUi() == 3));
            dialogInterface.dismiss();
        }
    }
}
