/*
 * Confirms a call-car dialog choice by reading the current selections from the shared static
 * AppSession.dispatchInfo, applying the selected condition to the activity, opening the pay-method
 * page with those selections, and then dismissing the dialog. Every value is read at click time,
 * so the page reflects whatever was selected when the user confirmed.
 */
package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.Condition;
import com.obtetec.gettaxi.data.PayMethod;

import java.util.ArrayList;

public final class CallCarConfirmListener implements DialogInterface.OnClickListener {

    public final CallCarActivity activity;

    public CallCarConfirmListener(CallCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList<Address> point = AppSession.dispatchInfo.getPoint();
        ArrayList<PayMethod> allPayMethod = AppSession.dispatchInfo.getAllPayMethod();
        PayMethod selectedPayMethod = AppSession.dispatchInfo.getSelectedPayMethod();
        int selectedPayTabPosition = AppSession.dispatchInfo.getSelectedPayTabPosition();
        // The selected condition is dereferenced here, so a null condition throws before the
        // activity is changed or the page opened.
        boolean preFare = AppSession.dispatchInfo.getSelectedCondition().isPreFare();
        Condition selectedCondition = AppSession.dispatchInfo.getSelectedCondition();
        boolean flag = CallCarActivity.isVisible;
        CallCarActivity callCarActivity = activity;
        // applyCondition runs before openPayMethodPage, using the same condition object read
        // above.
        callCarActivity.applyCondition(selectedCondition);
        // The last argument is true only when the activity's payUiEnabled is set and the session's
        // pay UI value is 3, 4 or 8; for example, a value of 8 with payUiEnabled false gives
        // false.
        callCarActivity.openPayMethodPage(callCarActivity, point, allPayMethod, selectedPayMethod,
                selectedPayTabPosition, true, preFare, false,
                callCarActivity.resolveConditionOption(AppSession.dispatchInfo.getSelectedCondition()), false, false,
                true,
                callCarActivity.payUiEnabled
                        && (AppSession.dispatchInfo.getPayUi() == 4
                                || AppSession.dispatchInfo.getPayUi() == 8
                                || AppSession.dispatchInfo.getPayUi() == 3));
        // The dialog is dismissed only after the page call returns; an exception from
        // openPayMethodPage leaves it showing.
        dialog.dismiss();
    }
}
