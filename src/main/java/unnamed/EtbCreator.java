/*
 * Parcelable creator that rebuilds a ParcelableEtb from a parcel holding one string, one binder
 * and five boolean fields, each keyed by a field id. Fields the parcel lacks keep null or false.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EtbCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        // Creates a typed array of the requested length, with every slot null.
        return new ParcelableEtb[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        String str = null;
        boolean flagField2 = false;
        boolean flagField3 = false;
        IBinder iBinder = null;
        boolean flagField5 = false;
        boolean flagField6 = false;
        boolean flagField8 = false;
        // Field entries are read until the data position reaches end, the value returned by
        // SafeParcelReader.A.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header select the field: a header of 0x00040003 casts to
            // 3 and fills flagField3.
            switch ((char) readInt) {
                case 1:
                    str = SafeParcelReader.g(readInt, parcel);
                    break;
                case 2:
                    flagField2 = SafeParcelReader.m(readInt, parcel);
                    break;
                case 3:
                    flagField3 = SafeParcelReader.m(readInt, parcel);
                    break;
                case 4:
                    iBinder = SafeParcelReader.t(readInt, parcel);
                    break;
                case 5:
                    flagField5 = SafeParcelReader.m(readInt, parcel);
                    break;
                case 6:
                    flagField6 = SafeParcelReader.m(readInt, parcel);
                    break;
                case 8:
                    flagField8 = SafeParcelReader.m(readInt, parcel);
                    break;
                // Ids with no case of their own, including 7, are handed to SafeParcelReader.z
                // together with their header.
                default:
                    SafeParcelReader.z(readInt, parcel);
                    break;
            }
        }
        SafeParcelReader.l(end, parcel);
        return new ParcelableEtb(str, flagField2, flagField3, iBinder, flagField5, flagField6, flagField8);
    }
}
