package unnamed;

/**
 * A tapped start option (e.g. an airport terminal) becomes the trip's start.
 */
public final class OriginSelectListener implements CallCarSwitchHost.OnSelectListener {
    public final BookingFragment fragment;

    public OriginSelectListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(int position) {
        // -1 clears the selection and keeps the current start.
        if (position >= 0 && position < fragment.bookingSetting.getOnLocation().size()) {
            // Point 0 is the trip's start; it takes the address of the tapped on-location option.
            fragment.setPointAddress(0, fragment.bookingSetting.getOnLocation().get(position));
        }
    }
}
