package unnamed

public interface ScopedProvider {

    /**
     * Returns the value held by the given LazyInstance2.
     */
    public fun <T> provide(lazyValue: LazyInstance2<T>): T
}
