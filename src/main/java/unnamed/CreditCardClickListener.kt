package unnamed

import android.view.View
import com.obtetec.gettaxi.data.CreditPayDto

/** A tapped card row of [CreditCardAdapter]: the row is checked and its card id announced. */
class CreditCardClickListener(private val adapter: CreditCardAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.selectedPosition = position
        // All rows are redrawn so the old check clears; a card with a null id is checked but not
        // announced.
        adapter.notifyDataSetChanged()
        (adapter.getItem(position) as CreditPayDto).id?.let { adapter.selectionEvents.emit(it) }
    }
}
