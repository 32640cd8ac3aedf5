package unnamed

/**
 * Told when the heart of a car row is tapped. [isFavorite] is the state before the tap; the
 * screen asks the server to flip it and reports the outcome to [callback].
 */
interface FavoriteClickListener7 {
    /** A fixed favorite state for every row of the screen, or null to use each car's own. */
    val favoriteState: Boolean?
        get() = null

    /**
     * This is called once per tap, and the state to request is the opposite of isFavorite.
     */
    fun onFavoriteClick(car: CarDetail, isFavorite: Boolean, callback: (Boolean) -> Unit)
}
