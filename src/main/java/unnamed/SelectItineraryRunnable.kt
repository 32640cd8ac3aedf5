package unnamed

/**
 * Posted by RentMainActivity after it switches to the itinerary tab for an "order_chat" launch.
 * It is given nothing (no activity, no order), so it has nothing to open yet: the order chat
 * extras are not passed on from the activity (see the note there).
 */
class SelectItineraryRunnable : Runnable {
    /**
     * Does nothing when run. The itinerary tab is already selected before it is posted.
     */
    override fun run() {
    }
}
