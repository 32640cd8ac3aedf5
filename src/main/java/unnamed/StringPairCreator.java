/*
 * Rebuilds a TwitterCredential from a parcel in SafeParcel layout. It reads field headers up to
 * the end position, takes field 1 as the token and field 2 as the secret, and passes any other
 * field to SafeParcelReader.z. A field missing from the parcel stays null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringPairCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        String token = null;
        String secret = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            char fieldId = (char) header;
            if (fieldId != 1) {
                if (fieldId == 2) {
                    secret = SafeParcelReader.g(header, parcel);
                } else {
                    SafeParcelReader.z(header, parcel);
                }
            } else {
                token = SafeParcelReader.g(header, parcel);
            }
        }
        SafeParcelReader.l(end, parcel);
        return new TwitterCredential(token, secret);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Typed array that the Parcelable.Creator contract requires for arrays of credentials.
        return new TwitterCredential[size];
    }
}
