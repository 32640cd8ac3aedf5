/*
 * Sends one event to the measurement service on whatever thread runs it, optionally with extra
 * data. After a successful hand-off it restarts the client's idle timer.
 */
package unnamed;

public final class EventDispatchRunnable implements Runnable {
   public final AppMetadataParcel event;
   public final boolean discardExtra;
   public final ParcelData extra;
   public final MeasurementServiceClient uploader;

   public EventDispatchRunnable(MeasurementServiceClient uploader, AppMetadataParcel event, boolean discardExtra, ParcelData extra) {
      this.event = event;
      this.discardExtra = discardExtra;
      this.extra = extra;
      this.uploader = uploader;
   }

   @Override
   public final void run() {
      MeasurementServiceClient uploader = this.uploader;
      MeasurementServiceInterface maybeServiceInterface = uploader.service;
      // Without a connected service the event is dropped and only an error is logged, and the idle
      // timer is not reset.
      if (maybeServiceInterface == null) {
         AnalyticsService maybeAnalyticsService = uploader.core.analytics;
         Checks.checkInitialized(maybeAnalyticsService);
         maybeAnalyticsService.errorLog.log("Discarding data. Failed to send event to service");
         return;
      }

      // When discardExtra is true the extra data is replaced by null, so only the event is sent.
      if (discardExtra) {
         uploader.sendEvent(maybeServiceInterface, null, event);
      } else {
         uploader.sendEvent(maybeServiceInterface, extra, event);
      }
      uploader.resetIdleTimeout();
   }
}
