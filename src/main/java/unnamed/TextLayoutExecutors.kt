/*
 * Starts background text measurement from a composable when an executor is provided and the text
 * qualifies. layoutTextAsync reads the executor, checks isAsyncLayoutSupported, remembers a
 * BackgroundTextMeasurer and submits it; no result is read here. isAsyncLayoutSupported caches its
 * processor check in asyncLayoutEnabled.
 */
package unnamed

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

object TextLayoutExecutors {


    @JvmField
    val executorLocal = CachedLazy<Executor?> { null }

    @JvmStatic
    @Composable
    fun layoutTextAsync(
        text: AnnotatedString,
        style: TextStyle,
        fontFamilyResolver: FontFamily.Resolver,
        spans: List<AnnotatedString.Range<*>>?
    ) {


        // With no executor provided (the default is null), nothing is measured.
        val executor = executorLocal.current ?: return
        if (!isAsyncLayoutSupported(text.text.length)) {
            return
        }

        val direction = LocalLayoutDirection.current
        val density = LocalDensity.current

        // The remember keys cover all six layout inputs. Any change builds a new measurer, while
        // unchanged inputs resubmit the same one on each composition.
        val measurer: BackgroundTextMeasurer  = remember(
            style, direction, spans, text, density, fontFamilyResolver
        ) {
            BackgroundTextMeasurer(
                style,
                direction,
                spans,
                text,
                density,
                fontFamilyResolver
            )
        }
        // If the executor refuses the task, composition goes on without measuring.
        try {
            executor.execute(measurer)
        } catch (ex: RejectedExecutionException) {
            // A rejected task is ignored.
        }
    }

    /**
     * Stays null until the first length-qualifying call, then holds whether the device has at
     * least four processors.
     */
    @JvmField
    var asyncLayoutEnabled: Boolean? = null

    @JvmStatic
    fun isAsyncLayoutSupported(textLength: Int): Boolean {
        // Only Android P and later, with texts of 8 to 999 characters, qualify. Lengths 7 and 1000
        // both return false before the processor check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || textLength < 8 || textLength >= 1000) {
            return false
        }

        // The processor count is read once and then reused.
        if (asyncLayoutEnabled == null) {
            asyncLayoutEnabled = Runtime.getRuntime().availableProcessors() >= 4
        }

        return asyncLayoutEnabled!!
    }
}
