/*
 * Holds a safe-parcelable item together with a text tag and a timestamp in milliseconds, all fixed
 * at construction.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class TaggedTimestamp {
    public final AbstractSafeParcelable item;
    public final String tag;
    public final long timestampMillis;

    public TaggedTimestamp(AbstractSafeParcelable likProfile, String tag, long timeStampMilSec) {
        this.item = likProfile;
        this.tag = tag;
        this.timestampMillis = timeStampMilSec;
    }
}
