/*
 * Builds a fresh object on each invoke: kind 0 gives a ListSerializer, any other kind a
 * ScopeProvider created with 0, and nothing is cached between calls.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SwitchFunction0 implements Function0 {
    public final int kind;

    public SwitchFunction0(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ListSerializer<>(zendesk.conversationkit.android.internal.rest.model.t.a.a);
            default:
                return new ScopeProvider(0);
        }
    }
}
