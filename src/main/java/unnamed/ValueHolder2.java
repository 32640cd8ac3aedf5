/*
 * Immutable wrapper around one ResultCallbacks of EventListener2, set at construction.
 */
package unnamed;

public final class ValueHolder2 {
    public final ResultCallbacks<EventListener2> holder;

    public ValueHolder2(ResultCallbacks<EventListener2> holder) {
        this.holder = holder;
    }
}
