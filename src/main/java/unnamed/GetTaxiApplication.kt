package unnamed

import com.obtetec.gettaxi.TaxiApp

/** The running application as the rental's support chat reads it: the rental sign-in that TaxiApp holds. */
class GetTaxiApplication private constructor(private val app: TaxiApp) {
    val accessToken: String get() = app.lastState

    companion object {
        /**
         * Each read wraps the current TaxiApp.instance in a new object, so nothing is cached
         * between reads.
         */
        val instance: GetTaxiApplication get() = GetTaxiApplication(TaxiApp.instance)
    }
}
