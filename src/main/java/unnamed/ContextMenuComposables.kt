package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Provides both a toolbar and a dropdown context menu provider to [content].
 *
 * @param modifier A modifier to be applied to [content].
 * @param content The content to be drawn inside the providers.
 */
@Composable
fun ProvideContextMenu(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // Shared menu state, remembered so it survives recomposition; null means no menu is open.
    val menuState = remember { mutableStateOf<Any?>(null, StatePolicy) }
    val menuStateAction = remember { MenuStateLambda(menuState, 1) }

    val dropdownProvider = rememberDropdownMenuProvider(ContextMenuDefaults.dropdownContent)
    val toolbarProvider = rememberToolbarMenuProvider(menuStateAction)

    // Both locals are set before the host runs so nested wrappers see them and skip providing
    // their own.
    CompositionLocalProvider(
        LocalToolbarMenuProvider provides toolbarProvider,
        LocalDropdownMenuProvider provides dropdownProvider,
    ) {
        // The host receives the same state and dropdown provider given to the locals, keeping both
        // views of the menu consistent.
        ContextMenuHost(modifier, menuState, content, dropdownProvider, menuStateAction)
    }
}

/**
 * Provides whichever of the toolbar and dropdown context menu providers is missing from the
 * composition, then draws [content].
 *
 * @param modifier A modifier to be applied to [content].
 * @param content The content to be drawn.
 */
@Composable
fun ContextMenuWrapper(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // A non-null local means an outer composable already supplied that provider.
    val hasDropdownProvider = LocalDropdownMenuProvider.current != null
    val hasToolbarProvider = LocalToolbarMenuProvider.current != null

    // Both present: only lay out content, keeping min constraints so it still fills the modifier's
    // size.
    if (hasDropdownProvider && hasToolbarProvider) {
        Box(modifier, propagateMinConstraints = true) {
            content()
        }
    } else if (hasDropdownProvider) {
        ProvideToolbarMenuProvider(modifier, content)
    } else if (hasToolbarProvider) {
        ProvideDropdownMenuProvider(modifier, content)
    } else {
        // Neither present: provide both at once.
        ProvideContextMenu(modifier, content)
    }
}
