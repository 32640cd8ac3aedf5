package unnamed;

/**
 * A tapped destination option (e.g. an airport terminal) becomes the trip's destination, the last
 * point.
 */
public final class DestSelectListener implements CallCarSwitchHost.OnSelectListener {
    public final BookingFragment fragment;

    public DestSelectListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(int position) {
        // -1 clears the selection and keeps the current destination.
        if (position >= 0 && position < fragment.bookingSetting.getOffLocation().size()) {
            // Only the last point is replaced, and the start and stops stay.
            fragment.setPointAddress(fragment.addresses.size() - 1, fragment.bookingSetting.getOffLocation().get(position));
        }
    }
}
