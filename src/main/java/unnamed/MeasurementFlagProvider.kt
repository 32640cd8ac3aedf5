/*
 * zza reads FlagListHolder.list and then returns zzqp.zzh(). The companion holds two prebuilt
 * instances, a mutable cached entry slot and packHighBits, which moves an Int into the top 32 bits
 * of a Long, e.g. 3 becomes 12884901888.
 */
package unnamed

import com.google.android.gms.internal.measurement.zzqp

class MeasurementFlagProvider : ValueSupplier {

    override fun zza(): Any {
        FlagListHolder.list
        return zzqp.zzh()
    }

    companion object {
        @JvmField
        var cachedValue: CachedEntry? = null

        @JvmField
        val instance: MeasurementFlagProvider = MeasurementFlagProvider()

        @JvmField
        val fallbackInstance: MeasurementFlagProvider = MeasurementFlagProvider()

        @JvmStatic
        fun packHighBits(i: Int): Long {
            PackedInts.base
            return i.toLong() shl 32
        }
    }

}
