package unnamed;

import android.content.Context;

/**
 * Play Core's context source that was merged into FavoriteLoaderAdapter (its get()); that library's
 * own code, left out of the build.
 */
public final class AssetPackContextSource implements SdkConfigSource {
    public final Object source;

    public AssetPackContextSource(Object obj) {
        this.source = obj;
    }

    @Override
    public Object get() {
        // source must be an AppModule whose contextHolder is a ContextHolder, or the casts throw.
        Context context = ((ContextHolder) ((AppModule) this.source).contextHolder).context;
        // Each call returns a new ContextService.
        return new ContextService(context);
    }
}
