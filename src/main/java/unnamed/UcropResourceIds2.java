/*
 * Compile-time int constants for the uCrop resources; since they are static final, their values
 * are inlined into any code that reads them.
 */
package unnamed;

public final class UcropResourceIds2 {

	public static final int ucrop_activity_photobox = 2131624521;
	public static final int ucrop_aspect_ratio = 2131624522;
	public static final int ucrop_controls = 2131624523;
	public static final int ucrop_fragment_photobox = 2131624524;
	public static final int ucrop_layout_rotate_wheel = 2131624525;
	public static final int ucrop_layout_scale_wheel = 2131624526;
	public static final int ucrop_view = 2131624527;
}
