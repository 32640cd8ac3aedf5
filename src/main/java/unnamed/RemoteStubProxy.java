/*
 * Binder client proxy for InfoService. getInfo uses transaction code 1 and unwraps the reply into
 * Info. getVersion uses code 2 and reads an int from the reply. Each call passes a fresh request
 * parcel from zza() to zzB.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteStubProxy extends com.google.android.gms.internal.common.zza implements InfoService
{
    public RemoteStubProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override
    public final Info getInfo() throws RemoteException {
        return InfoReader.unwrap(zzB(1, zza()));
    }

    @Override
    public final int getVersion() throws RemoteException {
        Parcel parcel = zzB(2, zza());
        int readInt = parcel.readInt();
        // The reply parcel is recycled once the int has been read.
        parcel.recycle();
        return readInt;
    }
}
