package unnamed

import android.view.View
import android.widget.AdapterView

/** Picks the tapped car type in the booking options sheet; one car type is chosen at a time. */
class CarTypeItemClickListener(val fragment: BookingOptionsFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Without an adapter there is nothing to select, so the tap is ignored.
        val adapter = fragment.carTypeAdapter ?: return
        adapter.select(position)
        fragment.refreshSelection()
    }
}
