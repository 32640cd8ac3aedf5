/*
 * Registers itself as the local interface for the given descriptor, so asBinder returns this
 * object. onTransact passes codes above 0x00FFFFFF to the Binder framework first, checks the
 * interface token on lower codes, and then hands the transaction to handleTransaction, which
 * subclasses override.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    public BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // codes above the last user transaction belong to the framework
        if (code > 16777215) {
            // If the framework does not handle a high code, control falls through to
            // handleTransaction without any interface check.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return handleTransaction(code, data);
    }

    public boolean handleTransaction(int code, Parcel data) {
        throw null;
    }
}
