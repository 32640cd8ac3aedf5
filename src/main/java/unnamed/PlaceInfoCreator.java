/*
 * Rebuilds a RouteDetails from a safe-parcel encoding. It reads the object header to learn where
 * the data ends, then loops over field headers, using each one's id to fill one of 22 constructor
 * arguments. After the loop it checks that the position matches the end, then constructs the
 * object. Fields missing from the parcel keep their defaults: null for strings and objects, 0 for
 * the int, false for the flag, and empty lists. Ids 2 to 23 are known; id 1 and any others go to
 * the skip branch.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public final class PlaceInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean z = false;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        String str8 = null;
        String str9 = null;
        String str10 = null;
        int i = 0;
        // The list fields start as empty ArrayLists, so a list absent from the parcel reaches the
        // constructor as empty, never null.
        ArrayList arrayList = new ArrayList<>();
        TimeRange2 timeRange2 = null;
        ArrayList arrayList2 = new ArrayList<>();
        String str11 = null;
        String str12 = null;
        ArrayList arrayList3 = new ArrayList<>();
        ArrayList arrayList4 = new ArrayList<>();
        ArrayList arrayList5 = new ArrayList<>();
        ArrayList arrayList6 = new ArrayList<>();
        Route route = null;
        // Each field header carries its id; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits as the field id; for example a header of
            // 0x00080010 gives 0x0010, which is 16, so str11 is read.
            switch ((char) readInt) {
                case 2:
                    str = SafeParcelReader.createString(readInt, parcel);
                    break;
                case 3:
                    str2 = SafeParcelReader.createString(readInt, parcel);
                    break;
                case 4:
                    str3 = SafeParcelReader.createString(readInt, parcel);
                    break;
                case 5:
                    str4 = SafeParcelReader.createString(readInt, parcel);
                    break;
                case 6:
                    str5 = SafeParcelReader.createString(readInt, parcel);
                    break;
                case 7:
                    str6 = SafeParcelReader.createString(readInt, parcel);
                    break;
                case 8:
                    str7 = SafeParcelReader.createString(readInt, parcel);
                    break;
                case 9:
                    str8 = SafeParcelReader.createString(readInt, parcel);
                    break;
                case 10:
                    str9 = SafeParcelReader.createString(readInt, parcel);
                    break;
                case 11:
                    str10 = SafeParcelReader.createString(readInt, parcel);
                    break;
                case 12:
                    // Field 12 is the only plain int; it stays 0 if missing.
                    i = SafeParcelReader.readInt(readInt, parcel);
                    break;
                case 13:
                    arrayList = SafeParcelReader.createTypedList(parcel, readInt, Stop.CREATOR);
                    break;
                case 14:
                    timeRange2 = SafeParcelReader.createParcelable(parcel, readInt, TimeRange2.CREATOR);
                    break;
                case 15:
                    arrayList2 = SafeParcelReader.createTypedList(parcel, readInt, LatLng.CREATOR);
                    break;
                case 16:
                    str11 = SafeParcelReader.createString(readInt, parcel);
                    break;
                case 17:
                    str12 = SafeParcelReader.createString(readInt, parcel);
                    break;
                case 18:
                    // Fields 20 and 22 both hold Vehicle lists but fill separate constructor
                    // arguments, so their order in the call matters.
                    arrayList3 = SafeParcelReader.createTypedList(parcel, readInt, CredentialsResult.CREATOR);
                    break;
                case 19:
                    z = SafeParcelReader.readBoolean(readInt, parcel);
                    break;
                case 20:
                    arrayList4 = SafeParcelReader.createTypedList(parcel, readInt, Vehicle.CREATOR);
                    break;
                case 21:
                    arrayList5 = SafeParcelReader.createTypedList(parcel, readInt, Fare.CREATOR);
                    break;
                case 22:
                    arrayList6 = SafeParcelReader.createTypedList(parcel, readInt, Vehicle.CREATOR);
                    break;
                case 23:
                    route = SafeParcelReader.createParcelable(parcel, readInt, Route.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(readInt, parcel);
                    break;
            }
        }
        // Throws if the loop stopped anywhere other than exactly at the declared end.
        SafeParcelReader.ensureAtEnd(end, parcel);
        // The argument order must match the RouteDetails constructor, because all are positional.
        return new RouteDetails(str, str2, str3, str4, str5, str6, str7, str8, str9, str10, i, arrayList, timeRange2, arrayList2, str11, str12, arrayList3, z, arrayList4, arrayList5, arrayList6, route);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the requested size whose slots are all null.
        return new RouteDetails[i];
    }
}
