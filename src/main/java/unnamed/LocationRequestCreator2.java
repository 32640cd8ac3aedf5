/*
 * Parcelable.Creator that rebuilds an oab from a parcel. It reads fields tagged 1 to 9 in any
 * order until the end position, keeps each in a local, and passes all nine to the oab constructor.
 * Tags absent from the parcel keep their defaults of 0, false or null. newArray gives an oab array
 * of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationRequestCreator2 implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // The value from A bounds the loop below and is checked again by l after it.
        int end = SafeParcelReader.A(parcel);
        long longValue = 0L;
        boolean flag = false;
        WorkSource workSource = null;
        String firstText = null;
        int[] intValues = null;
        boolean secondFlag = false;
        String secondText = null;
        String thirdText = null;
        long secondLongValue = 0L;

        while (parcel.dataPosition() < end)
        {
            int readInt = parcel.readInt();
            // The switch uses only the low 16 bits of each int read, through the char cast; the
            // whole int is passed on to the read calls.
            switch ((char)readInt)
            {
                case 1:
                    longValue = SafeParcelReader.w(readInt, parcel);
                    break;
                case 2:
                    flag = SafeParcelReader.m(readInt, parcel);
                    break;
                case 3:
                    workSource = (WorkSource)(SafeParcelReader.f(parcel, readInt, WorkSource.CREATOR));
                    break;
                case 4:
                    firstText = SafeParcelReader.g(readInt, parcel);
                    break;
                case 5:
                    intValues = SafeParcelReader.d(readInt, parcel);
                    break;
                case 6:
                    secondFlag = SafeParcelReader.m(readInt, parcel);
                    break;
                case 7:
                    secondText = SafeParcelReader.g(readInt, parcel);
                    break;
                case 8:
                    secondLongValue = SafeParcelReader.w(readInt, parcel);
                    break;
                case 9:
                    thirdText = SafeParcelReader.g(readInt, parcel);
                    break;
                // Any id outside 1 to 9 is passed to z together with its header int.
                default:
                    SafeParcelReader.z(readInt, parcel);
            }
        }

        SafeParcelReader.l(end, parcel);

        // Argument order differs from tag order: tag 8's long comes before tag 9's text.
        return (new oab(longValue, flag, workSource, firstText, intValues, secondFlag, secondText, secondLongValue, thirdText));
    }

    @Override
    public final Object[] newArray(int size)
    {
        return (new oab[size]);
    }
}
