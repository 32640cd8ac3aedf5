/*
 * Converts color components between sRGB and linear light so that two ARGB colors can be blended
 * in linear space. Also checks for nulls and wraps bitmaps or resource ids as map marker
 * descriptors.
 */
package unnamed

import android.graphics.Bitmap

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

import kotlin.math.pow

/**
 * Color helpers and marker icon descriptors for the maps.
 */
object MapUtils {
    /**
     * sRGB decoding uses a linear segment up to 0.04045 and the 2.4 power curve above it. Input
     * and output both lie in 0 to 1, and 0.5 gives about 0.214.
     */
    fun toLinear(normalizedComponent: Float): Float {
        return if (normalizedComponent <= 0.04045f) {
            normalizedComponent / 12.92f
        } else {
            ((normalizedComponent + 0.055f) / 1.055f).toDouble().pow(2.4f.toDouble()).toFloat()
        }
    }

    /**
     * This is the inverse of toLinear, so 0.214 maps back to about 0.5.
     */
    fun toSrgb(normalizedComponent: Float): Float {
        return if (normalizedComponent <= 0.0031308f) {
            normalizedComponent * 12.92f
        } else {
            (normalizedComponent.toDouble()
                .pow((1.0f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
        }
    }

    fun <T> requireNonNull(obj: T?, message: String) {
        if (obj == null) {
            throw NullPointerException(message)
        }
    }

    /**
     * Blends two ARGB colors; alpha is interpolated directly, the color channels in linear space.
     */
    @JvmStatic
    fun blendColors(position: Float, fromColor: Int, toColor: Int): Int {
        // Equal colors and positions outside 0 to 1 return an endpoint unchanged, so no blending
        // is done for them.
        if (fromColor == toColor) {
            return fromColor
        }

        if (position <= 0.0f) {
            return fromColor
        }
        if (position >= 1.0f) {
            return toColor
        }

        // Each channel is taken by shift and mask and then scaled to 0 to 1, so 0x80 becomes about
        // 0.502.
        val fromA = (fromColor shr 24 and 0xff) / 255.0f
        val fromR = toLinear((fromColor shr 16 and 0xff) / 255.0f)
        val fromG = toLinear((fromColor shr 8 and 0xff) / 255.0f)
        val fromB = toLinear((fromColor and 0xff) / 255.0f)

        val toA = (toColor shr 24 and 0xff) / 255.0f
        val toR = toLinear((toColor shr 16 and 0xff) / 255.0f)
        val toG = toLinear((toColor shr 8 and 0xff) / 255.0f)
        val toB = toLinear((toColor and 0xff) / 255.0f)

        val a = MathUtils2.scaleOffset(toA, fromA, position, fromA)
        val r = MathUtils2.scaleOffset(toR, fromR, position, fromR)
        val g = MathUtils2.scaleOffset(toG, fromG, position, fromG)
        val b = MathUtils2.scaleOffset(toB, fromB, position, fromB)

        // Color channels are converted back to sRGB, rounded to 0 to 255, and packed with alpha in
        // the top byte, then red, green and blue.
        return Math.round(a * 255.0f) shl 24 or
                (Math.round(toSrgb(r) * 255.0f) shl 16) or
                (Math.round(toSrgb(g) * 255.0f) shl 8) or
                Math.round(toSrgb(b) * 255.0f)
    }

    @JvmStatic
    fun fromBitmap(image: Bitmap?): BitmapDescriptor {
        // A null image throws here with this message before the factory is reached, so the !!
        // below is never hit.
        requireNonNull(image, "image must not be null")
        return BitmapDescriptorFactory.fromBitmap(image!!)
    }

    @JvmStatic
    fun fromResourceId(resourceId: Int): BitmapDescriptor = BitmapDescriptorFactory.fromResource(resourceId)
}
