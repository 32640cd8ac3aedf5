/*
 * Hands the stored label and then the value 0 to two helper calls on the semantics receiver, in
 * that order.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsLabelSetter(@JvmField val label: String?) :
    Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        androidx.compose.ui.semantics.b_2.c(receiver, label)
        androidx.compose.ui.semantics.b_2.d(receiver, 0)
    }

}
