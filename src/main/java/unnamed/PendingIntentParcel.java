/*
 * Parcelable holder of a settable PendingIntent. writeToParcel writes it as field 1 between calls
 * to rn7.u and rn7.v, and CREATOR rebuilds instances when unparcelling.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class PendingIntentParcel extends BaseParcelable {
    @NonNull
    public static final Parcelable.Creator<PendingIntentParcel> CREATOR = new PendingIntentHolderCreator();
    public PendingIntent pendingIntent;

    public PendingIntentParcel() {
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int i) {
        int beginObjectHeader = rn7.u(20293, parcel);
        rn7.n(parcel, 1, pendingIntent, i, false);
        rn7.v(beginObjectHeader, parcel);
    }

    /**
     * The argument is ignored; pendingIntent starts as null.
     */
    public PendingIntentParcel(int i) {
    }
}
