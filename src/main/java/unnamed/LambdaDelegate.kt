/*
 * Routes three unrelated one-argument callbacks through one Function1, chosen by kind. Kind 0
 * handles a new text value for a text input field's state. Kind 1 builds the itinerary view model
 * from the fragment's order_id argument. Any other kind stores the widest line width of a text
 * layout in a float reference. Kinds 0 and 2 return Unit; kind 1 returns the view model.
 */
package unnamed

import androidx.compose.foundation.text.HandleState
import com.obtetec.gettaxi.rent.itinerary.RentalItineraryFragment
import com.obtetec.util.ArgumentUtils
import kotlin.jvm.internal.Ref

internal class LambdaDelegate(
    private val p: Any,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(change: Any?): Any
    {
        when (kind) {
            0 -> {
                val fieldState = p as TextInputFieldState
                val resetFlag = fieldState.suppressHighlightReset
                val value = change as TextValue

                // The handle is hidden only when the new value's b differs from the stored
                // untransformed text's b. In that case, a set suppress flag is consumed once, and
                // otherwise the highlight is hidden.
                if (value.annotatedText.b != fieldState.untransformedText?.b) {
                    fieldState.handleState.value = HandleState.None
                    if (resetFlag.value) {
                        resetFlag.value = false
                    } else {
                        fieldState.highlightVisible.value = false
                    }
                }

                // Both preview ranges are cleared for every value, changed or not. This happens
                // before the value reaches onValueChange and before recomposition is requested.
                fieldState.setSelectionPreviewRange(ScrollConstants.emptyRange)
                fieldState.setDeletionPreviewRange(ScrollConstants.emptyRange)
                fieldState.onValueChange.invoke(value)
                fieldState.recomposeScope.invalidate()
                return Unit
            }

            1 -> {
                val fragment = p as RentalItineraryFragment
                val extras = change as ViewModelCreationExtras
                // If the order_id argument is missing, this fails at once with
                // NullPointerException.
                val orderId = ArgumentUtils.getStringArgument(fragment, "order_id") ?: throw NullPointerException("require order id")
                return RentalItineraryFragment.ItineraryViewModel(orderId)
            }

            else -> {
                val ref = p as Ref.FloatRef
                val layoutResult = change as TextLayoutSnapshot
                // Width of the widest line; an empty layout throws NoSuchElementException
                val lines = 0 until layoutResult.paragraphs.lineCount
                var maxWidth = layoutResult.getLineRight(lines.first()) - layoutResult.getLineLeft(lines.first())
                for (i in lines) {
                    maxWidth = Math.max(maxWidth, layoutResult.getLineRight(i) - layoutResult.getLineLeft(i))
                }
                ref.element = maxWidth
                return Unit
            }
        }
    }
}
