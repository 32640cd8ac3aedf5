/*
 * Function0 returning the MessageActionType companion's serializer on each call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.model.MessageActionType;

public final class MessageActionSerializerProvider implements Function0 {
    @Override
    public final Object invoke() {
        return MessageActionType.Companion.serializer();
    }
}
