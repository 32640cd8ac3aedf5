/*
 * Builds a new object on every call to get or create from three inputs: the Context in the config
 * owner's holder and one value each from the IO and store providers. Nothing is cached here.
 */
package unnamed;

import android.content.Context;

public final class AssetPackManagerFactory implements SdkConfigSource {
    public final SdkConfigOwner provider;
    public final SingleInstanceProvider ioProvider;
    public final SingleInstanceProvider storeProvider;

    public AssetPackManagerFactory(SdkConfigOwner provider, SingleInstanceProvider ioProvider,
            SingleInstanceProvider storeProvider) {
        this.provider = provider;
        this.ioProvider = ioProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final Object get() {
        return create();
    }

    public final Object create() {
        // The holder must be a ContextHolder3, and the provider values must be an AssetIoHelper
        // and an AssetStore, or the casts throw ClassCastException.
        Context context = ((ContextHolder3) provider.holder).context;
        Object io = ioProvider.get();
        Object store = storeProvider.get();
        return new com.google.android.play.core.assetpacks.a(context, (AssetIoHelper) io, (AssetStore) store);
    }
}
