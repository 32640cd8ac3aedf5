/*
 * A tree whose children mix NodeEntry items with nested lists. contains searches depth-first,
 * lastNestedList walks down the last nested list at each level, and remove deletes matches at
 * every depth while pruning lists that become empty.
 */
package unnamed

// Holds entries and nested lists of entries
class NestedNodeList {
    /**
     * A null value stands for an empty list. remove sets it back to null instead of leaving an
     * empty ArrayList.
     */
    var children: ArrayList<Any>? = null

    fun contains(node: NodeEntry?): Boolean {
        val children = this.children
        if (children != null) {
            for (i in 0 until children.size) {
                val child = children[i]
                // A null node never matches, because children holds only non-null values. Nested
                // lists are searched recursively.
                if (child == node || child is NestedNodeList && child.contains(node)) {
                    return true
                }
            }
        }
        return false
    }

    // The innermost list reached by following the last nested list at each level
    fun lastNestedList(): NestedNodeList {
        val children = this.children
        var last: Any? = null
        if (children != null) {
            // Scans from the end, so the first nested list found is the last one; plain entries
            // after it are skipped.
            for (i in children.size - 1 downTo 0) {
                val child = children[i]
                if (child is NestedNodeList) {
                    last = child
                    break
                }
            }
        }
        // If there is no nested list, this list is returned. For example, [a, [b, [c]], d] gives
        // the list [c].
        return (last as? NestedNodeList)?.lastNestedList() ?: this
    }

    // Returns false once this list has become empty
    fun remove(node: NodeEntry): Boolean {
        val children = this.children
        if (children != null) {
            // Walks backwards so that removeAt(i) does not shift indexes still to be visited.
            for (i in children.size - 1 downTo 0) {
                val child = children[i]
                if (child is NodeEntry) {
                    if (child == node) {
                        // There is no break, so every equal entry at this level is removed.
                        children.removeAt(i)
                    }
                } else if (child is NestedNodeList && !child.remove(node)) {
                    // Drops a nested list that reported itself empty, so emptiness spreads upward.
                    // For example, removing b from [a, [b]] leaves [a].
                    children.removeAt(i)
                }
            }
            if (children.isEmpty()) {
                this.children = null
                return false
            }
        }
        // Also reached when children was already null, so false comes back only from the call that
        // empties the list.
        return true
    }
}
