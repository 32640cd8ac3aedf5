/*
 * Groups six optional image-request settings into a value object whose equality and hash cover all
 * six fields, so two instances built with the same settings compare equal. A null field means that
 * setting is absent and is compared like any other value.
 */
package unnamed

import coil.request.CachePolicy
import coil.size.Precision
import coil.size.Scale

public class ImageRequestOptions(
    @JvmField public val transformation: PixelTransformation?,
    @JvmField public val scale: Scale?,
    @JvmField public val listenerFactory: ImageListener.Factory?,
    @JvmField public val precision: Precision?,
    @JvmField public val allowRgb565: Boolean?,
    @JvmField public val cachePolicy: CachePolicy?,
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because this uses is, an instance of a subclass can compare equal to an instance of this
        // class.
        if (other !is ImageRequestOptions) return false
        if ((transformation as Any?) != other.transformation) return false
        if (scale != other.scale) return false
        if (listenerFactory != other.listenerFactory) return false
        if (precision != other.precision) return false
        if (allowRgb565 != other.allowRgb565) return false
        if (cachePolicy != other.cachePolicy) return false
        return true
    }

    public override fun hashCode(): Int {
        // Multipliers are powers of 31.
        var result = (if ((transformation as Any?) != null) transformation.hashCode() else 0) * 31
        result = (result + (if (scale != null) scale.hashCode() else 0)) * 28629151
        result = (result + (if (listenerFactory != null) listenerFactory.hashCode() else 0)) * 31
        result = (result + (if (precision != null) precision.hashCode() else 0)) * 961
        result = (result + (if (allowRgb565 != null) allowRgb565.hashCode() else 0)) * 29791
        return (result + (if (cachePolicy != null) cachePolicy.hashCode() else 0)) * 31
    }
}
