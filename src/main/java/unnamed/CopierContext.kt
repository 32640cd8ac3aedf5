/*
 * Pair of colours for plain text and for link text.
 */
package unnamed

data class CopierContext(
    val textColor: ColorLong,
    val linkTextColor: ColorLong
)
