/*
 * Factory whose get builds a new ConversationEventDispatcher on every call. It pairs the event
 * handler function from the provider with the ConversationKit held in the dispatcher gateway.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FunctionProviderFactory implements ab3 {
    public final TypedContract<Function1<? super ConversationEvent, Unit>> provider;
    public final Gateway dispatcher;

    public FunctionProviderFactory(final Gateway name, final Gateway dispatcher) {
        this.provider = name;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object get() {
        final Function1 invoke = this.provider.get();
        // The gateway's instance must be a ConversationKit, or the cast throws ClassCastException.
        final ConversationKit client = (ConversationKit) this.dispatcher.instance;
        final ConversationKit conversationKit = client;
        return new ConversationEventDispatcher(invoke, conversationKit);
    }
}
