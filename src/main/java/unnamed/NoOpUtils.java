package unnamed;

/**
 * Holds a method that does nothing.
 */
public final class NoOpUtils {
    public final static void noOp() {
    }
}
