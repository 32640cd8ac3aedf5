/*
 * A Function0 whose action depends on kind: 0 returns a DeferredValue's computed result, 1 fires
 * the callback at a ConversationScreenView's a_4.v, and any other kind clears ScreenState.active.
 * The receiver must be the type its kind expects, or the cast throws ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView;

public final class DispatchingFunction implements Function0 {
    public final int kind;
    public final Object receiver;

    public DispatchingFunction(Object obj, int i) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((DeferredValue) this.receiver).compute();
            case 1:
                ((ConversationScreenView) this.receiver).a_4.v.invoke();
                return Unit.a;
            default:
                ((ScreenState) this.receiver).active = false;
                return Unit.a;
        }
    }
}
