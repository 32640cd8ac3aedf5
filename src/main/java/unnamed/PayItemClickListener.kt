package unnamed

import android.view.View
import com.obtetec.util.ClickableRecyclerView

/**
 * A tapped signing row becomes the fragment's signing, and the fragment's listener is told.
 */
class PayItemClickListener(@JvmField val fragment: SigningPayFragment) :
    ClickableRecyclerView.OnItemClickListener {
    override fun onItemClick(view: View, position: Int, viewId: Int) {
        val list = fragment.signingList
        // A tap outside the list, or before the list is loaded, is ignored.
        if (list == null || position < 0 || position >= list.size) {
            return
        }
        fragment.paySigning = list[position]
        fragment.signingId = list[position].signingNo
        fragment.notifyNegoAddresses()
    }
}
