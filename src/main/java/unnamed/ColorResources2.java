/*
 * Integer color resource identifiers, referenced by name, for ripple, secondary text, call answer
 * and decline, and notification colors.
 */
package unnamed;

public final class ColorResources2 {
    public static final int androidx_core_ripple_material_light = 2131099694;
    public static final int androidx_core_secondary_text_default_material_light = 2131099695;
    public static final int call_notification_answer_color = 2131099787;
    public static final int call_notification_decline_color = 2131099788;
    public static final int notification_action_color_filter = 2131101239;
    public static final int notification_icon_bg_color = 2131101240;
}
