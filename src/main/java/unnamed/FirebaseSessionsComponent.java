/*
 * Holds provider fields for the session components and serves the session repository and the
 * FirebaseSessions object by calling get() on the matching provider. The fields are public and are
 * assigned from outside. Both getters need their provider to be set first, since calling get() on
 * a null field throws NullPointerException.
 */
package unnamed;

import com.google.firebase.sessions.FirebaseSessions;
import com.google.firebase.sessions.SessionFirelogPublisherImpl;
import com.google.firebase.sessions.SharedSessionRepositoryImpl;
import com.google.firebase.sessions.settings.RemoteSettingsFetcher;

public final class FirebaseSessionsComponent implements SessionsComponentApi {
    public ContextProvider2 firebaseAppProvider;
    public ContextProvider2 contextProvider;
    public TypedSerializerBase<AppInfo> appInfoProvider;
    public TypedSerializerBase<BlockingDispatcher> blockingDispatcherProvider;
    public ContextProvider2 backgroundDispatcherProvider;
    public TypedSerializerBase<SessionStateSource> sessionStateProvider;
    public ContextProvider2 installationsProvider;
    public TypedSerializerBase<RemoteSettingsFetcher> remoteSettingsFetcherProvider;
    public ContextProvider2 settingsProvider;
    public TypedSerializerBase<com.google.firebase.sessions.settings.a> settingsCacheProvider;
    public TypedSerializerBase<UuidGenerator> timeProvider;
    public TypedSerializerBase<Payload> sessionEventProvider;
    public TypedSerializerBase<SessionFirelogPublisherImpl> firelogPublisherProvider;
    public TypedSerializerBase<EventFlow<SessionEvent>> sessionEventsFlowProvider;
    public TypedSerializerBase<SharedSessionRepositoryImpl> sessionRepositoryProvider;
    public TypedSerializerBase<FirebaseSessions> firebaseSessionsProvider;

    @Override
    public final SessionRepository getSessionRepository() {
        // The SharedSessionRepositoryImpl from the provider is returned as the SessionRepository
        // interface type.
        return sessionRepositoryProvider.get();
    }

    @Override
    public final FirebaseSessions getFirebaseSessions() {
        // Whatever instance the provider's get() yields is returned as is.
        return firebaseSessionsProvider.get();
    }
}
