/*
 * Parcelable creator that reads an IndicatorParcelData from a safe-parcel stream. It loops over
 * field headers until the end position, reads fields 1 to 6 into two ints, a string, a byte array,
 * a PendingIntent and a NestedParcelData, and adds the id of each field it reads to a set passed
 * to the constructor. Headers with any other id go to SafeParcelReader.z. After the loop the
 * position must equal the end exactly, otherwise a ParseException is thrown instead of returning
 * an object.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.HashSet;

public final class SetParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel2) {
        Parcel parcel = parcel2;
        int end = SafeParcelReader.A(parcel);
        // Holds the ids of fields present in this parcel; a field absent from the stream keeps its
        // default of 0 or null and its id is left out.
        HashSet hashSet = new HashSet();
        int i2 = 0;
        int i3 = 0;
        byte[] bArr = null;
        PendingIntent pendingIntent = null;
        String str = null;
        NestedParcelData nestedData = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) header) {
                case 1:
                    i2 = SafeParcelReader.u(header, parcel);
                    hashSet.add(Integer.valueOf(1));
                    break;
                case 2:
                    str = SafeParcelReader.g(header, parcel);
                    hashSet.add(Integer.valueOf(2));
                    break;
                case 3:
                    i3 = SafeParcelReader.u(header, parcel);
                    hashSet.add(Integer.valueOf(3));
                    break;
                case 4:
                    bArr = SafeParcelReader.c(header, parcel);
                    hashSet.add(Integer.valueOf(4));
                    break;
                case 5:
                    pendingIntent = SafeParcelReader.f(parcel, header, PendingIntent.CREATOR);
                    hashSet.add(Integer.valueOf(5));
                    break;
                case 6:
                    nestedData = SafeParcelReader.f(parcel, header, NestedParcelData.CREATOR);
                    hashSet.add(Integer.valueOf(6));
                    break;
                default:
                    SafeParcelReader.z(header, parcel);
                    break;
            }
        }
        // A field whose size runs past the end leaves the position beyond it, which throws with
        // the end position in the message. Example: an end of 120 with a last field ending at 124
        // fails.
        if (parcel.dataPosition() == end) {
            IndicatorParcelData data = new IndicatorParcelData(hashSet, i2, str, i3, bArr, pendingIntent, nestedData);
            return data;
        }
        throw new SafeParcelReader.ParseException(MessageFormatter.withValue(end, "Overread allowed size end="), parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IndicatorParcelData[i];
    }
}
