/*
 * Wraps a text field's settings into composable content and hands that content to a supplied
 * composable lambda. The class is itself a (Composer, Int) function. On each call it either builds
 * a TextFieldContent from the eighteen held values and passes it on to contentLambda, or it skips
 * the group when nothing requires recomposition.
 */
package unnamed

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl

class ComposableContentLambda2(
    val contentLambda: ComposableLambdaImpl,
    val state: TextFieldState,
    val textFieldValue: TextStyle,
    val minLines: Int,
    val maxLines: Int,
    val textStyle: SliderModel,
    val keyboardOptions: TextFieldValue,
    val keyboardActions: KeyboardActions,
    val leadingIconModifier: androidx.compose.ui.b_2,
    val trailingIconModifier: androidx.compose.ui.b_2,
    val placeholderModifier: androidx.compose.ui.b_2,
    val labelModifier: androidx.compose.ui.b_2,
    val colors: TextFieldColors,
    val selectionManager: TextFieldSelectionManager,
    val enabled: Boolean,
    val onValueChange: (Measurable2) -> Unit,
    val visualTransformation: OffsetMapping,
    val interactionSource: LayoutDirectionSource,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The body may be skipped only when the low two bits of changed equal 2. For example,
        // changed = 6 gives 6 and 3 = 2, so the composer may skip; changed = 5 gives 1, so the
        // body runs.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // The fixed key and tracking flag identify this group across recompositions, so
            // changing the key would make the composer treat the content as new.
            val composable =
                androidx.compose.runtime.internal.composableLambda(
                    composer, -44346382, true,
                    TextFieldContent(
                        state,
                        textFieldValue,
                        minLines,
                        maxLines,
                        textStyle,
                        keyboardOptions,
                        keyboardActions,
                        leadingIconModifier,
                        trailingIconModifier,
                        placeholderModifier,
                        labelModifier,
                        colors,
                        selectionManager,
                        enabled,
                        onValueChange,
                        visualTransformation,
                        interactionSource
                    )
            )
            // The wrapped content is composed through contentLambda with the same composer, so it
            // sits inside the current group.
            contentLambda.invoke(composable, composer, 6)
        } else {
            // With nothing to recompute, the previously composed content is kept unchanged.
            composer.skipToGroupEnd()
        }
    }
}
