/*
 * A Function0 whose behaviour is chosen by kind, with owner cast to a different type in each
 * branch. The owner passed in must therefore match the kind, or invoke throws ClassCastException.
 */
package unnamed;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenAction;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenCoordinator;

public final class ScreenInvoker implements Function0 {
    public final int kind;
    public final Object owner;

    public ScreenInvoker(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 expects a ConversationScreenCoordinator and returns Unit.
            case 0:
                ((ConversationScreenCoordinator) this.owner).i.g(ConversationScreenAction.k.a);
                return Unit.a;
            // Any other kind reads a LiveDataHolder's value. A null value is logged and ends in
            // KotlinNothingValueException rather than a null return.
            default:
                OffsetProvider offsetProvider = (OffsetProvider) ((LiveDataHolder) this.owner).getValue();
                if (offsetProvider != null) {
                    return offsetProvider;
                }
                LogUtil.error("Required value was null.");
                throw new KotlinNothingValueException();
        }
    }
}
