/*
 * Parcelable result built from an AuthResult: it keeps the result itself, a token taken from its
 * provider entries and its credential, and writes all three as numbered fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

public final class TripInfoParcel
  implements SignInResult
{
  public static final Parcelable.Creator<TripInfoParcel> CREATOR = new TripInfoParcelCreator();
  public ProviderCredential contact;
  @NonNull
  public AuthResult info;
  public TokenParcelable location;
  
  public TripInfoParcel(AuthResult paramAuthResult)
  {
    Validation2.checkNotNull(paramAuthResult);
    this.info = paramAuthResult;
    List localList = paramAuthResult.providerEntries;
    this.location = null;
    // The loop does not stop at a match, so the last entry with non-empty rawInfo wins: for
    // entries A with info, B without and C with info, the token uses C.
    for (int i = 0; i < localList.size(); i++) {
      if (!TextUtils.isEmpty(((ProviderEntry)localList.get(i)).rawInfo)) {
        this.location = new TokenParcelable(((ProviderEntry)localList.get(i)).providerId, ((ProviderEntry)localList.get(i)).rawInfo, paramAuthResult.newUser);
      }
    }
    // With no such entry, the token carries only the newUser flag.
    if (this.location == null) {
      this.location = new TokenParcelable(paramAuthResult.newUser);
    }
    this.contact = paramAuthResult.credential;
  }
  
  public final int describeContents()
  {
    return 0;
  }
  
  public final void writeToParcel(@NonNull Parcel paramParcel, int paramInt)
  {
    // The position returned by beginHeader must be passed to finishHeader after the three fields
    // are written.
    int i = ParcelWriter.beginHeader(20293, paramParcel);
    ParcelWriter.writeParcelable(paramParcel, 1, this.info, paramInt, false);
    ParcelWriter.writeParcelable(paramParcel, 2, this.location, paramInt, false);
    ParcelWriter.writeParcelable(paramParcel, 3, this.contact, paramInt, false);
    ParcelWriter.finishHeader(i, paramParcel);
  }
  
  /**
   * Leaves every field null, including info.
   */
  public TripInfoParcel() {}
}
