/*
 * Writes the title, subtitle and two boolean flags into a Parcel in safe-parcel layout: an object
 * header, numbered fields, then a closing call. The class's creator for reading is
 * ContentInfoCreator.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class ParcelableUriData extends BaseParcelable {
    @NonNull
    public static final Parcelable.Creator<ParcelableUriData> CREATOR = new ContentInfoCreator();
    public String title;
    public String subtitle;
    public boolean enabled;
    public boolean visible;
    public Uri imageUri;

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The returned header position must be handed to finishHeader after the last field, which
        // is why it is kept in a local.
        int headerPosition = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 2, this.title, false);
        ParcelWriter.writeString(parcel, 3, this.subtitle, false);
        boolean enabled = this.enabled;
        // Each boolean is written as a 4-byte int, 1 or 0, after a field header giving its id and
        // size 4.
        ParcelWriter.writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(enabled ? 1 : 0);
        boolean visible = this.visible;
        ParcelWriter.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(visible ? 1 : 0);
        ParcelWriter.finishHeader(headerPosition, parcel);
    }
}
