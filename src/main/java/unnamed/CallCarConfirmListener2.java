/*
 * Handles the confirm button of a dialog by reopening the pay-selection screen with the dispatch
 * state held in AppSession.dispatchInfo. It applies the selected condition to the activity, passes
 * points, pay methods and flags to openPaySelect, and then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.Condition;
import com.obtetec.gettaxi.data.PayMethod;

import java.util.ArrayList;

public final class CallCarConfirmListener2 implements DialogInterface.OnClickListener {
    public final CallCarActivity activity;

    public CallCarConfirmListener2(CallCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Without a business set, nothing happens and the dialog stays open.
        if (AppSession.dispatchInfo.getBusiness() != null) {
            ArrayList<Address> point;
            point = AppSession.dispatchInfo.getPoint();
            ArrayList<PayMethod> allPayMethod = AppSession.dispatchInfo.getAllPayMethod();
            PayMethod selectedPayMethod = AppSession.dispatchInfo.getSelectedPayMethod();

            int selectedPayTabPosition = AppSession.dispatchInfo.getSelectedPayTabPosition();

            boolean preFareSelect = AppSession.dispatchInfo.getSelectedCondition().isPreFare();
            Condition selectedCondition = AppSession.dispatchInfo.getSelectedCondition();
            boolean firstTime = CallCarActivity.firstTime;
            CallCarActivity callCarActivity = activity;
            // getSelectedCondition is dereferenced three times, so it must not return null.
            // applyCondition runs before openPaySelect is called.
            callCarActivity.applyCondition(selectedCondition);
            // The last argument is true only if paySelectAvailable holds and payUi is 3, 4 or 8.
            // For example, payUi 4 with paySelect available gives true, and payUi 5 gives false.
            callCarActivity.openPaySelect(callCarActivity, point, allPayMethod, selectedPayMethod, selectedPayTabPosition, false, preFareSelect, false,
                    callCarActivity.resolveConditionOption(AppSession.dispatchInfo.getSelectedCondition()), false, false, true, (callCarActivity.paySelectAvailable)
                            && (AppSession.dispatchInfo.getPayUi() == 4
                            || AppSession.dispatchInfo.getPayUi() == 8
                            || AppSession.dispatchInfo.getPayUi() == 3));
            dialog.dismiss();
        }
    }
}
