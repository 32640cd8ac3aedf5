/*
 * Holds one compile-time int constant named scale_with_alpha.
 */
package unnamed;

public final class AnimResIds {
    public static final int scale_with_alpha = 2130837548;
}
