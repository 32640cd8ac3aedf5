/*
 * Parcelable wrapper around one Bundle: writeToParcel opens a header, writes the bundle as field 1
 * and closes the header at its start position, and CREATOR rebuilds instances from that layout.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcelable extends BaseParcelable {

    public final Bundle bundle;


    public static final android.os.Parcelable.Creator<BundleParcelable> CREATOR = new BundleParcelableCreator();

    public BundleParcelable(Bundle bundle){
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerStart = ParcelWriter.beginHeader(20293, dest);
        ParcelWriter.writeBundle(dest, 1, this.bundle, false);
        ParcelWriter.finishHeader(headerStart, dest);
    }
}
