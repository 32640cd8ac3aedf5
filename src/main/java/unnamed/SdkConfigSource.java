package unnamed;

/** Supplies an object on request (a provider of a dependency or a configuration). */
public interface SdkConfigSource {
    /**
     * Returns Object, so callers cast the result to the type they expect.
     */
    Object get();
}
