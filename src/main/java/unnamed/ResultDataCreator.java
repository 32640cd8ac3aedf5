/*
 * Parcelable creator that rebuilds a ResultData from a safe-parcel stream. It reads field headers
 * up to the end offset, keeps field 1 as a string and field 2 as a ParcelableDetails, and skips
 * every other field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResultDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        String str = null;
        ParcelableDetails details = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which are compared as the field
            // id.
            char c = (char) readInt;
            if (c == 1) {
                str = SafeParcelReader.g(readInt, parcel);
            } else if (c != 2) {
                SafeParcelReader.z(readInt, parcel);
            } else {
                details = SafeParcelReader.f(parcel, readInt, ParcelableDetails.CREATOR);
            }
        }
        SafeParcelReader.l(end, parcel);
        // A field absent from the parcel stays null in the result.
        ResultData resultData = new ResultData(0);
        resultData.value = str;
        resultData.details = details;
        return resultData;
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the given length with every slot null.
        return new ResultData[i];
    }
}
