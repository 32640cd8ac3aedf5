/*
 * Renders a composer row: when showAttachment is set it passes the attach icon painter, colors,
 * description and click handler to a.a, then passes the current text value, colors, remembered
 * callbacks and two remembered composable lambdas (hint and trailing content) to a.e. Each call
 * first decides whether the body may be skipped. The attachment branch sits in a replace group
 * closed at one shared point. Two input callbacks are cached in the composer's remembered slots
 * and rebuilt only when the values they capture change, so their identity stays stable between
 * recompositions.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl

class ConversationComposerContent(
    val showAttachment: Boolean,
    val iconColor: Long,
    val attachTint: Long,
    val attachContentDescription: String,
    val onAttachClick: Function0<*>,
    val textColor: Long,
    val highlightedColor: Long,
    val inputState: ValueState<*>,
    val onInputChange: Function1<*, *>,
    val focusChangeListener: Function1<*, *>,
    val maxCollapsedLines: Int,
    val textSize: Long,
    val placeholderText: String,
    val submitTint: Long,
    val submitContentDescription: String,
    val submitText: String,
    val onSubmitClick: Function1<*, *>,
) : Function3<ComposerContainerScope, Composer, Int, Unit> {

    override fun invoke(scope: ComposerContainerScope, composer: Composer, changedFlags: Int) {
        // The body runs unless the masked change bits equal 16 (parameters reported unchanged) and
        // the composer allows skipping; otherwise the whole group is skipped at the else branch.
        if (composer.shouldExecute((changedFlags and 0x11) != 16, changedFlags and 1)) {
            if (showAttachment) {
                // Each branch opens a group with its own key so the slot table keeps the two
                // shapes apart; both are closed by the single endReplaceGroup below, which keeps
                // groups balanced.
                composer.startReplaceGroup(1961192993)
                zendesk.ui.android.conversation.composer.a.a(
                    IconResources.painter(composer, Drawables.zuia_ic_attach),
                    iconColor,
                    attachTint,
                    attachContentDescription,
                    onAttachClick,
                    null,
                    composer,
                    0,
                )
            } else {
                composer.startReplaceGroup(1954363724)
            }
            composer.endReplaceGroup()

            // The cast requires inputState to hold a ComposerTextValue; any other value throws
            // ClassCastException here.
            val inputValue = inputState.value as ComposerTextValue
            // Non-short-circuit or makes both changed calls run every time, so the composer
            // records both parameters even when the first one already reports a change.
            val inputChanged = composer.changed(inputState) or composer.changed(onInputChange)
            var rememberedChangeHandler = composer.rememberedValue()
            val empty = Composer.Empty
            // A new handler is built only on first composition (slot is Empty) or when the state
            // or callback changed; otherwise the cached instance is reused, so a.e sees the same
            // function object.
            if (inputChanged || rememberedChangeHandler === empty) {
                rememberedChangeHandler = CallbackWithState(1, onInputChange, inputState)
                composer.updateRememberedValue(rememberedChangeHandler)
            }
            val onValueChange = rememberedChangeHandler as Function1<*, *>

            val stateChanged = composer.changed(inputState)
            var rememberedStateHandler = composer.rememberedValue()
            // Same caching rule, but keyed only on inputState, because onInputChange is not
            // captured by this handler.
            if (stateChanged || rememberedStateHandler === empty) {
                rememberedStateHandler = StateBoundFunction(inputState, 1)
                composer.updateRememberedValue(rememberedStateHandler)
            }
            val onStateChange = rememberedStateHandler as Function1<*, *>

            val hint: ComposableLambdaImpl = ComposableLambdas.remember(
                -1374934929,
                ComposerHint(placeholderText, textSize),
                composer,
            )
            val trailingContent: ComposableLambdaImpl = ComposableLambdas.remember(
                -947893151,
                ComposerTrailingContent(
                    iconColor,
                    submitTint,
                    submitContentDescription,
                    submitText,
                    inputState,
                    onSubmitClick,
                ),
                composer,
            )
            zendesk.ui.android.conversation.composer.a.e(
                inputValue,
                textColor,
                highlightedColor,
                onValueChange,
                focusChangeListener,
                onStateChange,
                null,
                maxCollapsedLines,
                textSize,
                hint,
                trailingContent,
                composer,
                805306368,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
