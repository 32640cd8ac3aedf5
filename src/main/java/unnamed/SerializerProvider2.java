/*
 * Returns one of three serializers, chosen by the selector fixed at construction: 0 gives the
 * Intent serializer, 1 a list serializer of HabitItem, and any other value, negatives included,
 * the MessageSourceType serializer. Case 1 creates a new ListSerializer on every call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.internal.rest.model.Intent;
import zendesk.conversationkit.android.model.MessageSourceType;

public final class SerializerProvider2 implements Function0 {
    public final int selector;

    public SerializerProvider2(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return Intent.Companion.serializer();
            case 1:
                return new ListSerializer<>(HabitItem.Serializer.INSTANCE);
            default:
                return MessageSourceType.Companion.serializer();
        }
    }
}
