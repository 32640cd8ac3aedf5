package unnamed

/**
 * Returns the given activity message state unchanged.
 */
object ActivityMessageIdentity : Function1<ActivityMessageState, ActivityMessageState> {
    /**
     * Returns the same instance, so callers can tell no change happened.
     */
    override fun invoke(state: ActivityMessageState): ActivityMessageState = state
}
