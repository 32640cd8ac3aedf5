/*
 * Holds two float constants and a test treating NaN or magnitudes below 0.5 as negligible.
 */
package unnamed

import kotlin.math.abs

public fun isNegligible(f: Float): Boolean {
    return (f.isNaN()).or(abs(f).compareTo(0.5f) < 0)
}

public val dotSize: Float = 6.0f

public val dotSpacing: Float = 1.0f
