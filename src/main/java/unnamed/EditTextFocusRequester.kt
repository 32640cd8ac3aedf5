package unnamed

import android.view.ViewTreeObserver
import android.widget.EditText

/**
 * Waits once for the window to gain focus and then, if [editText] is still focused, posts a task
 * for it.
 */
class EditTextFocusRequester(@JvmField val editText: EditText) :
    ViewTreeObserver.OnWindowFocusChangeListener {

    /**
     * The listener removes itself on the first focus gain, so the task is posted at most once.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            editText.viewTreeObserver.removeOnWindowFocusChangeListener(this)
            // check that EditText still focused
            if (editText.isFocused) {
                editText.post(ViewAction(editText, 1))
            }
        }
    }
}
