/*
 * Base for components registered with a shared service. Construction counts the component, and
 * initialize runs onInitialize at most once. A false return marks the component initialized and
 * bumps the service's initialized count; a true return leaves it uninitialized, so initialize may
 * be called again.
 */
package unnamed;

public abstract class LazyInitializer extends ServiceComponent {
    public boolean initialized;

    public abstract boolean onInitialize();

    public LazyInitializer(Checks checks) {
        super(checks);
        ++this.service.componentCount;
    }

    public final void ensureInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else {
            // The sense is inverted: false from onInitialize means success.
            if (!this.onInitialize()) {
                this.service.initializedCount.incrementAndGet();
                this.initialized = true;
            }

        }
    }
}
