/*
 * Builds a GuideKitClient on every get() by wiring a small dependency graph by hand. It reads the
 * context, base URL, messaging options and coroutine scope from the four gateways, then builds
 * GuideKitSettings from the base URL and the options' guideKitSetting. Settings and context feed
 * the interceptors, a cache and an HTTP client. These feed a Retrofit instance, which feeds the
 * API and REST services given to the client factory. All factories and wrappers are created inside
 * get(), so two calls build separate graphs.
 */
package unnamed

import android.content.Context

class ServiceProvider3(
    @Suppress("UNUSED_PARAMETER")
    module: GuideKitModule,
    contextGateway: Gateway<Context>,
    baseUrlGateway: Gateway<String>,
    messagingSettingsGateway: Gateway<MessagingOptions>,
    coroutineScopeGateway: Gateway<CoroutineScopeProvider>
) : DependencyFactory<GuideKitClient> {
    /**
     * The gateways are held only as DependencySource views, and each is read once per get().
     */
    private val contextSource: DependencySource<Context> = contextGateway
    private val baseUrlSource: DependencySource<String> = baseUrlGateway
    private val messagingSettingsSource: DependencySource<MessagingOptions> = messagingSettingsGateway
    private val coroutineScopeSource: DependencySource<CoroutineScopeProvider> = coroutineScopeGateway

    override fun get(): GuideKitClient {
        // All four sources are read before any wiring, so a failing source stops get() before any
        // factory is built.
        val context = contextSource.get()
        val baseUrl = baseUrlSource.get()
        val messagingSettings = messagingSettingsSource.get()
        val coroutineScope = coroutineScopeSource.get()
        val settings = GuideKitSettings(baseUrl, messagingSettings.guideKitSetting)

        val networkModule = NetworkModule()
        val apiServiceModule = ApiServiceModule()
        val settingsModule = SettingsModule()
        val restServiceModule = RestServiceModule()

        val settingsInstance = Gateway.of(settings)
        val settingsValueSource = CachedProvider.wrap(SettingsValueFactory(settingsModule, settingsInstance))
        val interceptorSource = CachedProvider.wrap(InterceptorFactory())
        val contextInstance = Gateway.of(context)
        val sessionSource = SessionSource(contextInstance, 0)
        val sessionInterceptorSource = CachedProvider.wrap(
            zendesk.guidekit.android.internal.di.module.a(networkModule, sessionSource)
        )
        val cacheSource = CachedProvider.wrap(CacheFactory(networkModule, contextInstance))
        // The HTTP client depends on both interceptor sources and the cache. One retrofitSource is
        // shared below by the API and REST service factories.
        val httpClientSource = CachedProvider.wrap(
            HttpClientFactory(networkModule, interceptorSource, sessionInterceptorSource, cacheSource)
        )
        val converterSource = CachedProvider.wrap(ConverterFactory())
        val retrofitSource = CachedProvider.wrap(
            RetrofitFactory(networkModule, settingsValueSource, httpClientSource, converterSource)
        )
        val apiServiceSource = CachedProvider.wrap(ApiServiceFactory(apiServiceModule, retrofitSource))
        val restServiceSource = CachedProvider.wrap(RestServiceFactory(restServiceModule, retrofitSource))

        val coroutineScopeInstance = Gateway.of(coroutineScope)

        val clientFactory = GuideKitClientFactory(
            apiServiceSource,
            restServiceSource,
            settingsInstance,
            coroutineScopeInstance
        )

        // The wrapped client provider is read right away. The cast expects a GuideKitClient and
        // throws ClassCastException if it gets anything else.
        val client = CachedProvider.wrap(GuideKitClientProvider(clientFactory)).get() as GuideKitClient
        ProvisionChecks.checkProvided(client)
        return client
    }
}
