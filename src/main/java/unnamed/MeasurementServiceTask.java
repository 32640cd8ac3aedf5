/*
 * Defers work to a measurement service's delegate. When run, it calls the delegate's z method
 * first and then hands it the stored app metadata.
 */
package unnamed;

import com.google.android.gms.measurement.internal.d;

public final class MeasurementServiceTask implements Runnable {
    public final MeasurementService service;
    public final AppMetadataParcel appMetadata;

    public MeasurementServiceTask(MeasurementService service, AppMetadataParcel appMetadataParcel) {
        this.service = service;
        this.appMetadata = appMetadataParcel;
    }

    @Override
    public final void run() {
        d delegate = this.service.delegate;
        delegate.z();
        delegate.l0(this.appMetadata);
    }
}
