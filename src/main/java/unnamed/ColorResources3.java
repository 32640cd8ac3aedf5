/*
 * Integer resource identifiers for color entries, grouped as static constants.
 */
package unnamed;

public final class ColorResources3 {
    public static final int androidx_core_ripple_material_light = 2131099694;
    public static final int androidx_core_secondary_text_default_material_light = 2131099695;
    public static final int notification_action_color_filter = 2131101239;
    public static final int notification_icon_bg_color = 2131101240;
    public static final int ripple_material_light = 2131101705;
    public static final int secondary_text_default_material_light = 2131101707;
    public static final int zxing_custom_possible_result_points = 2131101895;
    public static final int zxing_custom_result_view = 2131101896;
    public static final int zxing_custom_viewfinder_laser = 2131101897;
    public static final int zxing_custom_viewfinder_mask = 2131101898;
    /**
     * These four are blank finals set in the static block below, so they are not compile-time
     * constants. The compiler cannot inline them or use them as switch case labels; they are read
     * when the class initializes.
     */
    public static final int zxing_possible_result_points;
    public static final int zxing_result_view;
    public static final int zxing_status_text = 2131101901;
    public static final int zxing_transparent = 2131101902;
    public static final int zxing_viewfinder_laser;
    public static final int zxing_viewfinder_mask;

    static {
        // Each field must be assigned exactly once here or the class will not compile.
        zxing_possible_result_points = 2131101899;
        zxing_result_view = 2131101900;
        zxing_viewfinder_laser = 2131101903;
        zxing_viewfinder_mask = 2131101904;
    }
}
