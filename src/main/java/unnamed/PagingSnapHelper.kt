/*
 * Picks a target child in d and returns its x and y offsets in b. Both methods share two axis
 * helpers that are built on first use and then reused. The helper is chosen by the layout
 * manager's o() and p() flags, and only LinearLayoutManager gets the custom choice.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PagingSnapHelper : androidx.recyclerview.widget.l() {
    @JvmField
    var verticalHelper: androidx.recyclerview.widget.p? = null
    @JvmField
    var horizontalHelper: androidx.recyclerview.widget.o? = null


    /**
     * Each entry is the helper's e(view) minus k(), and it is computed only for an axis the layout
     * manager enables (o() for x, p() for y); a disabled axis gives 0.
     */
    override fun b(layoutManager: RecyclerView.n, targetView: View): IntArray {
        return intArrayOf(
            if (layoutManager.o()) {
                if (horizontalHelper == null) horizontalHelper =
                    androidx.recyclerview.widget.o(layoutManager)
                horizontalHelper!!.e(targetView) - horizontalHelper!!.k()
            } else {
                0
            },
            if (layoutManager.p()) {
                if (verticalHelper == null) verticalHelper = androidx.recyclerview.widget.p(layoutManager)
                verticalHelper!!.e(targetView) - verticalHelper!!.k()
            } else {
                0
            }
        )
    }

    override fun d(layoutManager: RecyclerView.n): View? {
        return if (layoutManager is LinearLayoutManager) {
            if (layoutManager.o()) {
                if (horizontalHelper == null) horizontalHelper =
                    androidx.recyclerview.widget.o(layoutManager)
                findCenterView(layoutManager, horizontalHelper!!)
            } else {
                if (verticalHelper == null) verticalHelper = androidx.recyclerview.widget.p(layoutManager)
                findCenterView(layoutManager, verticalHelper!!)
            }
        } else super.d(layoutManager)
    }

    fun findCenterView(
        layoutManager: RecyclerView.n, helper: androidx.recyclerview.widget.q
    ): View? {
        if (layoutManager !is LinearLayoutManager) {
            return super.d(layoutManager)
        }
        val firstVisibleChild = layoutManager.b1()
        val isLastItem: Boolean =
            layoutManager.c1() == layoutManager.Q() - 1
        // When there is no visible child (-1), or when c1() already equals the last position Q() -
        // 1, the method returns null and no target is picked.
        if (firstVisibleChild == -1 || isLastItem) {
            return null
        }
        val child = layoutManager.B(firstVisibleChild)
        // The first child is kept when its b value is positive and at least half its c value,
        // using integer halving. For example, b 60 with c 100 keeps it, while b 40 moves on to the
        // child at the next index.
        return if (helper.b(child) >= helper.c(child) / 2 && helper.b(child) > 0) child else {
            if (layoutManager.c1() == layoutManager.Q() - 1) null else layoutManager.B(
                firstVisibleChild + 1
            )
        }
    }
}
