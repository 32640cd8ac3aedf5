/*
 * Holds int resource identifiers as static final constants grouped by name prefix, and within each
 * group the values rise in the same order as the names. Being compile-time constants, they are
 * copied into any code that uses them, so changing a value requires recompiling that code.
 */
package unnamed;

/**
 * Contains identifiers for resources.
 */
public final class ResourceIds {

  /**
   * The abc_ group runs consecutively from 0x7f0e0000 to 0x7f0e001b, one step per name, 28 entries
   * with no gaps.
   */
  public static final int abc_action_bar_title_item = 0x7f0e0000;
  public static final int abc_action_bar_up_container = 0x7f0e0001;
  public static final int abc_action_menu_item_layout = 0x7f0e0002;
  public static final int abc_action_menu_layout = 0x7f0e0003;
  public static final int abc_action_mode_bar = 0x7f0e0004;
  public static final int abc_action_mode_close_item_material = 0x7f0e0005;
  public static final int abc_activity_chooser_view = 0x7f0e0006;
  public static final int abc_activity_chooser_view_list_item = 0x7f0e0007;
  public static final int abc_alert_dialog_button_bar_material = 0x7f0e0008;
  public static final int abc_alert_dialog_material = 0x7f0e0009;
  public static final int abc_alert_dialog_title_material = 0x7f0e000a;
  public static final int abc_cascading_menu_item_layout = 0x7f0e000b;
  public static final int abc_dialog_title_material = 0x7f0e000c;
  public static final int abc_expanded_menu_layout = 0x7f0e000d;
  public static final int abc_list_menu_item_checkbox = 0x7f0e000e;
  public static final int abc_list_menu_item_icon = 0x7f0e000f;
  public static final int abc_list_menu_item_layout = 0x7f0e0010;
  public static final int abc_list_menu_item_radio = 0x7f0e0011;
  public static final int abc_popup_menu_header_item_layout = 0x7f0e0012;
  public static final int abc_popup_menu_item_layout = 0x7f0e0013;
  public static final int abc_screen_content_include = 0x7f0e0014;
  public static final int abc_screen_simple = 0x7f0e0015;
  public static final int abc_screen_simple_overlay_action_mode = 0x7f0e0016;
  public static final int abc_screen_toolbar = 0x7f0e0017;
  public static final int abc_search_dropdown_item_icons_2line = 0x7f0e0018;
  public static final int abc_search_view = 0x7f0e0019;
  public static final int abc_select_dialog_material = 0x7f0e001a;
  public static final int abc_tooltip = 0x7f0e001b;
  /**
   * The mdtp_ group is consecutive from 0x7f0e01cb to 0x7f0e01da, 16 entries, and each _v2 name
   * sits exactly one above its base name, e.g. mdtp_date_picker_dialog 0x7f0e01cb and
   * mdtp_date_picker_dialog_v2 0x7f0e01cc.
   */
  public static final int mdtp_date_picker_dialog = 0x7f0e01cb;
  public static final int mdtp_date_picker_dialog_v2 = 0x7f0e01cc;
  public static final int mdtp_date_picker_header_view = 0x7f0e01cd;
  public static final int mdtp_date_picker_header_view_v2 = 0x7f0e01ce;
  public static final int mdtp_date_picker_selected_date = 0x7f0e01cf;
  public static final int mdtp_date_picker_selected_date_v2 = 0x7f0e01d0;
  public static final int mdtp_date_picker_view_animator = 0x7f0e01d1;
  public static final int mdtp_date_picker_view_animator_v2 = 0x7f0e01d2;
  public static final int mdtp_daypicker_group = 0x7f0e01d3;
  public static final int mdtp_done_button = 0x7f0e01d4;
  public static final int mdtp_time_header_label = 0x7f0e01d5;
  public static final int mdtp_time_picker_dialog = 0x7f0e01d6;
  public static final int mdtp_time_picker_dialog_v2 = 0x7f0e01d7;
  public static final int mdtp_time_title_view = 0x7f0e01d8;
  public static final int mdtp_time_title_view_v2 = 0x7f0e01d9;
  public static final int mdtp_year_label_text_view = 0x7f0e01da;
  /**
   * The notification_ values are not contiguous: each pair steps by one, but the values jump from
   * 0x7f0e0210 to 0x7f0e0218 and from 0x7f0e0219 to 0x7f0e021d.
   */
  public static final int notification_action = 0x7f0e020f;
  public static final int notification_action_tombstone = 0x7f0e0210;
  public static final int notification_template_custom_big = 0x7f0e0218;
  public static final int notification_template_icon_group = 0x7f0e0219;
  public static final int notification_template_part_chronometer = 0x7f0e021d;
  public static final int notification_template_part_time = 0x7f0e021e;
  /**
   * The three select_dialog_ entries are consecutive, from 0x7f0e022f to 0x7f0e0231.
   */
  public static final int select_dialog_item_material = 0x7f0e022f;
  public static final int select_dialog_multichoice_material = 0x7f0e0230;
  public static final int select_dialog_singlechoice_material = 0x7f0e0231;
  /**
   * This is the highest value in the class, and since the values only rise, no two constants here
   * share a value.
   */
  public static final int support_simple_spinner_dropdown_item = 0x7f0e0242;
}
