/*
 * Builds a FlagsData from a parcel by reading headers while the data position is below a bound
 * fetched first. Field ids 1 to 6 each fill one boolean in order, and any other id goes to a
 * separate reader call.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FlagsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        // Each flag stays false when its field is absent from the parcel.
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        boolean z4 = false;
        boolean z5 = false;
        boolean z6 = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id.
            switch ((char) header) {
                case 1:
                    z = SafeParcelReader.m(header, parcel);
                    break;
                case 2:
                    z2 = SafeParcelReader.m(header, parcel);
                    break;
                case 3:
                    z3 = SafeParcelReader.m(header, parcel);
                    break;
                case 4:
                    z4 = SafeParcelReader.m(header, parcel);
                    break;
                case 5:
                    z5 = SafeParcelReader.m(header, parcel);
                    break;
                case 6:
                    z6 = SafeParcelReader.m(header, parcel);
                    break;
                // An id outside 1 to 6 leaves all six flags untouched.
                default:
                    SafeParcelReader.z(header, parcel);
                    break;
            }
        }
        SafeParcelReader.l(end, parcel);
        // The flags are passed in field order, with field 1 first.
        return new FlagsData(z, z2, z3, z4, z5, z6);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FlagsData[i];
    }
}
