/*
 * Rebuilds a JsonResponseModel.Field from a safe-parcel. It reads field headers until the object's
 * end position, routes each by its id to the matching local, and passes the nine values to the
 * Field constructor in id order 1 to 9. Fields that never appear keep their defaults of 0, false
 * or null, and a repeated id keeps the last value read.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        int i2 = 0;
        boolean z = false;
        int i3 = 0;
        boolean z2 = false;
        int i4 = 0;
        String str = null;
        SafeParcelWrapper safeParcelWrapper = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The field id is the low 16 bits of the header int, hence the cast to char; id 9
            // appears as '\t'.
            switch ((char) readInt) {
                case 1:
                    i = SafeParcelReader.u(readInt, parcel);
                    break;
                case 2:
                    i2 = SafeParcelReader.u(readInt, parcel);
                    break;
                case 3:
                    z = SafeParcelReader.m(readInt, parcel);
                    break;
                case 4:
                    i3 = SafeParcelReader.u(readInt, parcel);
                    break;
                case 5:
                    z2 = SafeParcelReader.m(readInt, parcel);
                    break;
                case 6:
                    str = SafeParcelReader.g(readInt, parcel);
                    break;
                case 7:
                    i4 = SafeParcelReader.u(readInt, parcel);
                    break;
                case 8:
                    str2 = SafeParcelReader.g(readInt, parcel);
                    break;
                case '\t':
                    safeParcelWrapper = SafeParcelReader.createParcelable(parcel, readInt, SafeParcelWrapper.CREATOR);
                    break;
                // Ids other than 1 to 9 go to the default branch and set no local.
                default:
                    SafeParcelReader.z(readInt, parcel);
                    break;
            }
        }
        SafeParcelReader.l(end, parcel);
        return new JsonResponseModel.Field<>(i, i2, z, i3, z2, str, i4, str2, safeParcelWrapper);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of nulls of the requested length.
        return new JsonResponseModel.Field[i];
    }
}
