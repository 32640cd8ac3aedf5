/*
 * Composable helpers that read string resources from the current composition's LocalResources,
 * with or without format arguments spread into getString.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalResources

@Composable
fun getString(string: Int, vararg args: Any?): String {
    val context = LocalResources.current
    return context.getString(string, *args)
}

@Composable
fun getString(string: Int): String {
    val context = LocalResources.current
    return context.getString(string)
}
