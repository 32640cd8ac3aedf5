/*
 * Listener method that also keeps the builder whose registerCall PendingTaskHandler invokes.
 */
package unnamed;

public final class KeyedSubscriberWrapper extends ListenerMethod {
    public final ListenerRegistry.Builder callback;

    public KeyedSubscriberWrapper(ListenerRegistry.Builder builder, ListenerRef listenerRef, int i) {
        super(listenerRef, i);
        this.callback = builder;
    }
}
