/*
 * Factory that builds a new SessionComponent on every get() from four providers: context, session
 * data, dialog factory and enabled flag. Nothing is cached, so each call queries all four
 * providers again.
 */
package unnamed;

import android.content.Context;

public final class ContextedFactory implements ab3 {
    public final TypedContract<Context> contextProvider;
    public final TypedContract<SessionData> executorProvider;
    public final DialogFactoryProvider sourceProvider;
    public final TypedContract<Boolean> enabledProvider;

    public ContextedFactory(Gateway gateway, SessionSource sessionSource, DialogFactoryProvider dialogFactoryProvider, EnabledFlagFactory enabledFlagFactory) {
        this.contextProvider = gateway;
        this.executorProvider = sessionSource;
        this.sourceProvider = dialogFactoryProvider;
        this.enabledProvider = enabledFlagFactory;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        SessionData sessionData = this.executorProvider.get();
        // The dialog provider's result is cast and the Boolean is unboxed, so a result of another
        // type or a null flag throws.
        DialogFactory dialogFactory = (DialogFactory) this.sourceProvider.get();
        boolean booleanValue = this.enabledProvider.get().booleanValue();
        return new SessionComponent(context, sessionData, dialogFactory, booleanValue);
    }
}
