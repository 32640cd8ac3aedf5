/*
 * Parcelable creator for a safe-parcel object holding one boolean: it walks field headers until
 * the end position, sends the header of field 1 to SafeParcelReader.m and every other header to
 * SafeParcelReader.z, then wraps the value in a BooleanParcelable. If field 1 is absent the value
 * stays false.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FlagDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel2) {
        Parcel parcel = parcel2;
        int end = SafeParcelReader.A(parcel);
        boolean z = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            if ((char) header != 1) {
                SafeParcelReader.z(header, parcel);
            } else {
                z = SafeParcelReader.m(header, parcel);
            }
        }
        SafeParcelReader.l(end, parcel);
        return new BooleanParcelable(z);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BooleanParcelable[i];
    }
}
