package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class CompoundCreator implements Parcelable.Creator<SafeParcelData> {
    @Override 
    public final SafeParcelData createFromParcel(Parcel parcel) {
        int c = SafeParcelReader.A(parcel);
        ArrayList list = null;
        int i = 0;
        String str = null;
        while (parcel.dataPosition() < c) {
            int k = parcel.readInt();
            switch ((char) k) {
                case '\u0001':
                    i = SafeParcelReader.u(k, parcel);
                    break;
                case '\u0002':
                    str = SafeParcelReader.g(k, parcel);
                    break;
                case '\u0003':
                    list = SafeParcelReader.k(parcel, k, PayloadItem.CREATOR);
                    break;
                default:
                    SafeParcelReader.z(k, parcel);
                    break;
            }
        }
        SafeParcelReader.l(c, parcel);
        return new SafeParcelData(i, str, list);
    }

    @Override 
    public final SafeParcelData[] newArray(int i) {
        return new SafeParcelData[i];
    }
}
