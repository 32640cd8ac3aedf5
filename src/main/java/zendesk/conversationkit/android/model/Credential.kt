/*
 * Holds a user's credential: a JWT string, a session token string, or none.
 */
package zendesk.conversationkit.android.model

sealed class Credential {
    data class Jwt(val value: String) : Credential()
    data class SessionToken(val value: String) : Credential()
    object NoCredential : Credential()
}
