/*
 * Rebuilds a SensorReading from a parcel by reading tagged fields up to the object's end position
 * and assigning each by id. Id 2 is a float, ids 3 and 4 are ints, 5 is a boolean, and 6 is a
 * BinderParcel read with its CREATOR. Absent fields keep 0, false or null, and a repeated id
 * overwrites the earlier value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SensorReadingCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.A(parcel);
        BinderParcel binder = null;
        int firstInt = 0;
        int secondInt = 0;
        float value = 0f;
        boolean flag = false;
        while(parcel.dataPosition() < objectEnd) {
            int header = parcel.readInt();
            // The low 16 bits of header select the id; every other id, including 1, goes to z.
            switch((char)header) {
                case 2: {
                    value = SafeParcelReader.r(header, parcel);
                    continue;
                }
                case 3: {
                    firstInt = SafeParcelReader.u(header, parcel);
                    continue;
                }
                case 4: {
                    secondInt = SafeParcelReader.u(header, parcel);
                    continue;
                }
                case 5: {
                    flag = SafeParcelReader.m(header, parcel);
                    continue;
                }
                case 6: {
                    binder = SafeParcelReader.f(parcel, header, BinderParcel.CREATOR);
                    continue;
                }
                default: {
                    SafeParcelReader.z(header, parcel);
                }
            }
        }

        SafeParcelReader.l(objectEnd, parcel);
        // Constructor order differs from id order: the float from id 2 comes first, then ids 3, 4,
        // 5 and 6.
        return new SensorReading(value, firstInt, secondInt, flag, binder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SensorReading[size];
    }
}
