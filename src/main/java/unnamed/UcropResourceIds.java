/*
 * Eight static int constants with consecutive values under ucrop_ names. As compile-time constants
 * they are inlined where read, so changing one requires recompiling its users.
 */
package unnamed;

public final class UcropResourceIds {
    public static final int ucrop_crop = 2132019719;
    public static final int ucrop_error_input_data_is_absent = 2132019720;
    public static final int ucrop_label_edit_photo = 2132019721;
    public static final int ucrop_label_original = 2132019722;
    public static final int ucrop_menu_crop = 2132019723;
    public static final int ucrop_mutate_exception_hint = 2132019724;
    public static final int ucrop_rotate = 2132019725;
    public static final int ucrop_scale = 2132019726;
}
