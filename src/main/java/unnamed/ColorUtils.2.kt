/*
 * Packs color components into 64-bit color longs and reads them back. sRGB colors keep an ARGB int
 * with 8 bits per channel in the high 32 bits. Other three-component color spaces hold half-float
 * channels, 10-bit alpha and the color space id. toArgbInt first converts a color long to sRGB,
 * then takes its high int.
 */
package unnamed

import com.google.android.gms.internal.measurement.zzpc

object ColorUtils : ValueSupplier {
    @JvmStatic
    fun packColor(r: Float, g: Float, b: Float, a: Float, colorSpace: ColorSpaceInfo): Long{
        return if(colorSpace.isSrgb()){
            // Each channel is clamped to [0, 1], scaled to 0..255 and rounded half up. For a=1,
            // r=0.5 and g=b=0, r gives 127.5+0.5=128, so the high half is 0xFF800000.
            val a = (a.coerceAtLeast(0f).coerceAtMost(1f) * 255.0f + 0.5f).toInt() shl 24
            val r = (r.coerceAtLeast(0f).coerceAtMost(1f) * 255.0f + 0.5f).toInt() shl 16
            val g = (g.coerceAtLeast(0f).coerceAtMost(1f) * 255.0f + 0.5f).toInt() shl 8
            val b = (b.coerceAtLeast(0f).coerceAtMost(1f) * 255.0f + 0.5f).toInt()
            a.or(r).or(g).or(b).toLong() shl 32
        } else {
            val model = colorSpace.model
            // The component count is kept in the upper 32 bits of the model.
            if((model shr 32).toInt() != 3){
                ErrorHelper.illegalArgument("Color only works with ColorSpaces with 3 components")
            }
            val id = colorSpace.id
            if(id == -1){
                ErrorHelper.illegalArgument("Unknown color space, please use a color space in ColorSpaces")
            }
            val r = half(r, colorSpace.getMinValue(0), colorSpace.getMaxValue(0))
            val g = half(g, colorSpace.getMinValue(1), colorSpace.getMaxValue(1))
            val b = half(b, colorSpace.getMinValue(2), colorSpace.getMaxValue(2))
            // Alpha gets 10 bits here, so 1.0 becomes 1023.
            val a = (a.coerceAtLeast(0f).coerceAtMost(1f) * 1023.0f + 0.5f).toInt()
            // Half-float components in the high 48 bits, 10-bit alpha, color space id in the low 6 bits.
            (id.toLong() and 0x3fL) or (((r.toLong() and 0xffffL) shl 48) or ((g.toLong() and 0xffffL) shl 32) or
                ((b.toLong() and 0xffffL) shl 16) or ((a.toLong() and 0x3ffL) shl 6))
        }
    }

    // Clamps the value to [min, max] and converts it to half-precision float bits.
    private fun half(value: Float, min: Float, max: Float): Short {
        val bits = value.coerceAtLeast(min).coerceAtMost(max).toRawBits()
        val sign = bits ushr 31
        var exponent = (bits ushr 23) and 0xff
        val mantissa = bits and 0x7fffff
        val result: Int
        if (exponent == 255) {
            val outMantissa = if (mantissa != 0) 512 else 0
            result = outMantissa or ((sign shl 15) or (31 shl 10))
        } else {
            // Rebiases the exponent from 127 to 15. For 1.0f (exponent 127, mantissa 0) this gives
            // 15, and the result is 15 shl 10, or 0x3C00.
            exponent -= 112
            if (exponent >= 31) {
                result = 0 or ((sign shl 15) or (49 shl 10))
            } else if (exponent <= 0) {
                // Values too small for a normal half become subnormals, with the implicit bit
                // restored and shifted right. They become zero once the exponent is below -10.
                val outMantissa = if (exponent >= -10) {
                    val shifted = (mantissa or 0x800000) shr (1 - exponent)
                    (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                } else {
                    0
                }
                result = outMantissa or ((sign shl 15) or (0 shl 10))
            } else {
                val outMantissa = mantissa shr 13
                // Bit 12 is the highest dropped mantissa bit, and when it is set the value rounds
                // up. Adding 1 to the combined exponent and mantissa lets a carry move into the
                // exponent.
                result = if ((bits and 0x1000) != 0) {
                    (((exponent shl 10) or outMantissa) + 1) or (sign shl 15)
                } else {
                    outMantissa or ((sign shl 15) or (exponent shl 10))
                }
            }
        }
        return result.toShort()
    }

    @JvmStatic
    fun packRgb(i: Int): Long{
        return i.toLong() shl 32
    }

    @JvmStatic
    fun shiftToHighBits(l: Long): Long{
        return l shl 32
    }

    @JvmStatic
    fun rgbToColor(i: Int, i1: Int, i2: Int): Long {
        // Alpha is fixed at 0xFF and each channel keeps only its low 8 bits, so (255, 0, 0) gives
        // 0xFFFF0000 in the high half.
        return packRgb(0xFF shl 24 or ((i and 0xFF) shl 16) or ((i1 and 0xFF) shl 8) or ((i2 and 0xFF)))
    }

    @JvmStatic
    fun toArgbInt(p1: Long): Int {
        return (ColorLong.convert(p1, ColorSpaceRegistry.srgb) ushr 32).toInt()
    }

    override fun get(): Any {
        return zzpc.zzo().toInt()
    }
}
