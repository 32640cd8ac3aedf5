/*
 * Rebuilds a ParcelableResult from a parcel. It reads tagged fields in a loop until the parcel
 * position reaches the end value returned by A, then passes that end to l and builds the result.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreatorImpl implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        com.google.android.gms.fido.u2f.api.common.a _clientData = null;
        String firstText = null;
        String secondText = null;
        while (parcel.dataPosition() < end) {
            // Each field begins with an int header. Ids 2, 3 and 4 fill the client data, first
            // text and second text, and any other id goes to z. A field that never appears stays
            // null, and a repeated one keeps its last value.
            int header = parcel.readInt();
            // 低16位元為欄位編號
            switch (header & 0xFFFF) {
                case 4: {
                    secondText = SafeParcelReader.g(header, parcel);
                    break;
                }
                case 3: {
                    firstText = SafeParcelReader.g(header, parcel);
                    break;
                }
                case 2: {
                    _clientData = SafeParcelReader.f(parcel, header, com.google.android.gms.fido.u2f.api.common.a.CREATOR);
                    break;
                }
                default: {
                    SafeParcelReader.z(header, parcel);
                    break;
                }
            }
        }
        SafeParcelReader.l(end, parcel);
        return new ParcelableResult(_clientData, firstText, secondText);
    }

    @Override
    public final Object[] newArray(int size) {
        // Entries start as null.
        return new ParcelableResult[size];
    }
}
