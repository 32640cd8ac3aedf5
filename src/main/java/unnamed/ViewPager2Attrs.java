/*
 * Styleable array holding only android orientation; its index constant is 0.
 */
package unnamed;

public final class ViewPager2Attrs {
    public static final int[] ViewPager2 = new int[]{android.R.attr.orientation};
    public static final int ViewPager2_android_orientation = 0;
}
