/*
 * Abstract cache entry exposing its key, its size and its stored value.
 */
package unnamed;

public abstract class CacheEntry {
    public abstract CacheKey getKey();
    public abstract long getSize();
    public abstract CacheValue getValue();
}
