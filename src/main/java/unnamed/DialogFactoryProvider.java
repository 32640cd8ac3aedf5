/*
 * Builds a new DialogFactory on every get call. Its Context, SessionData and Boolean flag are each
 * read fresh from their providers at that moment.
 */
package unnamed;

import android.content.Context;

public final class DialogFactoryProvider implements Provider {
    public final TypedContract<Context> contextProvider;
    public final TypedContract<SessionData> executorProvider;

    public final TypedContract<Boolean> enabledProvider;

    public DialogFactoryProvider(Gateway contextProvider, SessionSource executorProvider, FlagSource enabledProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.enabledProvider = enabledProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        SessionData eventBus = this.executorProvider.get();
        // Unboxing requires the flag provider to return non-null.
        boolean show = this.enabledProvider.get().booleanValue();
        return new DialogFactory(context, eventBus, show);
    }
}
