/*
 * Passes the stored contentDescription to b_2.c on each semantics receiver it is applied to.
 */
package unnamed

class SemanticsContentSetter(val contentDescription: String) : Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(receiver: SemanticsPropertyReceiver) {
        androidx.compose.ui.semantics.b_2.c(receiver, contentDescription)
    }
}
