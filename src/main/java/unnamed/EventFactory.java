/*
 * Function0 whose result depends on kind. Kind 0 builds a ConversationKitEvent.o from a u source's
 * a and b fields. Other kinds run an item's optional action and return Unit. The constructor takes
 * source before kind.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.ConversationKitEvent;

public final class EventFactory implements Function0 {
    public final int kind;
    public final Object source;

    public EventFactory(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                zendesk.conversationkit.android.internal.e.u event = (zendesk.conversationkit.android.internal.e.u) this.source;
                return new ConversationKitEvent.o(event.a, event.b);
            }
            default: {
                Function0<Unit> action = ((ActionItems.Item) this.source).action;
                // A null action is skipped, so the caller still gets Unit.INSTANCE.
                if (action != null) {
                    action.invoke();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
