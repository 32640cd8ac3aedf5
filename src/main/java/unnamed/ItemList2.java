/*
 * Parcelable pair of a list and an int count, with value equality over both and a writer that
 * stores them as numbered fields inside one object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ItemList2 extends BaseParcelable {
    public final List items;
    public final int count;
    @NonNull
    public static final Parcelable.Creator<ItemList2> CREATOR = new TaskResultCreator();
    public ItemList2(int count, ArrayList items) {
        this.items = items;
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ItemList2))
            return false;
        ItemList2 other = (ItemList2) obj;
        return ObjectUtils.equal(this.items, other.items) && this.count == other.count;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] {
                this.items, this.count
        });
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        ParcelChecks.checkNotNull(parcel);
        // finishObjectHeader needs the returned position to close the header after both fields are
        // written, so that call must stay last.
        int headerPosition = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeList(parcel, 1, this.items, false);
        // Field 2 is declared with a 4-byte payload, the size of the single int written next.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.count);
        ParcelWriter.finishObjectHeader(headerPosition, parcel);
    }
}
