/*
 * Holds a single static method that does nothing when called.
 */
package unnamed;

public final class Empty {
    public static void noOp() {
    }
}
