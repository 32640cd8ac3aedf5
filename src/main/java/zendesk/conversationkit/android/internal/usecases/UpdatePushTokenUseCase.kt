/*
 * Stores a new push token through the repository under the authentication error handler. It then
 * dispatches PushTokenUpdated carrying the token and a Result2.Success(Unit).
 */
package zendesk.conversationkit.android.internal.usecases

import unnamed.EventDispatcher
import unnamed.Result2

import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.conversationkit.android.internal.UseCaseResult
import zendesk.conversationkit.android.internal.user.DefaultAuthenticationErrorHandler
import zendesk.conversationkit.android.internal.user.data.UserActionProcessorRepository

internal class UpdatePushTokenUseCase(
    private val userActionProcessorRepository: UserActionProcessorRepository,
    private val authenticationErrorHandler: DefaultAuthenticationErrorHandler,
    private val eventDispatcher: EventDispatcher,
) {

    suspend fun execute(
        token: String
    ): UseCaseResult {
        return authenticationErrorHandler.executeWithAuthErrorHandling {
            // If updatePushToken throws, the event below is skipped.
            userActionProcessorRepository.updatePushToken(token)
            // The same Result2 instance goes into both the event and the returned use case result,
            // so listeners and the caller receive the same value.
            val result = Result2.Success(Unit)
            eventDispatcher.dispatch(
                ConversationKitEvent.PushTokenUpdated(
                    result = result,
                    token = token
                )
            )
            UseCaseResult.Failure(result)
        }
    }
}
