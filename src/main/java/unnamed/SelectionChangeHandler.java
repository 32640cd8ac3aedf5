/*
 * Applies a requested selection to a text field. It may map the offsets first, then compares them
 * with the current selection. When they differ and fit the text, it updates the selection manager
 * and pushes a new TextFieldValue with the same text through onValueChange. Offsets out of range
 * only reset the manager, and an unfocused field or an unchanged selection does nothing.
 */
package unnamed;

import androidx.compose.foundation.text.HandleState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;

import kotlin.jvm.functions.Function3;

public final class SelectionChangeHandler implements Function3 {
    public final TextFieldSemanticsModifierNode state;

    public SelectionChangeHandler(TextFieldSemanticsModifierNode textFieldSemanticsModifierNode) {
        this.state = textFieldSemanticsModifierNode;
    }

    /**
     * Arguments are start, end and a flag. Returns true only when a focused field gets a changed,
     * in-bounds selection. When the flag is false the offsets are first mapped through
     * toOriginal.
     */
    @Override
    public final Object invoke(Object num, Object num2, Object bool) {
        int intValue = (Integer) num;
        int intValue2 = (Integer) num2;
        boolean booleanValue = (Boolean) bool;
        final TextFieldSemanticsModifierNode textFieldSemanticsModifierNode = state;
        if (!booleanValue) {
            intValue = textFieldSemanticsModifierNode.offsetMapping.toOriginal(intValue);
        }
        if (!booleanValue) {
            intValue2 = textFieldSemanticsModifierNode.offsetMapping.toOriginal(intValue2);
        }
        boolean z = false;
        if (textFieldSemanticsModifierNode.isFocused) {
            // selection packs the start in the high 32 bits and the end in the low 32 bits
            long j2 = textFieldSemanticsModifierNode.textFieldValue.selection;
            // A request equal to the current selection, such as 2,5 against a selection from 2 to
            // 5, returns false without touching the manager.
            if (intValue != (int) (j2 >> 32) || intValue2 != (int) (j2 & 0xffffffffL)) {
                // Only the smaller and larger offsets are checked, so a reversed pair like 5,2
                // passes. An offset equal to the text length is allowed, while -1 or anything past
                // the length fails.
                if (Math.min(intValue, intValue2) >= 0 && Math.max(intValue, intValue2) <= textFieldSemanticsModifierNode.textFieldValue.annotatedString.text.length()) {
                    // Only a non-empty range that arrived with the flag false calls h(true); a
                    // collapsed range or a true flag takes the other branch.
                    if (!booleanValue && intValue != intValue2) {
                        textFieldSemanticsModifierNode.selectionManager.h(true);
                    } else {
                        TextFieldSelectionManager textFieldSelectionManager = textFieldSemanticsModifierNode.selectionManager;
                        textFieldSelectionManager.t(false);
                        textFieldSelectionManager.q(HandleState.None);
                    }
                    // The new value reuses the current annotated text, so only the selection range
                    // changes.
                    TextFieldValue textFieldValue = new TextFieldValue(textFieldSemanticsModifierNode.textFieldValue.annotatedString, TextRanges.of(intValue, intValue2), null);
                    textFieldSemanticsModifierNode.textFieldStateHolder.onValueChange.invoke(textFieldValue);
                    z = true;
                } else {
                    // Invalid offsets still reset the manager, but no new value is sent and the
                    // result stays false.
                    TextFieldSelectionManager textFieldSelectionManager = textFieldSemanticsModifierNode.selectionManager;
                    textFieldSelectionManager.t(false);
                    textFieldSelectionManager.q(HandleState.None);
                }
            }
        }
        return z;
    }
}
