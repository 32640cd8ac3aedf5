package zendesk.ui.android.compose.utils

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Provides WindowInsets with different padding depending on the screen orientation. In portrait
 * orientation, it applies padding to the top of the composable. In landscape, it applies padding to
 * the top and the horizontal sides of the composable.
 */
@Composable
fun Modifier.orientationInsetsPadding(): Modifier {
    // Landscape also pads horizontal system bars, since navigation bars and cutouts can sit on the
    // sides.
    val insets = when (LocalConfiguration.current.orientation) {
        Configuration.ORIENTATION_LANDSCAPE ->
            WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
        else -> WindowInsets.statusBars.only(WindowInsetsSides.Top)
    }
    // Appended with then, so padding applies after any modifiers already in this chain.
    return this.then(Modifier.windowInsetsPadding(insets))
}

/**
 * Modifier extension that creates an element which is not showing any visual effects or any events
 * when it receives a click.
 */
@Composable
fun Modifier.noRippleClickable(): Modifier =
    clickable(
        enabled = false,
        onClick = {},
    )

/**
 * Modifier extension that rearranges the placeable elements to be mirrored across their own center.
 */
fun Modifier.Companion.mirrorModifier(): Modifier = MirrorElement
