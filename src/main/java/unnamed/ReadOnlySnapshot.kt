/*
 * Implements a reference-counted read-only snapshot. It starts with one reader and closes and
 * releases itself when the count reaches zero. It rejects every state write, and nested snapshots
 * share its id and invalid set.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotIdSet

/**
 * A snapshot whose state cannot be modified.
 */
class ReadOnlySnapshot(
    id: Long,
    invalid: SnapshotIdSet,
    val onChanged: ((Any) -> Unit)?
) : SnapshotManager(id, invalid) {
    override val onChangedExecutor: ((Any) -> Unit)? = null

    override val readOnly: Boolean = true

    override val readObserver: ((Any) -> Unit)?
        get() = onChanged

    override fun close() {
        if (!closed) {
            // Drops only the creator's reference, so release waits for every addReference caller;
            // the closed check keeps a repeated close from decrementing twice.
            releaseReference()
            super.close()
        }
    }

    var readerCount = 1

    override fun addReference() {
        readerCount += 1
    }

    override fun notifyObjectsInitialized() {}

    override fun releaseReference() {
        if (--readerCount == 0) closeAndRelease()
    }

    override fun recordModified(state: StateStore) {
        error("Cannot modify a state object in a read-only snapshot")
    }

    override fun takeNestedSnapshot(observer: ((Any) -> Unit)?): SnapshotManager {
        ListenerRegistry.validateOpen(this)
        // The nested snapshot's read observer merges the new observer with this snapshot's own.
        return NestedReadOnlySnapshot(
            id,
            invalid,
            ListenerRegistry.mergedReadObserver(observer, onChanged, true),
            this,
        )
    }
}
