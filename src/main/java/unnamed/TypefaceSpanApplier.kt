/*
 * Callback that, for one style range of a Spannable, resolves a Typeface from the style's font
 * fields through a shared resolver state and attaches a TypefaceSpan from start to end. Missing
 * font values are replaced with defaults before resolving. Results that are not immutable are
 * pushed onto a tracker chain held in the resolver state.
 */
package unnamed

import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.text.m

public class TypefaceSpanApplier(
    public val spannable: Spannable,
    public final val typefaceCache: TypefaceCacheHolder
) : Function3<m, Int, Int, Unit> {
    override fun invoke(spanStyle: m, start: Int, end: Int): Unit {
        val fontFamily = spanStyle.f
        var fontWeight = spanStyle.c
        // A missing weight falls back to ShapeToken.DEFAULT.
        if (fontWeight == null) {
            fontWeight = ShapeToken.DEFAULT
        }
        val fontStyleValue = spanStyle.d
        // A null style becomes 0 and a null synthesis becomes 65535 before resolve is called.
        val fontStyle = if (fontStyleValue != null) fontStyleValue.value
        else 0
        val fontSynthesisValue = spanStyle.e
        val fontSynthesis = if (fontSynthesisValue != null) fontSynthesisValue.value
        else 65535
        val resolverState = this.typefaceCache.resolverState
        val result = resolverState.fontFamilyResolver.resolve(fontFamily, fontWeight, fontStyle, fontSynthesis)
        val typeface: Typeface
        if (result !is FontResolveResult.Immutable) {
            // Results that may still change are tracked so the span can be refreshed later
            val tracker = TypefaceTracker(result, resolverState.typefaceTracker)
            // Each new tracker wraps the previous head, so every non-immutable resolve lengthens
            // the chain.
            resolverState.typefaceTracker = tracker
            typeface = tracker.typeface as Typeface
        } else {
            // Immutable results are used directly without tracking.
            typeface = result.value as Typeface
        }
        // The span uses the resolved typeface over start to end, with flags passed as 33.
        this.spannable
            .setSpan(
                TypefaceSpan(typeface),
                start,
                end,
                33
            )
    }
}
