/*
 * Runs one of two deferred actions chosen by the type code given at construction, casting the
 * untyped target and arguments to whatever that branch needs. Type 0 starts a floating action mode
 * for a text context menu, and any other value forwards an intent and a task completion source to
 * ResultIntentHandler.deliver.
 */
package unnamed

import android.content.Intent
import android.view.ActionMode

import com.google.android.gms.tasks.TaskCompletionSource

class ActionRunnable(val target: Any?, val type: Int, val arg1: Any?, val arg2: Any?) : Runnable {
    override fun run() {

        when (type) {
            0 -> {
                val menu = target as androidx.compose.foundation.text.contextmenu.internal.a
                val callback = arg1 as ActionModeCallbackDelegate
                val handle = arg2 as androidx.compose.foundation.text.contextmenu.internal.a.b_2

                val mode = menu.a.startActionMode(FloatingActionModeCallback(callback), ActionMode.TYPE_FLOATING)
                // The result is stored on the menu even when it is null, which replaces any value
                // stored there before.
                menu.h = mode
                // No action mode was started, so the handle is released
                if (mode == null) {
                    handle.close()
                }
                return
            }
            else -> {
                // Every type other than 0 lands here, so arguments of the wrong kind fail with a
                // ClassCastException at these casts.
                ResultIntentHandler.deliver(target as ResultIntentHandler, arg1 as Intent, arg2 as TaskCompletionSource<*>)
                return
            }
        }

    }
}
