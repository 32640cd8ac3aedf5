/*
 * Rebuilds a PayloadParcel from a Parcel in the SafeParcel layout. createFromParcel validates the
 * object header to learn where the object ends, then reads field headers up to that position and
 * dispatches on each field id. The collected values are then passed to the PayloadParcel
 * constructor.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PayloadParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // end is the data position where this object stops, and it bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(in);
        int statusCode = 0;
        PendingIntent pendingIntent = null;
        int resultCode = 0;
        int versionCode = 0;
        Bundle bundle = null;
        byte[] bytes = null;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            // The cast keeps the low 16 bits of the header as the field id: 1 resultCode, 2
            // pendingIntent, 3 statusCode, 4 bundle, 5 bytes, 1000 versionCode.
            switch ((char) header) {
                case 1:
                    resultCode = SafeParcelReader.u(header, in);
                    break;
                case 2:
                    pendingIntent = SafeParcelReader.createParcelable(in, header, PendingIntent.CREATOR);
                    break;
                case 3:
                    statusCode = SafeParcelReader.u(header, in);
                    break;
                case 4:
                    bundle = SafeParcelReader.b(header, in);
                    break;
                case 5:
                    bytes = SafeParcelReader.c(header, in);
                    break;
                default:
                    // Id 1000 falls outside the case labels, so it is matched here; any other id
                    // is handed to z.
                    if ((char) header != 1000) {
                        SafeParcelReader.z(header, in);
                    } else {
                        versionCode = SafeParcelReader.u(header, in);
                    }
                    break;
            }
        }
        SafeParcelReader.l(end, in);
        // Fields absent from the parcel keep their 0 or null defaults.
        return new PayloadParcel(versionCode, resultCode, pendingIntent, statusCode, bundle, bytes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PayloadParcel[size];
    }
}
