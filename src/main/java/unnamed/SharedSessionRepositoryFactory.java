/*
 * Factory that builds a SharedSessionRepositoryImpl on each get call. The constructor stores seven
 * providers. get asks each for its value and passes them in a fixed order to the repository
 * constructor. No instance is kept, so every call returns a new repository and triggers fresh
 * provider lookups.
 */
package unnamed;

import com.google.firebase.sessions.SharedSessionRepositoryImpl;

import kotlin.coroutines.CoroutineContext;

public final class SharedSessionRepositoryFactory implements TypedSerializer {
    public final Provider2<CoroutineContext> backgroundContextProvider;
    /**
     * Declared with the base type rather than Provider2, so get casts its result to AppInfo. A
     * provider of another type fails there with ClassCastException.
     */
    public final TypedSerializerBase appInfoProvider;
    public final Provider2<EventStore<SessionEvent>> eventsProvider;
    public final Provider2<SessionConfig> sessionConfigProvider;
    public final Provider2<SessionRemote> sessionRemoteProvider;
    public final Provider2<Payload> sessionStorageProvider;
    public final Provider2<com.google.firebase.sessions.settings.a> settingsProvider;

    /**
     * Callers must pass the providers in this parameter order, settings first and background
     * context last, which differs from the field declaration order.
     */
    public SharedSessionRepositoryFactory(TypedSerializerBase settingsProvider, TypedSerializerBase sessionStorageProvider, TypedSerializerBase sessionRemoteProvider, TypedSerializerBase sessionConfigProvider, TypedSerializerBase eventsProvider, TypedSerializerBase appInfoProvider, ContextProvider2 backgroundContextProvider) {
        this.settingsProvider = settingsProvider;
        this.sessionStorageProvider = sessionStorageProvider;
        this.sessionRemoteProvider = sessionRemoteProvider;
        this.sessionConfigProvider = sessionConfigProvider;
        this.eventsProvider = eventsProvider;
        this.appInfoProvider = appInfoProvider;
        this.backgroundContextProvider = backgroundContextProvider;
    }

    @Override
    public final Object get() {
        com.google.firebase.sessions.settings.a settings = this.settingsProvider.get();
        Payload sessionStorage = this.sessionStorageProvider.get();
        SessionRemote sessionRemote = this.sessionRemoteProvider.get();
        SessionConfig sessionConfig = this.sessionConfigProvider.get();
        EventStore<SessionEvent> events = this.eventsProvider.get();
        AppInfo appInfo = (AppInfo) this.appInfoProvider.get();
        CoroutineContext backgroundContext = this.backgroundContextProvider.get();
        // Argument order must match the SharedSessionRepositoryImpl constructor; swapping two
        // values of compatible types would not be caught by the compiler.
        return new SharedSessionRepositoryImpl(settings, sessionStorage, sessionRemote, sessionConfig, events, appInfo, backgroundContext);
    }
}
