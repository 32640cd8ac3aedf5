/*
 * Holds a contentDescription and, when invoked with a semantics receiver, passes both to b_2.c.
 */
package unnamed

class SemanticsLabelAction(
    val contentDescription: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        androidx.compose.ui.semantics.b_2.c(semanticsPropertyReceiver, contentDescription)
    }
}
