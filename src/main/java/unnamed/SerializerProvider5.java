/*
 * Supplies a serializer on demand, chosen by kind: 0 returns the intent model's serializer and any
 * other kind returns the message source type's serializer.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.internal.rest.model.Intent;
import zendesk.conversationkit.android.model.MessageSourceType;

public final class SerializerProvider5 implements Function0 {
    public final int kind;

    public SerializerProvider5(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Intent.Companion.serializer();
            default:
                return MessageSourceType.Companion.serializer();
        }
    }
}
