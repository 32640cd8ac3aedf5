/*
 * Rebuilds a FieldSetParcel from a safe-parcel stream by reading tagged fields up to an end
 * position and recording which field ids were seen.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.HashSet;

public final class FieldSetParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new FieldSetParcel[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int accessRightMarker = SafeParcelReader.A(parcel);
        HashSet hashSet = new HashSet();
        int i = 0;
        NestedParcel nestedParcel = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        // Each pass reads one header int; casting it to char keeps its low 16 bits as the field
        // id, so a header of 0x00140003 selects case 3.
        while (parcel.dataPosition() < accessRightMarker) {
            int r = parcel.readInt();
            switch ((char) r) {
                case 1:
                    i = SafeParcelReader.u(r, parcel);
                    // hashSet collects the ids actually read and is passed to the constructor
                    // alongside the values; a repeated id overwrites its value but is recorded
                    // once.
                    hashSet.add(1);
                    break;
                case 2:
                    nestedParcel = SafeParcelReader.f(parcel, r, NestedParcel.CREATOR);
                    hashSet.add(2);
                    break;
                case 3:
                    str = SafeParcelReader.g(r, parcel);
                    hashSet.add(3);
                    break;
                case 4:
                    str2 = SafeParcelReader.g(r, parcel);
                    hashSet.add(4);
                    break;
                case 5:
                    str3 = SafeParcelReader.g(r, parcel);
                    hashSet.add(5);
                    break;
                default:
                    SafeParcelReader.z(r, parcel);
                    break;
            }
        }
        // The loop stops at or past the end position; stopping past it throws ParseException
        // instead of returning.
        if (parcel.dataPosition() == accessRightMarker) {
            return new FieldSetParcel(hashSet, i, nestedParcel, str, str2, str3);
        }
        throw new SafeParcelReader.ParseException(TextJoiner.join(accessRightMarker, "Overread allowed size end="), parcel);
    }
}
