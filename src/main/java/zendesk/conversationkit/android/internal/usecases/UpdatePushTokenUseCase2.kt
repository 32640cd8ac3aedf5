/*
 * Passes a new push token to the repository, dispatches PushTokenUpdated, then calls
 * updatePushToken inside the authentication error handler and returns that handler's result. Any
 * exception other than cancellation is logged, dispatched as PushTokenUpdateFailed and returned as
 * a Failure.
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

internal class UpdatePushTokenUseCase2(
    private val userActionProcessorRepository: UserActionProcessorRepository,
    private val authenticationErrorHandler: DefaultAuthenticationErrorHandler,
    private val eventDispatcher: EventDispatcher
) {
    suspend fun execute(updatePushTokenAction: ConversationAction.UpdatePushTokenAction): UseCaseResult<Unit> {
        val pushToken = updatePushTokenAction.pushToken
        return try {
            userActionProcessorRepository.setPushNotificationToken(pushToken)
            // The event is dispatched before the guarded update. If that update throws, listeners
            // get both PushTokenUpdated and PushTokenUpdateFailed.
            eventDispatcher.dispatch(ConversationKitEvent.PushTokenUpdated(pushToken))

            authenticationErrorHandler.executeWithAuthErrorHandling {
                userActionProcessorRepository.updatePushToken(pushToken)
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            Logger.e("UpdatePushTokenUseCase", "Failed to update push token.", e)
            // One Result2.Failure instance goes into both the event and the return value, so
            // listeners and the caller see the same exception.
            val result = Result2.Failure(e)
            eventDispatcher.dispatch(
                ConversationKitEvent.PushTokenUpdateFailed(result, pushToken)
            )
            UseCaseResult.Failure(result)
        }
    }
}
