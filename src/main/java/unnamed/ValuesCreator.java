/*
 * Parcelable creator that rebuilds a BundleHolder from a safe-parcel stream. It reads ints from
 * fields 1 and 2 and a Bundle from field 3, and skips any other field.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ValuesCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        Bundle bundle = null;
        // Absent fields keep these defaults, so a parcel with no known fields gives
        // BundleHolder(0, 0, null).
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which are compared as the field
            // id.
            char c = (char) readInt;
            if (c == 1) {
                i = SafeParcelReader.u(readInt, parcel);
            } else if (c == 2) {
                i2 = SafeParcelReader.u(readInt, parcel);
            } else if (c != 3) {
                SafeParcelReader.z(readInt, parcel);
            } else {
                bundle = SafeParcelReader.b(readInt, parcel);
            }
        }
        SafeParcelReader.l(end, parcel);
        return new BundleHolder(i, i2, bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BundleHolder[i];
    }
}
