package unnamed

import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.core.ui.android.internal.model.MessageSourceType

/**
 * Holds the Action Button's data.
 *
 * @param text The text on the button.
 * @param uri The url to associate with the button.
 * @param fallback The fallback text.
 * @param isSupported Whether the action is supported on this device or not.
 * @param urlSource The source of the Url.
 * @param actionId The associated action id.
 * @param size The size of the button.
 * @param sourceType Type of source for the button.
 */
public class ActionButton(
    public val text: String,
    public val uri: String? = null,
    public val fallback: String? = null,
    public val isSupported: Boolean = true,
    public val urlSource: String? = null,
    public val actionId: String? = null,
    public val size: MessageActionSize = MessageActionSize.FULL,
    public val sourceType: MessageSourceType = MessageSourceType.BOT,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionButton) return false

        if (text != other.text) return false
        if (uri != other.uri) return false
        if (fallback != other.fallback) return false
        if (isSupported != other.isSupported) return false
        if (urlSource != other.urlSource) return false
        if (actionId != other.actionId) return false
        if (size != other.size) return false
        if (sourceType != other.sourceType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // Null optional fields hash as 0, matching equals, which treats two nulls as equal.
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + (fallback?.hashCode() ?: 0)
        result = 31 * result + isSupported.hashCode()
        result = 31 * result + (urlSource?.hashCode() ?: 0)
        result = 31 * result + (actionId?.hashCode() ?: 0)
        // A constant false stands in for the loading state, so it always adds the same amount and
        // keeps equal buttons hashing equally.
        result = 31 * result + false.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + sourceType.hashCode()
        return result
    }

    override fun toString(): String {
        // isLoading is always printed as false because the button keeps no loading field.
        return "ActionButton(text=$text, uri=$uri, fallback=$fallback, isSupported=$isSupported, urlSource=$urlSource, actionId=$actionId, isLoading=false, size=$size, sourceType=$sourceType)"
    }
}
