/*
 * Parcelable holder for an account name, an ID token and a scope list. It writes them to a parcel
 * as one framed object with field ids 2, 3 and 4, and is read back through
 * CredentialsResultCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class CredentialsResult extends BaseParcelable {

    @NonNull
    public static final Parcelable.Creator<CredentialsResult> CREATOR = new CredentialsResultCreator();

    @Deprecated
    public final String accountName;

    @Deprecated
    public final String idToken;

    public final ArrayList scopeList;

    public CredentialsResult(String str, String str2, ArrayList arrayList) {
        this.accountName = str;
        this.idToken = str2;
        this.scopeList = arrayList;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int i) {
        // Every field is written between beginObjectHeader and finishObjectHeader, and
        // finishObjectHeader is given the header value returned here.
        int header = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 2, this.accountName, false);
        ParcelWriter.writeString(parcel, 3, this.idToken, false);
        ParcelWriter.writeList(parcel, 4, this.scopeList, false);
        ParcelWriter.finishObjectHeader(header, parcel);
    }
}
