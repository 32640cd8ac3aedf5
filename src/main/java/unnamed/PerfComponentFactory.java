/*
 * Provider that builds a new PerfComponent each time get is called. Each of its seven dependencies
 * is pulled from its own source at that moment, so this class caches nothing. Each source result
 * is cast to the type the PerfComponent constructor expects in that slot.
 */
package unnamed;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

public final class PerfComponentFactory implements Provider {
    public final AuthProviderSource authProviderSource;
    public final ComponentProvider componentProvider;
    public final TokenProviderSource tokenProviderSource;
    public final Provider3Source provider3Source;
    public final RemoteConfigManagerSource remoteConfigManagerSource;
    public final CoroutineBuilders coroutineBuilders;
    public final SessionManagerSource sessionManagerSource;

    public PerfComponentFactory(AuthProviderSource authProviderSource, ComponentProvider componentProvider, TokenProviderSource tokenProviderSource, Provider3Source provider3Source, RemoteConfigManagerSource remoteConfigManagerSource, CoroutineBuilders coroutineBuilders, SessionManagerSource sessionManagerSource) {
        this.authProviderSource = authProviderSource;
        this.componentProvider = componentProvider;
        this.tokenProviderSource = tokenProviderSource;
        this.provider3Source = provider3Source;
        this.remoteConfigManagerSource = remoteConfigManagerSource;
        this.coroutineBuilders = coroutineBuilders;
        this.sessionManagerSource = sessionManagerSource;
    }

    @Override // unnamed.Provider
    public final Object get() {
        // Both componentProvider and provider3Source yield Provider3. Swapping them would still
        // compile but would fill the wrong constructor slots. The coroutineBuilders result fills
        // the PerfSettings slot. A source returning another type throws ClassCastException here.
        PerfComponent component = new PerfComponent((AuthProvider) this.authProviderSource.get(), (Provider3) this.componentProvider.get(), (TokenProvider) this.tokenProviderSource.get(), (Provider3) this.provider3Source.get(), (RemoteConfigManager) this.remoteConfigManagerSource.get(), (PerfSettings) this.coroutineBuilders.get(), (SessionManager) this.sessionManagerSource.get());
        return component;
    }
}
