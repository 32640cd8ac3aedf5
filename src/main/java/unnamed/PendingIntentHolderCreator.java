/*
 * Reads a PendingIntentParcel from a SafeParcel-format parcel by walking each field header up to
 * the object's end, keeping field 1 and skipping the rest.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PendingIntentHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Stays null when field 1 is absent, and a later duplicate field 1 overwrites an earlier
        // one.
        PendingIntent pendingIntent = null;
        int dataStart = SafeParcelReader.A(in);

        while (in.dataPosition() < dataStart) {
            // The cast to char below keeps the low 16 bits of this header, which hold the field
            // id.
            int header = in.readInt();
            // field 1 holds the pending intent; anything else is skipped
            if ((char) header != 1) {
                SafeParcelReader.z(header, in);
            } else {
                pendingIntent = SafeParcelReader.f(in, header, PendingIntent.CREATOR);
            }
        }

        SafeParcelReader.l(dataStart, in);
        PendingIntentParcel parcel = new PendingIntentParcel(0);
        parcel.pendingIntent = pendingIntent;
        return parcel;
    }

    @Override
    public final Object[] newArray(int size) {
        return new PendingIntentParcel[size];
    }
}
