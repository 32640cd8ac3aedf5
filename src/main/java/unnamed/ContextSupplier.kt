package unnamed

/**
 * Supplies the value of the held provider.
 */
class ContextSupplier : SdkConfigSource {
    @JvmField
    var value: Any? = null

    override fun get(): Any? {
        // A null value throws IllegalStateException, and a value of another type throws
        // ClassCastException.
        val provider = value as SingleInstanceProvider? ?: throw IllegalStateException()
        return provider.get()
    }
}
