/*
 * Binder interface with three calls, each handing a Bundle to the remote side together with a
 * callback; any of them may throw RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleCallbackInterface extends IInterface {
    void dispatchBundleWithCallback(Bundle bundle, BundleResultCallback callback) throws RemoteException;

    void dispatchBundle(Bundle bundle, BundleResultCallback callback) throws RemoteException;

    void registerTrigger(Bundle bundle, TriggerCallback callback) throws RemoteException;
}
