/*
 * Provider that assembles a new ServiceBundle on each get call. It pulls the context, settings
 * store, event clock, session manager, executor and preference store from its injected providers,
 * in that order. It then creates fresh ServiceHelper and ServiceSupport instances, fetches the
 * analytics tracker last, and passes all nine values to the ServiceBundle constructor.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory implements TypedCallback {
    public final Provider2<Context> contextProvider;
    /**
     * Supplies the SettingsStore, the bundle's second argument.
     */
    public final Provider2<SettingsStore> sessionProvider;
    /**
     * Supplies the EventClock, the bundle's third argument.
     */
    public final Provider2<EventClock> networkConfigProvider;
    public final ServiceProvider sessionManagerProvider;
    public final Provider2<Executor> executorProvider;
    public final Provider2<PreferenceStore> preferenceProvider;
    public final Provider2<AnalyticsTracker> analyticsProvider;

    /**
     * Parameters are raw Provider2 types, so a provider of the wrong type is caught only when get
     * casts its result, as a ClassCastException.
     */
    public ServiceFactory(Provider2 contextProvider, Provider2 sessionProvider, Provider2 networkConfigProvider, ServiceProvider sessionManagerProvider, Provider2 executorProvider, Provider2 preferenceProvider, Provider2 analyticsProvider) {
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.networkConfigProvider = networkConfigProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.executorProvider = executorProvider;
        this.preferenceProvider = preferenceProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();

        SettingsStore settingsStore = this.sessionProvider.get();

        EventClock eventClock = this.networkConfigProvider.get();

        // The result is cast to SessionManager2, so any other type throws ClassCastException here.
        SessionManager2 sessionManager = (SessionManager2) this.sessionManagerProvider.get();

        Executor executor = this.executorProvider.get();

        PreferenceStore preferenceStore = this.preferenceProvider.get();

        ServiceHelper helper = new ServiceHelper();
        ServiceSupport support = new ServiceSupport();
        AnalyticsTracker analyticsTracker = this.analyticsProvider.get();
        return new ServiceBundle(context, settingsStore, eventClock, sessionManager, executor, preferenceStore, helper, support, analyticsTracker);
    }
}
