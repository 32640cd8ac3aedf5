/*
 * Rebuilds a pending-intent result from a parcel: it reads the pending intent first and then an
 * int, where any nonzero value means true.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingIntentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Parcelable readParcelable = parcel.readParcelable(PendingIntentOwner.class.getClassLoader());
        return new PendingIntentResult((PendingIntent) readParcelable, parcel.readInt() != 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PendingIntentOwner[size];
    }
}
