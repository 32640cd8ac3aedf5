package unnamed

/**
 * Orders pairs by the first element's y, then by its x.
 */
object PositionComparator : Comparator<Any> {
    override fun compare(o: Any, o1: Any): Int {
        // Both arguments must be Pairs whose first element is Bounds, or the cast throws
        // ClassCastException.
        val pair = o as Pair<Bounds, *>
        val pair1 = o1 as Pair<Bounds, *>
        val first = pair.first
        val second = pair1.first
        // Row first, then column: equal y falls through to comparing x.
        val compare = (first as Bounds).y.compareTo(second.y)
        return if (compare != 0) compare else first.x.compareTo(second.x)
    }
}
