package unnamed

/**
 * Shortens strings for log output: each call returns at most the first [max] characters.
 */
object StringSlicer {
    @JvmStatic
    fun truncate(max: Int, text: String): String = text.take(max)

    @JvmStatic
    fun take(max: Int, text: String): String = text.take(max)

    @JvmStatic
    fun slice(max: Int, text: String): String = text.take(max)
}
