/*
 * Binder proxy type that passes a binder and a string unchanged to its base constructor.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderStub extends com.google.android.gms.internal.base.zaa {
    public ServiceBinderStub(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
