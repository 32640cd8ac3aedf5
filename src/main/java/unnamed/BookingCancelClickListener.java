package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.BookingState;

import java.util.concurrent.Executors;

/**
 * Cancel button of the airport booking summary: cancels its booking (CancelBookingTask) and, once
 * the server answered "OK", leaves the summary; any other reply is shown as the server's message.
 */
public final class BookingCancelClickListener implements View.OnClickListener {
    public final AirportBookingFragment fragment;

    public BookingCancelClickListener(AirportBookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BookingState booking = fragment.booking;
        CancelBookingTask task = new CancelBookingTask();
        task.callback = new ResultCallback5<Object>() {
            @Override
            public void onResult(Object result) {
                // A null result means the server gave no answer.
                if (result == null) {
                    DialogHelper.showNoResponseDialog(fragment.activity);
                } else if ("OK".equals(result)) {
                    DialogHelper.showOkDialog(fragment.activity, fragment.app.getString(R.string.note),
                            fragment.app.getString(R.string.booking_delivery_cancel_order_success));
                    // Called right after the dialog is shown, so the summary closes whether or not
                    // the dialog is read.
                    fragment.popBackStackOrFinish();
                } else {
                    DialogHelper.showOkDialog(fragment.activity, fragment.app.getString(R.string.note), (String) result);
                }
            }
        };
        CancelBookingTask.CancelBookingRequest request = new CancelBookingTask.CancelBookingRequest();
        request.type = booking.getType();
        // The booking id must be numeric; otherwise parseInt throws here, before any request is
        // sent.
        request.bookingId = Integer.parseInt(booking.getBookingId());
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), request);
    }
}
