package unnamed

import androidx.compose.runtime.Composable

/**
 * Provides [contentColor] and [textStyle], merged into the current text style, to [content].
 */
@Composable
internal fun ProvideContentStyle(
    contentColor: Color,
    textStyle: TextStyle,
    content: @Composable () -> Unit
) {
    val mergedStyle = LocalTextStyle.current.let {
        // Merging is skipped for the default style, so the current style is passed through
        // unchanged.
        if (textStyle != TextStyle.Default) {
            TextStyle(it.spanStyle.merge(textStyle.spanStyle), it.paragraphStyle.merge(textStyle.paragraphStyle))
        } else {
            it
        }
    }
    CompositionLocalProvider(
        LocalContentColor provides contentColor,
        LocalTextStyle provides mergedStyle,
        content = content
    )
}

/**
 * An internal utility function for reading an integer property with a given [name] or falling back
 * to [default] value if the property is not set or has a non-integer value.
 */
internal fun readIntProperty(default: Int, name: String): Int {
    // A SecurityException while reading the property counts as unset, so restricted environments
    // fall back to the default.
    val value = try {
        System.getProperty("io.ktor.utils.io.$name")
    } catch (cause: SecurityException) {
        null
    }?.toIntOrNull()
    // Both an absent property and a non-integer value such as "abc" fall back to default.
    return if (value != null) value else default
}
