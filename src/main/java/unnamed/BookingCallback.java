package unnamed;

import com.obtetec.gettaxi.asynctask.DoBooking;

/** Receives the result of a booking order; null when the server refused it or the request failed. */
public interface BookingCallback {
    /**
     * A refusal and a failed request both arrive as null, so implementations must check for null
     * first.
     */
    void onResult(DoBooking.BookingResult result);
}
