/*
 * Holds LoadPath entries keyed by ClassKey and an atomic slot for one ClassKey. Also holds a
 * static LoadPath over Object types, built from one DecodePath with an empty list and an
 * IdentityFormatter.
 */
package unnamed;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class LoaderRegistry {
    public static final LoadPath<?, ?, ?> EMPTY_LOADER = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.EMPTY_LIST, new IdentityFormatter(), null)), null);
    public final AtomicReference<ClassKey> lastKey = new AtomicReference<>();
    public final KeyedArrayMap<ClassKey, LoadPath<?, ?, ?>> loaders = new KeyedArrayMap<>();
}
