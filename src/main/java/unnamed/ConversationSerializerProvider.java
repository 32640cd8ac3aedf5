/*
 * Returns a serializer picked by selector: 0 gives FieldType.a(), 1 a list serializer of
 * WorkListItem elements, and any other value the ConversationStatus serializer. The selector is
 * final, so each instance always returns the same kind.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.model.ConversationStatus;
import zendesk.conversationkit.android.model.FieldType;

public final class ConversationSerializerProvider implements Function0 {
    public final int selector;

    public ConversationSerializerProvider(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return FieldType.a();
            case 1:
                return new ListSerializer(WorkListItem.Serializer.INSTANCE);
            default:
                return ConversationStatus.Companion.serializer();
        }
    }
}
