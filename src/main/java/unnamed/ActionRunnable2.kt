/*
 * Runs one of two deferred actions chosen by mode, so payload must be the type that mode expects
 * or its cast throws ClassCastException.
 */
package unnamed

import android.view.inputmethod.InputMethodManager
import com.obtetec.gettaxi.callcar.MainActivity

// Mode 0 runs the session's work behind the crash shield; any other mode shows the soft keyboard.
class ActionRunnable2(
    val payload: Any,
    val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val actionSession: ActionSession = payload as ActionSession
                // Skips the work once the shield reports ActionSession as crashing.
                if (CrashShield.isCrashing(ActionSession::class.java)) return
                try {
                    actionSession.process()
                } catch (th: Throwable) {
                    // Any Throwable from process goes to the shield instead of escaping run.
                    CrashShield.handleThrowable(ActionSession::class.java, th)
                }
            }
            else -> {
                val activity: MainActivity = payload as MainActivity
                (activity.getSystemService("input_method") as InputMethodManager).toggleSoftInput(2, 1)
            }
        }
    }
}
