/*
 * Provider that builds a new CacheStorage on each get() from a freshly fetched CacheSource and
 * ContinuationDispatcher.
 */
package unnamed;

public final class PairProvider implements InstanceProvider {
    public final TypedContract<CacheSource> sourceProvider;
    public final TypedContract<ContinuationDispatcher> dispatcherProvider;

    /**
     * Parameters arrive dispatcher first and source second; CacheStorage likewise takes the
     * dispatcher first.
     */
    public PairProvider(DispatcherProvider dispatcherProvider, TypedContract sourceProvider) {
        this.sourceProvider = sourceProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        CacheSource source = this.sourceProvider.get();
        ContinuationDispatcher dispatcher = this.dispatcherProvider.get();
        return new CacheStorage(dispatcher, source);
    }
}
