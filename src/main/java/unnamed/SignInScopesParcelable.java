/*
 * Parcelable holding a version, a status code, flag bits and a scope array, written as tagged
 * fields and rebuilt through CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class SignInScopesParcelable extends BaseParcelable {

    public static final Parcelable.Creator<SignInScopesParcelable> CREATOR = new SignInScopesParcelableCreator();

    public final int version;
    public final int statusCode;
    public final int flags;
    @Deprecated
    public final Scope[] scopes;

    public SignInScopesParcelable(int version, int statusCode, int flags, Scope[] scopes){
        this.version = version;
        this.statusCode = statusCode;
        this.flags = flags;
        this.scopes = scopes;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int writeFlags){

        // The position returned here marks the header and is handed to finishHeader after every
        // field has been written.
        int i = ParcelWriter.beginHeader(20293, parcel);
        // Each int field is tagged with its id, 1 to 3, and a size of 4 bytes; the scopes are then
        // written as field 4.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.statusCode);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.flags);
        ParcelWriter.writeArray(parcel, 4, this.scopes, writeFlags);
        ParcelWriter.finishHeader(i, parcel);
    }
}
