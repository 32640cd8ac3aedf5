/*
 * Rebuilds a wrapped sign-in request from a parcel by walking tagged fields until the end offset
 * read at the start. Fields missing from the parcel leave the int at 0 and the request null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableResultCreator implements Parcelable.Creator<WrappedSignInRequest> {
    @Override // android.os.Parcelable.Creator
    public final WrappedSignInRequest createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        SignInRequest signInRequest = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, and these select the field. Id 1
            // is the int and id 2 the nested request; any other id goes to a separate reader call.
            char c = (char) readInt;
            if (c == 1) {
                i = SafeParcelReader.u(readInt, parcel);
            } else if (c != 2) {
                SafeParcelReader.z(readInt, parcel);
            } else {
                signInRequest = SafeParcelReader.f(parcel, readInt, SignInRequest.CREATOR);
            }
        }
        SafeParcelReader.l(end, parcel);
        return new WrappedSignInRequest(i, signInRequest);
    }

    @Override // android.os.Parcelable.Creator
    public final WrappedSignInRequest[] newArray(int i) {
        return new WrappedSignInRequest[i];
    }
}
