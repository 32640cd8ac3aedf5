/*
 * A binder callback that hands upload batches back to a waiting caller. On receipt, under
 * resultRef's monitor, it logs the batch count through the client's analytics service, stores the
 * CarInfo2 in resultRef and wakes every thread waiting on that reference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadBatchesCallback extends ParcelableServiceStub {
    public final AtomicReference resultRef;
    public final MeasurementClient owner;

    public UploadBatchesCallback(MeasurementClient client, AtomicReference atomicReference) {
        super("com.google.android.gms.measurement.internal.IUploadBatchesCallback");
        this.resultRef = atomicReference;
        this.owner = client;
    }

    @Override
    public final void onUploadBatchesReceived(CarInfo2 carInfo2) {
        AtomicReference atomicReference = this.resultRef;
        synchronized (atomicReference) {
            MeasurementClient client = this.owner;
            AnalyticsService analyticsService = client.host.analyticsService;
            Checks.checkInitialized(analyticsService);
            analyticsService.debugLog.log(carInfo2.batches.size(), "[sgtm] Got upload batches from service. count");
            // Set before notifyAll, so a woken waiter finds the result already present.
            atomicReference.set(carInfo2);
            atomicReference.notifyAll();
        }
    }
}
