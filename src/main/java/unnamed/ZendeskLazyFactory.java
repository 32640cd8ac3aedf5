/*
 * No-argument function whose result depends on the variant fixed at construction. Variant 0 logs a
 * message through the Zendesk logger and returns Unit. Variant 1 and any other value each return a
 * ListSerializer, each over a different element serializer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.logger.Logger;

public final class ZendeskLazyFactory implements Function0 {
    public final int variant;

    public ZendeskLazyFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                Logger.f("FormButtonRendering", "FormButtonRendering#onButtonClicked == null");
                return Unit.INSTANCE;
            case 1:
                return new ListSerializer<>(zendesk.conversationkit.android.internal.rest.model.r.a.a_4);
            default:
                return new ListSerializer<>(zendesk.conversationkit.android.model.i.Companion.serializer());
        }
    }
}
