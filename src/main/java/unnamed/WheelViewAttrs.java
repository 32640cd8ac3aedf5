/*
 * Maps eighteen wheel attribute names to positions 0 to 17 in the WheelView array, so
 * WheelView[WheelView_wheel_itemSpace] is its eleventh entry; the class has no behavior.
 */
package unnamed;

public final class WheelViewAttrs {
    public static final int WheelView_wheel_atmosphericEnabled = 0;
    public static final int WheelView_wheel_curtainColor = 1;
    public static final int WheelView_wheel_curtainEnabled = 2;
    public static final int WheelView_wheel_curvedEnabled = 3;
    public static final int WheelView_wheel_curvedIndicatorSpace = 4;
    public static final int WheelView_wheel_curvedMaxAngle = 5;
    public static final int WheelView_wheel_cyclicEnabled = 6;
    public static final int WheelView_wheel_indicatorColor = 7;
    public static final int WheelView_wheel_indicatorEnabled = 8;
    public static final int WheelView_wheel_indicatorSize = 9;
    public static final int WheelView_wheel_itemSpace = 10;
    public static final int WheelView_wheel_itemTextAlign = 11;
    public static final int WheelView_wheel_itemTextColor = 12;
    public static final int WheelView_wheel_itemTextColorSelected = 13;
    public static final int WheelView_wheel_itemTextSize = 14;
    public static final int WheelView_wheel_maxWidthText = 15;
    public static final int WheelView_wheel_sameWidthEnabled = 16;
    public static final int WheelView_wheel_visibleItemCount = 17;
    /**
     * The entries are in ascending order, as obtainStyledAttributes expects of an attribute array,
     * and their order must match the index constants: reordering one without the other pairs names
     * with the wrong entries.
     */
    public static final int[] WheelView = {2130970479, 2130970480, 2130970481, 2130970482, 2130970483, 2130970484, 2130970485, 2130970491, 2130970492, 2130970493, 2130970495, 2130970496, 2130970497, 2130970498, 2130970499, 2130970502, 2130970506, 2130970512};
}
