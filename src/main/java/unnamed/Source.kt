/*
 * Closed set of sources: none, or one backed by a ValueSerializer.
 */
package unnamed

sealed class Source {
    object Empty : Source()
    class WithSerializer(val serializer: ValueSerializer): Source()
}
