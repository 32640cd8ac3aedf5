/*
 * Runnable that, when run, calls b().e() on the host's measurement object and then stores key in
 * its G field, and stores either null or a new EventParams in its F field.
 */
package unnamed;

public final class MeasurementEventTask implements Runnable {
    public final String name;
    public final String key;
    public final String label;
    public final long id;
    public final MeasurementHost host;

    public MeasurementEventTask(MeasurementHost host, String name, String key, String label, long id) {
        this.name = name;
        this.key = key;
        this.label = label;
        this.id = id;
        this.host = host;
    }

    @Override
    public final void run() {
        String key = this.key;
        MeasurementHost host = this.host;
        String name = this.name;
        // With no name, G and F change only when G is still null or already equals key; a
        // different key leaves both untouched.
        if (name == null) {
            com.google.android.gms.measurement.internal.d measurement = host.measurement;
            measurement.b().e();
            String current = measurement.G;
            if (current == null || current.equals(key)) {
                measurement.G = key;
                measurement.F = null;
                return;
            }
            return;
        }
        // Arguments go in as label, name, id; when a name is present, key and params are always
        // written.
        EventParams eventParams = new EventParams(this.label, name, this.id);
        com.google.android.gms.measurement.internal.d measurement = host.measurement;
        measurement.b().e();
        String current = measurement.G;
        if (current != null) {
            current.equals(key);
        }
        measurement.G = key;
        measurement.F = eventParams;
    }
}
