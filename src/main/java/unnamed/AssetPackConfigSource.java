package unnamed;

/**
 * The Play asset-pack half that was merged into CallCarAddressCallback; it is that library's own
 * code and stays out of the build.
 */
public final class AssetPackConfigSource implements SdkConfigSource {
    public final Object owner;

    public AssetPackConfigSource(Object obj) {
        this.owner = obj;
    }

    @Override
    public Object provide() {
        // owner must be a ContextSupplier; anything else throws ClassCastException.
        ContextSupplier rtdbBackendFactoryImpl = (ContextSupplier) this.owner;
        AssetPackContextWrapper abtRealtimeBackendFactory = new AssetPackContextWrapper(rtdbBackendFactoryImpl);
        SingleInstanceProvider preferences = new SingleInstanceProvider(abtRealtimeBackendFactory);
        // Each call builds new wrapper and provider objects.
        return new com.google.android.play.core.assetpacks.d(preferences);
    }
}
