package unnamed

import androidx.compose.ui.window.PopupLayout

/**
 * Receives a [PopupLayout] together with its content width and height.
 */
fun interface PopupPositionCallback {
    /**
     * Called with the popup and its measured content size in pixels.
     */
    fun updatePosition(popupLayout: PopupLayout, contentWidth: Int, contentHeight: Int)
}
