/*
 * Holds three WeakHashMaps that map Compose text keys to URLSpan or LinkSpan objects. Entries can
 * disappear once their keys are no longer strongly referenced.
 */
package unnamed

import android.text.style.URLSpan

import java.util.WeakHashMap

internal class SpanCache {
    val urlSpansByText = WeakHashMap<androidx.compose.ui.text.q, URLSpan>()
    val urlSpansByAnnotation =
        WeakHashMap<androidx.compose.ui.text.b_2.c<androidx.compose.ui.text.e.b_2>, URLSpan>()
    val annotationStyles = WeakHashMap<androidx.compose.ui.text.b_2.c<androidx.compose.ui.text.e>, LinkSpan>()
}
