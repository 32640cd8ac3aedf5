/*
 * Binder interface with two remote calls. Each call sends a Bundle plus a stub object and can
 * throw RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ResultService extends IInterface {
   void deliverResult(Bundle data, ResultCallbackStub callback) throws RemoteException;

   void requestData(Bundle data, ResultReceiverStub receiver) throws RemoteException;
}
