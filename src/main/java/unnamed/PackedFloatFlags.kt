/*
 * Packs a float's raw bits into a Long's high 32 bits and two flags into bits 0 and 1.
 */
package unnamed

@JvmInline
value class PackedFloatFlags(val packedValue: Long) {
    companion object {
        @JvmStatic
        inline fun pack(float: Float, bool1: Boolean, bool2: Boolean): Long {
            val flags = (if (bool1) 1L else 0L) or (if (bool2) 1L else 0L).shl(1)
            val float = float.toRawBits().toLong().shl(32)
            // For example, pack(1.0f, true, false) gives 0x3F80000000000001.
            return flags and 0xffffffffL or float
        }
    }
}
