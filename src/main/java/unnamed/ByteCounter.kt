package unnamed

internal class ByteCounter {
    var position = 0L
    var mark = 0L
    var size = 0L
    var state = -1

    companion object {
        // Blends one quarter of the new value with three quarters of the previous one.
        @JvmStatic
        fun alignedSize(value: Long, previous: Long): Long {
            // A zero previous value means no history, so the new value is taken as is.
            if (previous == 0L) return value
            // e.g. previous 800 and value 400 give 600 + 100 = 700.
            return (previous / 4) * 3 + value / 4
        }
    }
}
