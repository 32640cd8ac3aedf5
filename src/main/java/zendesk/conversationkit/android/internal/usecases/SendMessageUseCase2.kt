/*
 * Sends a message in three ordered steps: insert a pending message locally and publish the updated
 * conversation, push any changed conversation metadata, then run the send request under
 * authentication error handling. The item returned by the pending insert is the one sent. Blank
 * content, a missing conversation or a message already in the conversation are only logged and
 * yield Idle. Any other failure is logged, then dispatches SendMessageFailed plus the stored
 * message and conversation, and yields Failure.
 */
package zendesk.conversationkit.android.internal.usecases

import java.util.concurrent.CancellationException
import unnamed.EventDispatcher
import unnamed.Result2
import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.conversationkit.android.internal.ConversationAction.SendMessageParams
import zendesk.conversationkit.android.internal.UseCaseResult
import zendesk.conversationkit.android.internal.exception.ConversationNotFoundException
import zendesk.conversationkit.android.internal.exception.MessageAlreadyInConversationException
import zendesk.conversationkit.android.internal.exception.MessageContentIsBlankException
import zendesk.conversationkit.android.internal.metadata.MetadataManager
import zendesk.conversationkit.android.internal.user.DefaultAuthenticationErrorHandler
import zendesk.conversationkit.android.internal.user.data.UserActionProcessorRepository
import zendesk.conversationkit.android.model.ConversationItem
import zendesk.logger.Logger

/**
 * Use case responsible for sending a message within a conversation.
 */
internal class SendMessageUseCase2(
    private val userActionProcessorRepository: UserActionProcessorRepository,
    private val metadataManager: MetadataManager,
    private val eventDispatcher: EventDispatcher,
    private val authenticationErrorHandler: DefaultAuthenticationErrorHandler,
) {
    /**
     * Executes the flow to send a message.
     *
     * @param params Parameters containing conversation context and message content.
     * @return A [UseCaseResult] indicating the outcome of the send operation.
     */
    suspend fun execute(params: SendMessageParams): UseCaseResult<*> {
        return try {
            val updatedConversationItem =
                createPendingMessage(params.conversationId, params.conversationItem)
            // Runs after the pending message exists and before the send; its own request errors
            // are swallowed inside, so only a missing conversation can stop the send from here.
            processUpdateConversationMetadata(params.conversationId)
            authenticationErrorHandler.executeWithAuthErrorHandling {
                sendMessageRequest(
                    updatedConversationItem = updatedConversationItem,
                    sendParams = params,
                )
            }
        } catch (e: MessageContentIsBlankException) {
            Logger.e(TAG, MESSAGE_IS_BLANK_LOG, e)
            UseCaseResult.Idle
        } catch (e: ConversationNotFoundException) {
            Logger.e(TAG, "Unable to find conversation.", e)
            UseCaseResult.Idle
        } catch (e: MessageAlreadyInConversationException) {
            Logger.e(TAG, MESSAGE_ALREADY_IN_CONVERSATION_LOG, e)
            UseCaseResult.Idle
        } catch (e: Exception) {
            // Checked before handleSendFailure so cancellation is neither logged nor dispatched as
            // a send failure.
            if (e is CancellationException) {
                throw e
            }
            Logger.e(TAG, SENDING_MESSAGE_FAILED_LOG, e)
            handleSendFailure(e, params)
        }
    }

    /**
     * Handles failures when sending messages, dispatches failure events and returns a failure result.
     *
     * @param e The exception that occurred.
     * @param params The parameters used to send the message.
     * @return A [UseCaseResult.Failure] containing the error.
     */
    private suspend fun handleSendFailure(
        e: Exception,
        params: SendMessageParams,
    ): UseCaseResult<*> {
        // Reloads the conversation after the failure; if it is null, only SendMessageFailed is
        // dispatched.
        val conversation =
            userActionProcessorRepository.getConversation(params.conversationId)

        // Matched by the id of the item passed in params; when no stored message has that id,
        // MessageUpdated is skipped.
        val pendingMessageThatFailedToSend =
            conversation?.messages?.firstOrNull { it.id == params.conversationItem.id }

        // Report the send failure
        eventDispatcher.dispatch(ConversationKitEvent.SendMessageFailed(e))
        pendingMessageThatFailedToSend?.let {
            eventDispatcher.dispatch(
                event = ConversationKitEvent.MessageUpdated(
                    conversationId = params.conversationId,
                    message = it,
                ),
            )
        }

        // Dispatch the updated conversation (with the failed message).
        conversation?.let { eventDispatcher.dispatch(ConversationKitEvent.ConversationUpdated(conversation = it)) }

        return UseCaseResult.Failure(Result2.Failure(e))
    }

    /**
     * Inserts first, then reloads the whole conversation to publish it; if the reload returns
     * null, ConversationNotFoundException is thrown after the insert has already happened, and
     * execute turns it into Idle.
     */
    suspend fun createPendingMessage(
        conversationId: String,
        conversationItem: ConversationItem,
    ): ConversationItem {
        val pendingMessage =
            userActionProcessorRepository.insertPendingMessage(
                conversationId = conversationId,
                conversationItem = conversationItem,
            )

        val updatedConversation =
            userActionProcessorRepository.getConversation(conversationId)
                ?: throw ConversationNotFoundException()

        eventDispatcher.dispatch(ConversationKitEvent.ConversationUpdated(conversation = updatedConversation))

        return pendingMessage
    }

    suspend fun processUpdateConversationMetadata(conversationId: String) {
        val conversation =
            userActionProcessorRepository.getConversation(conversationId)
                ?: throw ConversationNotFoundException()

        // When updateMetadata returns false, no conversation update is sent.
        if (!metadataManager.updateMetadata(conversation.metadata)) {
            return
        }

        try {
            authenticationErrorHandler.executeWithAuthErrorHandling {
                sendConversationUpdate(conversationId)
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            Logger.e(TAG, UPDATING_CONVERSATION_FAILED_LOG + conversationId, e)
            eventDispatcher.dispatch(
                ConversationKitEvent.ConversationUpdateFailed(
                    conversationId = conversationId,
                    exception = e,
                ),
            )
        }
    }
}

private const val TAG = "SendMessageUseCase"
const val MESSAGE_IS_BLANK_LOG = "Message content is blank."
const val MESSAGE_ALREADY_IN_CONVERSATION_LOG = "Message already in conversation."
const val SENDING_MESSAGE_FAILED_LOG = "Failed to send message."
const val UPDATING_CONVERSATION_FAILED_LOG = "Failed updating Conversation with id = "
