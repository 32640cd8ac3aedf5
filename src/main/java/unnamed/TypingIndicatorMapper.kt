/*
 * Builds a new typing indicator rendering whose state takes its colors from the held theme.
 */
package unnamed

class TypingIndicatorMapper(val messagingTheme: MessagingTheme) :
    Function1<TypingIndicatorCellRendering, TypingIndicatorCellRendering> {
    override fun invoke(typingIndicatorCellRendering: TypingIndicatorCellRendering): TypingIndicatorCellRendering {
        // The colors are passed by position, so they fill the first two parameters of the state's
        // copy.
        val state = typingIndicatorCellRendering.state.copy(
            messagingTheme.typingIndicatorColor,
            messagingTheme.typingIndicatorDotColor
        )
        return TypingIndicatorCellRendering(state)
    }
}
