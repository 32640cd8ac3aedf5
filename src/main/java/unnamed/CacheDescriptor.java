/*
 * Abstract description of a cache entry by its store, backing file and key.
 */
package unnamed;

import java.io.File;

public abstract class CacheDescriptor {
    public abstract SessionTemplate getStore();

    public abstract File getFile();

    public abstract String getKey();
}
