/*
 * Rebuilds an IntentResult from a SafeParcel stream by reading tagged fields until the object's
 * end position.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntentResultCreator implements Parcelable.Creator<IntentResult> {
    @Override // android.os.Parcelable.Creator
    public final IntentResult createFromParcel(Parcel parcel) {
        int iA = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        Intent intent = null;
        int i2 = 0;
        while (parcel.dataPosition() < iA) {
            int iReadInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id. Ids 1 and 2 fill
            // the two ints through u, id 3 becomes the Intent, and any other id is passed to z.
            char c = (char) iReadInt;
            if (c == 1) {
                i = SafeParcelReader.u(iReadInt, parcel);
            } else if (c != 2) {
                if (c != 3) {
                    SafeParcelReader.z(iReadInt, parcel);
                } else {
                    intent = SafeParcelReader.createParcelable(parcel, iReadInt, Intent.CREATOR);
                }
            } else {
                i2 = SafeParcelReader.u(iReadInt, parcel);
            }
        }
        SafeParcelReader.l(iA, parcel);
        // Fields may arrive in any order; absent ones keep 0 or null.
        return new IntentResult(i, i2, intent);
    }

    @Override // android.os.Parcelable.Creator
    public final IntentResult[] newArray(int i) {
        // Returns an array of nulls of the requested length, as Parcelable.Creator requires.
        return new IntentResult[i];
    }
}
