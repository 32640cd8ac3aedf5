/*
 * Colors for the end-conversation menu, each optional and null by default.
 */
package unnamed

data class EndConversationMenuState(
    @JvmField val textColor: Int? = null,
    @JvmField val closeButtonColor: Int? = null,
    @JvmField val backgroundColor: Int? = null,
    @JvmField val buttonTextColor: Int? = null,
    @JvmField val buttonBackgroundColor: Int? = null,
)
