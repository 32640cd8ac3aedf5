/*
 * Adapts ConversationEventListener to a ConversationEventProcessor. Each received
 * ConversationKitEvent is passed straight to the delegate's process method on the calling thread.
 */
package unnamed;

import zendesk.conversationkit.android.ConversationKitEvent;

public final class ConversationEventHandler implements ConversationEventListener {
    public final ConversationEventProcessor delegate;

    public ConversationEventHandler(ConversationEventProcessor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onEvent(ConversationKitEvent event) {
        delegate.process(event);
    }
}
