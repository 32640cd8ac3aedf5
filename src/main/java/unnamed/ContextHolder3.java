/*
 * Wraps one Context reference in a final field so it can be passed along.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder3 {
    public final Context context;

    public ContextHolder3(final Context context) {
        this.context = context;
    }
}
