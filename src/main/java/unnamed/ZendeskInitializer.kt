/*
 * Starts the Zendesk SDK once a token arrives, using the app's channel key and a success callback
 * that carries the token.
 */
package unnamed

import com.obtetec.gettaxi.TaxiApp
import zendesk.android.FailureCallback
import zendesk.android.Zendesk

class ZendeskInitializer (@JvmField val app: TaxiApp) : ResultCallback5<String> {

    override fun onResult(token: String?) {
        // A null or empty token skips initialization entirely, so the SDK is not started for that
        // result.
        if (token != null && token.isNotEmpty()) {
            Zendesk.initialize(
                app,
                app.settings.zendeskChannelKey,
                TokenSuccessCallback(token),
                // A failed start is ignored: the chat stays unavailable.
                FailureCallback<Throwable> { },
                MessagingConfig(),
            )
        }
    }

}
