/*
 * Function bound to a text field's semantics node. Each call reads the node's state holder and
 * focus requester when it runs, not when it is built, and always returns TRUE.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class FocusRequestAction implements Function0 {
    public final TextFieldSemanticsModifierNode owner;

    public FocusRequestAction(TextFieldSemanticsModifierNode node) {
        this.owner = node;
    }

    // Requests focus, or shows the keyboard when the field is already focused.
    @Override
    public final Object invoke() {

        TextFieldSemanticsModifierNode node = this.owner;

        TextFieldStateHolder state = node.textFieldStateHolder;
        androidx.compose.ui.focus.d focusRequester = node.focusRequester;
        if (!state.hasFocus()) {
            androidx.compose.ui.focus.d.b(focusRequester);
        } else {
            KeyboardControl keyboard = state.keyboardController;
            // If the field is focused but has no keyboard controller, the call does nothing except
            // return TRUE.
            if (keyboard != null) {
                keyboard.show();
            }
        }

        return Boolean.TRUE;
    }
}
