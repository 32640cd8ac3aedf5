/*
 * One-argument function whose behaviour depends on kind. Kind 0 only casts its argument and
 * returns Unit. Any other kind reads the context, density and overscroll settings from a
 * CompositionLocalReader. It then builds an OverscrollEffectFactory, or returns null when no
 * settings are provided.
 */
package unnamed

import android.content.Context

import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity

import zendesk.core.ui.android.internal.model.ConversationEntry

class ConversationEntryFunction(val kind: Int) : Function1<Any?, Any?> {
    operator override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The cast throws ClassCastException for any other argument type.
                p1 as ConversationEntry.b_2
                Unit
            }
            else -> {
                val reader = p1 as CompositionLocalReader
                val marker = OverscrollFactoryDefaults.marker
                val context = reader.currentValueOf(LocalContext) as Context
                val density = reader.currentValueOf(LocalDensity) as DensityProvider
                val settings = reader.currentValueOf(OverscrollLocals.LocalOverscrollSettings) as OverscrollSettings?
                if (settings == null) null
                else OverscrollEffectFactory(context, density, settings.glowColor, settings.drawPadding)
            }
        }
    }
}
