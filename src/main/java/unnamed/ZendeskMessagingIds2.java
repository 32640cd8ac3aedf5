/*
 * A flat table of int constants with zma and zuia prefixes, read only by name and holding no
 * logic. As compile-time constants, the values are inlined into readers at compile time, so an
 * edit takes effect only in code that is compiled again.
 */
package unnamed;

public final class ZendeskMessagingIds2 {
	/**
	 * The thirty-one zma constants rise by one in the same order as their names sort
	 * alphabetically, and no two share a value.
	 */
	public static final int zma_article_viewer = 2131429628;
	public static final int zma_avatar_space = 2131429629;
	public static final int zma_avatar_view = 2131429630;
	public static final int zma_button_container = 2131429631;
	public static final int zma_connection_banner_view = 2131429632;
	public static final int zma_conversation_extension = 2131429633;
	public static final int zma_conversation_header_view = 2131429634;
	public static final int zma_conversation_screen_conversation = 2131429635;
	public static final int zma_conversations_list_connection_banner = 2131429636;
	public static final int zma_conversations_list_header_view = 2131429637;
	public static final int zma_conversations_list_screen = 2131429638;
	public static final int zma_conversations_list_screen_recycler_view = 2131429639;
	public static final int zma_conversations_list_view = 2131429640;
	public static final int zma_create_conversation_button = 2131429641;
	public static final int zma_fragment_container = 2131429642;
	public static final int zma_loading_indicator_view = 2131429643;
	public static final int zma_message_bottom_container = 2131429644;
	public static final int zma_message_composer_view = 2131429645;
	public static final int zma_message_content = 2131429646;
	public static final int zma_message_list = 2131429647;
	public static final int zma_message_list_new_messages_view = 2131429648;
	public static final int zma_message_list_recycler_view = 2131429649;
	public static final int zma_message_list_see_latest_view = 2131429650;
	public static final int zma_message_receipt = 2131429651;
	public static final int zma_messages_divider = 2131429652;
	public static final int zma_messages_load_more = 2131429653;
	public static final int zma_postback_failure_banner = 2131429654;
	public static final int zma_quick_reply = 2131429655;
	public static final int zma_retry_error_view = 2131429656;
	public static final int zma_setting_button = 2131429657;
	public static final int zma_wait_time_banner_view = 2131429658;
	/**
	 * zuia_progress_bar_indicator stands apart from the zma run, with a different prefix and a
	 * value well above that run's last.
	 */
	public static final int zuia_progress_bar_indicator = 2131429767;
}
