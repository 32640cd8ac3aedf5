/*
 * Holds styleable attribute arrays for two crop views, together with the position of each
 * attribute inside its array, for reading their typed attributes.
 */
package unnamed;

public final class UCropAttributes {

    /**
     * The three index constants below are positions in this array; for example,
     * ucrop_AspectRatioTextView_ucrop_artv_ratio_y is 2, so it reads the third entry. If array
     * entries are added or reordered, the indices must change with them.
     */
    public static final int[] ucrop_AspectRatioTextView;
    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title;
    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x;
    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y;

    /**
     * This array has thirteen entries, indexed 0 to 12 by the constants that follow, in the order
     * they are listed.
     */
    public static final int[] ucrop_UCropView;
    public static final int ucrop_UCropView_ucrop_aspect_ratio_x;
    public static final int ucrop_UCropView_ucrop_aspect_ratio_y;
    public static final int ucrop_UCropView_ucrop_circle_dimmed_layer;
    public static final int ucrop_UCropView_ucrop_dimmed_color;
    public static final int ucrop_UCropView_ucrop_frame_color;
    public static final int ucrop_UCropView_ucrop_frame_stroke_size;
    public static final int ucrop_UCropView_ucrop_grid_color;
    public static final int ucrop_UCropView_ucrop_grid_column_count;
    public static final int ucrop_UCropView_ucrop_grid_row_count;
    public static final int ucrop_UCropView_ucrop_grid_stroke_size;
    public static final int ucrop_UCropView_ucrop_show_frame;
    public static final int ucrop_UCropView_ucrop_show_grid;
    /**
     * Only this index has an initializer, so it is a compile-time constant that callers inline,
     * while the others are set in the static block and read at run time. Its value, 12, is the
     * last slot of the 13-entry ucrop_UCropView array.
     */
    public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 12;

    static {
        ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 0;
        ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 1;
        ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 2;
        ucrop_UCropView_ucrop_aspect_ratio_x = 0;
        ucrop_UCropView_ucrop_aspect_ratio_y = 1;
        ucrop_UCropView_ucrop_circle_dimmed_layer = 2;
        ucrop_UCropView_ucrop_dimmed_color = 3;
        ucrop_UCropView_ucrop_frame_color = 4;
        ucrop_UCropView_ucrop_frame_stroke_size = 5;
        ucrop_UCropView_ucrop_grid_color = 6;
        ucrop_UCropView_ucrop_grid_column_count = 7;
        ucrop_UCropView_ucrop_grid_row_count = 8;
        ucrop_UCropView_ucrop_grid_stroke_size = 9;
        ucrop_UCropView_ucrop_show_frame = 10;
        ucrop_UCropView_ucrop_show_grid = 11;
        ucrop_AspectRatioTextView = new int[]{2130970418, 2130970419, 2130970420};
        ucrop_UCropView = new int[]{2130970421, 2130970422, 2130970423, 2130970424, 2130970425, 2130970426, 2130970427,
                2130970428, 2130970429, 2130970430, 2130970431, 2130970432, 2130970433};
    }
}
