/*
 * Disposing ends the session handle, resets the session, then finishes and clears h.
 */
package unnamed

import androidx.compose.foundation.text.contextmenu.internal.a

class ContextMenuDisposable(val menuController: a) : Disposable {
    override fun dispose() {
        val session = menuController.e
        session.handle?.dispose()
        session.reset()
        menuController.h?.finish()
        // Nulling h makes a second dispose skip finish.
        menuController.h = null
    }
}
