/*
 * A deferred callback that passes its captured entry to the owner's entry consumer. The consumer
 * is read when the callback runs, not when it is built, so it follows later changes to the owner.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.core.ui.android.internal.model.ConversationEntry;

public final class ConversationEntryAction implements Function0 {
    public final ConversationOwner owner;
    public final ConversationEntry.b_2 entry;

    public ConversationEntryAction(ConversationOwner messageStatusView, ConversationEntry.b_2 entry) {
        this.owner = messageStatusView;
        this.entry = entry;
    }

    @Override 
    public final Object invoke() {
        ConversationEntryConsumer conversationEntryConsumer = owner.entryConsumer;
        // With no consumer set, nothing is notified, but Unit is still returned.
        if (conversationEntryConsumer != null) {
            conversationEntryConsumer.invoke(entry);
        }
        return Unit.INSTANCE;
    }
}
