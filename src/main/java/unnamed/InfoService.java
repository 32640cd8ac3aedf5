/*
 * Remote interface that returns an info result and an integer version; either call may throw
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface InfoService extends IInterface {
    ObjectWrapperResult getInfo() throws RemoteException;

    int getVersion() throws RemoteException;
}
