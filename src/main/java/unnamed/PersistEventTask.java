/*
 * Operation run through the preference store that first persists the event with its key through
 * the owner's clock. Only after that does it ask the transport runtime to schedule the same event
 * with the value 1. It always returns null.
 */
package unnamed;

public final class PersistEventTask implements PreferenceStore.Operation {
    public final TransportRuntimeDispatcher owner;
    public final EventContext event;
    public final CacheKey listener;

    public PersistEventTask(TransportRuntimeDispatcher transportRuntimeDispatcher, EventContext eventContext, CacheKey cacheKey) {
        this.owner = transportRuntimeDispatcher;
        this.event = eventContext;
        this.listener = cacheKey;
    }

    @Override // unnamed.PreferenceStore.Operation
    public final Object call() {
        this.owner.clock.persist(this.event, this.listener);
        this.owner.transportRuntime.schedule(this.event, 1);
        return null;
    }
}
