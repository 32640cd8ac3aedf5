/*
 * EnabledFlag backed by Compose state that starts false; composables that read isEnabled recompose
 * when state.value changes.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ObservableFlag : EnabledFlag {

    @JvmField
    val state: MutableState<Boolean> = mutableStateOf(false)

    override fun isEnabled(): Boolean {
        return state.value
    }
}
