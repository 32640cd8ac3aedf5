/*
 * Returns twice i / i2 (integer division) plus i3, so 10, 3, 1 gives 7.
 */
package unnamed;

public final class SpacingMath {
    public static int computeSpacing(int i, int i2, int i3) {
        int i4 = i / i2;
        return i4 + i4 + i3;
    }
}
