/*
 * Passes a binder and its interface descriptor straight to the zaa base class.
 */
package unnamed;

import android.os.IBinder;

public final class BinderClient extends com.google.android.gms.internal.base.zaa {
    public BinderClient(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
