package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ParcelableStatusInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        ArrayList arrayList = null;
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header carry the field id
            char fieldId = (char) header;
            if (fieldId == '\u0001') {
                arrayList = SafeParcelReader.i(header, parcel);
            } else if (fieldId != '\u0002') {
                SafeParcelReader.z(header, parcel);
            } else {
                str = SafeParcelReader.g(header, parcel);
            }
        }
        SafeParcelReader.l(end, parcel);
        return new ParcelableStatusInfo(str, arrayList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableStatusInfo[i];
    }
}
