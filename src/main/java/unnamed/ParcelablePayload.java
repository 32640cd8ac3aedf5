/*
 * Parcelable record of a timestamped byte payload with tag, extras, code, expiry and label. The
 * fields are written as numbered entries inside an object header and rebuilt through CREATOR.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelablePayload extends BaseParcelable {
    public static final Parcelable.Creator<ParcelablePayload> CREATOR = new ParcelablePayloadCreator();
    public byte[] payload;
    public String label;
    public final String tag;
    public final Bundle extras;
    public final long timestamp;
    public final long expiry;
    public final int code;

    public ParcelablePayload(
            long timestamp, byte[] payload, String tag, Bundle extras, int code, long expiry, String label) {
        this.timestamp = timestamp;
        this.payload = payload;
        this.tag = tag;
        this.extras = extras;
        this.code = code;
        this.expiry = expiry;
        this.label = label;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The returned value is handed back to finishObjectHeader once every field is written, so
        // these two calls must stay paired around the fields.
        int beginning = ParcelWriter.beginObjectHeader(20293, out);
        // Fixed-width fields get an explicit header with their byte size, 8 for a long and 4 for
        // an int, followed by the raw value; the field numbers 1 to 7 define the written layout.
        ParcelWriter.writeHeader(out, 1, 8);
        out.writeLong(this.timestamp);
        ParcelWriter.writeByteArray(out, 2, this.payload, false);
        ParcelWriter.writeString(out, 3, this.tag, false);
        ParcelWriter.writeBundle(out, 4, this.extras, false);
        ParcelWriter.writeHeader(out, 5, 4);
        out.writeInt(this.code);
        ParcelWriter.writeHeader(out, 6, 8);
        out.writeLong(this.expiry);
        ParcelWriter.writeString(out, 7, this.label, false);
        ParcelWriter.finishObjectHeader(beginning, out);
    }
}
