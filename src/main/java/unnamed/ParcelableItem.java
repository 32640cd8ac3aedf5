/*
 * Parcelable holding a version, a name and a count. It is written as numbered fields between
 * ParcelWriter's begin and finish calls. The two-argument constructor fixes version at 1.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableItem extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableItem> CREATOR = new ParcelableItemCreator();
    public final int version;
    public final String name;
    public final int count;

    public ParcelableItem(String str, int i) {
        this.version = 1;
        this.name = str;
        this.count = i;
    }

    public ParcelableItem(int i, String str, int i2) {
        this.version = i;
        this.name = str;
        this.count = i2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObject returns the start position that finishObject needs, so every field must be
        // written between the two calls. Field numbers 1 to 3 define the written format.
        int headerStart = ParcelWriter.beginObject(20293, parcel);
        // The header for field 1 declares 4 bytes, matching the single writeInt after it; field 3
        // does the same for count.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        ParcelWriter.writeString(parcel, 2, this.name, false);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.count);
        ParcelWriter.finishObject(headerStart, parcel);
    }
}
