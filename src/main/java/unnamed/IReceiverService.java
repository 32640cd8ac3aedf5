/*
 * Binder interface with one call, sendBundle, which passes a Bundle to another process and returns
 * an int. asInterface returns the local implementation when the binder is in this process, and
 * otherwise wraps it in ReceiverServiceProxy. The proxy writes the interface token, a presence
 * marker and the bundle, runs transaction 1, then reads back any remote exception and the int
 * result.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface IReceiverService extends IInterface {
    int sendBundle(Bundle bundle);

    public static abstract class ReceiverServiceStub extends Binder implements IReceiverService {
        public static IReceiverService asInterface(IBinder iBinder) {
            // The descriptor must equal the token the proxy writes and the service registers; if
            // the local lookup fails, a proxy is used.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IReceiverService)) {
                // Each call with a remote binder builds a new proxy; nothing is cached.
                ReceiverServiceProxy receiverServiceProxy = new ReceiverServiceProxy();
                receiverServiceProxy.remote = iBinder;
                return receiverServiceProxy;
            }
            return (IReceiverService) queryLocalInterface;
        }

        public static final class ReceiverServiceProxy implements IReceiverService {
            public IBinder remote;

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final int sendBundle(Bundle bundle) {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                        // The 1 written before the bundle marks a non-null parcelable, following
                        // the usual AIDL encoding.
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                        this.remote.transact(1, obtain, obtain2, 0);
                        // Rethrows an exception written by the remote side before the int result
                        // is read.
                        obtain2.readException();
                        return obtain2.readInt();
                    } finally {
                        // Both parcels are recycled even when transact or readException throws.
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    // Any failure, including RemoteException, is rethrown unchanged even though
                    // sendBundle declares none, so callers get no compiler prompt to catch it.
                    throw rethrowUnchecked(thrown);
                }
            }

            // Rethrows checked exceptions such as RemoteException without declaring them.
            private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                // The cast is unchecked and erased, so the original throwable is thrown as is; the
                // return type only lets callers write throw.
                throw (T) thrown;
            }
        }
    }
}
