/*
 * Phased handler for transition events, with phases declared Before, State, After, that reports
 * whether the transition is animated.
 */
package unnamed

class TransitionStateFlags(
    @JvmField val animated: Boolean
) : PhaseBase<TransitionEvent, Unit>(
    phases = arrayOf(BEFORE, STATE, AFTER)
) {
    companion object {
        @JvmField
        val BEFORE = PhaseTag("Before")
        @JvmField
        val STATE = PhaseTag("State")
        @JvmField
        val AFTER = PhaseTag("After")
    }

    override fun isAnimated(): Boolean {
        return animated
    }
}
