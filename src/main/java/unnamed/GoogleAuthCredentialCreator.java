/*
 * Rebuilds a GoogleAuthCredential from a parcel by reading tagged fields until the object's end
 * position, filling two strings by field id. Fields that never appear stay null, and a repeated id
 * overwrites the earlier value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GoogleAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.A(parcel);
        String firstString = null;
        String secondString = null;
        while(parcel.dataPosition() < objectEnd) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id; for example,
            // header 0x00080002 selects case 2.
            switch((char)header) {
                case 1: {
                    firstString = SafeParcelReader.g(header, parcel);
                    continue;
                }
                case 2: {
                    secondString = SafeParcelReader.g(header, parcel);
                    continue;
                }
                default: {
                    // Ids other than 1 and 2 are passed to z and assign nothing.
                    SafeParcelReader.z(header, parcel);
                }
            }
        }

        SafeParcelReader.l(objectEnd, parcel);
        return new GoogleAuthCredential(firstString, secondString);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoogleAuthCredential[size];
    }
}
