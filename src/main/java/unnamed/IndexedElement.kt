/*
 * Exposes an item's sizes, orientation, constraints and key along main and cross axes, and lets a
 * caller place it and read per-index offsets.
 */
package unnamed

interface IndexedElement {
    fun getCount(): Int

    fun getMainAxisSize(): Int

    fun getConstraints(): Long

    fun isVertical(): Boolean

    fun getCrossAxisSize(): Int

    fun getParentData(index: Int): Any?

    fun getIndex(): Int

    fun getKey(): Any

    fun reset()

    fun position(mainAxisOffset: Int, crossAxisOffset: Int, layoutSize: Int)

    fun getOffset(index: Int): Long
}
