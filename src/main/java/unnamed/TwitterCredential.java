/*
 * Parcelable token/secret credential titled with a fixed site name. It is written as an object
 * header with string fields 1 and 2 and read back through StringPairCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class TwitterCredential extends TitledItem {
    public final String token;
    public final String secret;
    @NonNull
    public static final Parcelable.Creator<TwitterCredential> CREATOR = new StringPairCreator();

    /**
     * Both values are checked for non-emptiness before assignment, so a half-built credential is
     * never created.
     */
    public TwitterCredential(@NonNull String token, @NonNull String secret) {
        ArgumentChecks.checkNotEmpty(token);
        this.token = token;
        ArgumentChecks.checkNotEmpty(secret);
        this.secret = secret;
    }

    @Override
    @NonNull
    public final String getTitle() {
        return "twitter.com";
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The header is opened first and closed last, so its size covers both string fields.
        int headerStart = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 1, this.token, false);
        ParcelWriter.writeString(parcel, 2, this.secret, false);
        ParcelWriter.finishObjectHeader(headerStart, parcel);
    }
}
