/*
 * Integer resource id constants for a confirm picker header and six wheel picker variants (date,
 * datime, linkage, number, option, time); the class holds no state and its constructor does
 * nothing.
 */
package unnamed;

public final class WheelPickerResourceIds {
    public static final int confirm_picker_header = 2131624097;
    public static final int wheel_picker_date = 2131624545;
    public static final int wheel_picker_datime = 2131624546;
    public static final int wheel_picker_linkage = 2131624547;
    public static final int wheel_picker_number = 2131624548;
    public static final int wheel_picker_option = 2131624549;
    public static final int wheel_picker_time = 2131624550;

    public WheelPickerResourceIds() {
    }
}
