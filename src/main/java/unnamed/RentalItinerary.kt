package unnamed

/** An order as the itinerary tabs list it: the order list's entries. */
typealias RentalItinerary = OrderDetails
