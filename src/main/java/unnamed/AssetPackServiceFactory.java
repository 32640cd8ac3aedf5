/*
 * Provider that assembles a com.google.android.play.core.assetpacks.p from five injected sources
 * each time get is called. The base, client and extras values are resolved on the spot through
 * their providers. The context holder and listener provider are passed on unresolved instead: each
 * is wrapped in an AssetPackContextWrapper and then in a new SingleInstanceProvider. The
 * constructor only stores its arguments, so all five must be set before get runs.
 */
package unnamed;

public final class AssetPackServiceFactory implements SdkConfigSource {
    public final SingleInstanceProvider baseProvider;
    public final ContextSupplier contextHolder;
    public final SingleInstanceProvider clientProvider;
    public final SingleInstanceProvider listenerProvider;
    public final SingleInstanceProvider extrasProvider;

    public AssetPackServiceFactory(SingleInstanceProvider baseProvider, ContextSupplier contextHolder, SingleInstanceProvider clientProvider, SingleInstanceProvider listenerProvider, SingleInstanceProvider extrasProvider) {
        this.baseProvider = baseProvider;
        this.contextHolder = contextHolder;
        this.clientProvider = clientProvider;
        this.listenerProvider = listenerProvider;
        this.extrasProvider = extrasProvider;
    }

    @Override
    public final Object get() {
        // The casts fix what each provider must return; a provider that yields another type makes
        // get throw ClassCastException.
        com.google.android.play.core.assetpacks.b_2 base = (com.google.android.play.core.assetpacks.b_2) this.baseProvider.get();
        ContextSupplier contextSupplier = this.contextHolder;
        // New wrappers are built on every call, so two results of get never share these two
        // providers.
        AssetPackContextWrapper assetPackContextWrapper = new AssetPackContextWrapper(contextSupplier);
        SingleInstanceProvider singleInstanceProvider = new SingleInstanceProvider(assetPackContextWrapper);
        com.google.android.play.core.assetpacks.k client = (com.google.android.play.core.assetpacks.k) this.clientProvider.get();
        SingleInstanceProvider singleInstanceProvider2 = this.listenerProvider;
        AssetPackContextWrapper assetPackContextWrapper2 = new AssetPackContextWrapper(singleInstanceProvider2);
        SingleInstanceProvider singleInstanceProvider3 = new SingleInstanceProvider(assetPackContextWrapper2);
        AssetPackExtras extras = (AssetPackExtras) this.extrasProvider.get();
        return new com.google.android.play.core.assetpacks.p(base, singleInstanceProvider, client, singleInstanceProvider3, extras);
    }
}
