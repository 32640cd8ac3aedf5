/*
 * Parcelable creator that rebuilds FlagOptions from a parcel, reading entries until the parcel
 * position reaches the end value obtained first.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // field id 1 carries the flag, everything else is skipped
            if ((65535 & header) != 1) {
                SafeParcelReader.z(header, parcel);
            } else {
                flag = SafeParcelReader.m(header, parcel);
            }
        }
        SafeParcelReader.l(end, parcel);
        return new ClientConfig.FlagOptions(flag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ClientConfig.FlagOptions[i];
    }
}
