package unnamed

class EntryIndexBuilder(val source: ChangelistLogSnapshotReader) : Function0<Any?> {
    override fun invoke(): Any? {
            val controllers = source.receivers
            // Sized to the receiver count, so filling it needs no growth.
            val indexedMap = IndexedMap<Any?, Any?>(
                controllers.size
            )
            val start = 0
            val endExclusive = controllers.size
            // Inserts follow receiver order, so for a repeated key the insert helper decides which
            // entry is kept.
            for (i in start until endExclusive) {
                val entry = controllers[i]
                // Entries with an object key are indexed by the key pair, the rest by the plain key.
                ImmutableIndexedMap.insert(
                    indexedMap,
                    if (entry.objectKey != null) Pair2(entry.key, entry.objectKey) else entry.key,
                    entry
                )
            }
            // The filled map is wrapped as an immutable index once the loop ends.
            return ImmutableIndexedMap(indexedMap)
    }
}
