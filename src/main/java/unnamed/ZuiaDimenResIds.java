/*
 * Holds 216 public int constants and nothing else, with no methods and no state that changes. Each
 * value is exactly one more than the value declared before it, running without gaps from
 * 2131166465 to 2131166680. The field names are declared in ascending character order, with
 * underscore sorting before letters, so ordering the constants by name or by value gives the same
 * sequence.
 */
package unnamed;

/**
 * Every field is a static final int set from a literal, which makes it a compile-time constant.
 * The Java compiler copies such values into any class that references them, so changing a number
 * here takes effect in another class only when that class is recompiled. These values can also be
 * used in switch case labels, and all 216 are distinct, so no two labels can clash.
 */
public final class ZuiaDimenResIds {
    /**
     * This is the lowest value in the sequence, and each field's offset from it equals its
     * position counted from zero. For example, zuic_spacing_extra_large is 2131166680; subtracting
     * 2131166465 gives 215, so it is the 216th and final field.
     */
    public static final int zuia_activity_message_container_padding_vertical = 2131166465;
    public static final int zuia_activity_message_letter_spacing = 2131166466;
    public static final int zuia_activity_message_line_height = 2131166467;
    public static final int zuia_activity_message_padding_horizontal = 2131166468;
    public static final int zuia_activity_message_text_padding_vertical = 2131166469;
    public static final int zuia_activity_message_text_size = 2131166470;
    /**
     * Although the name mentions alpha, the field holds an int from the same one-step sequence as
     * its neighbours (2131166470 before it, 2131166472 after it), not a fractional opacity.
     */
    public static final int zuia_article_attachment_border_alpha = 2131166471;
    /**
     * The name zuia_attach_dialog_text_size sorts before zuia_attachment_button_size because
     * underscore (95) comes before m (109) at the first differing character, so it takes
     * 2131166472 and its neighbour takes 2131166473.
     */
    public static final int zuia_attach_dialog_text_size = 2131166472;
    public static final int zuia_attachment_button_size = 2131166473;
    public static final int zuia_attachment_button_stroke_width = 2131166474;
    public static final int zuia_attachment_item_margin = 2131166475;
    public static final int zuia_avatar_image_size = 2131166476;
    public static final int zuia_avatar_medium = 2131166477;
    public static final int zuia_avatar_rounded_corner_size = 2131166478;
    public static final int zuia_avatar_small = 2131166479;
    public static final int zuia_border_width = 2131166480;
    /**
     * When one name is a prefix of another, the shorter name comes first and takes the lower
     * value: zuia_bubble_radius is 2131166481 and zuia_bubble_radius_small is 2131166482.
     */
    public static final int zuia_bubble_radius = 2131166481;
    public static final int zuia_bubble_radius_small = 2131166482;
    public static final int zuia_bubble_view_minimum_width = 2131166483;
    public static final int zuia_button_banner_margin_top = 2131166484;
    public static final int zuia_button_banner_text_size = 2131166485;
    public static final int zuia_button_letter_spacing = 2131166486;
    public static final int zuia_button_line_height = 2131166487;
    /**
     * This is the only field name with an uppercase letter. Its place is settled earlier in the
     * name, where m comes before t when compared with zuia_button_text_size, so the capital H does
     * not affect the order.
     */
    public static final int zuia_button_minHeight = 2131166488;
    public static final int zuia_button_text_size = 2131166489;
    public static final int zuia_carousel_avatar_padding_end = 2131166490;
    public static final int zuia_carousel_avatar_padding_start = 2131166491;
    public static final int zuia_carousel_border_alpha = 2131166492;
    public static final int zuia_carousel_button_corner_size = 2131166493;
    /**
     * The suffixed variant follows the plain name, by the prefix rule: 2131166493 for the corner
     * size, then 2131166494 here.
     */
    public static final int zuia_carousel_button_corner_size_compose = 2131166494;
    public static final int zuia_carousel_button_margin = 2131166495;
    public static final int zuia_carousel_cell_border_width = 2131166496;
    public static final int zuia_carousel_cell_description_letter_spacing = 2131166497;
    public static final int zuia_carousel_cell_description_line_height = 2131166498;
    public static final int zuia_carousel_cell_description_text_size = 2131166499;
    public static final int zuia_carousel_cell_pager_padding = 2131166500;
    public static final int zuia_carousel_cell_radius = 2131166501;
    public static final int zuia_carousel_cell_title_letter_spacing = 2131166502;
    public static final int zuia_carousel_cell_title_line_height = 2131166503;
    public static final int zuia_carousel_cell_title_text_size = 2131166504;
    public static final int zuia_carousel_fallback_image_alpha = 2131166505;
    public static final int zuia_carousel_height = 2131166506;
    public static final int zuia_carousel_image_height = 2131166507;
    public static final int zuia_carousel_image_shimmer_alpha = 2131166508;
    public static final int zuia_carousel_next_prev_elevation = 2131166509;
    public static final int zuia_carousel_next_prev_icon_size = 2131166510;
    public static final int zuia_carousel_next_prev_size = 2131166511;
    public static final int zuia_carousel_next_prev_stroke_width = 2131166512;
    public static final int zuia_connection_banner_radius = 2131166513;
    /**
     * The name zuia_control_min_size sorts between the connection and conversation names: its
     * fourth letter t falls after n and before v. It therefore takes 2131166514, between
     * 2131166513 and 2131166515.
     */
    public static final int zuia_control_min_size = 2131166514;
    public static final int zuia_conversation_cell_avatar_image_size = 2131166515;
    public static final int zuia_conversation_cell_line_spacing_extra = 2131166516;
    public static final int zuia_conversation_cell_radius = 2131166517;
    public static final int zuia_conversation_cell_subtitle_line_height = 2131166518;
    public static final int zuia_conversation_cell_subtitle_text_size = 2131166519;
    public static final int zuia_conversation_cell_timestamp_line_height = 2131166520;
    public static final int zuia_conversation_cell_timestamp_text_size = 2131166521;
    public static final int zuia_conversation_cell_title_line_height = 2131166522;
    public static final int zuia_conversation_cell_title_line_spacing = 2131166523;
    public static final int zuia_conversation_cell_title_text_size = 2131166524;
    public static final int zuia_conversation_cell_unread_line_height = 2131166525;
    public static final int zuia_conversation_cell_unread_text_size = 2131166526;
    public static final int zuia_conversation_header_back_button_padding_bottom = 2131166527;
    public static final int zuia_conversation_header_back_button_padding_end = 2131166528;
    public static final int zuia_conversation_header_back_button_padding_start = 2131166529;
    public static final int zuia_conversation_header_back_button_padding_top = 2131166530;
    public static final int zuia_conversation_header_back_button_size = 2131166531;
    public static final int zuia_conversation_header_border_width = 2131166532;
    public static final int zuia_conversation_header_option_button_padding_bottom = 2131166533;
    public static final int zuia_conversation_header_option_button_padding_end = 2131166534;
    public static final int zuia_conversation_header_option_button_padding_start = 2131166535;
    public static final int zuia_conversation_header_option_button_padding_top = 2131166536;
    public static final int zuia_conversation_header_option_button_size = 2131166537;
    public static final int zuia_conversation_header_subtitle_letter_spacing = 2131166538;
    public static final int zuia_conversation_header_subtitle_line_height = 2131166539;
    public static final int zuia_conversation_header_subtitle_text_size = 2131166540;
    public static final int zuia_conversation_header_title_letter_spacing = 2131166541;
    public static final int zuia_conversation_header_title_line_height = 2131166542;
    public static final int zuia_conversation_header_title_text_size = 2131166543;
    public static final int zuia_conversation_list_cell_between_title_message_padding = 2131166544;
    public static final int zuia_conversation_list_cell_divider_alpha = 2131166545;
    public static final int zuia_conversation_list_cell_divider_width = 2131166546;
    public static final int zuia_conversation_list_cell_horizontal_padding = 2131166547;
    public static final int zuia_conversation_list_cell_timestamp_alpha = 2131166548;
    public static final int zuia_conversation_list_cell_unread_messages_horizontal_padding = 2131166549;
    public static final int zuia_conversation_list_cell_vertical_padding = 2131166550;
    /**
     * Underscore sorts before s, so every zuia_conversation_ name, ending with the list cell
     * vertical padding at 2131166550, comes before this plural form at 2131166551.
     */
    public static final int zuia_conversations_list_cell_text_size = 2131166551;
    public static final int zuia_create_conversation_button_size = 2131166552;
    public static final int zuia_create_conversation_button_text_size = 2131166553;
    public static final int zuia_default_expanded_touch_area = 2131166554;
    public static final int zuia_divider_size = 2131166555;
    public static final int zuia_end_conversation_close_button_focus_border_padding = 2131166556;
    public static final int zuia_end_conversation_horizontal_spacing_medium = 2131166557;
    public static final int zuia_end_conversation_menu_border_width = 2131166558;
    public static final int zuia_end_conversation_menu_close_button_icon_size = 2131166559;
    public static final int zuia_end_conversation_menu_close_button_size = 2131166560;
    public static final int zuia_end_conversation_menu_corner_radius = 2131166561;
    public static final int zuia_end_conversation_menu_end_conversation_loading_animation_size = 2131166562;
    public static final int zuia_end_conversation_menu_text_letter_spacing = 2131166563;
    public static final int zuia_end_conversation_menu_text_line_height = 2131166564;
    public static final int zuia_end_conversation_menu_text_size = 2131166565;
    public static final int zuia_end_conversation_menu_title_letter_spacing = 2131166566;
    public static final int zuia_end_conversation_menu_title_line_height = 2131166567;
    public static final int zuia_end_conversation_menu_title_text_size = 2131166568;
    public static final int zuia_ended_label_background_alpha = 2131166569;
    public static final int zuia_ended_label_border_alpha = 2131166570;
    public static final int zuia_ended_label_border_width = 2131166571;
    public static final int zuia_ended_label_letter_spacing = 2131166572;
    public static final int zuia_ended_label_line_height = 2131166573;
    public static final int zuia_ended_label_padding_horizontal = 2131166574;
    public static final int zuia_ended_label_padding_vertical = 2131166575;
    public static final int zuia_ended_label_text_size = 2131166576;
    public static final int zuia_form_border_alpha = 2131166577;
    public static final int zuia_form_field_counter_label_vertical_padding = 2131166578;
    public static final int zuia_form_horizontal_padding = 2131166579;
    public static final int zuia_form_response_border_alpha = 2131166580;
    public static final int zuia_form_vertical_padding = 2131166581;
    public static final int zuia_header_arrow_back_margin = 2131166582;
    public static final int zuia_header_description_text_size = 2131166583;
    public static final int zuia_header_logo_content_insert = 2131166584;
    public static final int zuia_header_logo_margin = 2131166585;
    public static final int zuia_header_title_text_size = 2131166586;
    /**
     * The horizontal group runs message padding, then the spacing sizes, then the typing
     * indicator, following the m, s, t order of the word after zuia_horizontal_.
     */
    public static final int zuia_horizontal_message_padding = 2131166587;
    /**
     * The spacing sizes are ordered alphabetically, not by size: large, medium, small, xlarge,
     * xsmall, xxlarge, xxsmall. A larger value therefore says nothing about a larger dimension.
     * For example, xsmall (2131166592) is greater than xlarge (2131166591).
     */
    public static final int zuia_horizontal_spacing_large = 2131166588;
    public static final int zuia_horizontal_spacing_medium = 2131166589;
    public static final int zuia_horizontal_spacing_small = 2131166590;
    public static final int zuia_horizontal_spacing_xlarge = 2131166591;
    public static final int zuia_horizontal_spacing_xsmall = 2131166592;
    public static final int zuia_horizontal_spacing_xxlarge = 2131166593;
    public static final int zuia_horizontal_spacing_xxsmall = 2131166594;
    public static final int zuia_horizontal_typing_indicator_padding = 2131166595;
    public static final int zuia_ic_back_arrow_focus_highlight_width = 2131166596;
    public static final int zuia_inner_stroke_width = 2131166597;
    public static final int zuia_message_cell_error_text_size = 2131166598;
    public static final int zuia_message_cell_radius = 2131166599;
    public static final int zuia_message_cell_radius_small = 2131166600;
    public static final int zuia_message_composer_border_alpha = 2131166601;
    /**
     * The border width (2131166602) comes before the focus border width (2131166603) because b
     * sorts before f, even though both describe borders of the composer.
     */
    public static final int zuia_message_composer_border_width = 2131166602;
    public static final int zuia_message_composer_focus_border_width = 2131166603;
    public static final int zuia_message_composer_focus_icon_size = 2131166604;
    public static final int zuia_message_composer_icon_size = 2131166605;
    public static final int zuia_message_composer_layout_height = 2131166606;
    public static final int zuia_message_composer_layout_padding_horizontal = 2131166607;
    public static final int zuia_message_composer_layout_padding_start_with_attachment = 2131166608;
    public static final int zuia_message_composer_layout_padding_vertical = 2131166609;
    public static final int zuia_message_composer_letter_spacing = 2131166610;
    public static final int zuia_message_composer_line_height = 2131166611;
    public static final int zuia_message_composer_radius = 2131166612;
    public static final int zuia_message_composer_send_button_size = 2131166613;
    public static final int zuia_message_composer_stroke_width = 2131166614;
    public static final int zuia_message_composer_text_field_placeholder_text_alpha = 2131166615;
    /**
     * The name text_field_size comes before text_font_size because i sorts before o. The text
     * padding names follow because p sorts after f.
     */
    public static final int zuia_message_composer_text_field_size = 2131166616;
    public static final int zuia_message_composer_text_font_size = 2131166617;
    public static final int zuia_message_composer_text_padding_end = 2131166618;
    public static final int zuia_message_composer_text_padding_start = 2131166619;
    public static final int zuia_message_composer_text_padding_vertical = 2131166620;
    public static final int zuia_message_composer_view_size = 2131166621;
    public static final int zuia_message_label_letter_spacing = 2131166622;
    public static final int zuia_message_label_line_height = 2131166623;
    public static final int zuia_message_label_text_size = 2131166624;
    public static final int zuia_message_receipt_label_text_size = 2131166625;
    public static final int zuia_option_menu_corner_radius = 2131166626;
    public static final int zuia_option_menu_item_icon_size = 2131166627;
    public static final int zuia_option_menu_item_letter_spacing = 2131166628;
    public static final int zuia_option_menu_item_line_height = 2131166629;
    public static final int zuia_option_menu_item_padding_vertical = 2131166630;
    public static final int zuia_option_menu_item_text_size = 2131166631;
    public static final int zuia_option_menu_title_letter_spacing = 2131166632;
    public static final int zuia_option_menu_title_line_height = 2131166633;
    public static final int zuia_option_menu_title_text_size = 2131166634;
    public static final int zuia_outer_stroke_width = 2131166635;
    public static final int zuia_postback_error_banner_padding = 2131166636;
    public static final int zuia_postback_error_banner_radius = 2131166637;
    public static final int zuia_postback_error_banner_width = 2131166638;
    public static final int zuia_quick_reply_options_min_height = 2131166639;
    public static final int zuia_quick_reply_options_min_tapping_height = 2131166640;
    public static final int zuia_quick_reply_options_radius = 2131166641;
    public static final int zuia_quick_reply_options_text_size = 2131166642;
    public static final int zuia_quick_reply_options_width = 2131166643;
    public static final int zuia_quick_reply_spacing = 2131166644;
    public static final int zuia_retry_error_view_icon_padding_size = 2131166645;
    /**
     * This unprefixed spacing scale follows the same alphabetical rule as the horizontal one. Here
     * xsmall (2131166650) sorts before xx_small (2131166651) because s sorts before x. Then
     * xx_small sorts before xxx_small (2131166652) because underscore sorts before a third x.
     */
    public static final int zuia_spacing_large = 2131166646;
    public static final int zuia_spacing_medium = 2131166647;
    public static final int zuia_spacing_small = 2131166648;
    public static final int zuia_spacing_xlarge = 2131166649;
    public static final int zuia_spacing_xsmall = 2131166650;
    /**
     * The scale is written with an underscore before small, unlike the horizontal scale's xxsmall.
     * This places it by underscore ordering rather than by letters.
     */
    public static final int zuia_spacing_xx_small = 2131166651;
    public static final int zuia_spacing_xxx_small = 2131166652;
    public static final int zuia_text_line_spacing = 2131166653;
    public static final int zuia_typing_indicator_dots_container_size = 2131166654;
    public static final int zuia_unread_message_divider_text_margin = 2131166655;
    /**
     * These three names begin with unread_message_ and therefore come before the unread_messages_
     * names that start at 2131166658, since underscore sorts before s.
     */
    public static final int zuia_unread_message_divider_text_max_width = 2131166656;
    public static final int zuia_unread_message_divider_text_padding = 2131166657;
    public static final int zuia_unread_messages_accessibility_padding = 2131166658;
    public static final int zuia_unread_messages_accessibility_view_size = 2131166659;
    public static final int zuia_unread_messages_end_padding = 2131166660;
    public static final int zuia_unread_messages_radius = 2131166661;
    public static final int zuia_unread_messages_start_padding = 2131166662;
    public static final int zuia_vertical_message_padding = 2131166663;
    public static final int zuia_vertical_quick_reply_margin = 2131166664;
    /**
     * The vertical scale has a three-x name, xxxlarge, as its last entry. It follows xxlarge
     * because l sorts before x at the third character, giving 2131166670 and then 2131166671.
     */
    public static final int zuia_vertical_spacing_large = 2131166665;
    public static final int zuia_vertical_spacing_medium = 2131166666;
    public static final int zuia_vertical_spacing_small = 2131166667;
    public static final int zuia_vertical_spacing_xlarge = 2131166668;
    public static final int zuia_vertical_spacing_xsmall = 2131166669;
    public static final int zuia_vertical_spacing_xxlarge = 2131166670;
    public static final int zuia_vertical_spacing_xxxlarge = 2131166671;
    public static final int zuia_wait_time_banner_border_alpha = 2131166672;
    public static final int zuia_wait_time_banner_border_radius = 2131166673;
    /**
     * The aspect ratio and the relative height and width are plain ints from the sequence like
     * every other field, not ratio or fraction values. They sort as aspect, then relative_height,
     * then relative_width, taking 2131166674 to 2131166676.
     */
    public static final int zuia_wait_time_banner_icon_aspect_ratio = 2131166674;
    public static final int zuia_wait_time_banner_icon_relative_height = 2131166675;
    public static final int zuia_wait_time_banner_icon_relative_width = 2131166676;
    /**
     * The name min_height sorts after the icon names because m comes after i. It takes 2131166677,
     * just before the stroke width at 2131166678.
     */
    public static final int zuia_wait_time_banner_min_height = 2131166677;
    public static final int zuia_wait_time_banner_stroke_width = 2131166678;
    /**
     * The zuic_ names come after every zuia_ name because c sorts after a at the fourth character.
     * They continue the same one-step sequence without a gap, so this field is 2131166679.
     */
    public static final int zuic_message_toolbar_height = 2131166679;
    /**
     * This is the highest value, so the whole range spans 2131166680 minus 2131166465 plus 1,
     * which is 216 values, matching the 216 declared fields. Because the range has no gaps, a new
     * constant cannot take a value between two neighbours without breaking the one-step pattern.
     */
    public static final int zuic_spacing_extra_large = 2131166680;
}
