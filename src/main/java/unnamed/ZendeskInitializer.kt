package unnamed

import com.obtetec.gettaxi.TaxiApp
import zendesk.android.Zendesk

/**
 * Starts Zendesk only when a non-empty token arrives.
 */
class ZendeskInitializer (@JvmField val app: TaxiApp) : ResultCallback5<String> {

    override fun onResult(token: String?) {
        if (token != null && token.isNotEmpty()) {
            Zendesk.a.c(
                app,
                app.settings.zendeskChannelKey,
                TokenSuccessCallback(token),
                MultiCallbackHandler(),
                MessagingConfig(),
            )
        }
    }

}
