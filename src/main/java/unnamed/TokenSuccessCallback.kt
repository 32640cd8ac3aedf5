package unnamed

import zendesk.android.FailureCallback
import zendesk.android.SuccessCallback
import zendesk.android.Zendesk

/**
 * Once Zendesk has started, signs the member in with the token that the login gave; the online
 * help of the trip screens asks for the chat only while the member is signed in.
 */
class TokenSuccessCallback(@JvmField val token: String) : SuccessCallback<Zendesk> {
    override fun onSuccess(zendesk: Zendesk) {
        // loggingEnabled tracks the sign-in outcome: true on success, false on any failure, set
        // only when Zendesk answers.
        zendesk.loginUser(token,
            SuccessCallback { AppSession.loggingEnabled = true },
            FailureCallback<Throwable> { AppSession.loggingEnabled = false })
    }
}
