/*
 * Asks the connected measurement service for an app's upload batches, passing a callback that
 * receives resultRef, and writes failures to the error log. All the work happens while holding
 * resultRef's monitor.
 */
package unnamed;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadBatchesRunnable implements Runnable {
      public final AtomicReference resultRef;
      public final AppMetadataParcel appMetadata;
      public final ItemList items;
      public final MeasurementServiceClient uploader;

      public UploadBatchesRunnable(MeasurementServiceClient uploader, AtomicReference resultRef, AppMetadataParcel appMetadata, ItemList items) {
        this.uploader = uploader;
        this.resultRef = resultRef;
        this.appMetadata = appMetadata;
        this.items = items;
      }

      @Override
      public final void run() {
        MeasurementServiceClient uploader = this.uploader;
        AtomicReference resultRef = this.resultRef;
        AppMetadataParcel appMetadata = this.appMetadata;
        ItemList items = this.items;
        // Holding resultRef's lock is required for the notifyAll below. It also keeps this request
        // from interleaving with other code synchronized on the same reference.
        synchronized (resultRef) {
          try {
            MeasurementServiceInterface service = uploader.service;
            if (service != null) {
              service.requestUploadBatches(appMetadata, items, new UploadBatchesCallback(uploader, resultRef));
              // The idle timer is reset only after the request was handed to the service.
              uploader.resetIdleTimeout();
            } else {
              // With no service, only a log line is written and resultRef is left unchanged.
              AnalyticsService service2 = uploader.core.analytics;
              Checks.checkInitialized(service2);
              AnalyticsServiceLogger logger2 = service2.errorLog;
              logger2.log("[sgtm] Failed to get upload batches; not connected to service");
            }
          } catch (RemoteException e) {
            AnalyticsService service3 = uploader.core.analytics;
            Checks.checkInitialized(service3);
            AnalyticsServiceLogger logger3 = service3.errorLog;
            logger3.log(e, "[sgtm] Failed to get upload batches; remote exception");
            // After a remote failure, notifyAll wakes any thread waiting on resultRef, which still
            // holds its previous value.
            resultRef.notifyAll();
          }
        }
      }
    }
