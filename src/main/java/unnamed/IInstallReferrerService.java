/*
 * Declares a Binder call that sends a Bundle to a remote service and gets a Bundle back. Proxy2 is
 * the client side: it writes the interface token, a 1 marker and the argument, sends transaction
 * code 1, and rethrows any exception the remote side reports before it reads the reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public interface IInstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle arg1);

    public abstract class Stub extends InterfaceBinder implements IInstallReferrerService {
        public static final int TRANSACTION_GET_REFERRER;

        static {
            TRANSACTION_GET_REFERRER = 0;
        }

        public static final class Proxy2 extends BaseProxy implements IInstallReferrerService {

            public Proxy2(IBinder binder) {
                super(binder);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle arg1) {
                try {
                    Parcel v1 = Parcel.obtain();
                    v1.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                    int flags = SharedConstants.DEFAULT_FLAGS;
                    v1.writeInt(1);
                    arg1.writeToParcel(v1, 0);
                    Parcel v2 = Parcel.obtain();
                    try {
                        // The request parcel is recycled in finally once the call ends; the reply
                        // parcel is recycled here only on a RuntimeException, and otherwise after
                        // the result is read.
                        remote.transact(1, v1, v2, 0);
                        v2.readException();
                    } catch (RuntimeException e) {
                        v2.recycle();
                        throw e;
                    } finally {
                        v1.recycle();
                    }
                    Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                    // A 0 marker in the reply means there is no Bundle, so null is returned.
                    Bundle result = (Bundle) (v2.readInt() == 0 ? null
                            : (Parcelable) creator.createFromParcel(v2));
                    v2.recycle();
                    return result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // passes checked exceptions such as RemoteException on unchanged
            private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
                throw (T) t;
            }
        }
    }
}
