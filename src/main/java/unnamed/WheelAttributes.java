/*
 * Groups int constants for wheel attributes and a WheelStyle value, with no methods or instance
 * state.
 */
package unnamed;

public final class WheelAttributes {

    /**
     * These static final ints set from literals are compile-time constants, so classes that use
     * them copy the values in when compiled and must be recompiled after any change here.
     */
    public static final int wheel_atmosphericEnabled = 2130970479;
    public static final int wheel_curtainColor = 2130970480;
    public static final int wheel_curtainEnabled = 2130970481;
    public static final int wheel_curvedEnabled = 2130970482;
    public static final int wheel_curvedIndicatorSpace = 2130970483;
    public static final int wheel_curvedMaxAngle = 2130970484;
    public static final int wheel_cyclicEnabled = 2130970485;
    public static final int wheel_indicatorColor = 2130970491;
    public static final int wheel_indicatorEnabled = 2130970492;
    public static final int wheel_indicatorSize = 2130970493;
    public static final int wheel_itemSpace = 2130970495;
    public static final int wheel_itemTextAlign = 2130970496;
    public static final int wheel_itemTextColor = 2130970497;
    public static final int wheel_itemTextColorSelected = 2130970498;
    public static final int wheel_itemTextSize = 2130970499;
    public static final int wheel_maxWidthText = 2130970502;
    public static final int wheel_sameWidthEnabled = 2130970506;
    public static final int wheel_visibleItemCount = 2130970512;
    public static final int WheelStyle = 2130968583;

}
