/*
 * Orders views by the left edge of the Rect that ComparatorConfig.rectLookup gives for each one,
 * breaking ties by the right edge. Both differences are multiplied by ComparatorConfig.direction,
 * so its sign sets ascending or descending order.
 */
package unnamed

import android.graphics.Rect
import android.view.View

class ViewPositionComparator : Comparator<View>
{
    override fun compare(a: View, b: View): Int
    {
        // The same view compares equal without any rect lookup.
        if (a === b)
        {
            return 0
        }
        val rectLookup = ComparatorConfig.rectLookup
        // A lookup that returns null throws NullPointerException.
        val rectA = rectLookup.rectOf(a)!! as Rect
        val rectB = rectLookup.rectOf(b)!! as Rect
        val dx = rectA.left - rectB.left
        if (dx == 0)
        {
            return run {
                val dy = rectA.right - rectB.right
                dy * ComparatorConfig.direction
            }
        }
        return run {
            // Example: lefts 10 and 20 with direction -1 give 10, so a sorts after b.
            dx * ComparatorConfig.direction
        }
    }
}
