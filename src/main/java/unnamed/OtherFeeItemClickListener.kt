package unnamed

import android.view.View
import android.widget.AdapterView

/** Chooses or drops the tapped paid extra in the booking options sheet. */
class OtherFeeItemClickListener(val fragment: BookingOptionsFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Taps before the adapter exists are ignored; after select the sheet redraws its
        // selection.
        val adapter = fragment.otherFeesAdapter ?: return
        adapter.select(position)
        fragment.refreshSelection()
    }
}
