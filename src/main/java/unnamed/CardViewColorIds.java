/*
 * Four consecutive int constants named for the card view background and shadow colors.
 */
package unnamed;

public final class CardViewColorIds {
    public static final int cardview_dark_background = 2131099789;
    public static final int cardview_light_background = 2131099790;
    public static final int cardview_shadow_end_color = 2131099791;
    public static final int cardview_shadow_start_color = 2131099792;
}
