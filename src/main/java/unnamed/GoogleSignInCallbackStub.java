/*
 * Receives binder transactions for Google sign-in callbacks and routes them by code: 102 goes to
 * onSignOutStatus and 103 to onRevokeAccessStatus, each with a Status read from the incoming
 * parcel. Code 101 reads an account and a status, then throws UnsupportedOperationException.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zbb;
import com.google.android.gms.internal.auth_api.zbc;

public abstract class GoogleSignInCallbackStub extends zbb implements SignInCallbacks {
    public GoogleSignInCallbackStub(String str) {
        super(str);
    }

    @Override // com.google.android.gms.internal.auth_api.zbb
    public final boolean zba(int i, Parcel parcel, Parcel parcel2, int i2) {
        switch (i) {
            case 101:
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) zbc.zba(parcel, GoogleSignInAccount.CREATOR);
                Status status = (Status) zbc.zba(parcel, Status.CREATOR);
                zbc.zbb(parcel);
                throw new UnsupportedOperationException();
            case 102:
                Status status2 = (Status) zbc.zba(parcel, Status.CREATOR);
                zbc.zbb(parcel);
                onSignOutStatus(status2);
                break;
            case 103:
                Status status3 = (Status) zbc.zba(parcel, Status.CREATOR);
                zbc.zbb(parcel);
                onRevokeAccessStatus(status3);
                break;
            // Unknown codes return false without writing a reply.
            default:
                return false;
        }
        // A reply with no exception is written only after a callback returns normally.
        parcel2.writeNoException();
        return true;
    }
}
