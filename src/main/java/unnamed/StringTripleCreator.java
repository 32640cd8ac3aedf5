/*
 * Rebuilds a StringTriple from a parcel by reading tagged fields until a bound position; fields
 * that are absent stay null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringTripleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int size = SafeParcelReader.A(parcel);
        String first = null;
        String second = null;
        String third = null;
        // Each pass reads a header int, and the char cast keeps its low 16 bits to select field 1,
        // 2 or 3.
        while (parcel.dataPosition() < size) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    first = SafeParcelReader.g(readInt, parcel);
                    break;
                case 2:
                    second = SafeParcelReader.g(readInt, parcel);
                    break;
                case 3:
                    third = SafeParcelReader.g(readInt, parcel);
                    break;
                default:
                    // Any other id is passed to SafeParcelReader.z together with its header.
                    SafeParcelReader.z(readInt, parcel);
                    break;
            }
        }
        SafeParcelReader.l(size, parcel);
        return new StringTriple(first, second, third);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed StringTriple array of the requested size.
        return new StringTriple[size];
    }
}
