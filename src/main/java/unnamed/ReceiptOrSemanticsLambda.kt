package unnamed

import androidx.compose.ui.semantics.SemanticsProperties

// 0 = passes a receipt rendering through unchanged, otherwise = sets a semantics property
class ReceiptOrSemanticsLambda(val type: Int) : Function1<Any?, Any?> {
    /**
     * Any type other than 0 takes the semantics branch and returns Unit.
     */
    override fun invoke(obj: Any?): Any? = when (type) {
        // The cast throws if the object is not a ReceiptRendering.
        0 -> obj as ReceiptRendering
        else -> {
            (obj as SemanticsReceiver).set(SemanticsProperties.j, SemanticsMode(0))
            Unit
        }
    }
}
