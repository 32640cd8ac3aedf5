/*
 * Function0 whose behavior depends on tag: 0 runs the wrapped Function0 and returns Unit, while
 * any other tag passes the node's configured IME action to the IME handler of its text field's
 * input session and returns true.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TaggedFunction0 implements Function0 {
    public final int tag;
    public final Object target;

    public TaggedFunction0(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = this.tag;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((Function0) obj).invoke();
                return Unit.INSTANCE;
            default:
                TextFieldSemanticsModifierNode textFieldSemanticsModifierNode = (TextFieldSemanticsModifierNode) obj;
                textFieldSemanticsModifierNode.textFieldStateHolder.inputSession.owner.imeHandler.onImeAction(textFieldSemanticsModifierNode.keyboardOptions.imeAction);
                return Boolean.TRUE;
        }
    }
}
