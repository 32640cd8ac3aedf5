package unnamed;

/**
 * Holder for a static method that has no effect.
 */
public final class EmptyHelper {
    /**
     * Completely does nothing.
     */
    public static void noOp() {
    }
}
