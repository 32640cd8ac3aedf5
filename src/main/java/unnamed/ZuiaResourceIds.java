/*
 * Holds only public static final int constants, with no state or behavior. The names are in
 * alphabetical order and the values rise with them. Values are not always one apart, so a constant
 * cannot be derived from its neighbour by adding an offset.
 */
package unnamed;

public final class ZuiaResourceIds {
    public static final int zuia_accessibility_author_label = 2132019785;
    /**
     * These six names differ only in the suffixes few, many, one, other, two and zero. Because
     * they are sorted by name, few has the lowest value and zero the highest, not in numeric order
     * of the words.
     */
    public static final int zuia_accessibility_carousel_message_received_announcement_few = 2132019786;
    public static final int zuia_accessibility_carousel_message_received_announcement_many = 2132019787;
    public static final int zuia_accessibility_carousel_message_received_announcement_one = 2132019788;
    public static final int zuia_accessibility_carousel_message_received_announcement_other = 2132019789;
    public static final int zuia_accessibility_carousel_message_received_announcement_two = 2132019790;
    public static final int zuia_accessibility_carousel_message_received_announcement_zero = 2132019791;
    /**
     * The carousel and message-received announcement constants continue here.
     */
    public static final int zuia_accessibility_carousel_state_label = 2132019792;
    public static final int zuia_accessibility_file_message_received_announcement = 2132019793;
    public static final int zuia_accessibility_file_name_announcement = 2132019794;
    public static final int zuia_accessibility_form_message_received_announcement = 2132019795;
    public static final int zuia_accessibility_image_and_text_message_received_announcement = 2132019796;
    public static final int zuia_accessibility_image_announcement = 2132019797;
    public static final int zuia_accessibility_image_message_received_announcement = 2132019798;
    public static final int zuia_accessibility_loading_label = 2132019799;
    public static final int zuia_accessibility_message_dismiss = 2132019800;
    /**
     * This value is two above the previous one. The four content-description constants that follow
     * it differ only in the link kind named.
     */
    public static final int zuia_accessibility_message_text_content_description_email_address_links = 2132019802;
    public static final int zuia_accessibility_message_text_content_description_multiple_links = 2132019803;
    public static final int zuia_accessibility_message_text_content_description_phone_number_links = 2132019804;
    public static final int zuia_accessibility_message_text_content_description_url_links = 2132019805;
    public static final int zuia_accessibility_quick_replies_available_actions_announcement = 2132019806;
    public static final int zuia_accessibility_typing_indicator_announcement = 2132019807;
    /**
     * The three activity-message labels take consecutive values.
     */
    public static final int zuia_activity_message_closed_ticket_label = 2132019814;
    public static final int zuia_activity_message_email_transfer_label = 2132019815;
    public static final int zuia_activity_message_end_conversation_label = 2132019816;
    public static final int zuia_ai_label = 2132019817;
    public static final int zuia_author_ai_label = 2132019819;
    public static final int zuia_back_button_accessibility_label = 2132019820;
    /**
     * Four connection-banner labels, one per state name, with consecutive values from here.
     */
    public static final int zuia_connection_banner_label_connected = 2132019822;
    public static final int zuia_connection_banner_label_disconnected = 2132019823;
    public static final int zuia_connection_banner_label_reconnecting = 2132019824;
    public static final int zuia_connection_banner_label_state_reconnected = 2132019825;
    public static final int zuia_connection_refresh_button_accessibility_label = 2132019826;
    public static final int zuia_conversation_header_logo = 2132019827;
    public static final int zuia_conversation_list_item_content_accessibility_label = 2132019828;
    public static final int zuia_conversation_list_item_message_author_name_as_end_user_accessibility_label = 2132019829;
    public static final int zuia_conversation_list_item_one_unread_message_accessibility_label = 2132019830;
    public static final int zuia_conversation_list_item_unread_indicator_maximum = 2132019831;
    public static final int zuia_conversation_list_item_unread_messages_accessibility_label = 2132019832;
    /**
     * Four dialog labels with consecutive values; this one is well above the previous constant.
     */
    public static final int zuia_dialog_camera = 2132019843;
    public static final int zuia_dialog_gallery = 2132019844;
    public static final int zuia_dialog_take_a_photo = 2132019845;
    public static final int zuia_dialog_upload_a_file = 2132019846;
    /**
     * The six end-conversation constants run consecutively.
     */
    public static final int zuia_end_conversation_button_label = 2132019847;
    public static final int zuia_end_conversation_close_button_content_description = 2132019848;
    public static final int zuia_end_conversation_confirmation_message = 2132019849;
    public static final int zuia_end_conversation_error_message = 2132019850;
    public static final int zuia_end_conversation_notice_label = 2132019851;
    public static final int zuia_end_conversation_pill_label = 2132019852;
    public static final int zuia_form_dropdown_menu_accessibility_label = 2132019854;
    /**
     * The form-field labels and errors from here to the send button run consecutively.
     */
    public static final int zuia_form_field_counter_label = 2132019855;
    public static final int zuia_form_field_invalid_email_error = 2132019856;
    public static final int zuia_form_field_max_character_error_with_name_label = 2132019857;
    public static final int zuia_form_field_min_character_error_with_name_label = 2132019858;
    public static final int zuia_form_field_required_accessibility_label = 2132019859;
    public static final int zuia_form_field_required_with_name_label = 2132019860;
    public static final int zuia_form_next_button = 2132019861;
    public static final int zuia_form_send_button = 2132019862;
    public static final int zuia_form_submission_error = 2132019863;
    public static final int zuia_generated_by_ai = 2132019864;
    /**
     * Guide-article-view constants, ordered by name with consecutive values.
     */
    public static final int zuia_guide_article_view_article_failed_to_load_label = 2132019865;
    public static final int zuia_guide_article_view_attachment_carousel_accessibility_action = 2132019866;
    public static final int zuia_guide_article_view_attachment_carousel_accessibility_label = 2132019867;
    public static final int zuia_guide_article_view_attachment_carousel_accessibility_value = 2132019868;
    public static final int zuia_guide_article_view_back_button_content_description = 2132019869;
    public static final int zuia_guide_article_view_close_button_content_description = 2132019870;
    public static final int zuia_guide_article_view_share_button_content_description = 2132019871;
    public static final int zuia_guide_article_view_tap_to_retry_label = 2132019872;
    /**
     * The three feedback-banner constants follow directly.
     */
    public static final int zuia_guide_feedback_banner_option_no = 2132019873;
    public static final int zuia_guide_feedback_banner_option_yes = 2132019874;
    public static final int zuia_guide_feedback_banner_question = 2132019875;
    public static final int zuia_hint_type_message = 2132019876;
    public static final int zuia_image_thumbnail_accessibility_action_label = 2132019877;
    public static final int zuia_image_thumbnail_accessibility_label = 2132019878;
    public static final int zuia_label_add_attachments = 2132019879;
    public static final int zuia_label_send_message = 2132019880;
    public static final int zuia_load_more_messages_failed_to_load = 2132019881;
    public static final int zuia_load_more_view_retry_button_accessibility_label = 2132019882;
    /**
     * Four multiconvo accessibility labels with consecutive values despite their long names.
     */
    public static final int zuia_multiconvo_conversation_list_screen_item_conversation_default_title_accessibility_label = 2132019883;
    public static final int zuia_multiconvo_conversation_list_screen_item_end_conversation_custom_title_accessibility_label = 2132019884;
    public static final int zuia_multiconvo_conversation_list_screen_item_end_conversation_default_title_accessibility_label = 2132019885;
    public static final int zuia_multiconvo_conversation_screen_header_default_title_accessibility_label = 2132019886;
    public static final int zuia_new_content_change_accessibility_label = 2132019887;
    /**
     * This one is two above the previous value, and the next group skips ahead again.
     */
    public static final int zuia_new_messages_banner_close_button_accessibility_label = 2132019889;
    public static final int zuia_new_messages_banner_new_messages_accessibility_label = 2132019890;
    public static final int zuia_next_carousel_button_accessibility_label = 2132019893;
    public static final int zuia_no_matches_found_label = 2132019894;
    public static final int zuia_option_not_supported = 2132019895;
    public static final int zuia_options_button_accessibility_label = 2132019896;
    public static final int zuia_options_menu_bottom_sheet_title = 2132019897;
    public static final int zuia_options_menu_download_transcript_error_message = 2132019898;
    public static final int zuia_options_menu_download_transcript_label = 2132019899;
    /**
     * Each of the next three constants is two above the one before it.
     */
    public static final int zuia_postback_error_banner_accessibility_label = 2132019900;
    public static final int zuia_previous_carousel_button_accessibility_label = 2132019902;
    public static final int zuia_quick_reply_button_accessibility_label = 2132019903;
    public static final int zuia_send_button_accessibility_label = 2132019905;
    /**
     * Eleven join variants, grouped by about, plain and within wording for days, hours and
     * minutes, with consecutive values.
     */
    public static final int zuia_static_wait_time_banner_join_about_days = 2132019907;
    public static final int zuia_static_wait_time_banner_join_about_hours = 2132019908;
    public static final int zuia_static_wait_time_banner_join_about_minute = 2132019909;
    public static final int zuia_static_wait_time_banner_join_about_minutes = 2132019910;
    public static final int zuia_static_wait_time_banner_join_days = 2132019911;
    public static final int zuia_static_wait_time_banner_join_hours = 2132019912;
    public static final int zuia_static_wait_time_banner_join_minutes = 2132019913;
    public static final int zuia_static_wait_time_banner_join_within_days = 2132019914;
    public static final int zuia_static_wait_time_banner_join_within_hours = 2132019915;
    public static final int zuia_static_wait_time_banner_join_within_minute = 2132019916;
    public static final int zuia_static_wait_time_banner_join_within_minutes = 2132019917;
    /**
     * Same six-suffix pattern as the carousel announcements above: sorted by name, so the values
     * do not follow the counts the suffixes name.
     */
    public static final int zuia_static_wait_time_banner_queue_position_few = 2132019918;
    public static final int zuia_static_wait_time_banner_queue_position_many = 2132019919;
    public static final int zuia_static_wait_time_banner_queue_position_one = 2132019920;
    public static final int zuia_static_wait_time_banner_queue_position_other = 2132019921;
    public static final int zuia_static_wait_time_banner_queue_position_two = 2132019922;
    public static final int zuia_static_wait_time_banner_queue_position_zero = 2132019923;
    /**
     * The last two banner constants close the class with consecutive values.
     */
    public static final int zuia_static_wait_time_banner_will_be_shortly = 2132019924;
    public static final int zuia_static_wait_time_banner_you_are_up_next = 2132019925;
}
