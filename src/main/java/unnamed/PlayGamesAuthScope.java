/*
 * Parcelable item holding one non-empty string and reporting a fixed title. writeToParcel stores
 * the string as safe-parcel field 1 inside an object header. The CREATOR field supplies the
 * matching reader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class PlayGamesAuthScope extends TitledItem {

    @NonNull
    public static final Parcelable.Creator<PlayGamesAuthScope> CREATOR = new PlayGamesAuthScopeCreator();

    public final String value;

    public PlayGamesAuthScope(@NonNull String str) {
        Preconditions.checkNotEmpty(str);
        this.value = str;
    }

    @Override
    @NonNull
    public final String getTitle() {
        return "playgames.google.com";
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int i) {
        int u = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeString(parcel, 1, this.value, false);
        SafeParcelWriter.finishObjectHeader(u, parcel);
    }
}
