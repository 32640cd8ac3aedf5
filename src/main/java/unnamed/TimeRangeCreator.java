/*
 * Rebuilds a TimeRange from a parcel by reading tagged fields up to the object's end and keeping
 * two longs: id 2 as start and id 3 as end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TimeRangeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.A(parcel);
        long start = 0;
        long end = 0;
        // A missing id leaves its value at 0, so an empty parcel gives a range from 0 to 0. A
        // repeated id overwrites the earlier value.
        while(parcel.dataPosition() < objectEnd) {
            int header = parcel.readInt();
            switch((char)header) {
                case 2: {
                    start = SafeParcelReader.w(header, parcel);
                    continue;
                }
                case 3: {
                    end = SafeParcelReader.w(header, parcel);
                    continue;
                }
                default: {
                    SafeParcelReader.z(header, parcel);
                }
            }
        }

        SafeParcelReader.l(objectEnd, parcel);
        return new TimeRange(start, end);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TimeRange[size];
    }
}
