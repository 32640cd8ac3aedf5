/*
 * Kotlin no-argument function that returns a new list serializer for one element type.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ResponseSerializerFunction implements Function0 {
    @Override
    public final Object invoke() {
        return new ListSerializer<>(zendesk.conversationkit.android.internal.rest.model.r.a.a_4);
    }
}
