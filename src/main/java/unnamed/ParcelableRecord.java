/*
 * Parcelable record of a name, a label and a mode, written in a safe-parcel layout: an object
 * header, the two strings as fields 2 and 3, the mode as an int field 4, and the header finished
 * last. Reading is done by ParcelableRecordCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class ParcelableRecord extends BaseParcelable {

    @NonNull
    public static final Parcelable.Creator<ParcelableRecord> CREATOR =
            new ParcelableRecordCreator();
    public String name;
    public String label;
    public int mode;

    public ParcelableRecord() {}

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 2, name, false);
        ParcelWriter.writeString(parcel, 3, label, false);
        int mode = this.mode;
        int localMode;
        // Modes other than 1, 2 and 3 are written as 0.
        switch (mode) {
            case 1:
            case 2:
            case 3:
                localMode = mode;
                break;
            default:
                localMode = 0;
        }
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(localMode);
        ParcelWriter.finishObjectHeader(header, parcel);
    }

    /**
     * This constructor ignores its argument and leaves every field at its default.
     */
    public ParcelableRecord(int i) {}
}
