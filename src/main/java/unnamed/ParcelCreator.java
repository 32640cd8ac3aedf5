/*
 * Rebuilds a ParcelEntry from a Parcel. It reads header-tagged fields until the object's end
 * position, skips ids it does not know, then wraps the binder, if one was present, in a
 * ClientHolder.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        ClientHolder clientHolder = null;
        int i = 0;
        IBinder iBinder = null;
        Float f = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The cast keeps the low 16 bits of each header int as the field id: 2 is the int, 3
            // the binder, 4 the Float. Any other id is skipped, so extra fields do not break
            // reading.
            switch ((char) readInt) {
                case 2:
                    i = SafeParcelReader.u(readInt, parcel);
                    break;
                case 3:
                    iBinder = SafeParcelReader.t(readInt, parcel);
                    break;
                case 4:
                    f = SafeParcelReader.s(readInt, parcel);
                    break;
                default:
                    SafeParcelReader.z(readInt, parcel);
                    break;
            }
        }
        SafeParcelReader.l(end, parcel);
        // A missing binder leaves clientHolder null. A missing int stays 0 and a missing Float
        // stays null.
        if (iBinder != null) {
            ObjectWrapperResult wrapper = ObjectWrapperResult.Stub.asInterface(iBinder);
            clientHolder = new ClientHolder(wrapper);
        }
        return new ParcelEntry(i, clientHolder, f);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelEntry[i];
    }
}
