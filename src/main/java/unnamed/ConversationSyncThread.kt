package unnamed

import com.obtetec.gettaxi.TaxiApp

/**
 * Started by the car-coming screen 15 s after it opens, when the work's history already has a
 * help-desk conversation: by then the help desk has made the conversation's ticket, and the work
 * is linked to the rider's latest ticket, as CallHelpClickListener does for a new help request.
 */
class ConversationSyncThread(@JvmField val app: TaxiApp, @JvmField val workId: String?) : Thread() {
    override fun run() {
        val id = workId
        if (id.isNullOrEmpty()) {
            return
        }
        val ticketId = LatestTicketIdTask(app, ResultCallback5<Int?> { }).doInBackground()
        if (ticketId != null && ticketId > 0) {
            WorkRatingTask(app).doInBackground(WorkRatingTask.Params(id, ticketId))
        }
    }
}
