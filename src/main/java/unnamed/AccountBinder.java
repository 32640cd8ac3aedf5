/*
 * Client proxy for a remote binder that asks for an Account. It sends transaction 2 with the
 * request parcel built by the inherited zza() and reads a parcelable Account from the reply.
 */
package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zzc;

public final class AccountBinder extends com.google.android.gms.internal.common.zza implements AccountAccessor {
    @Override
    public final Account zzb() throws RemoteException {
        Parcel parcel = zzB(2, zza());
        Account account = (Account) zzc.zzb(parcel, Account.CREATOR);
        // The reply parcel is recycled only after the Account has been read from it, because a
        // recycled parcel must not be read.
        parcel.recycle();
        return account;
    }

    public AccountBinder(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
