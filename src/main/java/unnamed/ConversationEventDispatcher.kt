package unnamed

import java.util.Date
import java.util.UUID

/**
 * Creating an instance registers a listener on conversationKit straight away; every event gets a
 * fresh random id and the current timestamp.
 */
class ConversationEventDispatcher(
        val dispatchEvent: (ChatEvent) -> Unit,
        conversationKit: ConversationKit
) {

    init {
        conversationKit.addEventListener(ConversationKitEventMapper(this))
    }

    fun sendArticleViewed(id: Long, articleTitle: String) {
        dispatchEvent(
                ChatEvent.ArticleClicked(
                    UUID.randomUUID().toString(),
                    DateTimeUtils.toTimestamp(Date()),
                    ArticleClickedData(articleTitle, id)
                )
        )
    }

    fun sendLinkClicked(conversationId: String, url: String) {
        dispatchEvent(
                ChatEvent.ConversationExtensionOpened(
                    UUID.randomUUID().toString(),
                    DateTimeUtils.toTimestamp(Date()),
                    ConversationExtensionOpenedData(conversationId, url)
                )
        )
    }

    /**
     * Dispatches ConversationStarted, not a read event, despite the method name.
     */
    fun sendConversationRead(conversationId: String) {
        val timestamp = DateTimeUtils.toTimestamp(Date())
        dispatchEvent(
                ChatEvent.ConversationStarted(
                    UUID.randomUUID().toString(),
                    conversationId,
                    timestamp
                )
        )
    }

    /**
     * Dispatches MessagingOpened; sendTypingStarted below dispatches MessagingClosed, so the names
     * do not match the events.
     */
    fun sendTypingStopped() {
        dispatchEvent(
                ChatEvent.MessagingOpened(
                    UUID.randomUUID().toString(),
                    DateTimeUtils.toTimestamp(Date())
                )
        )
    }

    fun sendTypingStarted() {
        dispatchEvent(
                ChatEvent.MessagingClosed(
                        UUID.randomUUID().toString(),
                        DateTimeUtils.toTimestamp(Date())
                )
        )
    }

    /**
     * id and campaignId are passed on as ProactiveMessageDisplayedData.
     */
    fun sendCampaignClicked(id: Int, campaignId: String) {
        dispatchEvent(
                ChatEvent.ProactiveMessageDisplayed(
                    UUID.randomUUID().toString(),
                    DateTimeUtils.toTimestamp(Date()),
                        ProactiveMessageDisplayedData(id, campaignId)
                )
        )
    }
}
