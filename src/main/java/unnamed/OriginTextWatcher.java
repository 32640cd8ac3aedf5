package unnamed;

/**
 * Colours the start field of the booking or signing form by its text: filled in is the normal text
 * colour, empty is the highlight (the button text colour for app type "173", light red otherwise)
 * that asks for it.
 */
public final class OriginTextWatcher extends RequiredFieldWatcher {
    public OriginTextWatcher(BookingFragment bookingFragment) {
        // The colouring is shared in RequiredFieldWatcher; only the watched view differs: the
        // origin edit here, the origin button on the signing form.
        super(bookingFragment, bookingFragment.editOrigin);
    }

    public OriginTextWatcher(SigningEditFragment signingFragment) {
        super(signingFragment, signingFragment.btnOrigin);
    }
}
