/*
 * Parcelable wrapper around one list, read back through CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ListParcelable extends ParcelableBase {
	@NonNull
	public static final Parcelable.Creator<ListParcelable> CREATOR = new ListParcelableCreator();
	public ArrayList items;

	public ListParcelable() {
	}

	@Override
	public final void writeToParcel(@NonNull Parcel parcel, int flags) {
		// beginHeader returns a position that finishHeader needs, so the list, written as field 1,
		// must go between them. Both constructors leave items null.
		int p = ParcelWriter.beginHeader(20293, parcel);
		ParcelWriter.writeList(parcel, 1, this.items);
		ParcelWriter.finishHeader(p, parcel);
	}

	public ListParcelable(int i) {
	}
}
