/*
 * Rebuilds a CommonWalletObject from a parcel by reading int headers until the parcel position
 * reaches a bound obtained up front. Each header is routed by its field id to one local, and all
 * nineteen locals then go to the constructor. Ids never seen leave their locals at their starting
 * values: null strings and time range, 0, false and empty lists.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wallet.wobs.CommonWalletObject;

import java.util.ArrayList;

public final class CommonWalletObjectCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        ArrayList stops = new ArrayList();
        ArrayList locations = new ArrayList();
        ArrayList credentialsResults = new ArrayList();
        ArrayList vehicles = new ArrayList();
        ArrayList fares = new ArrayList();
        ArrayList moreVehicles = new ArrayList();
        int field10 = 0;
        boolean field17 = false;
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field6 = null;
        String field7 = null;
        String field8 = null;
        String field9 = null;
        TimeRange2 timeRange = null;
        String field14 = null;
        String field15 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the header's low 16 bits act as the field id; for example, header 0x0004000B
            // casts to 11 and selects the stops list.
            switch ((char) header) {
                case 2:
                    field2 = SafeParcelReader.g(header, parcel);
                    break;
                case 3:
                    field3 = SafeParcelReader.g(header, parcel);
                    break;
                case 4:
                    field4 = SafeParcelReader.g(header, parcel);
                    break;
                case 5:
                    field5 = SafeParcelReader.g(header, parcel);
                    break;
                case 6:
                    field6 = SafeParcelReader.g(header, parcel);
                    break;
                case 7:
                    field7 = SafeParcelReader.g(header, parcel);
                    break;
                // The escape literals are plain ids: '\b' is 8, '\t' 9, '\n' 10, '\f' 12 and '\r'
                // 13.
                case '\b':
                    field8 = SafeParcelReader.g(header, parcel);
                    break;
                case '\t':
                    field9 = SafeParcelReader.g(header, parcel);
                    break;
                case '\n':
                    field10 = SafeParcelReader.u(header, parcel);
                    break;
                case 11:
                    // A later header with the same id reassigns the local, so the last list read
                    // wins rather than being appended.
                    stops = SafeParcelReader.k(parcel, header, Stop.CREATOR);
                    break;
                case '\f':
                    timeRange = SafeParcelReader.f(parcel, header, TimeRange2.CREATOR);
                    break;
                case '\r':
                    locations = SafeParcelReader.k(parcel, header, LatLng.CREATOR);
                    break;
                case 14:
                    field14 = SafeParcelReader.g(header, parcel);
                    break;
                case 15:
                    field15 = SafeParcelReader.g(header, parcel);
                    break;
                case 16:
                    credentialsResults = SafeParcelReader.k(parcel, header, CredentialsResult.CREATOR);
                    break;
                case 17:
                    field17 = SafeParcelReader.m(header, parcel);
                    break;
                case 18:
                    vehicles = SafeParcelReader.k(parcel, header, Vehicle.CREATOR);
                    break;
                case 19:
                    fares = SafeParcelReader.k(parcel, header, Fare.CREATOR);
                    break;
                case 20:
                    // Ids 18 and 20 both read with Vehicle.CREATOR but fill separate lists, which
                    // go into distinct constructor slots.
                    moreVehicles = SafeParcelReader.k(parcel, header, Vehicle.CREATOR);
                    break;
                default:
                    SafeParcelReader.z(header, parcel);
                    break;
            }
        }
        SafeParcelReader.l(end, parcel);
        // Argument order must match the constructor, where the int, the lists and the boolean sit
        // between strings. Adding a field means updating both the switch and this call.
        return new CommonWalletObject(field2, field3, field4, field5, field6, field7, field8, field9, field10, stops, timeRange, locations, field14, field15, credentialsResults, field17, vehicles, fares, moreVehicles);
    }

    @Override
    public final Object[] newArray(int i) {
        // Sized array for Parcelable arrays; its slots start null.
        return new CommonWalletObject[i];
    }
}
