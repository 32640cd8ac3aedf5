/*
 * Runnable that calls z() on the measurement service's backing object, then b().e() and j0(),
 * passes the event's value to Validation2.checkNotNull, and finally hands the event to k0 and then
 * l0.
 */
package unnamed;

public final class EventUploadTask implements Runnable {

    public final MeasurementService service;
    public final AppMetadataParcel event;

    public EventUploadTask(MeasurementService service, AppMetadataParcel event) {
        this.event = event;
        this.service = service;
    }

    @Override
    public final void run() {
        MeasurementService measurementService = this.service;
        measurementService.appService.z();
        com.google.android.gms.measurement.internal.d appService = measurementService.appService;
        appService.b().e();
        appService.j0();
        Validation2.checkNotNull(event.value);
        appService.k0(event);
        appService.l0(event);
    }

}
