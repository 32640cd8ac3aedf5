/*
 * Resource id constants under the crop library's names; as compile-time constants they are copied
 * into every class that uses them, so a changed value needs those classes rebuilt.
 */
package unnamed;

public final class UCropResourceIds {
    public static final int ucrop_ic_angle = 2131231852;
    public static final int ucrop_ic_crop = 2131231853;
    public static final int ucrop_ic_crop_unselected = 2131231854;
    public static final int ucrop_ic_cross = 2131231855;
    public static final int ucrop_ic_done = 2131231856;
    public static final int ucrop_ic_next = 2131231857;
    public static final int ucrop_ic_reset = 2131231858;
    public static final int ucrop_ic_rotate = 2131231859;
    public static final int ucrop_ic_rotate_unselected = 2131231860;
    public static final int ucrop_ic_scale = 2131231861;
    public static final int ucrop_ic_scale_unselected = 2131231862;
    public static final int ucrop_rotate = 2131231863;
    public static final int ucrop_scale = 2131231864;
    public static final int ucrop_shadow_upside = 2131231865;
    public static final int ucrop_vector_ic_crop = 2131231866;
    public static final int ucrop_vector_loader = 2131231867;
    public static final int ucrop_vector_loader_animated = 2131231868;
    public static final int ucrop_wrapper_controls_shape = 2131231869;
    /**
     * Listed out of numeric order: this value is one below ucrop_ic_angle.
     */
    public static final int ucrop_crop = 2131231851;
}
