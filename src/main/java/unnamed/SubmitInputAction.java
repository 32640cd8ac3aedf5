/*
 * Deferred action that passes its stored input string to the coordinator's b function and returns
 * Unit; the coordinator and input are fixed when the action is built.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenCoordinator;

public final class SubmitInputAction implements Function0 {
    public final ConversationScreenCoordinator coordinator;
    public final String input;

    public SubmitInputAction(String input, ConversationScreenCoordinator coordinator) {
        this.coordinator = coordinator;
        this.input = input;
    }

    @Override
    public final Object invoke() {
        String str = this.input;
        // b is read at invoke time, not at construction.
        coordinator.b.invoke(str);
        return Unit.INSTANCE;
    }
}
