/*
 * Kotlin supplier that returns the MessageActionType serializer from its Companion on each call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.model.MessageActionType;

public final class MessageActionTypeSerializer2 implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return MessageActionType.Companion.serializer();
    }
}
