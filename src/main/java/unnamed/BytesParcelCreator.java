/*
 * Rebuilds a BytesParcel from a safe-parcel encoded Parcel. It reads field headers until the
 * object's end position and dispatches on each field id.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BytesParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int N = SafeParcelReader.A(parcel);
        byte[] content = null;
        boolean last = false;
        while (parcel.dataPosition() < N) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field id: id 1 fills the
            // boolean, id 2 the byte array, and every other id goes to the default branch.
            switch ((char) header) {
                case 1:
                    last = SafeParcelReader.m(header, parcel);
                    break;
                case 2:
                    content = SafeParcelReader.c(header, parcel);
                    break;
                default:
                    SafeParcelReader.z(header, parcel);
            }
        }
        SafeParcelReader.l(N, parcel);
        // A field absent from the parcel keeps its default, so content can be null and last false.
        return new BytesParcel(last, content);
    }

    @Override
    public final Object[] newArray(int length) {
        return new BytesParcel[length];
    }
}
