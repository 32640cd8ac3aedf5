/*
 * Factory that, on each get call, asks its three providers for storage, settings source and
 * client, then builds a new settings object from them.
 */
package unnamed;

public final class SettingsFactory implements InstanceFactory {
    public final TypedContract<SdkClient> clientProvider;
    public final TypedContract<SettingsSource> settingsProvider;
    public final TypedContract<SettingsStorage> storageProvider;

    public SettingsFactory(TypedContract<SettingsStorage> storageProvider, TypedContract<SettingsSource> settingsProvider, TypedContract<SdkClient> clientProvider) {
        this.storageProvider = storageProvider;
        this.settingsProvider = settingsProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public final Object get() {
        // Providers are queried on every get in storage, settings, client order, matching the
        // argument order of the constructed object.
        SettingsStorage storage = this.storageProvider.get();
        SettingsSource settings = this.settingsProvider.get();
        SdkClient client = this.clientProvider.get();
        return new zendesk.android.settings.internal.b_2(storage, settings, client);
    }
}
