/*
 * A named value resolved from, in order: an explicit argument, a per-flag cache, a supplier, and a
 * default. On the main thread resolve answers only from the cache. On a worker thread it first
 * refreshes the cache of every registered flag from its supplier, then asks its own supplier
 * directly. FLAG_LOCK is shared by all flags and guards cache reads and writes.
 */
package unnamed;

import java.util.List;

public final class FlagValue {
    public static final Object FLAG_LOCK = new Object();
    public final Object lock = new Object();
    public volatile Object cachedValue = null;

    public final String name;
    public final Object defaultValue;
    public final ValueSupplier provider;

    public FlagValue(String name, Object defaultValue, ValueSupplier provider) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.provider = provider;
    }

    public final Object resolve(Object object) {
        synchronized (this.lock) {
        }
        // A non-null argument wins over every other source.
        if (object != null) {
            return object;
        }
        // With no context in FlagContextHolder, no supplier is called and the default is returned.
        if (FlagContextHolder.context == null) {
            return this.defaultValue;
        }
        synchronized (FLAG_LOCK) {
            // The main thread never calls suppliers; if the cache is empty it gets the default.
            if (ThreadUtils.isMainThread()) {
                return this.cachedValue == null ? this.defaultValue : this.cachedValue;
            }
        }
        try {
            for (FlagValue flagValue : (List<FlagValue>) FlagRegistry.flags) {
                if (ThreadUtils.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object object2 = null;
                try {
                    ValueSupplier provider = flagValue.provider;
                    if (provider != null) {
                        object2 = provider.supply();
                    }
                } catch (IllegalStateException ignored) {
                }
                synchronized (FLAG_LOCK) {
                    flagValue.cachedValue = object2;
                }
            }
        } catch (SecurityException ignored) {
        }
        ValueSupplier provider2 = this.provider;
        if (provider2 != null) {
            try {
                // The result comes from a fresh supply call, not from the cache just filled, so it
                // may be null. If the call throws, the default is returned.
                return provider2.supply();
            } catch (SecurityException | IllegalStateException ignored) {
            }
        }
        return this.defaultValue;
    }
}
