package unnamed

object StringSetUtils {
    /**
     * The full name calls the library function, not this one. The result is an immutable
     * one-element set.
     */
    fun setOf(value: String): Set<String> = kotlin.collections.setOf(value)
}
