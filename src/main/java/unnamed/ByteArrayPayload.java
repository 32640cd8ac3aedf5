/*
 * Parcelable value that holds a byte array with an offset and a length, written as three numbered
 * fields inside an object header; CREATOR rebuilds it. The constructor stores the values as given
 * and does not check the range against the array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class ByteArrayPayload extends BaseParcelable {
    @NonNull
    public static final Parcelable.Creator<ByteArrayPayload> CREATOR = new ParcelCreator();
    public final int offset; // 2
    public final int length; // 3
    public final byte[] data; // 4

    public ByteArrayPayload(byte[] data, int offset, int length) {
        this.offset = offset;
        this.length = length;
        this.data = data;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // The position returned here must be passed to finishObjectHeader after every field has
        // been written.
        int headerPosition = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.offset);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.length);
        ParcelWriter.writeByteArray(parcel, 4, this.data, false);
        ParcelWriter.finishObjectHeader(headerPosition, parcel);
    }
}
