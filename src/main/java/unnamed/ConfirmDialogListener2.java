/*
 * Dialog button handler for an order confirmation. It dismisses the dialog and clears the order's
 * showing flag, and it may then start pre-fare processing.
 */
package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.data.CarInfo;
import com.obtetec.gettaxi.data.DispatchState;
import com.obtetec.gettaxi.data.PreFare;

public final class ConfirmDialogListener2 implements DialogInterface.OnClickListener {

    public final OrderDialogOwner owner;
    public final PreFare preFare;

    public ConfirmDialogListener2(OrderDialogOwner owner, PreFare preFare) {
        this.owner = owner;
        this.preFare = preFare;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Cleared before the early return below, so the flag is reset even when nothing else runs.
        this.owner.carOrder.isDialogShowing = false;
        // A pre-fare flagged as an alert message ends the handler here. A null pre-fare falls
        // through to the dispatch check.
        if(this.preFare != null) {
            boolean alert = this.preFare.isAlertMsg();
            if(alert) {
                return;
            }
        }

        // Pre-fare processing runs only when a dispatch state exists without a pre-fare and the
        // car's meter equals METER_NONE.
        DispatchState dispatchState = this.owner.carOrder.dispatchState;
        if(dispatchState != null && dispatchState.getPreFare() == null) {
            CarInfo carInfo = this.owner.carInfo;
            if(carInfo != null && CarInfo.METER_NONE.equals(carInfo.getMeter())) {
                this.owner.carOrder.processPreFare();
            }
        }

    }
}
