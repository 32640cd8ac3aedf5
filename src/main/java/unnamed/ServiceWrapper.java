/*
 * Keeps the given d instance and passes its l field to the ComponentBase constructor.
 */
package unnamed;

public class ServiceWrapper extends ComponentBase {
    public final com.google.android.gms.measurement.internal.d service;

    public ServiceWrapper(com.google.android.gms.measurement.internal.d service) {
        super(service.l);
        this.service = service;
    }
}
