package unnamed;

/**
 * Colours the destination field of the signing form by its text, as OriginTextWatcher does for the
 * start field: filled in is the normal text colour, empty is the highlight that asks for it.
 */
public final class DestinationTextWatcher extends RequiredFieldWatcher {
    public DestinationTextWatcher(SigningEditFragment fragment) {
        // The field watched is btnDestination.
        super(fragment, fragment.btnDestination);
    }
}
