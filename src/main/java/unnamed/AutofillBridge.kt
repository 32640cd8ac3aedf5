/*
 * Forwards Compose autofill events to the wrapped AutofillManager and passes the view, virtual id
 * and bounds through unchanged. Visibility changes instead go through AutofillApi27Helper, and
 * they are dropped without any call on API levels below 27.
 */
package unnamed

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.autofill.AutofillManager
import android.view.autofill.AutofillValue
import androidx.compose.ui.platform.AndroidComposeView

/**
 * 对 [AutofillManager] 的简单封装。
 */
class AutofillBridge(val manager: AutofillManager) {
    fun commit() {
        manager.commit()
    }

    fun notifyValueChanged(view: AndroidComposeView, virtualId: Int, newValue: AutofillValue) {
        manager.notifyValueChanged(view, virtualId, newValue)
    }

    fun notifyViewEntered(view: AndroidComposeView, virtualId: Int, absoluteBounds: Rect) {
        manager.notifyViewEntered(view, virtualId, absoluteBounds)
    }

    fun notifyViewExited(view: AndroidComposeView, virtualId: Int) {
        manager.notifyViewExited(view, virtualId)
    }

    fun notifyVisibilityChanged(view: View, virtualId: Int, isVisible: Boolean) {
        // The SDK check stops the helper from running on versions older than 27.
        if (Build.VERSION.SDK_INT >= 27) {
            AutofillApi27Helper.notifyVisibilityChanged(view, manager, virtualId, isVisible)
        }
    }

    fun requestAutofill(view: AndroidComposeView, virtualId: Int, absoluteBounds: Rect) {
        manager.requestAutofill(view, virtualId, absoluteBounds)
    }
}
