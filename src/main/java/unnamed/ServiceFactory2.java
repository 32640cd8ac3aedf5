/*
 * Builds a new AssetPackExtractionService on each get call, from the application context and the
 * objects returned by four providers.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory2 implements SdkConfigSource {
    public final SdkConfigOwner contextHolder;
    public final SingleInstanceProvider assetPackProvider;
    public final SingleInstanceProvider tokenProvider;
    public final SingleInstanceProvider storageProvider;
    public final SingleInstanceProvider executorProvider;

    public ServiceFactory2(SdkConfigOwner contextHolder, SingleInstanceProvider assetPackProvider, SingleInstanceProvider tokenProvider, SingleInstanceProvider storageProvider, SingleInstanceProvider executorProvider) {
        this.contextHolder = contextHolder;
        this.assetPackProvider = assetPackProvider;
        this.tokenProvider = tokenProvider;
        this.storageProvider = storageProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        // The holder must be a ContextHolder3, and each provider must return the type it is cast
        // to, or get throws ClassCastException. The provider names do not match what they yield:
        // tokenProvider gives a PackExtractor, storageProvider a ContextBoundService and
        // executorProvider a PackNotifier.
        Context applicationContext = ((ContextHolder3) this.contextHolder.holder).context;
        return new AssetPackExtractionService(applicationContext, (com.google.android.play.core.assetpacks.b_2) this.assetPackProvider.get(), (PackExtractor) this.tokenProvider.get(), (ContextBoundService) this.storageProvider.get(), (PackNotifier) this.executorProvider.get());
    }
}
