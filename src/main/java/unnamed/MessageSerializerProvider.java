/*
 * Produces a new list serializer for the shared element serializer on each invocation.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class MessageSerializerProvider implements Function0 {
    @Override
    public final Object invoke() {
        return new ListSerializer<>(zendesk.conversationkit.android.model.o.a.a);
    }
}
