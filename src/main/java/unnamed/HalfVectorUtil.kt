package unnamed

import java.lang.Float.floatToRawIntBits
import java.lang.Float.intBitsToFloat

object HalfVectorUtil {
    // Halves both floats packed into the high and low 32 bits.
    @JvmStatic
    fun halve(packed: Long): Long {
        // Example: packed 4.0f and 6.0f become 2.0f and 3.0f.
        val x = intBitsToFloat((packed shr 32).toInt()) / 2f
        val y = intBitsToFloat((packed and 0xFFFFFFFF).toInt()) / 2f
        // Masking keeps the low float's sign bit from spilling into the high half.
        return (floatToRawIntBits(x).toLong() and 0xFFFFFFFF shl 32) or
            (floatToRawIntBits(y).toLong() and 0xFFFFFFFF)
    }
}
