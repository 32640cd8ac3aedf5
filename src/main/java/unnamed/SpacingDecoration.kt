package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts a gap of [spacingDp] dp before every row but the first, across a horizontal list and
 * down a vertical one.
 */
class SpacingDecoration(private val spacingDp: Int = 8) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // The first row gets no gap. NO_POSITION (-1), for a view being removed, gets none either.
        if (position <= 0) return
        // dp to pixels, truncated: 8 dp at density 2.75 gives 22 px.
        val spacing = (spacingDp * view.resources.displayMetrics.density).toInt()
        val manager = parent.layoutManager
        // Anything but a vertical LinearLayoutManager gets the gap on the left.
        if (manager is LinearLayoutManager && manager.orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = spacing
        } else {
            outRect.left = spacing
        }
    }
}
