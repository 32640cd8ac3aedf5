/*
 * Declares two offset lookups, and the companion holds the one implementation, exposed to Java as
 * a static field. findSortedIndex scans a SortedOffsets for the last offset at or before an index.
 * clampOffset bounds a value from below by a minimum, and from above by an offset packed into
 * another element.
 */
package unnamed

interface IndexSearch {
  fun findSortedIndex(index: Int, prevOffset: Int, intervalOffsets: SortedOffsets): IntList

  fun clampOffset(debtElements: ArrayList<*>, index: Int, maxOffset: Int, x: Int, minOffset: Int): Int

  companion object Searchers {
    @JvmField
    val hashSetResolutionCache: IndexSearch = object : IndexSearch {
        override fun findSortedIndex(
            index: Int,
            prevOffset: Int,
            intervalOffsets: SortedOffsets
        ): IntList {
            // Returns an empty list when prevOffset is below index or there are no offsets to
            // scan.
            if (prevOffset - index >= 0 && intervalOffsets.size != 0) {
                // last offset that is not past the given index
                var lastOffset: Int = -1
                for (x in 0..intervalOffsets.size-1) {
                    // The loop stops at the first offset past index, so it relies on ascending
                    // offsets: for offsets 2, 5, 9 and index 6 it keeps 5.
                    if (intervalOffsets.offsetAt(x) > index) {
                        break
                    }

                    lastOffset = intervalOffsets.offsetAt(x)
                }

                // -1 is left only when the first offset is already past index, for example index 1
                // with offsets 2, 5, 9.
                if (lastOffset == -1) {
                    return EmptyIntList.INSTANCE
                } else {
                    return IntList(1).apply {
                        this.add(lastOffset)
                    }
                }
            } else {
                return EmptyIntList.INSTANCE
            }
        }

        override fun clampOffset(
            debtElements: ArrayList<*>,
            index: Int,
            maxOffset: Int,
            x: Int,
            minOffset: Int
        ): Int {
            var match: IndexedElement? = null
            for (debtElement in debtElements) {
                val element = debtElement as IndexedElement
                // Takes the first element whose index differs from the given one; an entry that is
                // not an IndexedElement makes the cast throw.
                if (element.getIndex() != index) {
                    match = element
                    break
                }
            }

            var targetOffset: Int
            if (match != null) {
                // the offset is packed into one half of the long value
                val packed = match.getOffset(0)
                // Vertical elements read the low 32 bits of the packed value and the others read
                // the high 32 bits.
                targetOffset = (if (match.isVertical()) packed and 0xffffffffL else packed shr 32).toInt()
            } else {
                targetOffset = Int.MIN_VALUE
            }

            val clampedOffset =
                if (x == Int.MIN_VALUE) {
                    -minOffset
                } else {
                    // The lower bound is -minOffset; Int.MIN_VALUE in x means there is no value,
                    // so the bound itself is used.
                    maxOf(-minOffset, x)
                }

            return if (targetOffset != Int.MIN_VALUE) {
                // The upper bound is targetOffset - maxOffset. With minOffset 10, target 50 and
                // maxOffset 30, x = 40 gives min(40, 20) = 20, and x = -20 gives -10.
                minOf(clampedOffset, targetOffset - maxOffset)
            } else {
                clampedOffset
            }
        }
    }
  }
}
