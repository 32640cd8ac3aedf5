/*
 * Holds two integer resource identifiers, assigned once in the static initializer.
 */
package unnamed;

public final class BubbleResources {
    public static final int amu_bubble_mask;
    public static final int amu_bubble_shadow;

    static {
        amu_bubble_mask = 2131230861;
        amu_bubble_shadow = 2131230862;
    }
}
