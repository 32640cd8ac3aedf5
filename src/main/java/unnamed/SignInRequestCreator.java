/*
 * Rebuilds a sign-in request from a parcel by reading tagged fields until the end offset taken at
 * the start. It then passes all four values to the constructor. Any field the parcel lacks keeps
 * its default: 0 for the ints and null for the two account objects.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInRequestCreator implements Parcelable.Creator<SignInRequest> {
    @Override // android.os.Parcelable.Creator
    public final SignInRequest createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        int i = 0;
        Account account = null;
        int i2 = 0;
        GoogleSignInAccount googleSignInAccount = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header pick the field: 1 and 3 are ints, 2 is the account
            // and 4 is the sign-in account. Any other id goes to a separate reader call.
            char c = (char) readInt;
            if (c == 1) {
                i = SafeParcelReader.u(readInt, parcel);
            } else if (c == 2) {
                account = SafeParcelReader.f(parcel, readInt, Account.CREATOR);
            } else if (c == 3) {
                i2 = SafeParcelReader.u(readInt, parcel);
            } else if (c != 4) {
                SafeParcelReader.z(readInt, parcel);
            } else {
                googleSignInAccount = SafeParcelReader.f(parcel, readInt, GoogleSignInAccount.CREATOR);
            }
        }
        SafeParcelReader.l(end, parcel);
        return new SignInRequest(i, account, i2, googleSignInAccount);
    }

    @Override // android.os.Parcelable.Creator
    public final SignInRequest[] newArray(int i) {
        return new SignInRequest[i];
    }
}
