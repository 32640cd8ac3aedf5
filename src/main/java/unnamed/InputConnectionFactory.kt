/*
 * Declares one factory method that builds a ComposeInputConnection from EditorInfo.
 */
package unnamed

import android.view.inputmethod.EditorInfo

interface InputConnectionFactory {
    fun createInputConnection(outAttrs: EditorInfo): ComposeInputConnection
}
