/*
 * Rebuilds a GoogleSignInOptions from a safe-parcel stream by reading tagged fields in a loop and
 * then passing them to its constructor. Each field header is read in turn, and the id it carries
 * picks which of ten local variables receives the value, so fields may arrive in any order. A
 * field that never appears keeps its null, zero or false default.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        ArrayList scopes = null;
        ArrayList extensionItems = null;
        Account account = null;
        String string7 = null;
        String string8 = null;
        String string10 = null;
        int field1 = 0;
        boolean flag4 = false;
        boolean flag5 = false;
        boolean flag6 = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header as the field id; the cases
            // written as '\b', '\t' and '\n' are ids 8, 9 and 10. If an id repeats, the later read
            // overwrites the earlier one.
            switch ((char) header) {
                case 1:
                    field1 = SafeParcelReader.u(header, parcel);
                    break;
                case 2:
                    scopes = SafeParcelReader.k(parcel, header, Scope.CREATOR);
                    break;
                case 3:
                    account = SafeParcelReader.f(parcel, header, Account.CREATOR);
                    break;
                case 4:
                    flag4 = SafeParcelReader.m(header, parcel);
                    break;
                case 5:
                    flag5 = SafeParcelReader.m(header, parcel);
                    break;
                case 6:
                    flag6 = SafeParcelReader.m(header, parcel);
                    break;
                case 7:
                    string7 = SafeParcelReader.g(header, parcel);
                    break;
                case '\b':
                    string8 = SafeParcelReader.g(header, parcel);
                    break;
                case '\t':
                    extensionItems = SafeParcelReader.k(parcel, header, SignInExtensionItem.CREATOR);
                    break;
                case '\n':
                    string10 = SafeParcelReader.g(header, parcel);
                    break;
                // Ids other than 1 to 10 go to this call instead of being stored.
                default:
                    SafeParcelReader.z(header, parcel);
                    break;
            }
        }
        SafeParcelReader.l(end, parcel);
        // Constructor arguments follow field-id order from 1 to 10.
        return new GoogleSignInOptions(field1, scopes, account, flag4, flag5, flag6, string7, string8, GoogleSignInOptions.L(extensionItems), string10);
    }

    @Override
    public final Object[] newArray(int i) {
        // Sized array for the Parcelable array contract; every slot starts as null.
        return new GoogleSignInOptions[i];
    }
}
