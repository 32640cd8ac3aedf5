/*
 * Rebuilds a StringParcel from a safe parcel by walking field headers up to the end position that
 * validateObjectHeader returns. Field 1 supplies the string, and other fields go to
 * SafeParcelReader.z.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field ID is the header's low 16 bits. If field 1 is absent the string stays
            // null, and if it repeats the last one wins.
            if (((char) header) != 1) {
                SafeParcelReader.z(header, parcel);
            } else {
                str = SafeParcelReader.g(header, parcel);
            }
        }
        SafeParcelReader.l(end, parcel);
        return new StringParcel(str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringParcel[i];
    }
}
