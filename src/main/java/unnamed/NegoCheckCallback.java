package unnamed;

/**
 * Result of the negotiation check of a QR paper signing on the booking form (kind 0): a result of 0
 * or more marks the signing as pending there; null or negative changes nothing.
 */
public final class NegoCheckCallback implements ResultCallback5<Integer> {
    public final BookingFragment fragment;
    public final int kind;

    public NegoCheckCallback(BookingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onResult(Integer result) {
        // The progress dialog closes on every result, null included.
        DialogHelper.dismissProgressDialog();
        // Null, or any negative result such as -1, leaves signingPending as it was.
        if (result == null || result.intValue() <= -1) {
            return;
        }
        fragment.signingPending = true;
    }
}
