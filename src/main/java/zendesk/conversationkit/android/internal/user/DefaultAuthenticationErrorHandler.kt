/*
 * Runs a suspending use case under authentication handling and turns authentication problems into
 * a `UseCaseResult` instead of an exception. Before the call, it decodes the stored JWT. If that
 * token is expired and `retryCount` is below the retry policy's `maxRetries`, the use case is not
 * run and the path ends in `emitUserRevoked`. Otherwise the use case runs: HTTP 401 also ends in
 * `emitUserRevoked`, HTTP 403 goes to `reAuthenticateUser`, and any other status is rethrown.
 * Events go out through a buffered channel that consumers read from `eventReceiver`. A
 * re-authentication flag in repository storage is shared across calls, so a second 403 while that
 * flag is still set yields a revoked result.
 */
package zendesk.conversationkit.android.internal.user

import java.util.concurrent.CancellationException

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.BUFFERED
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout

import retrofit2.HttpException

import unnamed.AuthenticationDelegate
import unnamed.OperationResult
import unnamed.RetryPolicy
import unnamed.isTokenExpired
import unnamed.toSdkDecodedJwt

import zendesk.conversationkit.android.internal.UseCaseResult
import zendesk.conversationkit.android.internal.exception.JwtIsExpiredException
import zendesk.conversationkit.android.internal.user.data.UserActionProcessorRepository
import zendesk.logger.Logger

private const val AUTHENTICATION_ERROR_TAG = "AuthenticationErrorHandler"

internal class DefaultAuthenticationErrorHandler(
    private val userActionProcessorRepository: UserActionProcessorRepository,
    private val restRetryPolicy: RetryPolicy
) {
    private var jwtRefreshed = false
    /**
     * Compared with `restRetryPolicy.maxRetries`: once it reaches that limit, an expired stored
     * token no longer stops `function` from running.
     */
    private var retryCount = 0
    private val jwtDecoder = Jwt.Parser()
    /**
     * `trySend` on this buffered channel never suspends, and its result is not checked, so an
     * event sent while the buffer is full is not delivered.
     */
    private val channel = Channel<AuthenticationErrorHandlerEvent>(BUFFERED)

    /**
     * Exposed only as a `ReceiveChannel`, so consumers can read events but only this class sends
     * them.
     */
    val eventReceiver: ReceiveChannel<AuthenticationErrorHandlerEvent> = channel
    private val mutex = Mutex()

    suspend fun executeWithAuthErrorHandling(function: suspend () -> UseCaseResult): UseCaseResult {
        return try {
            val conversationHubState = userActionProcessorRepository.storage.getConversationHubState()
            val jwt = conversationHubState.jwt?.let { jwtDecoder.parse(it) }
            val decodedJwt = jwt?.toSdkDecodedJwt()
            // Example: the stored token is expired, `retryCount` is 0 and `maxRetries` is 3, so
            // `function` is skipped and the result is `UserRevoked` wrapping
            // `Failure(JwtIsExpiredException)`.
            if (decodedJwt != null && isTokenExpired(decodedJwt) && retryCount < restRetryPolicy.maxRetries) {
                jwtRefreshed = false
                retryInvalidAuthentication(JwtIsExpiredException(), function)
            } else {
                function()
            }
        } catch (exception: HttpException) {
            // Only `HttpException` is handled here; every other exception type propagates to the
            // caller unchanged.
            when (exception.code()) {
                401 -> retryInvalidAuthentication(exception, function)
                // A 403 starts re-authentication rather than revoking at once, unless a
                // re-authentication is already marked in progress.
                403 -> reAuthenticateUser(exception)
                else -> throw exception
            }
        }
    }

    /**
     * Sets the storage flag before sending the event, so a 403 that arrives later hits the early
     * return and is revoked instead of requesting re-authentication again.
     */
    private suspend fun reAuthenticateUser(exception: HttpException): UseCaseResult {
        // in case we are already in the re-authentication stage, return authentication failure:
        if (userActionProcessorRepository.storage.isReAuthenticating()) {
            return emitUserRevoked(exception)
        }

        // now mark "re-authentication in progress":
        userActionProcessorRepository.storage.setReAuthenticating(true)

        // notify listeners that re-authentication is required
        channel.trySend(AuthenticationErrorHandlerEvent.ReAuthenticationRequiredEvent)
        Logger.a(AUTHENTICATION_ERROR_TAG, "Sent ReAuthenticationRequired event")

        // continue with the stored JWT, if there is one:
        return userActionProcessorRepository.storage.getConversationHubState().jwt?.let { jwt ->
            UseCaseResult.Authenticated(jwt)
        } ?: emitUserRevoked(exception)
    }

    private tailrec suspend fun retrieveJWT(delegate: AuthenticationDelegate, exception: Exception) {
        val conversationHubState = userActionProcessorRepository.storage.getConversationHubState()
        val jwt = conversationHubState.jwt?.let { jwtDecoder.parse(it) }
        val decodedJwt = jwt?.toSdkDecodedJwt()
        if (decodedJwt != null && isTokenExpired(decodedJwt) && retryCount < restRetryPolicy.maxRetries) {
            if (mutex.isLocked) {
                // if the mutex is locked, there is already a JWT request waiting for a response;
                // wait for it to finish, then check the JWT again
                mutex.withLock { }
            } else {
                mutex.withLock {
                    try {
                        val newJWT = withTimeout(restRetryPolicy.timeout) {
                            delegate.invoke(exception)
                        }
                        userActionProcessorRepository.setJWT(newJWT)
                        Logger.a(AUTHENTICATION_ERROR_TAG, "Completed JWT fetch from Delegate. Retry: ${retryCount + 1}")
                        retryCount++
                    } catch (exception: Exception) {
                        if (exception is CancellationException) {
                            throw exception
                        }
                        Logger.c(AUTHENTICATION_ERROR_TAG, "Failed to fetch JWT from delegate.")
                    }
                }
            }
            retrieveJWT(delegate, exception)
        }
    }

    private suspend fun retryInvalidAuthentication(httpException: Exception, function: suspend () -> UseCaseResult): UseCaseResult {
        return emitUserRevoked(httpException)
    }

    /**
     * The event is sent even when `exception` is null. The result then carries `Success(Unit)`
     * rather than a `Failure`.
     */
    fun emitUserRevoked(exception: Exception?): UseCaseResult.UserRevoked {
        channel.trySend(AuthenticationErrorHandlerEvent.UserRevokedEvent)
        Logger.a(AUTHENTICATION_ERROR_TAG, "Sent UserRevoked event")
        // Example: a 401 `HttpException` becomes `UserRevoked(Failure(that exception))`, while
        // `emitUserRevoked(null)` gives `UserRevoked(Success(Unit))`.
        val result = exception?.let { OperationResult.Failure(it) } ?: OperationResult.Success(Unit)
        return UseCaseResult.UserRevoked(result = result)
    }
}
