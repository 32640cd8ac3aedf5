/*
 * Returns a value chosen by kind, and source must have the type that kind expects or the cast
 * throws.
 */
package unnamed

import com.obtetec.gettaxi.rent.itinerary.RentalUnestablishedItineraryListFragment

class ValueProducer(
    val source: kotlin.Any,
    val kind: kotlin.Int,
) : kotlin.jvm.functions.Function0<kotlin.Any?> {

    override fun invoke(): kotlin.Any? = when (kind) {
        // Largest max intrinsic width among the paragraphs, 0 when there are none
        0 -> ((source as androidx.compose.ui.text.g).e.maxByOrNull { it.intrinsics.layoutIntrinsics.maxIntrinsicWidth() }
            ?.let { it.intrinsics.layoutIntrinsics.maxIntrinsicWidth() } ?: 0F)
        // Kind 1 wraps source in a ComposeState starting at 0 and 0F; any other kind returns the
        // fragment's required parent, which throws if there is none.
        1 -> ComposeState(0, 0F, (source as kotlin.jvm.functions.Function0<*>))
        else -> (source as RentalUnestablishedItineraryListFragment).requireParentFragment()
    }
}
