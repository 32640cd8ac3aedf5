/*
 * Holds an Android Context in an immutable wrapper with no behaviour.
 */
package unnamed

import android.content.Context

public class ContextHolder2(
    public final val context: Context
) {
}
