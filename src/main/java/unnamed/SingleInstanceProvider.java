/*
 * Caches the first get() result of a wrapped SdkConfigSource and returns it for all later calls.
 * It uses double-checked locking on a volatile field, with a sentinel that marks a result not yet
 * computed. of() returns an existing wrapper as it is instead of nesting a second one.
 */
package unnamed;

public final class SingleInstanceProvider implements SdkConfigSource {
    /**
     * The sentinel is distinct from any delegate result, so a null result is cached too.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile SdkConfigSource delegate;
    public volatile Object instance = UNINITIALIZED;

    public SingleInstanceProvider(SdkConfigSource delegate) {
        this.delegate = delegate;
    }

    public static SingleInstanceProvider of(SdkConfigSource sdkConfig) {
        if (sdkConfig instanceof SingleInstanceProvider) {
            return (SingleInstanceProvider) sdkConfig;
        }
        return new SingleInstanceProvider(sdkConfig);
    }

    @Override
    public final Object get() {
        Object instanceArr = instance;
        if (instanceArr == UNINITIALIZED) {
            synchronized (this) {
                instanceArr = instance;
                if (instanceArr == UNINITIALIZED) {
                    // The lock is reentrant, so delegate.get() may re-enter this method on the
                    // same thread and store a value first. The re-read catches this case and
                    // throws if that value is a different object.
                    Object newInstance = delegate.get();
                    instanceArr = instance;
                    if (instanceArr != UNINITIALIZED && instanceArr != newInstance) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: " +
                                        instanceArr + " & " + newInstance + ". " +
                                        "This is likely due to a circular dependency.");
                    }

                    instance = newInstance;
                    // Dropping the delegate after publishing lets it be collected. The delegate is
                    // only read while instance still holds the sentinel.
                    delegate = null;
                    instanceArr = newInstance;
                }
            }
        }

        return instanceArr;
    }
}
