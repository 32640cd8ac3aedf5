/*
 * Builds a fresh asset-pack object on each get call. It pulls a store from one provider and a
 * state store from another. The context supplier is wrapped and handed over inside a new
 * SingleInstanceProvider. Both provider results are cast, so each must return the expected type or
 * a ClassCastException follows.
 */
package unnamed;

public final class AssetPackManagerProvider implements SdkConfigSource {
    public final SingleInstanceProvider storeProvider;
    public final ContextSupplier contextSupplier;
    public final SingleInstanceProvider stateProvider;

    public AssetPackManagerProvider(SingleInstanceProvider storeProvider, ContextSupplier contextSupplier, SingleInstanceProvider stateProvider, SingleInstanceProvider otherProvider) {
        this.storeProvider = storeProvider;
        this.contextSupplier = contextSupplier;
        this.stateProvider = stateProvider;
    }

    @Override
    public final Object get() {
        com.google.android.play.core.assetpacks.b_2 b2 = (com.google.android.play.core.assetpacks.b_2) storeProvider.get();
        AssetPackContextWrapper contextWrapper = new AssetPackContextWrapper(contextSupplier);
        // The wrapper is handed to the k object behind a provider rather than as a plain value.
        SingleInstanceProvider app = new SingleInstanceProvider(contextWrapper);
        PackStateStore state = (PackStateStore) stateProvider.get();
        return new com.google.android.play.core.assetpacks.k(b2, app, state);
    }
}
