/*
 * Holds one view-tag resource id under a constant name.
 */
package unnamed;

import com.energyworldlmited.save.R;

@SuppressWarnings("unused")
public final class GlideTags {
  public static final int glide_custom_view_target_tag = R.id.glide_custom_view_target_tag;
}
