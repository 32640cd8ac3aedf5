/*
 * Holds fourteen int constants named after messaging screens, views, bottom sheets and message log
 * entries; the class has no behavior.
 */
package unnamed;

public final class ZmaResourceIds {
    /**
     * These are compile-time constants, so the compiler copies each value into every class that
     * reads it, and a changed value takes effect in such a class only after that class is
     * recompiled.
     */
    public static final int zma_attachment_permission_rationale = 2131624551;
    public static final int zma_bottom_sheet_conversation_extension = 2131624552;
    public static final int zma_bottom_sheet_guide_article_viewer = 2131624553;
    public static final int zma_screen_conversation = 2131624554;
    public static final int zma_screen_conversations_list = 2131624555;
    public static final int zma_screen_messaging = 2131624556;
    public static final int zma_view_conversation = 2131624557;
    public static final int zma_view_conversations_list = 2131624558;
    public static final int zma_view_conversations_list_screen = 2131624559;
    public static final int zma_view_message_log = 2131624560;
    public static final int zma_view_message_log_entry_message_container = 2131624561;
    public static final int zma_view_message_log_entry_message_load_more = 2131624562;
    public static final int zma_view_message_log_entry_messages_divider = 2131624563;
    public static final int zma_view_message_log_entry_quick_reply = 2131624564;
}
