/*
 * Groups two int arrays, each with named constants giving every entry's position in its array; for
 * example, SignInButton_scopeUris is 2, the third entry of SignInButton.
 */
package unnamed;

public final class Styleables {
    public static final int LoadingImageView_circleCrop = 0;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 2;

    /**
     * Entry order must match the index constants above, because reordering entries silently
     * changes which value each constant reads.
     */
    public static final int[] LoadingImageView = {
            2130968861,
            2130969373,
            2130969374
    };

    public static final int SignInButton_buttonSize = 0;
    public static final int SignInButton_colorScheme = 1;
    public static final int SignInButton_scopeUris = 2;
    public static final int[] SignInButton = {
            2130968768,
            2130968948,
            2130970008
    };
}
