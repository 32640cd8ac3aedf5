package unnamed;

/**
 * Shared holder of the chat rooms' pending-list state, created once when a room is switched to.
 */
public final class PendingListManager {
    /**
     * Static, so it lives for the process; null until it is first set.
     */
    public static PendingListManager instance;
}
