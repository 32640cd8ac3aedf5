/*
 * ZERO is set in a static block, so reads of it are not inlined.
 */
package unnamed;

public final class HexDigits {
    public static final int ZERO;

    static {
        ZERO = 0;
        "0123456789ABCDEF".toCharArray();
    }
}
