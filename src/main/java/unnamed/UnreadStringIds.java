/*
 * Resource id constant, copied into callers at compile time.
 */
package unnamed;

public final class UnreadStringIds {
    public static final int unreadMessages = 2131886085;
}
