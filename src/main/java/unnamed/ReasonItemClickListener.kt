package unnamed

import android.view.View
import com.obtetec.util.ClickableRecyclerView

/**
 * Picks the tapped cancellation reason (a second tap keeps it) and makes the cancel button ready;
 * the free-text field is shown only for a reason marked "other".
 */
class ReasonItemClickListener(@JvmField val fragment: CancellationFeeFragment) : ClickableRecyclerView.ItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        // Positions outside the list, such as -1 while the list is changing, are ignored so the
        // index below stays valid.
        if (position < 0 || position >= fragment.reasons.size) {
            return
        }
        fragment.selectedIndex = position
        // A full refresh redraws the previously picked row as well as the new one.
        fragment.reasonAdapter.notifyDataSetChanged()
        fragment.binding.cancelButton.alpha = 1.0f
        fragment.binding.reasonEdit.visibility = if (fragment.reasons[position].other) View.VISIBLE else View.GONE
    }
}
