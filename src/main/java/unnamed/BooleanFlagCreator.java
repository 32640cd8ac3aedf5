/*
 * Rebuilds a BooleanFlagParcel from a SafeParcel-formatted Parcel. It reads field headers until
 * the object's end, keeps field 1 as the flag and skips every other field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BooleanFlagCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new BooleanFlagParcel[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end marks where this object's data stops; the loop never reads past it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header hold the field id; any id other than 1 is skipped.
            if ((65535 & readInt) != 1) {
                SafeParcelReader.z(readInt, parcel);
            } else {
                flag = SafeParcelReader.m(readInt, parcel);
            }
        }
        SafeParcelReader.l(end, parcel);
        // If field 1 never appears, the flag stays false.
        return new BooleanFlagParcel(flag);
    }
}
