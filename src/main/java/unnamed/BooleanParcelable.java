/*
 * Wraps one boolean flag as a parcelable with value equality. writeToParcel opens a header, writes
 * field 1 as a 4-byte int (1 or 0) and closes the header; CREATOR reads it back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class BooleanParcelable extends SafeParcelableBase {
    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new FlagDataCreator();
    @NonNull
    public final boolean enabled;

    public BooleanParcelable(@NonNull boolean z) {
        this.enabled = Boolean.valueOf(z);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BooleanParcelable)) {
            return false;
        }
        // Equality and hashCode both depend only on enabled, so equal instances always hash alike.
        return this.enabled == ((BooleanParcelable) obj).enabled;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.enabled)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int u = ParcelFieldWriter.beginHeader(20293, parcel);
        // Field id 1 with size 4 matches the single int written next.
        ParcelFieldWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelFieldWriter.finishHeader(u, parcel);
    }
}
