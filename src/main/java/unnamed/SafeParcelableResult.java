/*
 * Parcelable result with three nested parcelable fields and a count, written in the safe-parcel
 * field layout and rebuilt through its CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class SafeParcelableResult extends BaseParcelable {
    @NonNull
    public static final Parcelable.Creator<SafeParcelableResult> CREATOR = new TravelBookingCreator();

    public RouteDetails routeDetails;
    public SecondField secondField;
    public ThirdField thirdField;
    public int count;

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Field ids 2 to 5 are written in order between the opening header and finishObjectHeader,
        // which uses start to close the object.
        int start = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeParcelable(parcel, 2, this.routeDetails, flags, false);
        ParcelWriter.writeParcelable(parcel, 3, this.secondField, flags, false);
        ParcelWriter.writeParcelable(parcel, 4, this.thirdField, flags, false);
        // The header for id 5 declares 4 bytes, which is the size of the int written next.
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.count);
        ParcelWriter.finishObjectHeader(start, parcel);
    }
}
