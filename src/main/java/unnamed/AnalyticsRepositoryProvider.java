package unnamed;

import zendesk.analyticskit.android.internal.data.AnalyticsRepository;

/**
 * The Zendesk analytics half that was merged into DestinationCallback; it is that SDK's own code and
 * stays out of the build with the rest of its copy.
 */
public final class AnalyticsRepositoryProvider implements InstanceProvider {
    public final Object provider;

    public AnalyticsRepositoryProvider(Object provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // provider must be a LazyProvider2 that yields an AnalyticsRepository, or the casts throw
        // ClassCastException.
        AnalyticsRepository obj = (AnalyticsRepository) ((LazyProvider2) provider).get();
        return new AnalyticsRepositoryAdapter(obj);
    }
}
