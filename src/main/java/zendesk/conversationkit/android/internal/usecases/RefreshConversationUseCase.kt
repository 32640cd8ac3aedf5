/*
 * Re-fetches one conversation from the repository under the authentication error handler,
 * broadcasts ConversationUpdated, and reports the outcome wrapped in a Result2. Any exception
 * other than cancellation, from the refresh or the handler, is logged and returned as
 * Result2.Failure instead of propagating.
 */
package zendesk.conversationkit.android.internal.usecases

import java.util.concurrent.CancellationException

import unnamed.EventDispatcher
import unnamed.Result2

import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.conversationkit.android.internal.ConversationAction
import zendesk.conversationkit.android.internal.UseCaseResult
import zendesk.conversationkit.android.internal.user.DefaultAuthenticationErrorHandler
import zendesk.conversationkit.android.internal.user.data.UserActionProcessorRepository
import zendesk.logger.Logger

internal class RefreshConversationUseCase(
    val userActionProcessorRepository: UserActionProcessorRepository,
    private val authenticationErrorHandler: DefaultAuthenticationErrorHandler,
    val eventDispatcher: EventDispatcher,
) {

    suspend fun execute(action: ConversationAction.FetchTranscriptAction): UseCaseResult {
        return try {
            authenticationErrorHandler.executeWithAuthErrorHandling {
                val conversation =
                    userActionProcessorRepository.refreshConversation(action.conversationId)
                // This runs only after refreshConversation returns, so a failed refresh dispatches
                // nothing.
                eventDispatcher.dispatch(ConversationKitEvent.ConversationUpdated(conversation))
                UseCaseResult.Failure(Result2.Success(conversation))
            }
        } catch (e: Exception) {
            // Rethrowing cancellation lets the calling coroutine stop normally. Without it, a
            // cancelled job would be logged and returned as an ordinary failure result.
            if (e is CancellationException) {
                throw e
            }

            Logger.b(TAG, "Failed to refresh conversation.", e)
            UseCaseResult.Failure(Result2.Failure(e))
        }
    }

    companion object {
        private const val TAG = "RefreshConversationUseCase"
    }
}
