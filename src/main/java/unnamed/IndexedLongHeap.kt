/*
 * Keeps longs in a binary min-heap and returns a stable integer handle for each inserted value, so
 * a caller can find the value's current heap index through slots even after swaps move it. Insert
 * appends at the end and sifts up, and swap moves values and handles together and rewrites both
 * slots entries so that handles[slots[h]] == h holds.
 */
package unnamed

class IndexedLongHeap {
    var size = 0
    var values = LongArray(16)
    var handles = IntArray(16)
    // heap index of each handle; unused entries form a free list of handles
    var slots = IntArray(16) { it + 1 }
    var freeHead = 0

    fun insert(value: Long): Int {
        val index = size
        // Doubles values and handles together so both arrays keep one shared capacity.
        if (index + 1 > values.size) {
            val newCapacity = values.size * 2
            values = values.copyOf(newCapacity)
            handles = handles.copyOf(newCapacity)
        }
        size++
        if (freeHead >= slots.size) {
            val oldCapacity = slots.size
            val newCapacity = oldCapacity * 2
            slots = IntArray(newCapacity) { if (it < oldCapacity) slots[it] else it + 1 }
        }
        val handle = freeHead
        freeHead = slots[handle]
        values[index] = value
        handles[index] = handle
        slots[handle] = index

        var i = index
        while (i > 0) {
            // Same as (i - 1) / 2: i = 1 or 2 gives 0, and i = 3 gives 1.
            val parent = ((i + 1) ushr 1) - 1
            if (values[parent] <= value) {
                break
            }
            swap(parent, i)
            i = parent
        }
        return handle
    }

    fun swap(a: Int, b: Int) {
        val currentValues = values
        val currentHandles = handles
        val currentSlots = slots
        val value = currentValues[a]
        currentValues[a] = currentValues[b]
        currentValues[b] = value
        val handle = currentHandles[a]
        val handle2 = currentHandles[b]
        currentHandles[a] = handle2
        currentHandles[b] = handle
        currentSlots[handle2] = a
        currentSlots[handle] = b
    }
}
