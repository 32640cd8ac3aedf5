/*
 * Holds three integer resource id constants named for fragment-related view tags.
 */
package unnamed;

public final class ViewTagIds {
  public static final int fragment_container_view_tag = 2131428053;
  
  public static final int special_effects_controller_view_tag = 2131428951;
  
  public static final int visible_removing_fragment_view_tag = 2131429572;
}
