/*
 * Adapts a conversation-screen coordinator into a no-argument Kotlin function. Each call passes
 * one fixed ConversationScreenAction value to a member of the coordinator.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenAction;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenCoordinator;

public final class ConversationScreenInvoker implements Function0 {
    public final ConversationScreenCoordinator coordinator;

    public ConversationScreenInvoker(ConversationScreenCoordinator coordinator) { this.coordinator = coordinator; }

    @Override
    public final Object invoke() {
        coordinator.i.g(ConversationScreenAction.d.a);
        // Function0 must return a value, so the side-effect-only call returns Unit.
        return Unit.INSTANCE;
    }
}
