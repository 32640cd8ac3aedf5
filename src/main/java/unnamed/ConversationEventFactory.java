/*
 * Deferred builder that, each time invoke runs, creates a new ConversationKitEvent.p from the
 * source's g, k and l fields and the repository's b field. These fields are read at call time, not
 * when the factory is built.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.ConversationKitEvent;

public final class ConversationEventFactory implements Function0 {
    public final zendesk.conversationkit.android.model.i.h source;
    public final zendesk.conversationkit.android.internal.e.r repository;

    public ConversationEventFactory(zendesk.conversationkit.android.model.i.h source, zendesk.conversationkit.android.internal.e.r repository) {
        this.source = source;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        zendesk.conversationkit.android.model.i.h source;
        return new ConversationKitEvent.p((source = this.source).g, source.k, repository.b, source.l);
    }
}
