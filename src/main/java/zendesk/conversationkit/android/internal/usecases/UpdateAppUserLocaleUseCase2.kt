/*
 * Sends a locale change for the app user to the user repository inside the authentication error
 * handler, and returns that handler's result. Any exception other than cancellation is logged and
 * becomes an Idle result.
 */
package zendesk.conversationkit.android.internal.usecases

import java.util.concurrent.CancellationException
import zendesk.conversationkit.android.internal.ConversationAction
import zendesk.conversationkit.android.internal.UseCaseResult
import zendesk.conversationkit.android.internal.user.DefaultAuthenticationErrorHandler
import zendesk.conversationkit.android.internal.user.data.UserActionProcessorRepository
import zendesk.logger.Logger

internal class UpdateAppUserLocaleUseCase2(
    private val userActionProcessorRepository: UserActionProcessorRepository,
    private val authenticationErrorHandler: DefaultAuthenticationErrorHandler
) {
    suspend fun execute(
        setLocaleAction: ConversationAction.SetLocaleAction
    ): UseCaseResult<Unit> {
        return try {
            authenticationErrorHandler.executeWithAuthErrorHandling {
                userActionProcessorRepository.updateAppUserLocale(setLocaleAction)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that a cancelled coroutine stops instead of being logged
            // and returned as an outcome.
            if (e is CancellationException) {
                throw e
            }
            Logger.e("UpdateAppUserLocaleUseCase", "Failed to update app user locale.", e)
            // A failed locale update gives Idle, not Failure, so callers get no error result.
            UseCaseResult.Idle
        }
    }
}
