package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.style.ResolvedTextDirection
import com.google.android.gms.internal.measurement.zzpc

object ComposeTextUtils : InstanceFactory, FlagSupplier {

    @JvmStatic
    @Composable
    fun rememberClickHandler(onClick: (Any?) -> Unit): (Any?) -> Unit {
        // The last click time is kept across recompositions so throttling survives redraws.
        val lastClick = remember { ThrottleState(0L) }
        // The handler is rebuilt only when onClick changes, reusing the same throttle state.
        return remember(500L, onClick) { ThrottledClickHandler(onClick, lastClick) }
    }

    @JvmStatic
    fun getTextDirectionAt(result: Measurable2, i: Int): ResolvedTextDirection {
        val text = result.input
        val layout = result.paragraphs

        // An offset with a neighbour on its own line uses the run direction; empty text, or an
        // offset whose neighbours are on other lines (an empty line), uses the paragraph direction.
        return if (
            text.a.length != 0 &&
            (
                (i != 0 && layout.d(i) == layout.d(i - 1)) ||
                    (i != result.input.a.b.length && layout.d(i) == layout.d(i + 1))
                )
        ) {
            result.runDirection(i)
        } else {
            result.paragraphDirection(i)
        }
    }

    override fun create(): Any = CreatedInstance()

    override fun zza(): Any {
        val list = FlagDefaults.list
        return zzpc.zzp().toInt()
    }
}
