/*
 * Assembles a messaging dependency graph by hand. The constructor stores its arguments, wraps
 * plain values with InstanceHolder.of, and builds each factory over the holders and providers it
 * needs. Most factories are wrapped with CachedProvider.wrap. Every field is final and set during
 * construction, and each provider passed to another factory is created before it.
 */
package unnamed;

import android.content.Context;

import okhttp3.OkHttpClient;

import zendesk.messaging.android.internal.analytics.AnalyticsProcessor;

public final class ServiceComponent {
    
    /**
     * Field initializers run before the constructor body, so self is set first.
     */
    public final ServiceComponent self = this;
    public final MessagingClient messagingClient;
    public final EventDispatcher eventDispatcher;
    public final MessagingSettings settings;
    public final TaskScope primaryScope;
    public final TaskScope secondaryScope;
    public final Context context;
    public final PrimaryDispatcher primaryDispatcher;
    public final SecondaryDispatcher secondaryDispatcher;
    public final ThemeConfig themeConfig;
    public final NotificationConfig notificationConfig;
    public final String key;
    public final InstanceHolder keyHolder;
    public final InstanceHolder contextHolder;
    public final ContextValueFactory contextValueFactory;
    public final DependencyProvider<OkHttpClient> okHttpClientProvider;
    public final DependencyProvider<RestService> restServiceProvider;
    public final InstanceHolder internalConfigHolder;
    public final InstanceHolder messagingClientHolder;
    public final DependencyProvider<ConversationRepository> conversationRepositoryProvider;
    public final InstanceHolder settingsHolder;
    public final InstanceHolder themeConfigHolder;
    public final DependencyProvider<AnalyticsProcessor> analyticsProcessorProvider;
    public final DependencyProvider<StorageSerializer> storageSerializerProvider;
    public final DependencyProvider<MessagingStorage> storageProvider;
    public final DependencyProvider<LocaleSettings> localeSettingsProvider;
    public final DefaultMessageFormatter messageFormatter;
    public final CacheFactory cacheFactory;
    public final UiFactory uiFactory;
    
    public ServiceComponent(StorageModule storageModule, RestModule restModule, EventModule eventModule,
            UiModule uiModule, LocaleModule localeModule, AnalyticsModule analyticsModule, ImageModule imageModule,
            CacheModule cacheModule, Context context, String key, MessagingSettings settings,
            MessagingClient messagingClient, zendesk.android.internal.d internalConfig, ThemeConfig themeConfig,
            TaskScope secondaryScope, TaskScope primaryScope, EventDispatcher eventDispatcher,
            PrimaryDispatcher primaryDispatcher, SecondaryDispatcher secondaryDispatcher,
            NotificationConfig notificationConfig) {
        this.messagingClient = messagingClient;
        this.eventDispatcher = eventDispatcher;
        this.settings = settings;
        this.primaryScope = primaryScope;
        this.secondaryScope = secondaryScope;
        this.context = context;
        this.primaryDispatcher = primaryDispatcher;
        this.secondaryDispatcher = secondaryDispatcher;
        this.themeConfig = themeConfig;
        this.notificationConfig = notificationConfig;
        this.key = key;
        // The same holder objects are passed to several factories below, so the key, context,
        // settings and theme reach each of them through one shared holder.
        keyHolder = InstanceHolder.of(key);
        contextHolder = InstanceHolder.of(context);
        contextValueFactory = new ContextValueFactory(contextHolder, 0);
        // Request headers are built from contextValueFactory, so it has to exist first.
        RequestHeadersFactory headersFactory = new RequestHeadersFactory(contextValueFactory);
        okHttpClientProvider = CachedProvider.wrap(new zendesk.messaging.android.internal.rest.a(restModule, headersFactory));
        DependencyProvider converterProvider = CachedProvider.wrap(new RestConverterFactory());
        // Needs okHttpClientProvider and the converter provider, which is why both are created
        // just above.
        restServiceProvider = CachedProvider.wrap(
                new RestServiceFactory(restModule, keyHolder, okHttpClientProvider, converterProvider));
        // Holders for the internal config and messaging client feed the conversation repository
        // factory, so they are made right before it.
        this.internalConfigHolder = InstanceHolder.of(internalConfig);
        messagingClientHolder = InstanceHolder.of(messagingClient);
        conversationRepositoryProvider = CachedProvider.wrap(
                new ConversationRepositoryFactory(this.internalConfigHolder, messagingClientHolder));
        this.settingsHolder = InstanceHolder.of(settings);
        themeConfigHolder = InstanceHolder.of(themeConfig);
        // The analytics client provider stays local because only analyticsProcessorProvider uses
        // it. The processor also needs messagingClientHolder and contextValueFactory, so it comes
        // after both.
        DependencyProvider analyticsClientProvider = CachedProvider.wrap(new AnalyticsClientFactory(analyticsModule,
                contextHolder, keyHolder, this.settingsHolder, themeConfigHolder));
        analyticsProcessorProvider = CachedProvider.wrap(new AnalyticsProcessorFactory(analyticsClientProvider,
                messagingClientHolder, contextValueFactory, this.settingsHolder));
        StorageConfig storageConfig = new StorageConfig();
        storageSerializerProvider = CachedProvider.wrap(new StorageSerializerFactory(storageModule, storageConfig));
        // storageProvider needs both the serializer and directory providers, so it comes after
        // them; the directory factory also reads settingsHolder.
        DependencyProvider storageDirectoryProvider = CachedProvider.wrap(
                new StorageDirectoryFactory(storageModule, this.settingsHolder));
        storageProvider = CachedProvider.wrap(new StorageFactory(storageModule, contextHolder,
                storageSerializerProvider, storageDirectoryProvider));
        // Takes the same context, key, settings and theme holders as the analytics client.
        localeSettingsProvider = CachedProvider.wrap(new LocaleSettingsFactory(localeModule, contextHolder,
                keyHolder, this.settingsHolder, themeConfigHolder));
        // These last three are built directly, not through CachedProvider.wrap.
        messageFormatter = new DefaultMessageFormatter();
        cacheFactory = new CacheFactory(cacheModule, contextHolder);
        uiFactory = new UiFactory(uiModule);
    }
}
