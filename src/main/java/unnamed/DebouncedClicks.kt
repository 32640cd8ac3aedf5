package unnamed

/**
 * Wraps [onClick] in a [DebouncedClickListener] with a threshold of 500.
 *
 * @param onClick - click event listener
 */
fun debounced(onClick: () -> Unit): DebouncedClickListener {
    // The threshold of 500 is passed straight to DebouncedClickListener.
    return DebouncedClickListener(500L, onClick)
}
