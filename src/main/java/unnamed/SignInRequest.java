/*
 * Parcelable sign-in request holding a version, an account, a session id and a signed-in account.
 * SignInRequestCreator creates it, and it is written as an object with numbered fields.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInRequest extends BaseParcelable {

    public static final Parcelable.Creator<SignInRequest> CREATOR = new SignInRequestCreator();
    public final int version;
    public final Account account;
    public final int sessionId;
    public final GoogleSignInAccount signInAccount;

    public SignInRequest(int version, Account account, int sessionId, GoogleSignInAccount signInAccount) {
        this.version = version;
        this.account = account;
        this.sessionId = sessionId;
        this.signInAccount = signInAccount;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The position that startObject returns must go back to endObject, and fields 1 to 4 must
        // keep these ids for the reader.
        int u = ParcelWriter.startObject(20293, parcel);
        // The int fields 1 and 3 each get a header with length 4 before the raw int.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        ParcelWriter.writeParcelable(parcel, 2, this.account, i, false);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.sessionId);
        ParcelWriter.writeParcelable(parcel, 4, this.signInAccount, i, false);
        ParcelWriter.endObject(u, parcel);
    }
}
