/*
 * A Kotlin function with no arguments whose result depends on the index given at construction.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.model.MessageActionSize;
import zendesk.logger.Logger;

public final class FactoryLambda implements Function0 {

    public final int index;

    public FactoryLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 and 2 build serializers around StringSerializer.a. Index 1 logs under the
        // BottomSheetRendering tag and returns Unit. Any other index, negatives included, returns
        // MessageActionSize.a().
        switch (index) {
            case 0:
                return new SerializerWrapper<>(StringSerializer.a, zendesk.conversationkit.android.internal.rest.model.c.a.a);
            case 1:
                Logger.f("BottomSheetRendering", "BottomSheetRendering#onBottomSheetActionClicked == null");
                return Unit.INSTANCE;
            case 2:
                return new ListSerializer<>(StringSerializer.a);
            default:
                return MessageActionSize.a();
        }
    }
}
