/*
 * Kotlin callback that ignores its argument, sets the held DiskLruCache's field k to true and
 * returns Unit.
 */
package unnamed;

import coil.disk.DiskLruCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DiskLruCacheErrorHandler implements Function1 {
    public final DiskLruCache cache;

    public DiskLruCacheErrorHandler(DiskLruCache diskLruCache) {
        this.cache = diskLruCache;
    }

    @Override
    public final Object invoke(Object obj) {
        this.cache.k = true;
        return Unit.INSTANCE;
    }
}
