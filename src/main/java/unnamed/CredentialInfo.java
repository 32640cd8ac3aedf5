/*
 * Holds an immutable credential for one account: names, profile picture, ID token, password,
 * account type and an extra data object. equals and hashCode both go over all nine fields.
 * writeToParcel writes them as numbered fields inside a header that ParcelWriter begins and
 * finishes, for the CREATOR to read back.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

@Deprecated
public final class CredentialInfo extends ParcelableBase {
   @NonNull
   public static final Parcelable.Creator<CredentialInfo> CREATOR = new CredentialInfoCreator();
   public final String accountName;
   public final String displayName;
   public final String givenName;
   public final String familyName;
   public final Uri profilePicture;
   public final String idToken;
   public final String accountType;
   public final CredentialExtra extraData;
   public final String password;

   /**
    * Only accountName is checked; any other argument may be null. Here password comes before
    * accountType, unlike the field order, so callers must pass them in this order.
    */
   public CredentialInfo(String accountName, String displayName, String givenName, String familyName, Uri profilePicture, String idToken, String password, String accountType, CredentialExtra extraData) {
      Validation2.checkNotNull(accountName);
      this.accountName = accountName;
      this.displayName = displayName;
      this.givenName = givenName;
      this.familyName = familyName;
      this.profilePicture = profilePicture;
      this.idToken = idToken;
      this.password = password;
      this.accountType = accountType;
      this.extraData = extraData;
   }

   /**
    * Equal only when all nine fields match pairwise through Equality.equal; null or any other type
    * gives false.
    */
   @Override
   public final boolean equals(Object o) {
      boolean equal;
      if (!(o instanceof CredentialInfo)) {
         equal = false;
      } else {
         CredentialInfo other = (CredentialInfo)o;
         equal = Equality.equal(this.accountName, other.accountName) && Equality.equal(this.displayName, other.displayName) && Equality.equal(this.givenName, other.givenName) && Equality.equal(this.familyName, other.familyName) && Equality.equal(this.profilePicture, other.profilePicture) && Equality.equal(this.idToken, other.idToken) && Equality.equal(this.password, other.password) && Equality.equal(this.accountType, other.accountType) && Equality.equal(this.extraData, other.extraData);
      }

      return equal;
   }

   /**
    * Hashes the same nine fields that equals compares, so equal instances get equal hashes.
    */
   @Override
   public final int hashCode() {
      return Arrays.hashCode(new Object[]{this.accountName, this.displayName, this.givenName, this.familyName, this.profilePicture, this.idToken, this.password, this.accountType, this.extraData});
   }

   @Override
   public final void writeToParcel(@NonNull Parcel parcel, int flags) {
      // The value returned here must be passed to finishHeader after the last field. Each field is
      // tagged with its number, 1 to 9, and these numbers must match what the creator reads.
      int header = ParcelWriter.beginHeader(20293, parcel);
      ParcelWriter.writeString(parcel, 1, this.accountName, false);
      ParcelWriter.writeString(parcel, 2, this.displayName, false);
      ParcelWriter.writeString(parcel, 3, this.givenName, false);
      ParcelWriter.writeString(parcel, 4, this.familyName, false);
      // The flags given to writeToParcel are passed on to the nested parcelables, here and for
      // extraData.
      ParcelWriter.writeParcelable(parcel, 5, this.profilePicture, flags, false);
      ParcelWriter.writeString(parcel, 6, this.idToken, false);
      ParcelWriter.writeString(parcel, 7, this.password, false);
      ParcelWriter.writeString(parcel, 8, this.accountType, false);
      ParcelWriter.writeParcelable(parcel, 9, this.extraData, flags, false);
      ParcelWriter.finishHeader(header, parcel);
   }
}
