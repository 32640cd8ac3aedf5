/*
 * Exposes the platform scroll friction, read once at initialization, and remembers a density-based
 * provider that is rebuilt only when the density value changes.
 */
package unnamed

import android.view.ViewConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity

val scrollFriction = ViewConfiguration.getScrollFriction()

@Composable
fun rememberScrollDensity(): DensityProvider {
    val dm = LocalDensity.current
    return remember(key1 = dm.density) { ScrollDensityProvider(ScrollDensityFactory(dm)) }
}
