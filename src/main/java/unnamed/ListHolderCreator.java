/*
 * Rebuilds a ListHolder from a safe-parcel encoded Parcel. createFromParcel walks field headers
 * until the object's end position. Field 1 is read as an int and field 2 as a typed list of
 * ListEntry. Fields that never appear keep 0 and null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ListHolderCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting the header to char keeps its low 16 bits, which the switch below compares as
            // the field id.
            char c = (char) header;
            if (c == 1) {
                i = SafeParcelReader.u(header, parcel);
            } else if (c != 2) {
                SafeParcelReader.z(header, parcel);
            } else {
                // If field 2 appears more than once, the last list read replaces earlier ones.
                arrayList = SafeParcelReader.createTypedList(parcel, header, ListEntry.CREATOR);
            }
        }
        SafeParcelReader.l(end, parcel);
        return new ListHolder(i, arrayList);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ListHolder[i];
    }
}
