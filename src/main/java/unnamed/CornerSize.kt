/*
 * Scales an unpacked size by a percentage to give a corner radius in pixels, with equality and
 * hashing based on the percentage alone.
 */
package unnamed

/** [DensityConverter] that takes a [size] between 0-100 to define the corners radius */
class CornerSize(val size: Float) : DensityConverter {
    init {
        // Out-of-range values are only logged, and the instance keeps them.
        if (size < 0f || size > 100f) {
            LogUtil.logError( "The percent should be in the range of [0, 100]")
        }
    }

    override fun toPixels(packedSize: Long, density: LayoutDirectionSource): Float {
        val px = PackedFloatPair.unpackSize(packedSize)
        // Example: size 25 on an unpacked value of 200 gives 50.
        return size / 100 * px
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CornerSize) return false

        return size.compareTo(other.size) == 0
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = $size%)"
    }
}
