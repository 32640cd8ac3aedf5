package unnamed

/**
 * Stores entries of three longs each: two pairs of packed ints, then a metadata long holding
 * two flags, a marker bit, a 9-bit offset, a 26-bit linked key and a 26-bit key.
 */
class PackedEntryBuffer {
    @JvmField
    var data: LongArray
    @JvmField
    var extra: LongArray
    @JvmField
    var size: Int = 0

    fun addEntry(groupPosition: Int, type: Int, dimension1: Int, dimension2: Int, dimension3: Int, position: Int, vertical: Boolean, shadow: Boolean) {
        val data = this.data
        val index = size
        // Each entry occupies three consecutive longs, so size grows by three and index is the
        // entry's first slot.
        size += 3
        val length = data.size
        // Growth at least doubles, so a full array never overflows; extra grows in step with data.
        if (length <= size) {
            val max = Math.max(2 * length, size)
            this.data = data.copyOf(max)
            this.extra = extra.copyOf(max)
        }
        // The low int is masked so a negative value does not fill the high half with sign bits.
        this.data[index] = type.toLong() shl 32 or (dimension1.toLong() and 0xffffffffL)
        this.data[index + 1] = dimension2.toLong() shl 32 or (dimension3.toLong() and 0xffffffffL)
        // Bit 61 is always set; the offset starts at 0 because min(0, 511) is 0; keys keep their
        // low 26 bits only.
        this.data[index + 2] = 0L or
                (1L shl 63).times(if (shadow) 1 else 0) or
                (1L shl 62).times(if (vertical) 1 else 0) or
                (1L shl 61).times(1) or
                (Math.min(0, 511).toLong() shl 52) or
                ((position and 0x3ffffff).toLong() shl 26) or
                (groupPosition and 0x3ffffff).toLong()
        // A negative linked key records no back-link.
        if (position < 0) return
        // Record on the latest earlier entry with the linked key how far back it lies from this one
        for (i in index - 3 downTo 0 step 3) {
            if (this.data[i + 2].toInt() and 0x3ffffff == position and 0x3ffffff) {
                // The offset is capped at 511 to fit 9 bits; e.g. entries 600 slots apart store
                // 511.
                this.data[i + 2] = this.data[i + 2] and (0x1ffL shl 52).inv() or (Math.min(index - i, 511).toLong() shl 52)
                return
            }
        }
    }

    fun invokeEntry(groupPosition: Int, callback: (Int, Int, Int, Int) -> Unit) {
        val key = groupPosition and 0x3ffffff
        val data = this.data
        val size = this.size
        // Stops at size, so slots beyond the filled entries are never read; only the first entry
        // with the key is reported.
        for (i in 0..data.size - 3 step 3) {
            if (i >= size) break
            if (data[i + 2].toInt() and 0x3ffffff == key) {
                val first = data[i]
                val second = data[i + 1]
                // Returns the four ints in the order they were stored: type, dimension1,
                // dimension2, dimension3.
                callback(
                    (first shr 32).toInt(),
                    first.toInt(),
                    (second shr 32).toInt(),
                    second.toInt()
                )
                break
            }
        }
    }

    init {
        data = LongArray(768)
        extra = LongArray(768)
    }
}
