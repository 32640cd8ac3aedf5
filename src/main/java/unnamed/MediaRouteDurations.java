package unnamed;

/**
 * Five int constants whose values follow one another by one, in declaration order; the class holds
 * no state or behavior.
 */
public final class MediaRouteDurations {

  public static final int mr_cast_volume_slider_layout_animation_duration_ms = 2131492919;
  public static final int mr_controller_volume_group_list_animation_duration_ms = 2131492920;
  public static final int mr_controller_volume_group_list_fade_in_duration_ms = 2131492921;
  public static final int mr_controller_volume_group_list_fade_out_duration_ms = 2131492922;
  public static final int mr_update_routes_delay_ms = 2131492923;
}
