/*
 * Integer drawable resource identifier, referenced by name, for the default notification icon.
 */
package unnamed;

public final class NotificationIconResource {
    public static final int zma_default_notification_icon = 2131231872;
}
