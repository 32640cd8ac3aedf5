/*
 * Account data object that serializes eleven fields into a Parcel under a framed object header.
 * writeToParcel opens the header, writes each field under a numeric field id from 2 to 12, and
 * closes the header so that the total length can be recorded. Deserialization goes through the
 * separate CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public final class ParcelableAccountInfo extends BaseParcelable {
    /**
     * Reading back is done by ConfigParcelCreator, so its field ids must match the ones written
     * below.
     */
    public static final Parcelable.Creator<ParcelableAccountInfo> CREATOR = new ConfigParcelCreator();
    public String accountId;
    public String displayName;
    public String email;
    public boolean expired;
    public String familyName;
    public String givenName;
    public String grantedScopes;
    public String idToken;
    public String obfuscatedId;
    public String photoUrl;
    public String serverAuthCode;

    public ParcelableAccountInfo() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Returns a position that must be passed to finishObjectHeader once all fields have been
        // written.
        int beginObjectHeader = ParcelWriter.beginObjectHeader(20293, parcel);
        // Field ids run from 2 to 12 in declaration order here; changing an id breaks reading of
        // parcels written earlier.
        ParcelWriter.writeStringField(parcel, 2, this.accountId, false);
        ParcelWriter.writeStringField(parcel, 3, this.displayName, false);
        ParcelWriter.writeStringField(parcel, 4, this.email, false);
        ParcelWriter.writeStringField(parcel, 5, this.photoUrl, false);
        ParcelWriter.writeStringField(parcel, 6, this.idToken, false);
        ParcelWriter.writeStringField(parcel, 7, this.serverAuthCode, false);
        ParcelWriter.writeStringField(parcel, 8, this.grantedScopes, false);
        ParcelWriter.writeStringField(parcel, 9, this.familyName, false);
        ParcelWriter.writeStringField(parcel, 10, this.givenName, false);
        boolean z = this.expired;
        // A boolean has no string helper, so a header for field 11 with size 4 is written by hand,
        // followed by 1 for true or 0 for false.
        ParcelWriter.writeHeader(parcel, 11, 4);
        parcel.writeInt(z ? 1 : 0);
        ParcelWriter.writeStringField(parcel, 12, this.obfuscatedId, false);
        // Closes the header opened above; skipping it would leave the object length unset.
        ParcelWriter.finishObjectHeader(beginObjectHeader, parcel);
    }

    /**
     * The int argument is ignored, and every field starts as null or false.
     */
    public ParcelableAccountInfo(int i) {
    }
}
