/*
 * Rebuilds a PlaceParams from a parcel in the SafeParcel layout. Fields are read in any order into
 * locals until the data position reaches end, then copied to a new object. newArray supplies the
 * typed array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class PlaceParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        ArrayList primaryItems = null;
        String value = null;
        String extra = null;
        ArrayList secondaryItems = null;
        String label = null;
        boolean enabled = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the int read select the field: ids 2 and 6 are lists, 4, 5 and 8
            // are strings, and 7 is a boolean.
            switch ((char) readInt) {

                case 2:
                    primaryItems = SafeParcelReader.e(readInt, parcel);
                    break;
                case 4:
                    label = SafeParcelReader.g(readInt, parcel);
                    break;
                case 5:
                    value = SafeParcelReader.g(readInt, parcel);
                    break;
                case 6:
                    secondaryItems = SafeParcelReader.e(readInt, parcel);
                    break;
                case 7:
                    enabled = SafeParcelReader.m(readInt, parcel);
                    break;
                case '\b':
                    extra = SafeParcelReader.g(readInt, parcel);
                    break;
                // Ids without a case, including 1 and 3, take this branch and are not stored.
                default:
                    SafeParcelReader.z(readInt, parcel);
                    break;
            }
        }
        SafeParcelReader.l(end, parcel);
        // Fields absent from the parcel stay null, and enabled stays false.
        PlaceParams placeParams = new PlaceParams();
        placeParams.primaryItems = primaryItems;
        placeParams.label = label;
        placeParams.value = value;
        placeParams.secondaryItems = secondaryItems;
        placeParams.enabled = enabled;
        placeParams.extra = extra;
        return placeParams;
    }

    @Override
    public final Object[] newArray(int i) {
        return new PlaceParams[i];
    }
}
