/*
 * Exposes an owner through a composition local that defaults to null. rememberViewModelStore
 * returns null when there is no owner; otherwise it returns the owner's store, re-read only when
 * the owner changes.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

val LocalViewModelStoreOwner: CompositionLocalHolder<ViewModelStoreOwner?> = CompositionLocalHolder { null }

@Composable fun rememberViewModelStore(): ViewModelStore? {
    val reference = LocalViewModelStoreOwner.current ?: return null
    return remember(reference) { reference.viewModelStore }
}
