/*
 * Provider whose product depends on caseIndex; delegate must have the type that its case casts it
 * to.
 */
package unnamed;

public final class SwitchingProvider implements TypedSerializer, InstanceProvider {
    public final int caseIndex;
    public final Object delegate;

    public SwitchingProvider(Object delegate, int caseIndex) {
        this.caseIndex = caseIndex;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        switch (this.caseIndex) {
            // Case 0 wraps the delegate's SessionTracker in a new SessionActivityCallbacks on each
            // call; any other index returns the ServiceModule's service after a not-null check.
            case 0:
                return new SessionActivityCallbacks((SessionTracker) ((TypedSerializerBase) this.delegate).get());
            default:
                ServiceModule serviceModule = (ServiceModule) this.delegate;
                ProvidedService providedService = serviceModule.service;
                ProvisionChecks.checkNotNull(providedService);
                return providedService;
        }
    }
}
