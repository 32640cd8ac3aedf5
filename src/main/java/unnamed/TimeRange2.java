/*
 * Holds a start and an end time in milliseconds and writes them to a Parcel through ParcelWriter.
 * The start is written under field number 2 and the end under 3, between an object header and its
 * finish call. CREATOR is a TimeRangeCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class TimeRange2 extends BaseParcelable {
    @NonNull
    public static final Parcelable.Creator<TimeRange2> CREATOR = new TimeRangeCreator();

    /**
     * Both times are public and start at 0; nothing here checks that endMillis is at or after
     * startMillis.
     */
    public long startMillis;

    public long endMillis;

    public TimeRange2() {}

    @Override
    public final void writeToParcel(@NonNull Parcel out, int flags) {
        // The position returned here is passed to finishObjectHeader, so every field must be
        // written between these two calls.
        int position = ParcelWriter.beginObjectHeader(20293, out);
        ParcelWriter.writeHeader(out, 2, 8);
        out.writeLong(this.startMillis);
        ParcelWriter.writeHeader(out, 3, 8);
        out.writeLong(this.endMillis);
        ParcelWriter.finishObjectHeader(position, out);
    }

    public TimeRange2(int unused) {}
}
