package unnamed;

/**
 * The tour reservation dialog's side of the tour reserve page. The page only keeps a listener of
 * it (BookingTourReserveFragment.reserveListener); nothing in the app calls it yet.
 */
public final class TourReserveDialog {

    /**
     * No instances; the class only holds the Listener type.
     */
    private TourReserveDialog() {
    }

    /** Receives the tour reservation dialog's outcome. */
    public interface Listener {
    }
}
