/*
 * Parcelable record holding nine fields, written in the SafeParcelable header-and-field layout.
 * Each value is written under a field number from 1 to 9, with ints and the boolean given explicit
 * 4-byte headers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserInfoParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UserInfoParcelable> CREATOR = new BookingRecordCreator();
    public String address;
    public boolean active;
    public String description;
    public int code;
    public String extra;
    public String tag;
    public String label;
    public String detail;
    public String note;

    @Override
    public final void writeToParcel(Parcel out, int i) {
        // The returned position must be passed to finishObjectHeader after the last field so the
        // object's total size can be filled in.
        int headerPosition = ParcelWriter.beginObjectHeader(20293, out);
        // Field numbers follow this order: label 1, code 2, active 3, detail 4, extra 5, note 6,
        // tag 7, address 8, description 9.
        ParcelWriter.writeString(out, 1, this.label, false);
        int code = this.code;
        ParcelWriter.writeHeader(out, 2, 4);
        out.writeInt(code);
        boolean active = this.active;
        ParcelWriter.writeHeader(out, 3, 4);
        // The boolean is stored as an int, 1 for true and 0 for false.
        out.writeInt(active ? 1 : 0);
        ParcelWriter.writeString(out, 4, this.detail, false);
        ParcelWriter.writeString(out, 5, this.extra, false);
        ParcelWriter.writeString(out, 6, this.note, false);
        ParcelWriter.writeString(out, 7, this.tag, false);
        ParcelWriter.writeString(out, 8, this.address, false);
        ParcelWriter.writeString(out, 9, this.description, false);
        ParcelWriter.finishObjectHeader(headerPosition, out);
    }

    public UserInfoParcelable() {
    }

    /**
     * The int argument is ignored, so this constructor behaves like the no-argument one.
     */
    public UserInfoParcelable(int i) {
    }
}
