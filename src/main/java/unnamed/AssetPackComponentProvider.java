/*
 * Builds a PackManagerComponent on each get call from ten injected providers. Every provider
 * except the context supplier and the connection provider has its get called, in field order, and
 * each result is cast to its expected type. The context supplier and the connection provider are
 * instead each wrapped in an AssetPackContextWrapper inside a new SingleInstanceProvider, without
 * get being called on them. The component receives the service object, the wrapped context, the
 * host and the wrapped connection.
 */
package unnamed;

public final class AssetPackComponentProvider implements ComponentSupplier {
    public final SingleInstanceProvider serviceProvider;
    public final ContextSupplier contextSupplier;
    public final SingleInstanceProvider hostProvider;
    public final SingleInstanceProvider storageProvider;
    public final SingleInstanceProvider listenerRegistryProvider;
    public final SingleInstanceProvider packStateProvider;
    public final SingleInstanceProvider extractorProvider;
    public final SingleInstanceProvider sessionStateProvider;
    public final SingleInstanceProvider connectionProvider;
    public final SingleInstanceProvider executorProvider;

    /**
     * Arguments bind by position, not by name: the third goes to hostProvider, the eighth to
     * sessionStateProvider and the ninth to connectionProvider, so reordering them silently swaps
     * dependencies.
     */
    public AssetPackComponentProvider(SingleInstanceProvider singleInstanceProvider, ContextSupplier contextSupplier, SingleInstanceProvider singleInstanceProvider2, SingleInstanceProvider singleInstanceProvider3, SingleInstanceProvider singleInstanceProvider4, SingleInstanceProvider singleInstanceProvider5, SingleInstanceProvider singleInstanceProvider6, SingleInstanceProvider singleInstanceProvider7, SingleInstanceProvider singleInstanceProvider8, SingleInstanceProvider singleInstanceProvider9) {
        this.serviceProvider = singleInstanceProvider;
        this.contextSupplier = contextSupplier;
        this.hostProvider = singleInstanceProvider2;
        this.storageProvider = singleInstanceProvider3;
        this.listenerRegistryProvider = singleInstanceProvider4;
        this.packStateProvider = singleInstanceProvider5;
        this.extractorProvider = singleInstanceProvider6;
        this.sessionStateProvider = singleInstanceProvider7;
        this.connectionProvider = singleInstanceProvider8;
        this.executorProvider = singleInstanceProvider9;
    }

    @Override
    public final Object get() {
        // Every dependency is resolved, also those the component does not take
        Object service = this.serviceProvider.get();
        // A new wrapper is built on every get call, so separate components never share this holder
        // object.
        SingleInstanceProvider lazyContext = new SingleInstanceProvider(new AssetPackContextWrapper(this.contextSupplier));
        Object host = this.hostProvider.get();
        Object storage = this.storageProvider.get();
        PackListenerRegistry listenerRegistry = (PackListenerRegistry) this.listenerRegistryProvider.get();
        Object packState = this.packStateProvider.get();
        Object extractor = this.extractorProvider.get();
        Object sessionState = this.sessionStateProvider.get();
        SingleInstanceProvider lazyConnection = new SingleInstanceProvider(new AssetPackContextWrapper(this.connectionProvider));
        Object executor = this.executorProvider.get();
        // Each cast here and at listenerRegistry throws ClassCastException if its provider returns
        // another type, so all eight resolved providers must be bound to the matching types.
        com.google.android.play.core.assetpacks.b_2 assetPackService = (com.google.android.play.core.assetpacks.b_2) service;
        AssetPackHost assetPackHost = (AssetPackHost) host;
        PackStorage packStorage = (PackStorage) storage;
        com.google.android.play.core.assetpacks.k packStateSource = (com.google.android.play.core.assetpacks.k) packState;
        PackExtractor packExtractor = (PackExtractor) extractor;
        PackSessionState packSessionState = (PackSessionState) sessionState;
        PackExecutor packExecutor = (PackExecutor) executor;
        return new PackManagerComponent(assetPackService, lazyContext, assetPackHost, lazyConnection);
    }
}
