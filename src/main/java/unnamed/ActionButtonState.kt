/*
 * Immutable data for one message action button: its text, link, colors, loading flag, size and
 * source type. Defaults let callers set only the fields that differ.
 */
package unnamed

import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.core.ui.android.internal.model.MessageSourceType

internal data class ActionButtonState(
    val text: String = "",
    val uri: String? = null,
    val isSupported: Boolean = true,
    val urlSource: String? = null,
    val backgroundColor: Int? = null,
    val textColor: Int? = null,
    val actionId: String? = null,
    val isLoading: Boolean = false,
    val size: MessageActionSize = MessageActionSize.FULL,
    val loadingColor: Int? = null,
    val sourceType: MessageSourceType = MessageSourceType.BOT
)
