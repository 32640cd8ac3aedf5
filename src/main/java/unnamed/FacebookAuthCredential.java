/*
 * Holds a token that must be non-empty at construction and writes it to a Parcel as field 1 inside
 * an object header. getTitle returns the fixed string facebook.com.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class FacebookAuthCredential extends TitledItem {
    @NonNull
    public static final Parcelable.Creator<FacebookAuthCredential> CREATOR = new FacebookAuthCredentialCreator();
    public final String token;

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int i) {
        // The value returned here is handed to finishObjectHeader, and the token write must stay
        // between the two calls.
        int header = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 1, this.token, false);
        ParcelWriter.finishObjectHeader(header, parcel);
    }

    public FacebookAuthCredential(String str) {
        Validation2.checkNotEmpty(str);
        this.token = str;
    }

    @Override
    @NonNull
    public final String getTitle() {
        return "facebook.com";
    }
}
