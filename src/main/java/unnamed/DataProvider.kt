package unnamed

/**
 * Source of a ProvidedData; T is not used by the signature shown.
 */
interface DataProvider<T> {

    /**
     * The [ProvidedData] supplied by this [DataProvider].
     */
    fun provide(): ProvidedData
}
