package unnamed

object TimeoutConstants {
    @JvmField
    val TIMEOUT_MS: Long

    init {
        // SCALE is touched before DEFAULT_TIMEOUT is read, so TimeoutDefaults is initialised
        // first.
        TimeoutDefaults.SCALE
        TIMEOUT_MS = TimeoutDefaults.DEFAULT_TIMEOUT
    }
}
