/*
 * Function0 that returns ConversationType.a() for kind 0 and, for any other kind, a new
 * ElementListSerializer wrapping TextSerializer.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.model.ConversationType;

public final class SupplierFactory implements Function0 {
    public final int kind;

    public SupplierFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return ConversationType.a();
            }
            default: {
                return new ElementListSerializer<>(TextSerializer.INSTANCE);
            }
        }
    }
}
