/*
 * Supplies the MessageActionType serializer on demand: each invoke returns the one from the type's
 * companion object, and this class holds no state.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;

import zendesk.conversationkit.android.model.MessageActionType;

public final class MessageActionTypeSerializer implements Function0<KSerializer<MessageActionType>> {

    @Override
    public final KSerializer<MessageActionType> invoke() {
        return MessageActionType.Companion.serializer();
    }
}
