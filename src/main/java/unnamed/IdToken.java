/*
 * Wraps a token string that is checked for null when constructed. equals and hashCode use only
 * that string. writeToParcel writes the string as field 2, between a header begun with beginHeader
 * and closed with endHeader at the returned start.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class IdToken extends BaseParcelable {
    
    @NonNull
    public static final Parcelable.Creator<IdToken> CREATOR = new IdTokenCreator();
    
    @NonNull
    public final String value;
    
    public IdToken(@NonNull String str) {
        Validation2.checkNotNull(str);
        this.value = str;
    }
    
    @Override
    public final boolean equals(@NonNull Object obj) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof IdToken)) {
            return false;
        }
        IdToken idToken = (IdToken) obj;
        return this.value.equals(idToken.value);
    }
    
    @Override
    public final int hashCode() {
        // Matches equals, because equal strings give equal hashes.
        return Arrays.hashCode(new Object[]{this.value});
    }
    
    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int i) {
        int start = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 2, this.value, false);
        ParcelWriter.endHeader(start, parcel);
    }
}
