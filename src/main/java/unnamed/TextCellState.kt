/*
 * Immutable state for a text message cell: empty text by default, with rich text, action and menu
 * lists and every color or drawable int null unless set.
 */
package unnamed

data class TextCellState(
    val messageText: String = "",
    val richTextMessage: String? = null,
    val actions: List<ActionButton>? = null,
    val contextualMenuOptions: List<ContextualMenuOption>? = null,
    val textColor: Int? = null,
    val backgroundColor: Int? = null,
    val backgroundDrawable: Int? = null,
    val actionColor: Int? = null,
    val actionTextColor: Int? = null,
    val disabledColor: Int? = null,
    val disabledTextColor: Int? = null,
    val codeBlockTextColor: Int? = null,
    val codeBlockBackgroundColor: Int? = null,
)
