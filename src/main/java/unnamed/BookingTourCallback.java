/*
 * Receives the tour booking outcome for BookingTourClickListener, closes the progress dialog and
 * shows one of two dialogs. A success dialog passes the result to BookingAlertClickListener, and a
 * null or failed result gets an error note instead. The listener's BookingContext supplies the
 * context and app.
 */
package unnamed;

import android.content.Context;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.asynctask.DoBookingTour;

public final class BookingTourCallback implements ResultCallback5 {
    public final BookingTourClickListener outer;

    public BookingTourCallback(BookingTourClickListener bookingTourClickListener) {
        this.outer = bookingTourClickListener;
    }

    @Override
    public final void onResult(Object object) {
        DoBookingTour.TourBookingResult result = (DoBookingTour.TourBookingResult) object;
        BookingContext that = this.outer.owner;
        DialogHelper.dismissProgressDialog();
        if (result != null) {
            DoBookingTour.Alert alert = result.alert;
            if (result.isOk) {
                String title = that.context.getString(R.string.booking_order_info);
                Context c = that.context;
                // If the alert is null or its message is empty, both the message and the button
                // text come from string resources; otherwise both come from the alert.
                DialogHelper.showDialogForResult(c, title,
                        (alert == null || alert.getMessage().length() <= 0) ? c.getString(R.string.booking_note_success) : alert.getMessage(),
                        (alert == null || alert.getMessage().length() <= 0) ? c.getString(R.string.booking_note_check) : alert.getButtonText(),
                        new BookingAlertClickListener(this, result));
                return;
            }
        }
        Context c = that.context;
        TaxiApp tapp = that.taxiApp;
        // The region's errorMessage wins; only when it is null is the generic booking error text
        // used.
        String msgToShow = tapp.regionInfo.errorMessage;
        if (msgToShow == null) {
            msgToShow = that.context.getString(R.string.booking_note_error);
        }
        DialogHelper.showDialogForResult(c, c.getString(R.string.note),
                msgToShow, c.getString(R.string.ok), new NoteDismissListener());
    }
}
