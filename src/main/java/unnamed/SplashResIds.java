/*
 * Holds one layout resource id, set once in a static initializer.
 */
package unnamed;

public final class SplashResIds {
    public static final int splash_screen_view;

    static {
        splash_screen_view = 2131624513;
    }
}
