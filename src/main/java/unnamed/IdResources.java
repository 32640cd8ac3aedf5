/*
 * Holds named int id constants. Their values rise strictly in the ASCII order of the field names,
 * with gaps between runs. Most fields are compile-time constants. Twelve are blank finals assigned
 * in the static block, which changes how callers compile against them and when the class gets
 * initialized.
 */
package unnamed;

/**
 * No instance is needed, because every member is a static final int. Reading one of the twelve
 * static-block fields initializes the class and runs its static block first. Reading a constant
 * such as action_bar does not trigger initialization, because constant variables are resolved at
 * compile time.
 */
public final class IdResources {
  /**
   * Values ascend with the ASCII order of the names, where uppercase letters sort before '_' and
   * '_' sorts before lowercase. So dialogUnreadBubble (2131427924) precedes dialog_button
   * (2131427925), and scrollView (2131428898) precedes scrollable (2131428900).
   */
  public static final int accessibility_action_clickable_span = 2131427348;

  /**
   * The custom action ids 0 to 31 form a run of 32 consecutive values, but they follow the string
   * order of the suffix: _1 is 2131427350, _10 is 2131427351 and _2 is 2131427361. The id for
   * suffix n therefore cannot be computed by adding n to accessibility_custom_action_0.
   */
  public static final int accessibility_custom_action_0 = 2131427349;

  public static final int accessibility_custom_action_1 = 2131427350;

  public static final int accessibility_custom_action_10 = 2131427351;

  public static final int accessibility_custom_action_11 = 2131427352;

  public static final int accessibility_custom_action_12 = 2131427353;

  public static final int accessibility_custom_action_13 = 2131427354;

  public static final int accessibility_custom_action_14 = 2131427355;

  public static final int accessibility_custom_action_15 = 2131427356;

  public static final int accessibility_custom_action_16 = 2131427357;

  public static final int accessibility_custom_action_17 = 2131427358;

  public static final int accessibility_custom_action_18 = 2131427359;

  public static final int accessibility_custom_action_19 = 2131427360;

  public static final int accessibility_custom_action_2 = 2131427361;

  public static final int accessibility_custom_action_20 = 2131427362;

  public static final int accessibility_custom_action_21 = 2131427363;

  public static final int accessibility_custom_action_22 = 2131427364;

  public static final int accessibility_custom_action_23 = 2131427365;

  public static final int accessibility_custom_action_24 = 2131427366;

  public static final int accessibility_custom_action_25 = 2131427367;

  public static final int accessibility_custom_action_26 = 2131427368;

  public static final int accessibility_custom_action_27 = 2131427369;

  public static final int accessibility_custom_action_28 = 2131427370;

  public static final int accessibility_custom_action_29 = 2131427371;

  public static final int accessibility_custom_action_3 = 2131427372;

  public static final int accessibility_custom_action_30 = 2131427373;

  public static final int accessibility_custom_action_31 = 2131427374;

  public static final int accessibility_custom_action_4 = 2131427375;

  public static final int accessibility_custom_action_5 = 2131427376;

  public static final int accessibility_custom_action_6 = 2131427377;

  public static final int accessibility_custom_action_7 = 2131427378;

  public static final int accessibility_custom_action_8 = 2131427379;

  /**
   * This is the last of the run, at 2131427380. action_bar below is 2131427388, so the sequence
   * skips values, and the constants cannot be treated as a dense, gap-free range.
   */
  public static final int accessibility_custom_action_9 = 2131427380;

  public static final int action_bar = 2131427388;

  public static final int action_bar_activity_content = 2131427389;

  public static final int action_bar_container = 2131427390;

  public static final int action_bar_root = 2131427391;

  public static final int action_bar_spinner = 2131427392;

  public static final int action_bar_subtitle = 2131427393;

  public static final int action_bar_title = 2131427394;

  public static final int action_container = 2131427398;

  public static final int action_context_bar = 2131427399;

  public static final int action_divider = 2131427400;

  public static final int action_image = 2131427401;

  public static final int action_menu_divider = 2131427402;

  public static final int action_menu_presenter = 2131427405;

  public static final int action_mode_bar = 2131427406;

  public static final int action_mode_bar_stub = 2131427407;

  public static final int action_mode_close_button = 2131427408;

  public static final int action_text = 2131427410;

  public static final int actions = 2131427427;

  public static final int activity_chooser_view_content = 2131427428;

  public static final int add = 2131427429;

  public static final int alertTitle = 2131427437;

  public static final int async = 2131427456;

  /**
   * Declared without an initializer and assigned in the static block, so this is not a constant
   * expression. Callers read the field at run time instead of having the number copied into their
   * own code, and it cannot be used as a switch case label. The static block must assign it
   * exactly once, or the class does not compile.
   */
  public static final int attachmentButton;

  /**
   * Uses the same blank-final pattern as attachmentButton. Its value, 2131427458, still keeps the
   * ascending order between attachmentButton and auto.
   */
  public static final int attachmentButtonSpace;

  public static final int auto = 2131427459;

  public static final int baseline = 2131427489;

  public static final int blocking = 2131427496;

  public static final int bottom = 2131427499;

  /**
   * Blank final set to 2131427805 in the static block. That value still sits between bottom
   * (2131427499) and buttonPanel (2131427807) in the ascending order.
   */
  public static final int bubble;

  public static final int buttonPanel = 2131427807;

  public static final int center = 2131427829;

  public static final int checkbox = 2131427842;

  public static final int checked = 2131427849;

  public static final int chronometer = 2131427850;

  public static final int column = 2131427865;

  public static final int column_reverse = 2131427866;

  public static final int container = 2131427876;

  public static final int content = 2131427878;

  public static final int contentPanel = 2131427879;

  public static final int coordinator = 2131427884;

  public static final int custom = 2131427890;

  public static final int customPanel = 2131427891;

  public static final int decor_content_parent = 2131427904;

  public static final int default_activity_button = 2131427905;

  public static final int design_bottom_sheet = 2131427909;

  public static final int design_menu_item_action_area = 2131427910;

  public static final int design_menu_item_action_area_stub = 2131427911;

  public static final int design_menu_item_text = 2131427912;

  public static final int design_navigation_view = 2131427913;

  public static final int dialogAvatar = 2131427915;

  public static final int dialogContainer = 2131427916;

  public static final int dialogDate = 2131427917;

  public static final int dialogDivider = 2131427918;

  public static final int dialogDividerContainer = 2131427919;

  public static final int dialogLastMessage = 2131427920;

  public static final int dialogLastMessageUserAvatar = 2131427921;

  public static final int dialogName = 2131427922;

  public static final int dialogRootLayout = 2131427923;

  public static final int dialogUnreadBubble = 2131427924;

  public static final int dialog_button = 2131427925;

  public static final int edit_query = 2131427998;

  public static final int end = 2131428021;

  public static final int expand_activities_button = 2131428030;

  public static final int expanded_menu = 2131428031;

  public static final int fill = 2131428034;

  public static final int filled = 2131428037;

  public static final int fixed = 2131428044;

  public static final int flex_end = 2131428045;

  public static final int flex_start = 2131428046;

  public static final int forever = 2131428052;

  public static final int fragment_container_view_tag = 2131428053;

  public static final int ghost_view = 2131428058;

  public static final int group_divider = 2131428073;

  public static final int home = 2131428091;

  public static final int icon = 2131428102;

  public static final int icon_group = 2131428103;

  /**
   * id_main_layout (2131428115) sorts after icon_group (2131428103) and before image, because 'd'
   * precedes 'm'.
   */
  public static final int id_main_layout = 2131428115;

  /**
   * image and imageOverlay are blank finals set in the static block, with consecutive values
   * 2131428120 and 2131428121.
   */
  public static final int image;

  public static final int imageOverlay;

  public static final int info = 2131428208;

  public static final int italic = 2131428213;

  public static final int item_touch_helper_previous_elevation = 2131428214;

  public static final int labeled = 2131428218;

  public static final int left = 2131428397;

  public static final int line1 = 2131428405;

  public static final int line3 = 2131428406;

  public static final int listMode = 2131428409;

  public static final int list_item = 2131428426;

  public static final int masked = 2131428460;

  /**
   * Of the message-prefixed ids, only message and messageStatus are constant expressions.
   * messageInput, messageSendButton, messageText, messageTime and messageUserAvatar are blank
   * finals, so only the first two may appear in switch case labels.
   */
  public static final int message = 2131428525;

  public static final int messageInput;

  public static final int messageSendButton;

  /**
   * messageStatus (2131428528) sits inside the run 2131428526 to 2131428531, and every other
   * member of that run is set in the static block.
   */
  public static final int messageStatus = 2131428528;

  public static final int messageText;

  public static final int messageTime;

  public static final int messageUserAvatar;

  public static final int mini = 2131428535;

  public static final int mtrl_child_content_container = 2131428623;

  public static final int mtrl_internal_children_alpha_tag = 2131428624;

  public static final int multiply = 2131428636;

  /**
   * nameText is another blank final, set to 2131428642 in the static block.
   */
  public static final int nameText;

  public static final int navigation_header_container = 2131428656;

  public static final int none = 2131428678;

  public static final int normal = 2131428679;

  public static final int notification_background = 2131428681;

  public static final int notification_main_column = 2131428685;

  public static final int notification_main_column_container = 2131428686;

  public static final int nowrap = 2131428687;

  public static final int off = 2131428692;

  public static final int on = 2131428693;

  public static final int outline = 2131428718;

  public static final int parallax = 2131428724;

  public static final int parentPanel = 2131428726;

  public static final int parent_matrix = 2131428728;

  public static final int pin = 2131428743;

  public static final int progress_circular = 2131428788;

  public static final int progress_horizontal = 2131428790;

  public static final int radio = 2131428795;

  public static final int right = 2131428871;

  public static final int right_icon = 2131428874;

  public static final int right_side = 2131428875;

  public static final int row = 2131428881;

  public static final int row_reverse = 2131428884;

  public static final int save_non_transition_alpha = 2131428888;

  public static final int screen = 2131428894;

  public static final int scrollIndicatorDown = 2131428896;

  public static final int scrollIndicatorUp = 2131428897;

  public static final int scrollView = 2131428898;

  public static final int scrollable = 2131428900;

  public static final int search_badge = 2131428901;

  public static final int search_bar = 2131428902;

  public static final int search_button = 2131428903;

  public static final int search_close_btn = 2131428904;

  public static final int search_edit_frame = 2131428905;

  public static final int search_go_btn = 2131428906;

  public static final int search_mag_icon = 2131428907;

  public static final int search_plate = 2131428908;

  public static final int search_src_text = 2131428909;

  public static final int search_voice_btn = 2131428910;

  /**
   * select_dialog_listview (2131428914) precedes selected (2131428915), because '_' sorts before
   * 'e'.
   */
  public static final int select_dialog_listview = 2131428914;

  public static final int selected = 2131428915;

  /**
   * sendButtonSpace is the last of the twelve blank finals, at 2131428921, between selected and
   * shortcut.
   */
  public static final int sendButtonSpace;

  public static final int shortcut = 2131428925;

  public static final int snackbar_action = 2131428941;

  public static final int snackbar_text = 2131428942;

  public static final int space_around = 2131428947;

  public static final int space_between = 2131428948;

  public static final int space_evenly = 2131428949;

  public static final int spacer = 2131428950;

  public static final int special_effects_controller_view_tag = 2131428951;

  public static final int split_action_bar = 2131428955;

  public static final int src_atop = 2131428960;

  public static final int src_in = 2131428961;

  public static final int src_over = 2131428962;

  public static final int start = 2131428964;

  public static final int stretch = 2131428977;

  public static final int submenuarrow = 2131428981;

  public static final int submit_area = 2131428982;

  public static final int tabMode = 2131428992;

  /**
   * The tag_ ids run from 2131428999 to 2131429013 with gaps: no field here uses 2131429003 or
   * 2131429009.
   */
  public static final int tag_accessibility_actions = 2131428999;

  public static final int tag_accessibility_clickable_spans = 2131429000;

  public static final int tag_accessibility_heading = 2131429001;

  public static final int tag_accessibility_pane_title = 2131429002;

  public static final int tag_on_apply_window_listener = 2131429004;

  public static final int tag_on_receive_content_listener = 2131429005;

  public static final int tag_on_receive_content_mime_types = 2131429006;

  public static final int tag_screen_reader_focusable = 2131429007;

  public static final int tag_state_description = 2131429008;

  public static final int tag_transition_group = 2131429010;

  public static final int tag_unhandled_key_event_manager = 2131429011;

  public static final int tag_unhandled_key_listeners = 2131429012;

  public static final int tag_window_insets_animation_callback = 2131429013;

  /**
   * text and text2 hold the consecutive values 2131429016 and 2131429017. text2 sorts after text
   * because it shares the same prefix and is longer.
   */
  public static final int text = 2131429016;

  public static final int text2 = 2131429017;

  public static final int textSpacerNoButtons = 2131429019;

  public static final int textSpacerNoTitle = 2131429020;

  /**
   * After textSpacerNoTitle (2131429020) the value jumps by 420 to 2131429440. The order still
   * holds, because uppercase 'S' sorts before lowercase 'i'.
   */
  public static final int textinput_counter = 2131429440;

  public static final int textinput_error = 2131429441;

  public static final int textinput_helper_text = 2131429442;

  public static final int time = 2131429448;

  public static final int title = 2131429450;

  public static final int titleDividerNoCustom = 2131429451;

  public static final int title_template = 2131429455;

  public static final int top = 2131429461;

  public static final int topPanel = 2131429462;

  public static final int touch_outside = 2131429464;

  public static final int transition_current_scene = 2131429472;

  public static final int transition_layout_save = 2131429474;

  public static final int transition_position = 2131429476;

  public static final int transition_scene_layoutid_cache = 2131429477;

  public static final int transition_transform = 2131429478;

  public static final int unchecked = 2131429488;

  public static final int uniform = 2131429489;

  public static final int unlabeled = 2131429490;

  public static final int up = 2131429491;

  public static final int view_offset_helper = 2131429537;

  public static final int view_tree_lifecycle_owner = 2131429564;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131429565;

  public static final int view_tree_saved_state_registry_owner = 2131429566;

  public static final int view_tree_view_model_store_owner = 2131429567;

  public static final int visible = 2131429571;

  public static final int visible_removing_fragment_view_tag = 2131429572;

  public static final int wrap = 2131429614;

  public static final int wrap_content = 2131429615;

  /**
   * wrap_reverse holds the highest value in the class, 2131429617.
   */
  public static final int wrap_reverse = 2131429617;

  static {
    attachmentButton = 2131427457;
    attachmentButtonSpace = 2131427458;
    bubble = 2131427805;
    image = 2131428120;
    imageOverlay = 2131428121;
    messageInput = 2131428526;
    messageSendButton = 2131428527;
    messageText = 2131428529;
    messageTime = 2131428530;
    messageUserAvatar = 2131428531;
    nameText = 2131428642;
    sendButtonSpace = 2131428921;
  }
}
