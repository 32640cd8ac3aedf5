package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        long number = 0;

        String str = null;
        ParcelPoint point = null;
        String secondStr = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == '\u0002') {
                str = SafeParcelReader.g(readInt, parcel);
            } else if (c == '\u0003') {
                point = (ParcelPoint) SafeParcelReader.f(parcel, readInt, ParcelPoint.CREATOR);
            } else if (c == '\u0004') {
                secondStr = SafeParcelReader.g(readInt, parcel);
            } else if (c != '\u0005') {
                SafeParcelReader.z(readInt, parcel);
            } else {
                number = SafeParcelReader.w(readInt, parcel);
            }
        }
        SafeParcelReader.l(end, parcel);
        return new SearchParams(str, point, secondStr, number);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SearchParams[size];
    }

    public static void writeToParcel(SearchParams searchParams, Parcel parcel, int flags) {
        String str = searchParams.firstText;
        int header = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 2, str, false);
        ParcelWriter.writeParcelable(parcel, 3, searchParams.point, flags, false);
        ParcelWriter.writeString(parcel, 4, searchParams.secondText, false);
        long number = searchParams.number;
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(number);
        ParcelWriter.finishObjectHeader(header, parcel);
    }
}
