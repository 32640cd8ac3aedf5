package unnamed

@JvmInline
internal value class Result3<out T> @PublishedApi internal constructor(
    @PublishedApi internal val value: Any?
) {
    /**
     * A Closed value prints its own form; anything else, including a plain failure marker, is
     * wrapped as Value(...).
     */
    override fun toString(): String = when (value) {
        is Closed -> value.toString()
        else -> "Value($value)"
    }

    companion object {
        val FAILED = Failed()


        // Returns the value unless it is a failure marker
        @JvmStatic
        fun <T> getOrNull(it: T): T? {

            // Any Failed instance, including Closed, maps to null, so a failed result and a stored
            // null look the same here.
            return if (it !is Failed) it

            else null

        }
    }

    // Marker class for a failed result
    internal open class Failed {
        override fun toString(): String = "Failed"
    }

    // Marker class for "closed" result
    internal class Closed(@JvmField val cause: Throwable?) : Failed() {
        /**
         * Two Closed markers are equal when their causes are equal, including when both are null.
         */
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        /**
         * A null cause hashes to 0.
         */
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }
}
