/*
 * Function0 whose kind picks what invoke() returns: 0 gives the MessageStatus.StatusType
 * serializer, and any other value builds a new ba5 from sn4.a and br0.c(cc9.a) on each call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.model.MessageStatus;

public final class LazySupplier implements Function0 {
    public final int kind;

    public LazySupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                return MessageStatus.StatusType.Companion.serializer();
            default:
                return new ba5<>(sn4.a, br0.c(cc9.a));
        }
    }
}
