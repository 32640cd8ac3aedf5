/*
 * Packs two floats into one Long. getValue reads MeasurementFlags.flags, discards it and returns
 * zzpc.zzY().
 */
package unnamed

import com.google.android.gms.internal.measurement.zzpc

internal object PackedFloatsValue : ValueSupplier {
    /**
     * Packs 2 float values into single number.
     */
    fun packFloats(val1: Float, val2: Float): Long {
        // Masking to 32 bits stops sign extension, so val1 fills the high half and val2 alone the
        // low half.
        val v1 = val1.toRawBits().toLong() and (UInt.MAX_VALUE.toLong())
        val v2 = val2.toRawBits().toLong() and (UInt.MAX_VALUE.toLong())
        return v1 shl 32 or v2
    }

    override fun getValue(): Any {
        MeasurementFlags.flags
        return zzpc.zzY()
    }
}
