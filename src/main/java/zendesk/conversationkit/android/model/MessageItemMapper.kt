/*
 * Maps one REST message action to the MessageContent variant that matches its type string. Each
 * branch fills absent fields with defaults: empty strings, empty metadata maps, false flags or
 * zero price. Link and Webview also take the caller's sourceType string, resolved through
 * MessageSourceType.fromValue.
 */
package zendesk.conversationkit.android.model

import java.util.Locale
import zendesk.conversationkit.android.internal.rest.model.RestMessage

fun RestMessage.toMessageItem(sourceType: String): MessageContent? {
    // The raw type is compared with each enum constant's value, and a type string with no match
    // returns null instead of throwing.
    val type = MessageActionType.values().find { it.value == this.type } ?: return null

    return when (type) {
        MessageActionType.REPLY -> MessageContent.Reply(
            id = id,
            metadata = metadata ?: mapOf(),
            title = title ?: "",
            imageUrl = imageUrl,
            iconUrl = subtitle ?: ""
        )
        MessageActionType.LINK -> MessageContent.Link(
            id = id,
            metadata = metadata ?: mapOf(),
            title = title ?: "",
            iconUrl = description ?: "",
            selected = enabled ?: false,
            sourceType = MessageSourceType.fromValue(sourceType)
        )
        // Only the exact state "paid" becomes PAID; any other value, including null, becomes
        // OFFERED.
        MessageActionType.BUY -> MessageContent.Buy(
            id = id,
            metadata = metadata ?: mapOf(),
            title = title ?: "",
            productImageUrl = description ?: "",
            price = price ?: 0L,
            currency = currency ?: "",
            state = if (state == "paid")
                MessageActionBuyState.PAID else MessageActionBuyState.OFFERED
        )
        MessageActionType.LOCATION_REQUEST -> MessageContent.LocationRequest(
            id = id,
            metadata = metadata ?: mapOf(),
            title = title ?: ""
        )
        // The last argument is passed by position as false, not read from the REST message.
        MessageActionType.POSTBACK -> MessageContent.Postback(
            id = id,
            metadata = metadata ?: mapOf(),
            title = title ?: "",
            iconUrl = subtitle ?: "",
            false
        )
        // Size is upper-cased with Locale.ROOT, so "full" becomes "FULL" whatever the device
        // locale. A null size falls back to FULL, and a name with no matching constant makes
        // valueOf throw IllegalArgumentException.
        MessageActionType.WEBVIEW -> MessageContent.Webview(
            id = id,
            metadata = metadata ?: mapOf(),
            title = title ?: "",
            description = description ?: "",
            iconUrl = url ?: "",
            selected = enabled ?: false,
            expanded = expanded ?: false,
            size = MessageActionSize.valueOf(
                size?.uppercase(Locale.ROOT) ?: MessageActionSize.FULL.toString()
            ),
            sourceType = MessageSourceType.fromValue(sourceType)
        )
        MessageActionType.SHARE -> MessageContent.Share(
            id = id,
            metadata = metadata ?: mapOf()
        )
    }
}
