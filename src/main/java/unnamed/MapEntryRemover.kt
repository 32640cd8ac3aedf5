/*
 * Acts only when the scope's current token equals the stored hash and the scope's tracked
 * instances are the given set. In that case it walks the set's open-addressing table and removes
 * every entry whose stored value differs from the hash. Each removed entry is also unlinked from
 * the record's observations. For derived values it is also removed from derivedStates and from the
 * scope's dependencies. Otherwise nothing changes.
 */
package unnamed

class MapEntryRemover(
    private val map: RecomposeScopeImpl,
    private val hash: Int,
    private val targetSet: ObjectSet<Any>,
) : (CompositionHandle) -> Unit {

    override fun invoke(m: CompositionHandle) {
        if (map.currentToken == hash) {
            val f = map.trackedInstances
            val targetSet = targetSet
            if (targetSet == f && m is CompositionRecord) {
                val a = targetSet.metadata
                // j is the index of the last metadata word to scan. With fewer than two words j is
                // negative and the walk is skipped.
                val j = a.size - 2
                if (j >= 0) {
                    var k = 0
                    while (true) {
                        var l = a[k]
                        // Each metadata byte below 0x80 marks an occupied slot.
                        if ((l.inv() shl 7 and l and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            // Every word before the last scans 8 slots. The last word scans 7: for
                            // k below j the expression shifts to 0, and for k equal to j it shifts
                            // to 1.
                            val n = 8 - ((k - j).inv() ushr 31)
                            var i1 = 0
                            var enter: Boolean
                            while (i1 < n) {
                                if ((l and 0xFFL) < 128L) {
                                    // The slot index is the word index times 8 plus the byte
                                    // position; for example, word 2, byte 3 is slot 19.
                                    val obj = (k shl 3) + i1
                                    val value = targetSet.keys[obj]
                                    // Entries whose value equals the current hash are kept; all
                                    // others are unlinked and removed.
                                    enter = targetSet.values[obj] != hash
                                    if (enter) {
                                        val xo = m as CompositionRecord
                                        val invalidatedScopes = xo.observations
                                        ScopeMaps.removeScope(invalidatedScopes, value, map)
                                        if (value is DerivedValue) {
                                            val record = value as DerivedValue
                                            // The derived value leaves derivedStates only if
                                            // observations no longer contain it after the scope
                                            // was removed.
                                            if (!invalidatedScopes.contains(record)) {
                                                ScopeMaps.removeKey(xo.derivedStates, record)
                                            }
                                            val instances = map.dependencies
                                            instances?.remove(value)
                                        }
                                    }
                                    if (enter) {
                                        // Removing during the scan works because the word's
                                        // metadata was copied into l before the inner loop.
                                        targetSet.removeValueAt(obj)
                                    }
                                }
                                l = l shr 8
                                i1 += 1
                            }
                            // Only the last word has n below 8, so the outer loop stops once that
                            // word is done.
                            if (n != 8) {
                                break
                            }
                        }
                        if (k != j) {
                            k += 1
                        } else {
                            break
                        }
                    }
                }
            }
        }
        return Unit
    }
}
