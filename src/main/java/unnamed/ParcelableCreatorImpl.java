/*
 * Rebuilds a SafeParcelableResult from a parcel in the safe-parcel format. It reads the object
 * header to find the end position, then walks the field headers until that end. Along the way it
 * fills three parcelable fields and one int, chosen by field id. Unknown ids are skipped, so extra
 * fields do not stop parsing.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableCreatorImpl implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults: null for the objects and 0 for the
        // int.
        int i = 0;
        FirstField firstField = null;
        SecondField secondField = null;
        ThirdField thirdField = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the field header, and those bits pick the
            // case. For example, a header whose low bits are 4 fills thirdField.
            switch ((char) readInt) {
                case 2:
                    firstField = (FirstField) SafeParcelReader.createParcelable(parcel, readInt, FirstField.CREATOR);
                    break;
                case 3:
                    secondField = (SecondField) SafeParcelReader.createParcelable(parcel, readInt, SecondField.CREATOR);
                    break;
                case 4:
                    thirdField = (ThirdField) SafeParcelReader.createParcelable(parcel, readInt, ThirdField.CREATOR);
                    break;
                case 5:
                    i = SafeParcelReader.u(readInt, parcel);
                    break;
                default:
                    SafeParcelReader.z(readInt, parcel);
                    break;
            }
        }
        SafeParcelReader.l(end, parcel);
        // The result is assembled only after the whole object has been read.
        SafeParcelableResult safeParcelableResult = new SafeParcelableResult();
        safeParcelableResult.firstField = firstField;
        safeParcelableResult.secondField = secondField;
        safeParcelableResult.thirdField = thirdField;
        safeParcelableResult.intValue = i;
        return safeParcelableResult;
    }

    @Override
    public final Object[] newArray(int i) {
        return new SafeParcelableResult[i];
    }
}
