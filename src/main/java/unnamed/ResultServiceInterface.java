/*
 * Binder interface with one call that sends a named Bundle and a callback, and may throw
 * RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ResultServiceInterface extends IInterface {
    void deliverResult(String name, Bundle data, ResultCallbackInterface callback) throws RemoteException;
}
