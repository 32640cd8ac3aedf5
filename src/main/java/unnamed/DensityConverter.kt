/*
 * Single-method interface that turns a Long value into pixels for a given Density; a lambda can
 * implement it.
 */
package unnamed

import androidx.compose.ui.unit.Density

fun interface DensityConverter {
    fun toPixels(value: Long, density: Density): Float
}
