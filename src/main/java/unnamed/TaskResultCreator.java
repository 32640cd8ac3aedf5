/*
 * Reads an item list back from a parcel field by field until the end position is reached: field 1
 * holds the result item list, field 2 an int, and other ids are skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class TaskResultCreator implements Parcelable.Creator<ItemList2> {
    @Override // android.os.Parcelable.Creator
    public final ItemList2 createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        // Fields absent from the parcel leave the int at 0 and the list null.
        int value = 0;
        ArrayList list = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header int, so a header of 0x00080002 gives
            // id 2.
            char fieldId = (char) header;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.z(header, parcel);
                } else {
                    value = SafeParcelReader.u(header, parcel);
                }
            } else {
                list = SafeParcelReader.k(parcel, header, ResultItem.CREATOR);
            }
        }
        SafeParcelReader.l(end, parcel);
        return new ItemList2(value, list);
    }

    @Override // android.os.Parcelable.Creator
    public final ItemList2[] newArray(int size) {
        return new ItemList2[size];
    }
}
