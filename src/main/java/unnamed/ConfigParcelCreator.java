/*
 * Rebuilds a ParcelableAccountInfo from a Parcel by reading field headers in a loop up to the end
 * position from SafeParcelReader.A, sending each one by its id into a local, then copying all
 * eleven locals onto a new object. Fields absent from the parcel keep null or false, and newArray
 * supplies typed arrays for the Parcelable.Creator contract.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConfigParcelCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        String firstText = null;
        String secondText = null;
        String thirdText = null;
        String fourthText = null;
        String fifthText = null;
        String sixthText = null;
        String seventhText = null;
        String eighthText = null;
        String ninthText = null;
        boolean flag = false;
        String tenthText = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Each pass reads one header int, and the cast to char keeps only its low 16 bits as
            // the field id, so upper bits never affect which case runs.
            switch ((char) readInt) {
                case 2:
                    firstText = SafeParcelReader.g(readInt, parcel);
                    break;
                case 3:
                    secondText = SafeParcelReader.g(readInt, parcel);
                    break;
                case 4:
                    thirdText = SafeParcelReader.g(readInt, parcel);
                    break;
                case 5:
                    fourthText = SafeParcelReader.g(readInt, parcel);
                    break;
                case 6:
                    fifthText = SafeParcelReader.g(readInt, parcel);
                    break;
                case 7:
                    sixthText = SafeParcelReader.g(readInt, parcel);
                    break;
                case 8:
                    seventhText = SafeParcelReader.g(readInt, parcel);
                    break;
                case 9:
                    eighthText = SafeParcelReader.g(readInt, parcel);
                    break;
                case 10:
                    ninthText = SafeParcelReader.g(readInt, parcel);
                    break;
                case 11:
                    // Id 11 is the only field read as a boolean; every other listed id from 2 to
                    // 12 fills a string.
                    flag = SafeParcelReader.m(readInt, parcel);
                    break;
                case 12:
                    tenthText = SafeParcelReader.g(readInt, parcel);
                    break;
                // Ids not listed, such as 1 or 13, go to SafeParcelReader.z with the same header
                // int.
                default:
                    SafeParcelReader.z(readInt, parcel);
                    break;
            }
        }
        SafeParcelReader.l(end, parcel);
        // If an id appears twice, the later read overwrote its local, so the last value is the one
        // copied here.
        ParcelableAccountInfo parcelableAccountInfo = new ParcelableAccountInfo(0);
        parcelableAccountInfo.firstText = firstText;
        parcelableAccountInfo.secondText = secondText;
        parcelableAccountInfo.thirdText = thirdText;
        parcelableAccountInfo.fourthText = fourthText;
        parcelableAccountInfo.fifthText = fifthText;
        parcelableAccountInfo.sixthText = sixthText;
        parcelableAccountInfo.seventhText = seventhText;
        parcelableAccountInfo.eighthText = eighthText;
        parcelableAccountInfo.ninthText = ninthText;
        parcelableAccountInfo.flag = flag;
        parcelableAccountInfo.tenthText = tenthText;
        return parcelableAccountInfo;
    }

    public final Object[] newArray(int size) {
        return new ParcelableAccountInfo[size];
    }
}
