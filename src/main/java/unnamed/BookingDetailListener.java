package unnamed;

/**
 * Told by a booking's detail page when the booking changed there (it was cancelled), so the
 * processing list under the page loads the booking states again.
 */
public final class BookingDetailListener implements ResultCallback5<Object> {
    public final BookingStateProcessingFragment fragment;

    public BookingDetailListener(BookingStateProcessingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result) {
        fragment.adapter.clear();
        fragment.loadBookingStates();
    }
}
