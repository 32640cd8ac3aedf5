/*
 * Integer resource id constants, fixed at compile time, for the amu_text, webview and window
 * resources.
 */
package unnamed;

public final class PickerResourceIds
{
    public static final int amu_text = 2131427442;
    public static final int webview = 2131429577;
    public static final int window = 2131429609;
}
