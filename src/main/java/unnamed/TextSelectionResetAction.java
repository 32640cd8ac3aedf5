/*
 * Function that sets L on the given node to null and then invalidates the node's semantics,
 * measurement and drawing so all three are rebuilt; it always returns Boolean.TRUE.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class TextSelectionResetAction implements Function0 {
    public final androidx.compose.foundation.text.modifiers.b_2 state;

    public TextSelectionResetAction(androidx.compose.foundation.text.modifiers.b_2 state) {
        this.state = state;
    }

    // 清除替換文字後重新整理節點
    @Override
    public Object invoke() {
        state.L = null;
        ComponentLocator.requireLayoutNode(state).invalidateSemantics();
        ComponentLocator.requireLayoutNode(state).invalidateMeasurements();
        RentStateResetter.invalidateDraw(state);
        return Boolean.TRUE;
    }
}
