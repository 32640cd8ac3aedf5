/*
 * Parcelable that writes a version code and a payload in SafeParcel layout and is read back
 * through SafeParcelWrapperCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelWrapper extends BaseParcelable {
    public static final Parcelable.Creator<SafeParcelWrapper> CREATOR = new SafeParcelWrapperCreator();
    public final ParcelPayload payload;
    public final int versionCode;

    public SafeParcelWrapper(int versionCode, ParcelPayload payload) {
        this.versionCode = versionCode;
        this.payload = payload;
    }

    public SafeParcelWrapper(ParcelPayload payload) {
        // Payload-only construction defaults the version code to 1.
        this.versionCode = 1;
        this.payload = payload;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerStart = ParcelWriter.beginObject(20293, dest);
        // Field 1 is declared with a 4-byte size because the next write is a single int.
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(this.versionCode);
        ParcelWriter.writeParcelable(dest, 2, this.payload, flags, false);
        ParcelWriter.finishObject(headerStart, dest);
    }
}
