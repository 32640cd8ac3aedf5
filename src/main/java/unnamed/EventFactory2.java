/*
 * Deferred factory whose kind picks what invoke builds: 0 wraps a failure's cause in a
 * ConversationKitEvent, and any other value builds a PackedLatLng.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.ConversationKitEvent;

public final class EventFactory2 implements Function0 {

    public final int kind;
    public final Object target;

    public EventFactory2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // target must match kind; otherwise the casts throw ClassCastException.
        switch (this.kind) {
            case 0:
                return new ConversationKitEvent.e(((Result2.Failure) ((zendesk.conversationkit.android.internal.e.e_2) this.target).a).cause);
            default:
                return new PackedLatLng(((LatLngSource) this.target).packedValue());
        }
    }
}
