/*
 * Rebuilds an AccountRequest from a Parcel. It reads field headers until the parcel position
 * reaches the bound from SafeParcelReader.A, keeps fields 1 to 4 as two ints, a String and an
 * Account, and passes them to the constructor.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = SafeParcelReader.A(parcel);
        Account account = null;
        String str = null;
        int i2 = 0;
        int i3 = 0;
        while (parcel.dataPosition() < i) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which is the field id the cases
            // match.
            switch ((char) readInt) {
                case 1:
                    i3 = SafeParcelReader.u(readInt, parcel);
                    break;
                case 2:
                    i2 = SafeParcelReader.u(readInt, parcel);
                    break;
                case 3:
                    str = SafeParcelReader.g(readInt, parcel);
                    break;
                case 4:
                    account = (Account) SafeParcelReader.f(parcel, readInt, Account.CREATOR);
                    break;
                default:
                    SafeParcelReader.z(readInt, parcel);
                    break;
            }
        }
        SafeParcelReader.l(i, parcel);
        // Fields missing from the parcel keep their defaults of 0 or null.
        return new AccountRequest(i3, i2, str, account);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AccountRequest[i];
    }
}
