/*
 * Rebuilds a KeyRequestOptions object from a safe-parcel Parcel. It reads one header at a time
 * until the data position reaches the end value found at the start, keeps each known field by its
 * id from 2 to 10, and sends any other id to the default branch. The nine collected values then go
 * to the constructor, and any field absent from the parcel stays null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.TokenBinding;

import java.util.ArrayList;

public final class AuthResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end position bounds the loop below, so reading stops at this object's end
        // even if the parcel holds more data after it.
        int end = SafeParcelReader.A(parcel);
        Double doubleValue = null;
        String firstString = null;
        ArrayList list = null;
        Integer intValue = null;
        TokenBinding tokenBinding = null;
        String secondString = null;
        AuthExtensions extensions = null;
        Long longValue = null;
        byte[] bytes = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) header) {
                // For example, a header whose low 16 bits are 7 lands in the TokenBinding case,
                // whatever its upper bits hold.
                case 2:
                    bytes = SafeParcelReader.c(header, parcel);
                    break;
                case 3:
                    doubleValue = SafeParcelReader.q(header, parcel);
                    break;
                case 4:
                    firstString = SafeParcelReader.g(header, parcel);
                    break;
                case 5:
                    list = SafeParcelReader.k(parcel, header, com.google.android.gms.fido.fido2.api.common.e.CREATOR);
                    break;
                case 6:
                    intValue = SafeParcelReader.v(header, parcel);
                    break;
                case 7:
                    tokenBinding = SafeParcelReader.f(parcel, header, TokenBinding.CREATOR);
                    break;
                case 8:
                    secondString = SafeParcelReader.g(header, parcel);
                    break;
                case 9:
                    extensions = SafeParcelReader.f(parcel, header, AuthExtensions.CREATOR);
                    break;
                case 10:
                    longValue = SafeParcelReader.x(header, parcel);
                    break;
                // Ids outside 2 to 10 do not raise an error here, so a parcel carrying extra
                // fields can still be read.
                default:
                    SafeParcelReader.z(header, parcel);
                    break;
            }
        }
        SafeParcelReader.l(end, parcel);
        // Arguments follow the constructor's parameter order, not the case order: the bytes (id 2)
        // come first, then ids 3 to 10 in sequence.
        return new KeyRequestOptions(bytes, doubleValue, firstString, list, intValue, tokenBinding, secondString, extensions, longValue);
    }

    @Override
    public final Object[] newArray(int size) {
        // Gives the framework a typed array of the requested size for bulk unparceling; its slots
        // start as null.
        return new KeyRequestOptions[size];
    }
}
