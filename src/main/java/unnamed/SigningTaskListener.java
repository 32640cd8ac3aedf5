package unnamed;

/**
 * Result of the signing's payment limit check on the tour reserve page: a message blocks the
 * booking and is shown; none marks the booking ready, so the next tap on the car type books.
 */
public final class SigningTaskListener implements ResultCallback5<String> {
    public final BookingTourReserveFragment fragment;

    public SigningTaskListener(BookingTourReserveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(String message) {
        // Any non-null message, even an empty one, blocks the booking and is shown.
        if (message != null) {
            fragment.showNoteDialog(message);
            return;
        }
        // Only a null message sets bookingReady. A blocked check leaves it as it was.
        fragment.bookingReady = true;
    }
}
