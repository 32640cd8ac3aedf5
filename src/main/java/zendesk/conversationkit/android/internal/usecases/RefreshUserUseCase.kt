/*
 * Refreshes the current app user by running fetchAppUser inside the authentication error handler
 * and turning any thrown exception into a failure result instead of letting it escape. A malformed
 * JSON response and any other error are logged with different messages but produce the same
 * UseCaseResult.Failure wrapping the exception. Coroutine cancellation is the one exception passed
 * through unchanged.
 */
package zendesk.conversationkit.android.internal.usecases

import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import unnamed.Result2
import unnamed.CoroutineScopeProvider
import unnamed.SessionData
import unnamed.EventDispatcher
import zendesk.conversationkit.android.internal.UseCaseResult
import zendesk.conversationkit.android.internal.user.DefaultAuthenticationErrorHandler
import zendesk.conversationkit.android.internal.user.data.UserActionProcessorRepository
import zendesk.logger.Logger

/**
 * Refreshes the current app user.
 */
internal class RefreshUserUseCase(
    val userActionProcessorRepository: UserActionProcessorRepository,
    val eventDispatcher: EventDispatcher,
    private val authenticationErrorHandler: DefaultAuthenticationErrorHandler,
    val localeProvider: SessionData,
    val coroutineScope: CoroutineScopeProvider,
    val refreshConversationUseCase: RefreshConversationUseCase,
    val updateAppUserLocaleUseCase: UpdateAppUserLocaleUseCase,
) {

    /**
     * Executes the refresh user flow, handling serialization and general exceptions.
     * @return A [UseCaseResult] indicating the outcome.
     */
    suspend fun execute(): UseCaseResult<*> {
        return try {
            authenticationErrorHandler.executeWithAuthErrorHandling {
                fetchAppUser()
            }
        } catch (e: SerializationException) {
            // This catch must stay before the general Exception catch: the first matching catch
            // wins, and SerializationException is itself an Exception, so reversing them would log
            // malformed JSON as a generic failure.
            Logger.e(TAG, GET_REQUEST_FAILED_MALFORMED_JSON_LOG, e)
            UseCaseResult.Failure(Result2.Failure(e))
        } catch (e: Exception) {
            // Rethrown so a cancelled coroutine stops instead of being reported as a failed
            // refresh.
            if (e is CancellationException) {
                throw e
            }
            Logger.e(TAG, FAILED_GET_APP_USER_LOG, e)
            UseCaseResult.Failure(Result2.Failure(e))
        }
    }
}

private const val TAG = "RefreshUserUseCase"
const val FAILED_GET_APP_USER_LOG = "Failed to get appUser."
const val GET_REQUEST_FAILED_MALFORMED_JSON_LOG =
    "GET request for AppUser failed to decode malformed JSON response."
