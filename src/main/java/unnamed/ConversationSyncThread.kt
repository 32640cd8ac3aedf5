package unnamed

import com.obtetec.gettaxi.TaxiApp
import java.util.concurrent.Executors

/**
 * Started by the car-coming screen 15 s after it opens, when the work's history already has a
 * help-desk conversation: by then the help desk has made the conversation's ticket, and the work
 * is linked to the rider's latest ticket, as CallHelpClickListener does for a new help request.
 */
class ConversationSyncThread(@JvmField val app: TaxiApp, @JvmField val workId: String?) : Thread() {
    override fun run() {
        val id = workId
        // A null or empty work id ends the thread with no request.
        if (id.isNullOrEmpty()) {
            return
        }
        // The thread only starts the lookup; the task runs on its own executor, so run returns at
        // once.
        LatestTicketIdTask(app, object : ResultCallback5<Int?> {
            override fun onResult(ticketId: Int?) {
                // A null or non-positive ticket id means there is no ticket to link yet.
                if (ticketId != null && ticketId > 0) {
                    WorkRatingTask(app).executeOnExecutor(Executors.newSingleThreadExecutor(),
                        WorkRatingTask.Params(id, ticketId))
                }
            }
        }).executeOnExecutor(Executors.newSingleThreadExecutor())
    }
}
