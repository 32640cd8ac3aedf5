/*
 * Asks the view whether it is currently drawing its layout bounds.
 */
package unnamed

import android.view.View

object LayoutBoundsChecker
{
    fun isLayoutBoundsShown(view: View): Boolean
    {
        return view.isShowingLayoutBounds()
    }
}
