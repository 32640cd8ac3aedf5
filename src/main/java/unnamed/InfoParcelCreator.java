package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class InfoParcelCreator implements Parcelable.Creator {
    public InfoParcelCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        boolean flag = false;
        boolean flag2 = false;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        String str8 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    str8 = SafeParcelReader.g(header, parcel);
                    break;
                case '\u0002':
                    str7 = SafeParcelReader.g(header, parcel);
                    break;
                case '\u0003':
                    str6 = SafeParcelReader.g(header, parcel);
                    break;
                case '\u0004':
                    str5 = SafeParcelReader.g(header, parcel);
                    break;
                case '\u0005':
                    flag = SafeParcelReader.m(header, parcel);
                    break;
                case '\u0006':
                    str4 = SafeParcelReader.g(header, parcel);
                    break;
                case '\u0007':
                    flag2 = SafeParcelReader.m(header, parcel);
                    break;
                case '\b':
                    str3 = SafeParcelReader.g(header, parcel);
                    break;
                case '\t':
                    i = SafeParcelReader.u(header, parcel);
                    break;
                case '\n':
                    str2 = SafeParcelReader.g(header, parcel);
                    break;
                case '\u000b':
                    str = SafeParcelReader.g(header, parcel);
                    break;
                default:
                    SafeParcelReader.z(header, parcel);
                    break;
            }
        }
        SafeParcelReader.l(end, parcel);
        return new InfoParcel(str8, str7, str6, str5, flag, str4, flag2, str3, i, str2, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new InfoParcel[i];
    }
}
