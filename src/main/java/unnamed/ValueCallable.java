/*
 * Looks up a value by key in the measurement store, first making sure the service's host is
 * initialized and passing the store to d.S before the read. The constructor rejects a null service
 * with NullPointerException.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class ValueCallable implements Callable {
    public final String key;
    public final MeasurementService service;

    public ValueCallable(MeasurementService measurementService, String str) {
        this.key = str;
        Objects.requireNonNull(measurementService);
        this.service = measurementService;
    }

    @Override
    public final Object call() {
        MeasurementService measurementService = this.service;
        measurementService.host.ensureInitialized();
        AppMeasurementStore appMeasurementStore = measurementService.host.store;
        com.google.android.gms.measurement.internal.d.S(appMeasurementStore);
        return appMeasurementStore.getValue(this.key);
    }
}
