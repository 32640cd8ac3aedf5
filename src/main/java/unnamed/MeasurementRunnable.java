/*
 * Passes a conditional user property and app metadata to the measurement service's internal object
 * on whatever thread runs it. It calls z() on that object before either branch, then chooses Y or
 * X by whether the property holds a value.
 */
package unnamed;

public final class MeasurementRunnable implements Runnable {
    public final ConditionalUserPropertyParcel event;
    public final AppMetadataParcel callback;
    public final MeasurementService service;

    /**
     * The service comes first in the arguments although it is stored last.
     */
    public MeasurementRunnable(MeasurementService service, ConditionalUserPropertyParcel event, AppMetadataParcel callback) {
        this.event = event;
        this.callback = callback;
        this.service = service;
    }

    @Override
    public final void run() {
        MeasurementService measurementService = this.service;
        com.google.android.gms.measurement.internal.d measurement = measurementService.measurement;
        measurement.z();
        ConditionalUserPropertyParcel conditionalProp = event;
        Object value = conditionalProp.property.getValue();
        AppMetadataParcel app = callback;
        // A property without a value is handled by Y, one with a value by X.
        if (value == null) {
            measurement.Y(conditionalProp, app);
            return;
        }

        measurement.X(conditionalProp, app);
    }
}
