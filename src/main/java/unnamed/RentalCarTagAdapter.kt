/*
 * Shows each rental car feature as one text tag. createBinding inflates the tag layout. bindItem
 * reads the RentalFeatureItem at the given position and picks a leading icon and a label from its
 * title. Five titles have their own drawable, and three of those also add a fixed suffix to the
 * value. Any other title gets no icon and shows the bare value.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.databinding.ItemRentalCarTagBinding

class RentalCarTagAdapter : ItemListAdapter() {

    override fun createBinding(parent: ViewGroup): ViewBinding {
        // Passing false inflates the row without attaching it, leaving attachment to the caller.
        return ItemRentalCarTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bindItem(binding: ViewBinding, position: Int) {
        // The cast expects every item to be a RentalFeatureItem; any other type throws
        // ClassCastException.
        val item = getItem(position) as RentalFeatureItem
        with(binding as ItemRentalCarTagBinding) {
            val title = item.title
            val text = item.value
            // Titles must match exactly. For example, title "座位" with value "5" shows the seat
            // icon and the text "5人座".
            when (title) {
                "汽車" -> {
                    tagText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rental_car_list_year, 0, 0, 0)
                    tagText.text = "${text}年內"
                }
                "座位" -> {
                    tagText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rental_car_list_seat, 0, 0, 0)
                    tagText.text = "${text}人座"
                }
                "自排" -> {
                    tagText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rental_car_list_transmission, 0, 0, 0)
                    tagText.text = text
                }
                "行李" -> {
                    tagText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rental_car_list_luggage, 0, 0, 0)
                    tagText.text = "${text}行李"
                }
                "汽油" -> {
                    tagText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rental_car_list_gas, 0, 0, 0)
                    tagText.text = text
                }
                else -> {
                    // Clears the icon, so a view bound earlier with one of the titles above does
                    // not keep that icon.
                    tagText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    tagText.text = text
                }
            }
        }
    }
}
