package unnamed

public interface ScopedProvider {

    /**
     * Returns the value held by the given LazyValue2.
     */
    public fun <T> provide(lazyValue: LazyValue2<T>): T
}
