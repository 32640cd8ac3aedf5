/*
 * Parcelable carrying an account id, a session key and an enabled flag. The flag-only constructor
 * leaves both strings null. The three-argument one checks that both strings are non-empty and runs
 * JsonParser.parse on the key; any exception from these propagates out. writeToParcel writes the
 * strings as fields 1 and 2 and the flag as field 3.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TokenParcelable implements ParcelableInfo {
    public static final Parcelable.Creator<TokenParcelable> CREATOR = new TokenParcelableCreator();
    public final String accountId;
    public final String sessionKey;
    public final boolean enabled;

    public TokenParcelable(boolean z) {
        this.enabled = z;
        this.sessionKey = null;
        this.accountId = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int u = ParcelFieldWriter.beginHeader(20293, parcel);
        ParcelFieldWriter.writeString(parcel, 1, this.accountId, false);
        ParcelFieldWriter.writeString(parcel, 2, this.sessionKey, false);
        // Field 3 is declared with size 4, matching the single int that encodes the flag as 1 or
        // 0.
        ParcelFieldWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelFieldWriter.finishHeader(u, parcel);
    }

    public TokenParcelable(String str, String str2, boolean z) {
        Checks.checkNotEmpty(str);
        Checks.checkNotEmpty(str2);
        this.accountId = str;
        this.sessionKey = str2;
        // Runs after both fields are assigned but before enabled; an exception here aborts
        // construction.
        JsonParser.parse(str2);
        this.enabled = z;
    }
}
