/*
 * Holds one BookingDetailCallback in a final field set at construction.
 */
package unnamed;

public final class ListenerHolder {
    public final BookingDetailCallback listener;

    public ListenerHolder(BookingDetailCallback bookingDetailCallback) {
        this.listener = bookingDetailCallback;
    }
}
