/*
 * Holds eight int constants, seven named after call-notification actions and texts and one after a
 * status-bar overflow label; the class has no behavior.
 */
package unnamed;

public final class CallNotificationStrings {
    /**
     * These are compile-time constants, so their values are copied into each class that reads
     * them.
     */
    public static final int call_notification_answer_action = 2132017743;
    public static final int call_notification_answer_video_action = 2132017744;
    public static final int call_notification_decline_action = 2132017745;
    public static final int call_notification_hang_up_action = 2132017746;
    public static final int call_notification_incoming_text = 2132017747;
    public static final int call_notification_ongoing_text = 2132017748;
    public static final int call_notification_screening_text = 2132017749;
    public static final int status_bar_notification_info_overflow = 2132019618;
}
