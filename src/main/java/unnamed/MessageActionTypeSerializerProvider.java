package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.model.MessageActionType;

/**
 * No-argument function that returns MessageActionType.Companion.serializer() whenever it is
 * invoked.
 */
public final class MessageActionTypeSerializerProvider implements Function0 {
    @Override
    public final Object invoke() {
        return MessageActionType.Companion.serializer();
    }
}
