package unnamed

import com.google.android.gms.internal.measurement.zzpc

object GeometryHelper : ValueSupplier {
    @JvmStatic
    fun EntityRef.toRect() = EntityId(
        x = x,
        y = y
    )

    // Packs the event's x into the high 32 bits and its y into the low 32 bits.
    @JvmStatic
    fun DragEventWrapper.packPoint(): Long {
        val x = event.x
        val y = event.y
        // y is masked to 32 bits so a negative bit pattern cannot sign-extend into x's half.
        return (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
    }

    /**
     * RgbDefaults.items is read before delegating, so it is initialised first.
     */
    override fun get(): Any {
        RgbDefaults.items
        return zzpc.zzaa()
    }
}
