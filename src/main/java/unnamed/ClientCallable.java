package unnamed;

import java.util.concurrent.Callable;

/** Checks the service state and then always fails, as this call is not expected on the client side. */
public final class ClientCallable implements Callable {

    public final MeasurementService owner;

    /**
     * Only owner is kept; the other arguments are taken but not stored.
     */
    public ClientCallable(MeasurementService owner,
            SearchParams paramsWrapper, String routeLabel) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        MeasurementService owner = this.owner;
        // The initialization and state checks run first, so their own failures come out before the
        // fixed exception.
        owner.impl.checkInitialized();
        MeasurementWorker app = owner.impl.worker;
        com.google.android.gms.measurement.internal.d.S(app);
        app.verifyState();
        throw new IllegalStateException("Unexpected call on client side");
    }
}
