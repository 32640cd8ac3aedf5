/*
 * Keeps a reference to one AppMeasurementReceiver in a final field set at construction.
 */
package unnamed;

import com.google.android.gms.measurement.AppMeasurementReceiver;

public final class MeasurementReceiverHolder {
    public final AppMeasurementReceiver receiver;

    public MeasurementReceiverHolder(AppMeasurementReceiver appMeasurementReceiver) {
        this.receiver = appMeasurementReceiver;
    }
}
