package unnamed

/**
 * Returns this iterable as an [UnmodifiableList]: the iterable itself or its built builder when possible,
 * otherwise its elements appended to the empty [SmallPersistentSequence].
 */
@Suppress("UNCHECKED_CAST")
fun <T> Iterable<T>.toPersistentList(): UnmodifiableList<T> {
    (this as? UnmodifiableList<T>)?.let { return it }
    (this as? PersistentSequence<T>)?.let { return it }
    (this as? PersistentSequence.Builder<T>)?.build()?.let { return it }
    val empty = SmallPersistentSequence.EMPTY as SmallPersistentSequence<T>
    if (this is Collection<T>) {
        // Any empty collection returns the shared EMPTY instance.
        if (isEmpty()) return empty
        // Small enough to stay in a single flat buffer
        if (size + empty.size <= 32) {
            val buffer = empty.buffer.copyOf(size + empty.size)
            var index = empty.size
            for (element in this) {
                buffer[index] = element
                index++
            }
            return SmallPersistentSequence(buffer)
        }
        val builder = empty.builder()
        builder.addAll(this)
        return builder.build()
    }
    // An iterable of unknown size always goes through the builder.
    val builder = empty.builder()
    builder.addAll(this)
    return builder.build()
}
