/*
 * Parcelable holder of a fixed PendingIntent that the constructor passes to vk7.h before storing
 * it. writeToParcel writes it as field 1 between rn7.u and rn7.v, the same layout
 * PendingIntentParcel uses, and CREATOR rebuilds it.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

@Deprecated
public final class PendingIntentResult2 extends BaseParcelable {
    @NonNull
    public static final Parcelable.Creator<PendingIntentResult2> CREATOR = new PendingIntentResultCreator();
    public final PendingIntent pendingIntent;

    public PendingIntentResult2(@NonNull PendingIntent pendingIntent) {
        vk7.h(pendingIntent);
        this.pendingIntent = pendingIntent;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(@NonNull Parcel parcel, int i) {
        int beginObjectHeader = rn7.u(20293, parcel);
        rn7.n(parcel, 1, this.pendingIntent, i, false);
        rn7.v(beginObjectHeader, parcel);
    }
}
