package unnamed

import kotlin.NoWhenBranchMatchedException

/**
 * Holds two functions in one class: kind 0 maps events of a use case result and has no
 * matching branch, kind 1 is a placement block that does nothing.
 */
class MapEventsFunction : Function1<Any?, Any?> {
    /**
     * Set once by the constructor used: the no-argument one gives 1, the one taking a source gives
     * 0.
     */
    val kind: Int

    constructor() {
        kind = 1
    }

    /**
     * The source is ignored; only the kind is recorded.
     */
    constructor(@Suppress("UNUSED_PARAMETER") source: zendesk.conversationkit.android.internal.e.q) {
        kind = 0
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> throw NoWhenBranchMatchedException()
            else -> Unit
        }
    }
}
