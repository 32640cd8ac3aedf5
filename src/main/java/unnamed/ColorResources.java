/*
 * Holds named int constants for colors, grouped by name prefix: unprefixed and default_ names
 * first, then zuia_ names, then zma_ names. They are compile-time constants, so javac copies each
 * value into the classes that read it. Changing a number here has no effect on already compiled
 * callers until they are rebuilt. No code runs here, and no instance is needed.
 */
package unnamed;

/**
 * No two constants in this class share a value, so a value maps back to exactly one name. Within
 * each prefix group, values rise in declaration order.
 */
public final class ColorResources {
    /**
     * block_input_color stands outside the prefix groups and holds the smallest value in the
     * class.
     */
    public static final int block_input_color = 2131099713;
    /**
     * colorAccent through colorToolbarIntermediary take fifteen consecutive values, 2131099802 to
     * 2131099816, in alphabetical order of name.
     */
    public static final int colorAccent = 2131099802;
    public static final int colorActionDefault = 2131099803;
    public static final int colorBackground = 2131099804;
    public static final int colorElevated = 2131099805;
    public static final int colorError = 2131099806;
    public static final int colorFocus = 2131099807;
    public static final int colorLabel = 2131099808;
    public static final int colorNotify = 2131099809;
    public static final int colorOnActionBackground = 2131099810;
    public static final int colorOnBackground = 2131099811;
    public static final int colorOnDanger = 2131099812;
    public static final int colorPrimary = 2131099813;
    public static final int colorPrimaryVariant = 2131099814;
    public static final int colorSuccess = 2131099815;
    public static final int colorToolbarIntermediary = 2131099816;
    /**
     * The three default_color_ names sit at 2131099914 to 2131099916. Their names match
     * colorBackground, colorOnActionBackground and colorOnBackground, but their values differ, so
     * the two sets cannot be swapped by number.
     */
    public static final int default_color_background = 2131099914;
    public static final int default_color_on_action_background = 2131099915;
    public static final int default_color_on_background = 2131099916;


    /**
     * The zuia_ block is contiguous: 28 names take the values 2131101867 to 2131101894, one value
     * each. Several names come in _dark and _light pairs that sit next to each other.
     */
    public static final int zuia_arrow_back = 2131101867;
    public static final int zuia_color_black = 2131101868;
    public static final int zuia_color_black_12p = 2131101869;
    public static final int zuia_color_black_38p = 2131101870;
    public static final int zuia_color_black_4p = 2131101871;
    public static final int zuia_color_black_60p = 2131101872;
    public static final int zuia_color_black_65p = 2131101873;
    public static final int zuia_color_blue_dark = 2131101874;
    public static final int zuia_color_bottom_sheet_action_text = 2131101875;
    public static final int zuia_color_bottom_sheet_background = 2131101876;
    public static final int zuia_color_bottom_sheet_error_text = 2131101877;
    public static final int zuia_color_gray_500 = 2131101878;
    public static final int zuia_color_gray_light = 2131101879;
    public static final int zuia_color_green = 2131101880;
    public static final int zuia_color_green_dark = 2131101881;
    public static final int zuia_color_green_medium_dark = 2131101882;
    public static final int zuia_color_html_code_block_text_dark = 2131101883;
    public static final int zuia_color_html_code_block_text_light = 2131101884;
    public static final int zuia_color_red = 2131101885;
    public static final int zuia_color_red_65p = 2131101886;
    public static final int zuia_color_toolbar_intermediary_dark = 2131101887;
    public static final int zuia_color_toolbar_intermediary_light = 2131101888;
    public static final int zuia_color_transparent = 2131101889;
    public static final int zuia_color_white = 2131101890;
    public static final int zuia_color_white_92p = 2131101891;
    public static final int zuia_color_white_medium = 2131101892;
    public static final int zuia_skeleton_loader_dark = 2131101893;
    public static final int zuia_skeleton_loader_light = 2131101894;




    /**
     * The zma_ constants are declared after the zuia_ block but hold smaller values. They also
     * skip numbers (2131101841, then 2131101851), so no value can be found from another by
     * declaration order or by a fixed step.
     */
    public static final int zma_color_gray = 2131101841;
    public static final int zma_color_notify_dark = 2131101851;
    public static final int zma_color_notify_light = 2131101852;
    public static final int zma_color_on_danger_dark = 2131101856;
    public static final int zma_color_on_danger_light = 2131101857;
    public static final int zma_color_shadow = 2131101863;


}
