/*
 * For Seat filters only, this adds or removes the switch's numeric id in the fragment filter's
 * seat list, starting from a default filter if none is set, and stores back a copied filter.
 */
package unnamed

import android.widget.CompoundButton
import com.obtetec.gettaxi.rent.car.ItemSwitch
import com.obtetec.gettaxi.rent.car.RentalFilterFragment

class SeatSwitchListener(val filter: FilterItemHolder, val itemSwitch: ItemSwitch) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (filter.kind == "Seat") {
            // Ids that are not numeric are ignored.
            val id = itemSwitch.id.toIntOrNull() ?: return
            val current = filter.fragment.filter ?: RentalFilterFragment.defaultFilter()
            val seats = (current.seatIds ?: emptyList()).toMutableList()
            if (isChecked) {
                // The check keeps a seat id from being listed twice.
                if (!seats.contains(id)) seats.add(id)
            } else {
                seats.remove(id)
            }
            // An emptied list becomes null; for example, unchecking id 2 from [2] stores seatIds =
            // null.
            filter.fragment.filter = current.copy(
                seatIds = if (seats.isEmpty()) null else seats
            )
        }
    }
}
