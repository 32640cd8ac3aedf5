/*
 * Rebuilds a BinderParcel by walking field headers up to the end offset from SafeParcelReader.A,
 * then calling l with that offset. If no field 2 appears, the binder stays null.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BinderHolderParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        IBinder iBinder = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the header's low 16 bits, and that value alone picks the field.
            if (((char) readInt) != 2) {
                SafeParcelReader.z(readInt, parcel);
            } else {
                iBinder = SafeParcelReader.t(readInt, parcel);
            }
        }
        SafeParcelReader.l(end, parcel);
        return new BinderParcel(iBinder);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BinderParcel[i];
    }
}
