/*
 * Wraps composable content in a state registry that survives saves. A WrappedStateHolder and a
 * RegistryStateHolder are both kept with rememberSaveable. The RegistryStateHolder starts from an
 * empty map, or from the map produced by performSave. It links to the parent registry and to the
 * wrapped holder, and is provided as LocalSaveableStateRegistry before the content runs.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable

object HostComposable {
    @JvmField
    var appTheme: AppThemeState? = null

    @JvmField
    var appShapes: AppShapeState? = null

    @JvmField
    var appColors: AppColorState? = null

    @JvmStatic
    @Composable
    fun ProvideContent(
        content: @Composable (RegistryStateHolder) -> Unit
    ) {
        val parentRegistry = LocalSaveableStateRegistry.current
        val wrappedHolder = rememberSaveable(saver = WrappedStateHolder.saver) { WrappedStateHolder() }
        // Reassigned on every composition so the wrapped holder always points at the current
        // parent registry.
        wrappedHolder.parentRegistry = LocalSaveableStateRegistry.current
        // The holder is recreated when the parent registry changes
        val holder = rememberSaveable(
            parentRegistry,
            saver = Saver(
                save = { state: RegistryStateHolder -> state.performSave() },
                restore = { restored -> RegistryStateHolder(parentRegistry, restored, wrappedHolder) }
            )
        ) {
            RegistryStateHolder(parentRegistry, emptyMap(), wrappedHolder)
        }
        CompositionLocalProvider(LocalSaveableStateRegistry provides holder) {
            content(holder)
        }
    }
}
