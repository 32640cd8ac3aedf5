/*
 * Callback contract reporting invalidation against a RecomposeScopeImpl, value changes and
 * disposal.
 */
package unnamed

import androidx.compose.runtime.InvalidationResult

public interface InvalidationCallback {
    public fun invalidate(scope: RecomposeScopeImpl, instance: Any?): InvalidationResult
    public fun onValueChanged(scope: Any)
    public fun onDispose()
}
