/*
 * Holds a branch number and two captured values, so one Function1 class can serve two different
 * callbacks. Each invoke picks its body by branch. Branch 0 builds a new value from the argument's
 * fields, adding a ConversationEntryAction and a StateUpdate tied to the captured owner and entry.
 * Any other branch places a Placeable within a placement scope, depending on the layout direction.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

import kotlin.Unit

import zendesk.core.ui.android.internal.model.ConversationEntry
import zendesk.ui.android.common.loadmore.LoadMoreState

class ComposeLambda2(
    private val branch: Int,
    private val capturedA: Any,
    private val capturedB: Any
) : Function1<Any?, Any?> {
    /**
     * Each branch casts capturedA, capturedB and p1 to its own types, so pairing a branch with the
     * wrong captured values throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (branch) {
        0 -> {
            // Copies the load-more rendering and sets its retry callback and updated state
            val owner = capturedA as ConversationOwner
            val entry = capturedB as ConversationEntry.b_2
            val loadMoreRendering = p1 as zendesk.ui.android.common.loadmore.a
            val builder = zendesk.ui.android.common.loadmore.a.a_2()
            builder.a = loadMoreRendering.a
            builder.b = loadMoreRendering.b
            builder.a = ConversationEntryAction(owner, entry)
            // The copied field b goes through StateUpdate for this entry, and the result must be a
            // LoadMoreState or the cast throws.
            builder.b = StateUpdate(entry).invoke(builder.b) as LoadMoreState
            zendesk.ui.android.common.loadmore.a(builder)
        }
        else -> {
            // Places the content, with a separate placement for right-to-left layouts
            val measureModifier = capturedA as MeasureModifier
            val placeable = capturedB as Placeable
            val scope = p1 as Placeable.PlacementScope
            if (read(measureModifier, LocalLayoutDirection) == LayoutDirection.Rtl) {
                Placeable.PlacementScope.z(scope, placeable, RtlOffset())
            } else {
                Placeable.PlacementScope.p(scope, placeable, 0, 0)
            }
            // Returning Unit gives this branch a value for the Any? result.
            Unit
        }
    }
}
