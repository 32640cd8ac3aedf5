package unnamed;

import com.obtetec.gettaxi.asynctask.DoBooking;
import com.obtetec.gettaxi.data.BookingOtherFee;

import java.util.ArrayList;

/**
 * The booking form's side of the estimate confirm page: keeps the choices made there, so the form
 * shows them when the page closes, and opens the booking state page once the order is placed.
 */
public final class ReceiverCallbackWrapper {
    public final BookingFragment fragment;

    public ReceiverCallbackWrapper(BookingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The lists are kept as passed, not copied, so the form sees later changes made to them.
     */
    public final void onOptionsChanged(int carTypeId, ArrayList<BookingOtherFee> otherFees, ArrayList<String> messages,
                                       String welcomeSignTitle, String welcomeSignMsg) {
        fragment.selectedCarTypeId = carTypeId;
        fragment.selectedOtherFees = otherFees;
        fragment.selectedMessages = messages;
        fragment.welcomeSignTitle = welcomeSignTitle;
        fragment.welcomeSignMsg = welcomeSignMsg;
    }

    public final void onBooked(DoBooking.BookingResult result) {
        // The result is not used; a fragment no longer added is skipped so nothing opens over a
        // screen that has gone.
        if (fragment.isAdded()) {
            fragment.openBookingState();
        }
    }
}
