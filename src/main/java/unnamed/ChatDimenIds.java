/*
 * Holds twenty int identifiers, one per resource name, whose values rise by one in declaration
 * order. Six are set where they are declared, so they are compile-time constants that callers copy
 * into their own code. The other fourteen are blank finals set in the static block, so callers
 * read them at run time once the class initializes.
 */
package unnamed;

public final class ChatDimenIds {
    /**
     * Blank final: with no value here it is not a constant expression, so the static block below
     * must assign it exactly once.
     */
    public static final int zuia_activity_message_text_alpha;
    /**
     * Set in place from a literal, so javac inlines this value into every class that reads it, and
     * changing it means recompiling those readers too.
     */
    public static final int zuia_ai_disclaimer_icon_alpha = 2131492949;
    public static final int zuia_ai_disclaimer_text_alpha = 2131492950;
    public static final int zuia_button_banner_animation_delay;
    public static final int zuia_button_banner_animation_duration;
    public static final int zuia_button_banner_max_lines = 2131492953;
    public static final int zuia_button_line_count;
    public static final int zuia_connection_banner_animation_duration;
    public static final int zuia_conversation_cell_divider_alpha = 2131492956;
    public static final int zuia_conversation_header_maximum_line;
    public static final int zuia_conversation_list_cell_date_max_lines;
    public static final int zuia_conversation_list_cell_last_message_max_lines;
    public static final int zuia_conversation_list_cell_title_max_lines;
    public static final int zuia_conversation_list_cell_unread_messages_max_count;
    public static final int zuia_conversation_list_cell_unread_messages_min_count;
    public static final int zuia_ended_label_corner_radius = 2131492963;
    public static final int zuia_message_composer_max_line_count_landscape;
    public static final int zuia_message_composer_max_line_count_portrait;
    public static final int zuia_text_cell_border_alpha = 2131492966;
    public static final int zuia_wait_time_banner_subtitle_alpha;

    static {
        // Each of the fourteen blank finals needs exactly one assignment in this block; leaving
        // one out or assigning one twice stops compilation.
        zuia_activity_message_text_alpha = 2131492948;
        zuia_button_banner_animation_delay = 2131492951;
        zuia_button_banner_animation_duration = 2131492952;
        zuia_button_line_count = 2131492954;
        zuia_connection_banner_animation_duration = 2131492955;
        zuia_conversation_header_maximum_line = 2131492957;
        zuia_conversation_list_cell_date_max_lines = 2131492958;
        zuia_conversation_list_cell_last_message_max_lines = 2131492959;
        zuia_conversation_list_cell_title_max_lines = 2131492960;
        zuia_conversation_list_cell_unread_messages_max_count = 2131492961;
        zuia_conversation_list_cell_unread_messages_min_count = 2131492962;
        zuia_message_composer_max_line_count_landscape = 2131492964;
        zuia_message_composer_max_line_count_portrait = 2131492965;
        zuia_wait_time_banner_subtitle_alpha = 2131492967;
    }
}
