/*
 * Fixed dash span decoration whose length is always 30.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class DashEffect extends SpanDecoration {
    public final float length;

    @Override
    @NonNull
    public final String toString() {
        return "[Dash: length=" + this.length + "]";
    }

    public DashEffect() {
        // Math.max(30.0f, 0.0f) evaluates to 30, so both the superclass and length receive 30.
        super(0, Math.max(30.0f, 0.0f));
        this.length = Math.max(30.0f, 0.0f);
    }
}
