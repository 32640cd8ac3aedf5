/*
 * Rebuilds an ItemList from a parcel by reading int headers until the data position reaches the
 * end value from SafeParcelReader.A. Only a header whose low part equals 1 fills the list. If no
 * such header appears, the ItemList is built with a null list.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ItemListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        ArrayList list = null;
        while (parcel.dataPosition() < end) {
            int readHeader = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, and those are compared with 1.
            if (((char) readHeader) != 1) {
                SafeParcelReader.z(readHeader, parcel);
            } else {
                list = SafeParcelReader.e(readHeader, parcel);
            }
        }
        SafeParcelReader.l(end, parcel);
        return new ItemList(list);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of nulls of the requested length, as Parcelable.Creator requires.
        return new ItemList[i] ;
    }
}
