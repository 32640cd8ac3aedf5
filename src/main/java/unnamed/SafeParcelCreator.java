/*
 * Rebuilds a PayloadItem from a parcel by reading tagged fields, keyed by field id, until the
 * position bound j returned by A is reached.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SafeParcelCreator implements Parcelable.Creator<PayloadItem> {

    @Override
    public final PayloadItem createFromParcel(Parcel parcel) {
        int j = SafeParcelReader.A(parcel);
        ParcelModel.Entry entry = null;
        int i = 0;
        String str = null;
        // Fields may arrive in any order. Id 1 fills the int, id 2 the string and id 3 the entry,
        // and any other id goes to z. A field that never appears keeps its starting 0 or null.
        while (parcel.dataPosition() < j) {
            int k = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch ((char) k) {
                default:
                    SafeParcelReader.z(k, parcel);
                    break;
                case 3:
                    entry = (ParcelModel.Entry)SafeParcelReader.f(parcel, k, ParcelModel.Entry.CREATOR);
                    break;
                case 2:
                    str = SafeParcelReader.g(k, parcel);
                    break;
                case 1:
                    i = SafeParcelReader.u(k, parcel);
                    break;
            }
        }
        // After the loop, l receives the same bound j, and the item is then built from whatever
        // was collected.
        SafeParcelReader.l(j, parcel);
        return new PayloadItem(entry, str, i);
    }

    @Override
    public final PayloadItem[] newArray(int size)
    {
        return new PayloadItem[size];
    }
}
