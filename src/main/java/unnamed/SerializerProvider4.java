/*
 * Lazily supplies one of three serializers chosen by index: 0 gives a list of AuthorSubtype, 1 a
 * list of ints, and any other value the MessageItemSize serializer.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.model.AuthorSubtype;
import zendesk.conversationkit.android.model.MessageItemSize;

public final class SerializerProvider4 implements Function0 {
    public final int index;

    public SerializerProvider4(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Each call builds a new list serializer for indices 0 and 1.
        switch (this.index) {
            case 0: {
                return new ListSerializer(AuthorSubtype.Companion.serializer());
            }
            case 1: {
                return new ListSerializer(IntSerializer.INSTANCE);
            }

            default: {
                return MessageItemSize.Companion.serializer();
            }
        }
    }
}
