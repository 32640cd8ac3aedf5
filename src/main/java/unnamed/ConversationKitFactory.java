/*
 * Lazily supplies one of two ListSerializer instances. The kind passed at construction picks the
 * element serializer, with 0 choosing one and any other value the other.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ConversationKitFactory implements Function0 {
    public final int kind;

    public ConversationKitFactory(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 is matched explicitly, so 1, -1 or any other number all take the default branch.
        switch (this.kind) {
            case 0:
                return new ListSerializer<>(zendesk.conversationkit.android.model.g.a.a);
            default:
                return new ListSerializer<>(zendesk.conversationkit.android.internal.rest.model.c0.a.a);
        }
    }
}
