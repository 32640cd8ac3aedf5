package unnamed

/** The order screen's action sheet, which the screen declares and never fills. */
class ItemActionHolder
