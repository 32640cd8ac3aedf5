package unnamed;

import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Factory that yields a new, empty, sorted, thread-safe map each call.
 */
public final class SkipListMapSupplier implements ErrorFactory {
    @Override
    public final Object create() {
        return new ConcurrentSkipListMap();
    }
}
