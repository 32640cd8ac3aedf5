/*
 * Holds int identifiers for a group of zuia views and items, one per field. Most values are
 * assigned in the static block and three are given at their declarations; each field gets exactly
 * one value, and no logic reads or changes them here.
 */
package unnamed;

public final class ZuiaResourceIds2 {
    /**
     * A field like this, with no initializer, is not a compile-time constant: code using it reads
     * the value at run time after this class is initialized.
     */
    public static final int zuia_bottom_sheet_view;
    public static final int zuia_item_field_option;
    public static final int zuia_view_article_content;
    public static final int zuia_view_article_feedback_banner;
    public static final int zuia_view_article_header;
    public static final int zuia_view_article_viewer;
    public static final int zuia_view_attachment_carousel_article;
    public static final int zuia_view_attachment_item_article_cell;
    public static final int zuia_view_attachment_menu;
    public static final int zuia_view_connection_banner;
    public static final int zuia_view_conversation_extension;
    public static final int zuia_view_conversation_extension_header;
    /**
     * Initialized in place with a constant, this field is a compile-time constant that the
     * compiler copies into every class using it, so a changed value reaches those classes only
     * after they are recompiled.
     */
    public static final int zuia_view_conversation_header = 2131624577;
    public static final int zuia_view_divider;
    public static final int zuia_view_field;
    public static final int zuia_view_field_response;
    public static final int zuia_view_file_cell;
    public static final int zuia_view_form;
    public static final int zuia_view_image_cell;
    public static final int zuia_view_image_viewer;
    public static final int zuia_view_item;
    public static final int zuia_view_item_group;
    public static final int zuia_view_loading_indicator;
    /**
     * Also a compile-time constant, as is the composer field below.
     */
    public static final int zuia_view_message_ai_disclaimer = 2131624588;
    public static final int zuia_view_message_composer = 2131624589;
    public static final int zuia_view_message_load_more;
    public static final int zuia_view_message_receipt;
    public static final int zuia_view_messages_divider;
    public static final int zuia_view_quick_reply;
    public static final int zuia_view_quick_reply_option;
    public static final int zuia_view_retry_error_view;
    public static final int zuia_view_text_cell;
    public static final int zuia_view_typing_indicator_cell;
    public static final int zuia_view_unread_messages;

    static {
        // The values run one apart from 2131624565 to 2131624598 in field order, with the three
        // inline values filling their places in the run. Each final field must be assigned exactly
        // once, so a new field needs either a line here or an initializer, never both.
        zuia_bottom_sheet_view = 2131624565;
        zuia_item_field_option = 2131624566;
        zuia_view_article_content = 2131624567;
        zuia_view_article_feedback_banner = 2131624568;
        zuia_view_article_header = 2131624569;
        zuia_view_article_viewer = 2131624570;
        zuia_view_attachment_carousel_article = 2131624571;
        zuia_view_attachment_item_article_cell = 2131624572;
        zuia_view_attachment_menu = 2131624573;
        zuia_view_connection_banner = 2131624574;
        zuia_view_conversation_extension = 2131624575;
        zuia_view_conversation_extension_header = 2131624576;
        zuia_view_divider = 2131624578;
        zuia_view_field = 2131624579;
        zuia_view_field_response = 2131624580;
        zuia_view_file_cell = 2131624581;
        zuia_view_form = 2131624582;
        zuia_view_image_cell = 2131624583;
        zuia_view_image_viewer = 2131624584;
        zuia_view_item = 2131624585;
        zuia_view_item_group = 2131624586;
        zuia_view_loading_indicator = 2131624587;
        zuia_view_message_load_more = 2131624590;
        zuia_view_message_receipt = 2131624591;
        zuia_view_messages_divider = 2131624592;
        zuia_view_quick_reply = 2131624593;
        zuia_view_quick_reply_option = 2131624594;
        zuia_view_retry_error_view = 2131624595;
        zuia_view_text_cell = 2131624596;
        zuia_view_typing_indicator_cell = 2131624597;
        zuia_view_unread_messages = 2131624598;
    }
}
