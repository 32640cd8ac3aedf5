/*
 * Parcelable creator that rebuilds a ListBundle from a safe-parcel stream: one int and five lists
 * read by field id until the end position reported for the object. Fields absent from the parcel
 * stay null, or 0 for the int.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ListBundleParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The position returned here bounds the loop below and is checked again by
        // SafeParcelReader.l once every field is read.
        int end = SafeParcelReader.A(parcel);
        ArrayList arrayList = null;
        ArrayList arrayList2 = null;
        ArrayList arrayList3 = null;
        ArrayList arrayList4 = null;
        ArrayList arrayList5 = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which select the field; for
            // example a header of 0x00040003 gives id 3, the third list.
            char c = (char) header;
            if (c == 1) {
                i = SafeParcelReader.u(header, parcel);
            } else if (c == 2) {
                arrayList = SafeParcelReader.i(header, parcel);
            } else if (c == 3) {
                arrayList2 = SafeParcelReader.i(header, parcel);
            } else if (c == 4) {
                arrayList3 = SafeParcelReader.i(header, parcel);
            } else if (c == 5) {
                arrayList4 = SafeParcelReader.i(header, parcel);
            } else if (c != 6) {
                SafeParcelReader.z(header, parcel);
            } else {
                arrayList5 = SafeParcelReader.i(header, parcel);
            }
        }
        SafeParcelReader.l(end, parcel);
        return new ListBundle(i, arrayList, arrayList2, arrayList3, arrayList4, arrayList5);
    }

    @Override
    public final Object[] newArray(int i) {
        // Sized by the caller; every slot starts as null.
        return new ListBundle[i];
    }
}
