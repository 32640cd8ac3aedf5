/*
 * Writes the current metadata held by MetadataManager to a conversation through the repository,
 * then announces ConversationMetadataUpdated for that conversation id. The metadata is read fresh
 * on each call, then stored, then the event is dispatched. Listeners are therefore notified only
 * after updateConversationMetadata returns without throwing.
 */
package zendesk.conversationkit.android.internal.usecases

import unnamed.EventDispatcher
import unnamed.Result2

import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.conversationkit.android.internal.ConversationAction
import zendesk.conversationkit.android.internal.UseCaseResult
import zendesk.conversationkit.android.internal.exception.ConversationNotFoundException
import zendesk.conversationkit.android.internal.metadata.MetadataManager
import zendesk.conversationkit.android.internal.user.DefaultAuthenticationErrorHandler
import zendesk.conversationkit.android.internal.user.data.UserActionProcessorRepository
import zendesk.conversationkit.android.model.ConversationItem

internal class SendMessageUseCase(
    private val userActionProcessorRepository: UserActionProcessorRepository,
    private val metadataManager: MetadataManager,
    private val eventDispatcher: EventDispatcher,
    private val authenticationErrorHandler: DefaultAuthenticationErrorHandler,
) {

    private suspend fun executeSendMessage(
        message: ConversationItem,
        action: ConversationAction.SendMessageParams
    ): UseCaseResult {
        val sendMessage =
            userActionProcessorRepository.storePendingMessage(action.conversationId, message)
        val conversation = userActionProcessorRepository.getConversation(action.conversationId)
            ?: throw ConversationNotFoundException()
        eventDispatcher.dispatch(ConversationKitEvent.MessageSent(action.conversationId, sendMessage))
        eventDispatcher.dispatch(ConversationKitEvent.ConversationUpdated(conversation))
        return UseCaseResult.Failure(Result2.Success(sendMessage))
    }

    /**
     * This call is not wrapped in authenticationErrorHandler. Any exception from getMetadata, the
     * repository or the dispatch reaches the caller, and no event is sent when the update fails.
     */
    suspend fun processUpdateConversationMetadata(
        conversationId: String,
    ): UseCaseResult {
        val metadata = metadataManager.getMetadata()
        userActionProcessorRepository.updateConversationMetadata(
            conversationId,
            metadata
        )
        eventDispatcher.dispatch(ConversationKitEvent.ConversationMetadataUpdated(conversationId))
        // Returns Idle with no payload; the update is signalled only through the dispatched event.
        return UseCaseResult.Idle
    }

}
