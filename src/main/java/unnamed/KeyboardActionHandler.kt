/*
 * Checks that an IME action code is known. It then calls focusManager.c with 1 or 2 for codes 6
 * and 5, or the done callback for code 7, and returns whether the action was handled.
 */
package unnamed

/**
 * Runs the default handling for a keyboard IME action.
 */
class KeyboardActionHandler(
    val onDoneCallback: DoneCallback?) {
    lateinit var keyboardActions: KeyboardActions
    lateinit var focusManager: FocusManager

    fun onKeyboardAction(imeAction: Int): Boolean {
        // Every known action only requires keyboardActions to be initialized.
        when (imeAction) {
            // Reading a lateinit property that was never assigned throws, so codes 2 to 7 fail
            // here if keyboardActions is unset.
            7 -> keyboardActions
            2 -> keyboardActions
            6 -> keyboardActions
            5 -> keyboardActions
            3 -> keyboardActions
            4 -> keyboardActions
            1, 0 -> {
            }
            else -> error("invalid ImeAction")
        }
        when (imeAction) {
            6 -> {
                focusManager.c(1)
                return true
            }
            5 -> {
                focusManager.c(2)
                return true
            }
            7 -> {
                // With a null callback, code 7 falls through and returns false, like codes 0 to 4.
                val callback = onDoneCallback
                if (callback != null) {
                    callback.onDone()
                    return true
                }
            }
        }
        return false
    }
}
