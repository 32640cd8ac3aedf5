/*
 * Sends the locale from a SetLocaleAction to the repository's updateAppUserLocale, runs it through
 * the authentication error handler, and yields Idle when the update returns. It dispatches no
 * event.
 */
package zendesk.conversationkit.android.internal.usecases

import zendesk.conversationkit.android.internal.ConversationAction
import zendesk.conversationkit.android.internal.UseCaseResult
import zendesk.conversationkit.android.internal.user.DefaultAuthenticationErrorHandler
import zendesk.conversationkit.android.internal.user.data.UserActionProcessorRepository

internal class UpdateAppUserLocaleUseCase(
    private val userActionProcessorRepository: UserActionProcessorRepository,
    private val authenticationErrorHandler: DefaultAuthenticationErrorHandler,
) {

    suspend fun execute(
        action: ConversationAction.SetLocaleAction
    ): UseCaseResult {
        // Idle is produced inside the block, so it is reached only after updateAppUserLocale
        // completes.
        return authenticationErrorHandler.executeWithAuthErrorHandling {
            userActionProcessorRepository.updateAppUserLocale(action.locale)
            UseCaseResult.Idle
        }
    }
}
