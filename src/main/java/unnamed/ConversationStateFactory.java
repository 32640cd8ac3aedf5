/*
 * Each invoke builds a new ListSerializer around the static value u.a.a; nothing is cached.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ConversationStateFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new ListSerializer<>(zendesk.conversationkit.android.internal.rest.model.u.a.a);
    }
}
