/*
 * Each get call creates a new single-thread executor using a PackThreadFactory, passes it to
 * Guard.notNull, then returns it.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SingleThreadExecutorSupplier implements SdkConfigSource {
    @Override
    public final Object get() {
        ExecutorService threadPoolExecutorInstance = Executors.newSingleThreadExecutor(new PackThreadFactory());
        Guard.notNull(threadPoolExecutorInstance);
        return threadPoolExecutorInstance;
    }
}
