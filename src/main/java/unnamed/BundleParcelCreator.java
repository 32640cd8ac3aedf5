/*
 * Builds a BundleData from a parcel: headers are read while the data position is below a bound
 * fetched first, and the low 16 bits of each header, taken by the char cast, pick the field. Id 2
 * fills the int, id 3 fills the Bundle, and any other id goes to a separate reader call. Missing
 * fields leave 0 and null.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BundleParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        Bundle bundle = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c == 2) {
                i = SafeParcelReader.u(header, parcel);
            } else if (c != 3) {
                SafeParcelReader.z(header, parcel);
            } else {
                bundle = SafeParcelReader.b(header, parcel);
            }
        }
        SafeParcelReader.l(end, parcel);
        return new BundleData(i, bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BundleData[i];
    }
}
