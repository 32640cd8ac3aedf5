/*
 * List iterator over a 32-way trie of nested arrays in which each index is split into 5-bit
 * segments, one per level. path holds the chain of arrays from the root down to the leaf of the
 * current element. fillPath rebuilds that chain from a given level downward. next and previous
 * refill only the levels whose segment changed after the index moves across a leaf boundary.
 */
package unnamed

import java.util.NoSuchElementException

internal class TrieIterator<out E>(
    root: Array<Any>,
    index: Int,
    size: Int,
    rootSize: Int
) : BaseListIterator<E>(index, size) {
    var rootSize : Int = rootSize
    var path : Array<Any?> = arrayOfNulls<Any>(rootSize)
    var atEnd = index == size

    init {
        path[0] = root
        // Starting at size has no element to point at, so the path is built for index - 1, which
        // previous then returns.
        fillPath(index - (if (atEnd) 1 else 0), 1)
    }

    fun currentElement(): E {
        // The low 5 bits select the slot inside the 32-wide leaf.
        val index = this.index and 0x01F
        return (path[rootSize - 1] as Array<E>)[index]
    }

    fun fillPath(index: Int, dpt_num: Int) {
        var currentSize = dpt_num
        var bitShift = (rootSize - currentSize) * 5
        while (currentSize < rootSize) {
            path[currentSize] = (path[currentSize - 1] as Array<Any?>)[trieSegment(index, bitShift)]
            currentSize++
            bitShift -= 5;
        }
    }

    fun alignToNextLeaf(index: Int) {
        var bitShift = 0;

        // Counts, from the leaf upward, the levels whose segment equals the given value. For index
        // 32 after next, the leaf segment is 0 and the next level's is 1, so bitShift ends at 5
        // and only the leaf array is refilled.
        while (trieSegment(this.index, bitShift) == index) {
            bitShift += 5
        }

        // A zero shift means the index stayed in the same leaf, so no refill is needed.
        if (bitShift > 0) {
            val depth = rootSize - 1 - bitShift / 5;
            fillPath(this.index, depth + 1);
        }
    }

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()

        val element = currentElement();
        index++;

        // Reaching size leaves the path on the last leaf, which lets previous return that element
        // without any refill.
        if (index == size) {
            atEnd = true
            return element
        }

        alignToNextLeaf(0);
        return element
    }

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()

        index--;

        if (atEnd) {
            atEnd = false;
            return currentElement();
        }

        // 31 is the last slot of a 32-wide trie node
        alignToNextLeaf(31)
        return currentElement();
    }

}
