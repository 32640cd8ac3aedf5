package unnamed

/**
 * Two-argument function whose behaviour is chosen by [variant]:
 * variant 0 takes two strings and ignores them, any other variant returns the content of the given scope.
 */
internal class SwitchingFunction(private val variant: Int) :
    (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (variant) {
            0 -> {
                // The casts throw ClassCastException when the arguments are not strings, even
                // though the values are unused.
                first as String
                second as String
                Unit
            }
            else -> {
                // Casting first fails fast if it is not a ComposeState.
                first as ComposeState
                (second as ComposeScope).content
            }
        }
    }
}
