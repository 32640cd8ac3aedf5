package unnamed;

/**
 * A PxPay account binding as the PxPay binding service describes it.
 */
public final class PxPayBinding {

    /**
     * Only a holder for Info; the private constructor keeps it from being created.
     */
    private PxPayBinding() {
    }

    /** The binding's token, which a cancel request names. */
    public static final class Info {
        public final String token;

        public Info(String token) {
            this.token = token;
        }
    }
}
