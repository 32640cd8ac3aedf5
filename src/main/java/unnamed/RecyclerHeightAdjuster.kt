/*
 * Runnable that sizes the main activity's three lists to reach from the top of the shown list down
 * to bottomOffset above the window's bottom. It does nothing until the activity reports its layout
 * done. It measures from the first visible list, or from the lists' parent, and gives all three
 * the same height before requesting a layout.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.obtetec.gettaxi.callcar.MainActivity

class RecyclerHeightAdjuster(
    val activity: MainActivity,
    val bottomOffset: Int
) : Runnable {
    override fun run() {
        if (!activity.isLayoutDone) {
            return
        }
        val recyclerViews = arrayOf<View>(
            activity.binding.autocompleteList,
            activity.binding.favoriteList,
            activity.binding.historyList
        )
        var targetRecycler: View? = null
        // The lists are checked in the order autocomplete, favorite, history, and the first
        // visible one is used.
        for (recycler in recyclerViews) {
            if (recycler.visibility == View.VISIBLE) {
                targetRecycler = recycler
                break
            }
        }
        if (targetRecycler == null) {
            // No list is visible: measure from the lists' parent instead
            targetRecycler = activity.binding.historyList.parent as? View ?: return
        }
        val recyclerPosition = IntArray(2)
        targetRecycler.getLocationOnScreen(recyclerPosition)

        // Height of the window's decor view
        val screenHeight = activity.window.decorView.height

        // Available height: decor view height minus the bottom offset minus the list's top Y
        val desiredHeight = screenHeight - bottomOffset - recyclerPosition[1]
        // Example: decor height 2000, offset 300 and list top 1900 give -200, which is clamped to
        // 0.
        val finalHeight = if (desiredHeight < 0) 0 else desiredHeight

        activity.binding.historyList.layoutParams.height = finalHeight
        activity.binding.favoriteList.layoutParams.height = finalHeight
        activity.binding.autocompleteList.layoutParams.height = finalHeight

        val parent = activity.binding.historyList.parent
        if (parent is ViewGroup) {
            parent.requestLayout()
        } else {
            activity.binding.historyList.requestLayout()
        }
    }
}
