/*
 * Dialog button handler for a booking result. It clears the shared booking JSON, dismisses the
 * dialog and finishes the activity that owns the booking task.
 */
package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.callcar.CallCarActivity$BookingTask$ResultHandler;

public final class ClearBookingDismissListener implements DialogInterface.OnClickListener {
    public final CallCarActivity$BookingTask$ResultHandler handler;

    public ClearBookingDismissListener(CallCarActivity$BookingTask$ResultHandler resultHandler) {
        this.handler = resultHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CallCarActivity$BookingTask$ResultHandler resultHandler = this.handler;
        // The stored booking is cleared before the activity finishes, so later screens reading
        // SessionData find no booking.
        SessionData.instance.setJsonBookInfo(null);
        dialogInterface.dismiss();
        resultHandler.this$1.this$0.finish();
    }
}
