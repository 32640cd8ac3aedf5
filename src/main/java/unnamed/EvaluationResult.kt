/*
 * Holds no state, so any two instances compare equal, and toString returns fixed text.
 */
package unnamed

class EvaluationResult {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EvaluationResult) return false
        return true
    }

    override fun hashCode(): Int = throw NullPointerException()

    override fun toString(): String = "EvaluationResult(campaign=null, successfulPaths=null, event=null)"
}
