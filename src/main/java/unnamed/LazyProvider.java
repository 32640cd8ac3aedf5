/*
 * Builds one of several values on demand, chosen by the type given at construction: 0 yields a
 * wrapped serializer over generic objects, 1 the serializer for MessageActionSize, and any other
 * value logs a missing button-click handler and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import zendesk.conversationkit.android.model.MessageActionSize;
import zendesk.logger.Logger;

public final class LazyProvider implements Function0 {
    public final int type;

    public LazyProvider(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return new SerializerWrapper<>(KeySerializer.INSTANCE, new ClassSerializer<>(Reflection.getOrCreateKotlinClass(Object.class), new ElementSerializer[0]));
            case 1:
                return MessageActionSize.Companion.serializer();
            default:
                Logger.f("RetryErrorRendering", "RetryErrorRendering#onButtonClicked == null");
                return Unit.INSTANCE;
        }
    }
}
