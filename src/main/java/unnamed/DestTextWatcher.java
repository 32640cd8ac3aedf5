package unnamed;

/**
 * Colours the destination field by its text: filled in is the normal text colour, empty is the highlight
 * (the button text colour for app type "173", light red otherwise) that asks for it.
 */
public final class DestTextWatcher extends RequiredFieldWatcher {
    public DestTextWatcher(BookingFragment bookingFragment) {
        // The field watched is editDestination.
        super(bookingFragment, bookingFragment.editDestination);
    }
}
