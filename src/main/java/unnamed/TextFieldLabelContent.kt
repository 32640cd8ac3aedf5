/*
 * Callable that reads a label from labelProvider and calls xk4.c when the label is blank. It then
 * passes the label, colors, Modifier, content and onAction to hv1.c, or calls composer.E when
 * composer.o returns false.
 */
package unnamed

import androidx.compose.ui.Modifier

class TextFieldLabelContent(
    val labelProvider: (tn1, Int) -> String,
    val content: (kj1, tn1, Int) -> Unit,
    val onAction: () -> Unit
) : (wu1, tn1, Int) -> Unit {

    override operator fun invoke(colors: wu1, composer: tn1, changed: Int) {
        var dirty = changed
        // Record whether the colors argument changed, then skip the body when nothing needs recomposing
        if (dirty and 6 == 0) {
            dirty = dirty or (if (composer.L(colors)) 4 else 2)
        }
        // Bits 0, 1 and 4 form 0x13. Example: dirty 18 gives 18, so the second argument is false.
        if (composer.o(dirty and 1, dirty and 0x13 != 18)) {
            val label = labelProvider(composer, 0)

            if (label.isBlank()) {
                xk4.c("Label must not be blank")
            }

            // Moves dirty bits 1 to 3 into bits 7 to 9. Example: 4 shl 6 is 256, and 256 and 896
            // stays 256.
            hv1.c(label, colors, Modifier, content, onAction, composer, dirty shl 6 and 896)
        } else {
            composer.E()
        }
    }
}
