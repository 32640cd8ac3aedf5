/*
 * Rebuilds a ByteArrayPair from a safe-parcel object. It reads field headers until the object's
 * end position and stores field ids 1 and 2 into first and second. Headers with any other id go to
 * a separate reader call. A field that never appears leaves its array null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ByteArrayPairCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        byte[] first = null;
        byte[] second = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which hold the field id compared
            // below.
            char c = (char) readInt;
            if (c == 1) {
                first = SafeParcelReader.c(readInt, parcel);
            } else if (c != 2) {
                SafeParcelReader.z(readInt, parcel);
            } else {
                second = SafeParcelReader.c(readInt, parcel);
            }
        }
        SafeParcelReader.l(end, parcel);
        return new ByteArrayPair(first, second);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ByteArrayPair[i];
    }
}
