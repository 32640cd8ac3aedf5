/*
 * Factory that builds a fresh SettingsCacheImpl on every get from the current values of its three
 * providers, so nothing is cached here.
 */
package unnamed;

import com.google.firebase.sessions.settings.SettingsCacheImpl;

import kotlin.coroutines.CoroutineContext;

public final class SettingsCacheFactory implements TypedSerializer {
    public final Provider2<CoroutineContext> contextProvider;
    public final Provider2<TimeSource> dispatcherProvider;
    public final TypedSerializerBase dataProvider;

    public SettingsCacheFactory(ContextProvider2 context, TypedSerializerBase dispatcherSource, TypedSerializerBase dataSource) {
        this.contextProvider = context;
        this.dispatcherProvider = dispatcherSource;
        this.dataProvider = dataSource;
    }

    @Override
    public final Object get() {
        // The third provider's value is cast to SettingsDataStore, so any other type throws
        // ClassCastException at this call.
        return new SettingsCacheImpl(this.contextProvider.get(), this.dispatcherProvider.get(), (SettingsDataStore) this.dataProvider.get());
    }
}
