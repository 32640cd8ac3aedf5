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
        // Does nothing unless a business is set on the booking; the dialog then stays open because
        // dismiss is never reached.
        if (AppSession.booking.getBusiness() != null) {
            ArrayList<Address> point;
            point = AppSession.booking.getPoint();
            ArrayList<PayMethod> allPayMethod = AppSession.booking.getAllPayMethod();
            PayMethod selectedPayMethod = AppSession.booking.getSelectedPayMethod();

            int selectedPayTabPosition = AppSession.booking.getSelectedPayTabPosition();

            boolean preFareSelect = AppSession.booking.getSelectedCondition().isPreFare();
            Condition selectedCondition = AppSession.booking.getSelectedCondition();
            boolean firstTime = CallCarActivity.firstTime;
            CallCarActivity callCarActivity = activity;
            // Applies the selected condition before the pay selector opens, so the selector is
            // built on the condition already in force.
            callCarActivity.applyCondition(selectedCondition);
            // The last flag is true only when pay selection is available and the pay UI mode is 3,
            // 4 or 8; every other mode turns it off.
            callCarActivity.openPaySelect(callCarActivity, point, allPayMethod, selectedPayMethod, selectedPayTabPosition, false, preFareSelect, false,
                    callCarActivity.resolveConditionOption(AppSession.booking.getSelectedCondition()), false, false, true, (callCarActivity.paySelectAvailable)
                            && (AppSession.booking.getPayUi() == 4
                            || AppSession.booking.getPayUi() == 8
                            || AppSession.booking.getPayUi() == 3));
            // Dismissed only after the pay selector has been opened.
            dialog.dismiss();
        }
    }
}
