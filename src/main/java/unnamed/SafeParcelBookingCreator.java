/*
 * Parcelable creator that rebuilds a ConditionalUserPropertyParcel from a SafeParcelReader-encoded
 * parcel. It walks the tagged fields up to the end position, keeps each known field in a local
 * variable, and then builds the object from them. Fields absent from the parcel keep null, 0 or
 * false.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SafeParcelBookingCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        String firstString = null;
        String secondString = null;
        ParcelAmount parcelAmount = null;
        String thirdString = null;
        ParcelData firstData = null;
        ParcelData secondData = null;
        ParcelData thirdData = null;
        long firstLong = 0;
        long secondLong = 0;
        long thirdLong = 0;
        boolean flag = false;
        // Each pass reads one header int and dispatches on its low 16 bits as the field id; for
        // example, header 0x00100004 gives id 4, read as the ParcelAmount. If an id repeats, the
        // later value overwrites the earlier one. Ids outside 2 to 12 go to the default branch.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    firstString = SafeParcelReader.g(header, parcel);
                    break;
                case 3:
                    secondString = SafeParcelReader.g(header, parcel);
                    break;
                case 4:
                    parcelAmount = SafeParcelReader.f(parcel, header, ParcelAmount.CREATOR);
                    break;
                case 5:
                    firstLong = SafeParcelReader.w(header, parcel);
                    break;
                case 6:
                    flag = SafeParcelReader.m(header, parcel);
                    break;
                case 7:
                    thirdString = SafeParcelReader.g(header, parcel);
                    break;
                case 8:
                    firstData = SafeParcelReader.f(parcel, header, ParcelData.CREATOR);
                    break;
                case 9:
                    secondLong = SafeParcelReader.w(header, parcel);
                    break;
                case 10:
                    secondData = SafeParcelReader.f(parcel, header, ParcelData.CREATOR);
                    break;
                case 11:
                    thirdLong = SafeParcelReader.w(header, parcel);
                    break;
                case 12:
                    thirdData = SafeParcelReader.f(parcel, header, ParcelData.CREATOR);
                    break;
                default:
                    SafeParcelReader.z(header, parcel);
                    break;
            }
        }
        SafeParcelReader.l(end, parcel);
        // Arguments are passed in field-id order, 2 through 12.
        return new ConditionalUserPropertyParcel(firstString, secondString, parcelAmount, firstLong, flag, thirdString, firstData, secondLong, secondData, thirdLong, thirdData);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConditionalUserPropertyParcel[size];
    }
}
