/*
 * Holds a styleable attribute array for a media route button plus index constants into it, for
 * reading values out of a TypedArray. Each index constant is the slot of its attribute in
 * MediaRouteButton.
 */
package unnamed;

public final class MediaRouteButtonAttrs {
    public static final int[] MediaRouteButton;
    public static final int MediaRouteButton_android_minHeight;
    public static final int MediaRouteButton_android_minWidth;
    public static final int MediaRouteButton_externalRouteEnabledDrawable;
    public static final int MediaRouteButton_externalRouteEnabledDrawableStatic;
    public static final int MediaRouteButton_mediaRouteButtonTint;

    static {
        // The indices must match the array order, with minWidth at slot 0 and minHeight at slot 1.
        MediaRouteButton_android_minHeight = 1;
        MediaRouteButton_android_minWidth = 0;
        MediaRouteButton_externalRouteEnabledDrawable = 2;
        MediaRouteButton_externalRouteEnabledDrawableStatic = 3;
        MediaRouteButton_mediaRouteButtonTint = 4;
        MediaRouteButton = new int[]{16843071, 16843072, 2130969234, 2130969235, 2130969722};
    }
}
