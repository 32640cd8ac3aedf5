/*
 * Converts REST message data into conversation items and adds small helpers over those items.
 * MessageDto.toMessage builds the author, creation time and a typed content value from the raw
 * type string. Unknown types become plain text when fallback text is present, and otherwise become
 * unsupported content. resolveQuotedFields then fills a form response's fields with display
 * details from the form it quotes, found in a given conversation. The other helpers match items by
 * either id, test content for a caption and pick the first active handover.
 */
package zendesk.conversationkit.android.model

import java.util.Date
import zendesk.conversationkit.android.internal.rest.model.MessageDto

/**
 * Copies the details of the quoted form's matching fields into the fields of this form response.
 */
fun ConversationItem.resolveQuotedFields(conversation: Conversation): ConversationItem {
    // Only form responses are changed; any other content returns the same item.
    if (content !is MessageContent.FormResponse) return this

    val quoted = conversation.messages.firstOrNull { it.id == content.quotedMessageId }
    val quotedContent = quoted?.content

    // If no message has the quoted id, or that message is not a form, the response is returned
    // unchanged.
    if (quotedContent !is MessageContent.Form) return this

    return copy(
        content = MessageContent.FormResponse(
            quotedMessageId = content.quotedMessageId,
            fields = content.fields.map { responseField ->
                when (responseField) {
                    is FormField.TextField -> {
                        // A response field with no quoted field of the same id and type is kept as
                        // it is.
                        val orig = quotedContent.fields.firstOrNull { it.id == responseField.id }
                        if (orig is FormField.TextField) {
                            responseField.copy(
                                placeholder = orig.placeholder,
                                minSize = orig.minSize,
                                maxSize = orig.maxSize
                            )
                        } else responseField
                    }
                    is FormField.EmailField -> {
                        val orig = quotedContent.fields.firstOrNull { it.id == responseField.id }
                        if (orig is FormField.EmailField) responseField.copy(placeholder = orig.placeholder)
                        else responseField
                    }
                    is FormField.SelectField -> {
                        val orig = quotedContent.fields.firstOrNull { it.id == responseField.id }
                        if (orig is FormField.SelectField) responseField.copy(
                            placeholder = orig.placeholder,
                            options = orig.options,
                            selectSize = orig.selectSize
                        ) else responseField
                    }
                }
            }
        )
    )
}

/**
 * Two items count as the same when either their local ids or their server ids match.
 */
fun ConversationItem.isSameMessage(message: ConversationItem): Boolean =
    this.localId == message.localId || this.id == message.id

/**
 * Only image and file content can be true, and only when the caption is neither null nor empty;
 * every other content type, text included, gives false.
 */
internal val MessageContent.hasNonEmptyText: Boolean
    get() = when (this) {
        is MessageContent.Image -> !caption.isNullOrEmpty()
        is MessageContent.File -> !caption.isNullOrEmpty()
        else -> false
    }

/**
 * The local id defaults to the source session id and falls back to the message id when the source
 * or its session id is null.
 */
fun MessageDto.toMessage(
    date: Date? = null,
    localId: String = this.source?.sessionId ?: this.id
): ConversationItem {
    val source = this.source
    val sourceType = source?.type ?: ""
    // An author type string that matches no known value is treated as a user.
    val authorType = AuthorType.values().find { it.value == authorType } ?: AuthorType.USER
    // Subtype strings that fromString cannot map are dropped.
    val authorSubtypes = (subtypes ?: emptyList()).mapNotNull { AuthorSubtype.fromString(it) }
    val messageAuthor =
        Author(userId = userId, type = authorType, subtypes = authorSubtypes, displayName = displayName ?: "", avatarUrl = avatarUrl)
    // Every mapped message gets the received status, whatever its author.
    val messageStatus: MessageStatus = MessageStatus.Received()
    // The timestamp is in seconds, and toLong drops the fraction, so 1.7 becomes 1 and then 1000
    // ms.
    val messageCreatedAt: Date = Date(timestamp.toLong() * 1000)
    // Unmatched type strings map to UNSUPPORTED and reach the else branch below.
    val messageType: MessageType = MessageType.values().find { it.value == type } ?: MessageType.UNSUPPORTED
    val messageContent = when (messageType) {
        MessageType.TEXT -> MessageContent.Text(
            text ?: "",
            (items ?: emptyList()).mapNotNull { it.toMessageItem(sourceType) },
            sourceId = this.sourceId,
            sourceType = MessageSourceType.fromValue(sourceType),
            hidden = this.hidden
        )
        MessageType.FILE -> MessageContent.File(
            text ?: "",
            fileName ?: "",
            mediaUrl ?: "",
            mediaType ?: "",
            size ?: 0,
            caption,
            sourceType = MessageSourceType.fromValue(sourceType),
            hidden = this.hidden
        )
        // The form takes the message id as its own id, so a form response can point back to it
        // through quotedMessageId.
        MessageType.FORM -> MessageContent.Form(this.id, fields = (fields ?: emptyList()).mapNotNull { it.toFormField() }, hidden = this.hidden)
        MessageType.CAROUSEL -> MessageContent.Carousel(
            (carouselItems ?: emptyList()).map {
                // Only the exact string "large" gives LARGE; any other size, null included, gives
                // COMPACT.
                val carouselItemSize = when (it.size) {
                    "large" -> MessageItemSize.LARGE
                    else -> MessageItemSize.COMPACT
                }
                MessageItem(
                    it.title,
                    it.description,
                    it.actions.mapNotNull { it.toMessageItem(sourceType) },
                    carouselItemSize,
                    metadata = it.metadata,
                    mediaUrl = it.mediaUrl,
                    mediaType = it.mediaType
                )
            },
            sourceType = MessageSourceType.fromValue(sourceType),
            hidden = this.hidden
        )

        MessageType.IMAGE -> MessageContent.Image(
            text ?: "",
            mediaUrl ?: "",
            thumbnailUrl = null,
            mediaType ?: "",
            size ?: 0,
            (items ?: emptyList()).mapNotNull { it.toMessageItem(sourceType) },
            caption,
            sourceId = this.sourceId,
            fileName = fileName ?: "",
            sourceType = MessageSourceType.fromValue(sourceType),
            hidden = this.hidden
        )

        // A missing quoted id becomes an empty string instead of null.
        MessageType.FORM_RESPONSE -> MessageContent.FormResponse(
            quotedMessageId = this.quotedMessageId ?: "",
            fields = (fields ?: emptyList()).mapNotNull { it.toFormField() }
        )

        else -> {
            // Unsupported types are shown as text when a fallback text is available
            if (fallbackText != null && fallbackText.isNotBlank()) {
                MessageContent.Text(
                    fallbackText,
                    sourceId = this.sourceId,
                    sourceType = MessageSourceType.fromValue(sourceType),
                    hidden = this.hidden
                )
            } else {
                MessageContent.Unsupported()
            }
        }

    }

    return ConversationItem(
        id = id,
        author = messageAuthor,
        status = messageStatus,
        date = date,
        createdAt = messageCreatedAt,
        timestamp = this.timestamp,
        content = messageContent,
        metadata = metadata,
        authorId = source?.id ?: "",
        localId = localId,
        payload = payload
    )
}

/**
 * Returns the first handover item whose active flag is set, or null when there is none.
 */
internal fun List<ContentItem>.findActiveHandover(): ContentItem.Handover? {
    return firstOrNull { it is ContentItem.Handover && it.active } as? ContentItem.Handover
}
