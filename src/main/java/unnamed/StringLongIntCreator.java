package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringLongIntCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        String stringVal = null;
        int intVal = 0;
        long longVal = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId != '\u0001') {
                if (fieldId != '\u0002') {
                    if (fieldId != '\u0003') {
                        SafeParcelReader.z(header, parcel);
                    } else {
                        intVal = SafeParcelReader.u(header, parcel);
                    }
                } else {
                    longVal = SafeParcelReader.w(header, parcel);
                }
            } else {
                stringVal = SafeParcelReader.g(header, parcel);
            }
        }
        SafeParcelReader.l(end, parcel);
        return new SyncToken(stringVal, longVal, intVal);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SyncToken[i];
    }
}
