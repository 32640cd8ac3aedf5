/*
 * Keeps a reference to the Service passed at construction.
 */
package unnamed;

import android.app.Service;

public final class ServiceHolder {
    public final Service service;

    public ServiceHolder(Service service2) {
        this.service = service2;
    }
}
