/*
 * Gap span decoration of kind 2. Its length is always 10, because Math.max(10, 0) is 10.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class GapSpan extends SpanDecoration {

    public final float length = Math.max(10.0f, 0.0f);

    public GapSpan() {
        super(2, Math.max(10.0f, 0.0f));
    }

    @Override
    @NonNull
    public final String toString() {
        return "[Gap: length=" + this.length + "]";
    }
}
