/*
 * On each invoke, builds a new ConversationKitEvent.h from the cause of the stored result. The
 * result must be a Result.Failure, or the cast throws.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.ConversationKitEvent;

public final class EventFactory4 implements Function0 {

    public final Result result;

    public EventFactory4(Result result) {
        this.result = result;
    }

    @Override
    public final Object invoke() {
        return new ConversationKitEvent.h(((Result.Failure) this.result).cause);
    }
}
