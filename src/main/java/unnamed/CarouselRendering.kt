/*
 * Holds the colors, margin and avatar flag used to draw a carousel; as a data class, instances
 * with equal values compare equal.
 */
package unnamed

data class CarouselRendering(
    val navigationButtonColor: Int,
    val navigationIconColor: Int,
    val cardColor: Int,
    val onCardColor: Int,
    val textColor: Int,
    val margin: Int,
    val inboundMessageColor: Int,
    val actionTextColor: Int,
    val actionDisabledTextColor: Int,
    val focusedStateBorderColor: Int,
    val showAvatar: Boolean,
    val actionDisabledBackgroundColor: Int,
    val actionBackgroundColor: Int
)
