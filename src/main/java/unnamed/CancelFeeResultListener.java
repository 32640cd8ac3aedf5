package unnamed;

/**
 * Called when the cancellation-fee screen finishes: the booking detail is fetched again so the
 * cancelled state shows.
 */
public final class CancelFeeResultListener implements CancellationFeeFragment.OnCancelListener {
    public final BookingDetailFragment fragment;

    public CancelFeeResultListener(BookingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        // The detail is reloaded from the server instead of patched locally, so the shown state
        // follows the server.
        fragment.fetchBookingDetail();
    }
}
