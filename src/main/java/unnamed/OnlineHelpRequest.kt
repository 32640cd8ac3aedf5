package unnamed

import com.obtetec.gettaxi.TaxiApp
import zendesk.android.Zendesk

/**
 * Runs off the main thread when the rider asks for online help on the car-coming, in-car or booking-detail
 * screen: opens the Zendesk chat over that screen. The ticket that the help desk makes of the chat is
 * then linked to the work (LatestTicketIdTask, WorkRatingTask).
 */
class OnlineHelpRequest(
    @JvmField val workId: String,
    @JvmField val coming: BaseActivity2,
    @JvmField val app: TaxiApp,
    @JvmField val origin: String?
) : Runnable {
    override fun run() {
        // Only the screen is passed to Zendesk, and workId, app and origin are not read here.
        Zendesk.getInstance().messaging.showMessaging(coming)
    }
}
