package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RemoteCreatorString implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        int a = SafeParcelReader.A(parcel);
        String g = null;
        while (parcel.dataPosition() < a) {
            int readInt = parcel.readInt();
            // field 2 holds the string, all others are skipped
            if ((char) readInt != '\u0002') {
                SafeParcelReader.z(readInt, parcel);
            } else {
                g = SafeParcelReader.g(readInt, parcel);
            }
        }
        SafeParcelReader.l(a, parcel);
        return new StringParcel(g);
    }

    @Override
    public final Object[] newArray(final int n) {
        return new StringParcel[n];
    }
}
