package unnamed

import com.evnonix.sdk.TwddKmmApiClient
import com.obtetec.gettaxi.twdd.TWDDActivity

/**
 * Builds the screen's SDK client when sdkLazy is first read.
 */
class TwddClientProvider(@JvmField val activity: TWDDActivity) : () -> TwddKmmApiClient {
    /**
     * Each call returns a new client with default settings.
     */
    override fun invoke(): TwddKmmApiClient = TwddKmmApiClient()
}
