/*
 * Function0 whose kind chooses what invoke does with the target passed in at construction.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenAction;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenCoordinator;

public final class SwitchFunction implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The target is cast according to kind, so a kind must be paired with a target of the
        // matching type.
        switch (kind) {
            case 0:
                // true unless the packed value is the unspecified (NaN, NaN) pair
                return (((TextFieldState) target).getPackedValue() & 0x7fffffff7fffffffL) != 9205357640488583168L;
            // Every kind other than 0 sends a fixed conversation screen action through the
            // coordinator and returns Unit.
            default:
                ((ConversationScreenCoordinator) target).i.g(ConversationScreenAction.b_2.a);
                return Unit.INSTANCE;
        }
    }
}
