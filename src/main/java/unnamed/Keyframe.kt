/*
 * Animation config that holds an optional value and a duration. convertToVector converts the value
 * with the given converter and wraps it, with the fixed scale, in a KeyframesSpecImpl. Equality
 * covers scale, duration and value.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter

class Keyframe<T>(
    val durationMillis: Float = 1500f,
    val value: T? = null
) : ScreenConfig<T> {
    val scale = 1f

    override fun equals(other: Any?): Boolean {
        if (other !is Keyframe<*>) {
            return false
        }
        return other.scale == scale &&
            other.durationMillis == durationMillis &&
            other.value == value
    }

    /**
     * Combines the value hash (0 when null), the scale and the duration with factor 31, using the
     * same fields that equals compares.
     */
    override fun hashCode(): Int {
        return (31 * (value?.hashCode() ?: 0) + scale.hashCode()) * 31 + durationMillis.hashCode()
    }

    /**
     * A null value stays null and never reaches the converter.
     */
    override fun <V : AnimationVector> convertToVector(converter: TwoWayConverter<T, V>): AnimationSpec<V> {
        return KeyframesSpecImpl(
            scale = scale,
            durationMillis = durationMillis,
            value = value?.let { converter.convertToVector(it) }
        )
    }
}
