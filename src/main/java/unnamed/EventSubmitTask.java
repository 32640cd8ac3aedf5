/*
 * Runnable that passes one app-metadata event to the measurement service's backing object, calling
 * z() on that object first and then k0 with the event.
 */
package unnamed;

public final class EventSubmitTask implements Runnable {

    public final MeasurementService service;
    public final AppMetadataParcel event;

    public EventSubmitTask(MeasurementService service, AppMetadataParcel event) {
        this.service = service;
        this.event = event;

    }

    @Override
    public final void run() {
        com.google.android.gms.measurement.internal.d appService = this.service.appService;
        appService.z();
        appService.k0(event);
    }

}
