/*
 * Parcelable value holding a token string, an expiry time and a version, written as numbered
 * fields with headers; StringLongIntCreator is its CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SyncToken extends BaseParcelable {
    public static final Parcelable.Creator<SyncToken> CREATOR = new StringLongIntCreator();
    public final String token;
    public final long expiryTime;
    public final int version;

    public SyncToken(String token, long expiryTime, int version) {
        this.token = token;
        this.expiryTime = expiryTime;
        this.version = version;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position must be passed to finishObjectHeader after the last field is
        // written.
        int start = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 1, token, false);
        // Each primitive is preceded by a header giving its field number and byte size: 8 for the
        // long and 4 for the int.
        ParcelWriter.writeFieldHeader(parcel, 2, 8);
        parcel.writeLong(expiryTime);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(version);
        ParcelWriter.finishObjectHeader(start, parcel);
    }
}
