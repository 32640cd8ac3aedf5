/*
 * Holds the resource id of the splash screen's icon view as a constant.
 */
package unnamed;

public final class SplashIconIds {
  public static final int splashscreen_icon_view = 2131428953;
}
