/*
 * Compose semantics node that describes a text field to accessibility services using state the
 * owner assigns to its lateinit fields, all of which must be set before applySemantics runs. It
 * publishes the field's text, the transformed text, the selection and the IME action. It also
 * registers actions that call back into this node. Which editing actions appear depends on focus
 * and on whether the selection is collapsed. The companion's applyTextSubstitution pushes
 * replacement text either straight to onValueChange or through an edit-command pipeline, depending
 * on whether a dispatcher exists.
 */
package unnamed

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.b_2

class TextFieldSemanticsModifierNode :
    ModifierNodeBase(), SemanticsModifierNode {

    lateinit var textFieldState: TransformedText

    lateinit var textFieldValue: TextFieldValue

    lateinit var textLayoutResult: TextLayoutState

    lateinit var keyboardOptions: KeyboardOptions

    lateinit var selectionManager: TextFieldSelectionManager

    lateinit var focusRequester: androidx.compose.ui.focus.d

    var isFocused: Boolean = false

    lateinit var textFieldStateHolder: TextFieldStateHolder

    /**
     * Returning true merges the semantics of child nodes into this one, so the field appears as a
     * single element.
     */
    override fun isMergingSemanticsOfDescendants(): Boolean {
        return true
    }

    override fun SemanticsPropertyReceiver.applySemantics() {
        this[SemanticsProperties.C] = textFieldValue.annotatedString
        this[SemanticsProperties.D] = textFieldState.annotatedString
        this[SemanticsProperties.E] = textFieldValue.selection
        this[SemanticsProperties.q] = androidx.compose.ui.autofill.c.a.a
        this[SemanticsActionKeys.OnAutofillText] = AccessibilityAction(
            null, AutofillTextAction(this@TextFieldSemanticsModifierNode, 0)
        )
        if (!isFocused) {
            this[SemanticsProperties.i] = Unit
        }
        this[SemanticsProperties.L] = isFocused
        b_2.b(this, DestinationAppender(this@TextFieldSemanticsModifierNode))
        // Text-changing actions are offered only while the field is focused.
        if (isFocused) {
            this[SemanticsActionKeys.SetText] = AccessibilityAction(
                null, SetTextAction(this@TextFieldSemanticsModifierNode)
            )
            this[SemanticsActionKeys.InsertTextAtCursor] = AccessibilityAction(
                null, PasteAction(this@TextFieldSemanticsModifierNode, this@applySemantics)
            )
        }
        this[SemanticsActionKeys.SetSelection] = AccessibilityAction(
            null, SelectionChangeHandler(this@TextFieldSemanticsModifierNode)
        )
        this[SemanticsProperties.F] = ImeAction(keyboardOptions.imeAction)
        this[SemanticsActionKeys.OnImeAction] = AccessibilityAction(
            null, TaggedFunction0(this@TextFieldSemanticsModifierNode, 1)
        )
        this[SemanticsActionKeys.OnClick] = AccessibilityAction(
            null, FocusRequestAction(this@TextFieldSemanticsModifierNode)
        )
        this[SemanticsActionKeys.OnLongClick] = AccessibilityAction(
            null, LongClickAction(this@TextFieldSemanticsModifierNode)
        )
        // Copy needs a non-collapsed selection and cut also needs focus; e.g. a selection of 2..5
        // on an unfocused field offers copy only.
        if (!textFieldValue.selection.collapsed) {
            this[SemanticsActionKeys.CopyText] = AccessibilityAction(
                null, CopyTextAction(this@TextFieldSemanticsModifierNode)
            )
            if (isFocused) {
                this[SemanticsActionKeys.CutText] = AccessibilityAction(
                    null, ClearAction(this@TextFieldSemanticsModifierNode)
                )
            }
        }
        // Paste depends only on focus, not on the selection.
        if (isFocused) {
            this[SemanticsActionKeys.PasteText] = AccessibilityAction(
                null, DismissAction(this@TextFieldSemanticsModifierNode)
            )
        }
    }

    companion object {
        @JvmStatic
        fun applyTextSubstitution(
            stateHolder: TextFieldStateHolder,
            text: String,
            fireAgainIfNoChange: Boolean
        ) {
            // When fireAgainIfNoChange is false, the call does nothing at all.
            if (!fireAgainIfNoChange) return

            with(stateHolder) {
                val useLegacy = dispatcher == null
                // Without a dispatcher the whole value is replaced and the selection is built from
                // the text length twice, so "abc" gives 3 and 3, putting the cursor after the last
                // character.
                if (useLegacy) {
                    val len = text.length
                    onValueChange(TextFieldValue(text, textRangeOf(len, len)))
                } else {
                    val filters = CollectionUtils.listOf(arrayOf<EditCommand>(
                            SubstitutionFilter(),
                            SubstitutionFilterRule(text, 1)
                    ))
                    // Otherwise factory applies the two commands, and the result is dispatched
                    // first and then passed to onValueChange.
                    val newState = factory.applyCommands(filters)
                    dispatcher!!.dispatch(null, newState)
                    onValueChange(newState)
                }
            }
        }
    }
}
