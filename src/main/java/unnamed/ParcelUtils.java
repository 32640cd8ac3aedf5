/*
 * Rebuilds a Parcelable from its raw parcel bytes using the given creator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class ParcelUtils {

    @NonNull
    public static <T extends Parcelable> T unmarshal(@NonNull byte[] data, @NonNull Parcelable.Creator<T> creator) {
        Objects.requireNonNull(creator);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(data, 0, data.length);
        // Unmarshalling leaves the read position at the end of the data, so it must be rewound to
        // 0 before the creator reads fields.
        parcel.setDataPosition(0);
        T parsed = creator.createFromParcel(parcel);
        // Returns the pooled parcel once the object has been read out of it.
        parcel.recycle();
        return parsed;
    }
}
