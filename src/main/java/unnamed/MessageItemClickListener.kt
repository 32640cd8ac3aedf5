package unnamed

import android.view.View
import android.widget.AdapterView

/** Picks the tapped message for the driver in the booking options sheet. */
class MessageItemClickListener(val fragment: BookingOptionsFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A tap before the adapter exists is ignored.
        val adapter = fragment.msgAdapter ?: return
        adapter.select(position)
    }
}
