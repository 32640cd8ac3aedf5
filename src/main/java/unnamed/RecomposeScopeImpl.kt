/*
 * Tracks one recomposition scope: the owner it reports invalidations to, a tracked anchor, the
 * composable to rerun, and read and derived-state records. It counts as needing recomposition only
 * while it has an owner and a valid anchor. release notifies the owner and then clears the owner,
 * readSet, derivedStateMap and composable, which turns later invalidations into no-ops.
 */
package unnamed

import androidx.compose.runtime.InvalidationResult

class RecomposeScopeImpl(
    var owner: InvalidationCallback?
) : InvalidatableScope {

    // bit 0x20 marks the scope as reused, see setReused
    var flags: Int = 0

    var trackedScope: SlotAnchor? = null

    fun shouldRecompose(): Boolean = owner != null && trackedScope?.isValid() == true

    override fun invalidate() {
        owner?.invalidate(this, null)
    }

    fun invalidateWith(obj: Any?): InvalidationResult =
        owner?.invalidate(this, obj) ?: InvalidationResult.IGNORED

    var composable: Function2<ComposerApi, Int, Unit>? = null

    fun setReused(reused: Boolean) {
        // Only bit 0x20 changes. For example, 0x05 becomes 0x25 when reused, and 0x25 goes back to
        // 0x05 when not.
        flags = if (reused) flags or 32 else flags and 32.inv()
    }

    fun release() {
        owner?.onScopeReleased()
        owner = null
        readSet = null
        derivedStateMap = null
        composable = null
    }

    companion object {
        @JvmStatic
        fun derivedStateChanged(sm: DerivedValue<*>, ed: DependencyMap<DerivedValue<*>, Any?>): Boolean {
            // Without a policy from the derived value, structural equality is used. A change means
            // the current value is not equivalent to the one recorded in the map.
            val policy = sm.policy() ?: run {
                androidx.compose.runtime.f.j()
                StructuralEquality.policy
            }
            return !policy.equivalent(sm.currentRecord().currentValue, ed.get(sm))
        }
    }

    object RecomposeScopeAnchors {
        @JvmStatic
        fun updateAnchors(b: SlotTableWriter, anchors: List<SlotAnchor>, owner: InvalidationCallback) {
            if (anchors.isEmpty()) return
            for (i in anchors.indices) {
                val anchor = anchors[i]
                val group = b.anchorIndex(anchor)
                val end = b.groupAddress(group)
                val dataIndex = b.slotIndex(b.groups, end)
                val nextIndex = b.dataIndex(b.groups, b.groupAddress(group + 1))
                // Only groups that hold at least one slot are checked. Their first slot is given
                // the new owner when it is a RecomposeScopeImpl.
                if (dataIndex < nextIndex) {
                    val data = b.slots[b.dataAddress(dataIndex)]
                    (data as? RecomposeScopeImpl)?.owner = owner
                }
            }
        }
    }

    var readSet: TrackedInstanceMap<Any>? = null
    var derivedStateMap: DependencyMap<DerivedValue<*>, Any?>? = null
    var recomposeCount: Int = 0

}
