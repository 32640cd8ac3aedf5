package zendesk.conversationkit.android.internal.user

/**
 * Represents the state of the user's authentication state
 */
internal sealed class AuthenticationState {

    /**
     * Represents the user needs to authenticate
     */
    data object ReAuthenticationRequired : AuthenticationState()

    /**
     * Represents the user has been revoked
     */
    data object UserRevoked : AuthenticationState()
}
