package unnamed

/**
 * Pager state used for paging and flinging.
 */
interface ScrollableState2 {
    val currentPage: Int

    val currentPageOffset: Float

    /** Scroll to the given page */
    suspend fun scrollToPage(page: Int)

    val layoutInfo: PagerLayoutInfo

    val pageCount: Int

    val flingDistance: Float
}
