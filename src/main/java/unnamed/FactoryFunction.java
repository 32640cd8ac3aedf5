/*
 * Function0 whose result depends on the variant fixed at construction. Variant 0 builds a
 * ListSerializer over a_4, variant 1 returns MessageActionBuyState.a(), and any other value,
 * negatives included, returns a new y.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.model.MessageActionBuyState;

public final class FactoryFunction implements Function0 {
    public final int variant;

    public FactoryFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return new ListSerializer<>(zendesk.conversationkit.android.internal.rest.model.r.a.a_4);
            case 1:
                return MessageActionBuyState.a();
            default:
                return new androidx.lifecycle.y();
        }
    }
}
