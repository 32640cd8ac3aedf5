package unnamed

/**
 * The ride ticket the rider picked for the coming payment, kept in memory beside
 * TaxiApp.selectedTicketId and the "selectedTicketId" preference; a new trip clears all three.
 */
object TicketCache {
    /**
     * Null means no ticket is picked; the stored value's type is left open.
     */
    @JvmField
    var selected: Any? = null
}
