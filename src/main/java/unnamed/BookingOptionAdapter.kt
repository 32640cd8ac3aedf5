package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.bean.CarTypePrice
import com.obtetec.gettaxi.data.BookingOtherFee

/**
 * Rows of one section of the booking options sheet. [selectedItems] is the caller's own list of
 * chosen rows: [select] changes it in place, keeping one row when [multiSelect] is false.
 */
class BookingOptionAdapter(
    val context: Context,
    val items: ArrayList<Item>,
    val selectedItems: ArrayList<Item>,
    val multiSelect: Boolean,
) : BaseAdapter() {

    /**
     * One row: a name, the price before a discount (empty when none), the price, and the object
     * it stands for. Rows are equal when the name and that object are; car types and fees count
     * as the same object when their ids are, since a choice may come back as a copy.
     */
    class Item(val name: String, val originalPrice: String, val price: String, val payload: Any) {
        /**
         * Car types with the same id are equal even as different objects, e.g. two copies of id 3
         * with the same name.
         */
        override fun equals(other: Any?): Boolean =
            other is Item && other.name == name && payloadKey(other.payload) == payloadKey(payload)

        /**
         * Built from the same name and key as equals, so equal rows hash alike in lists, sets and
         * maps.
         */
        override fun hashCode(): Int = name.hashCode() * 31 + payloadKey(payload).hashCode()

        private fun payloadKey(value: Any): Any = when (value) {
            is CarTypePrice -> "carType:" + value.id
            is BookingOtherFee -> "fee:" + value.id
            else -> value
        }
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Item = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    fun isSelected(item: Item): Boolean = selectedItems.contains(item)

    /** Returns whether the row is selected afterwards; a single-choice row stays selected. */
    fun select(position: Int): Boolean {
        val item = items[position]
        val selected = if (multiSelect) {
            if (selectedItems.remove(item)) {
                false
            } else {
                selectedItems.add(item)
                true
            }
        } else {
            selectedItems.clear()
            selectedItems.add(item)
            true
        }
        notifyDataSetChanged()
        return selected
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row comes back with the old row's texts and visibilities, so every view below
        // is set on both branches.
        val view = convertView
            ?: LayoutInflater.from(context).inflate(R.layout.item_booking_option, parent, false)
        val item = items[position]
        val nameText: TextView = view.findViewById(R.id.text_option_name)
        val originalPriceText: TextView = view.findViewById(R.id.text_option_original_price)
        val priceText: TextView = view.findViewById(R.id.text_option_price)
        val checkImage: ImageView = view.findViewById(R.id.img_option_check)
        nameText.text = item.name
        // The original price shows only when it differs from the price, as a discount.
        if (item.originalPrice.isNotEmpty() && item.originalPrice != item.price) {
            originalPriceText.visibility = View.VISIBLE
            originalPriceText.text = item.originalPrice
        } else {
            originalPriceText.visibility = View.GONE
        }
        priceText.text = item.price
        // INVISIBLE keeps the check's space, so names and prices stay aligned whether the row is
        // chosen or not.
        checkImage.visibility = if (isSelected(item)) View.VISIBLE else View.INVISIBLE
        return view
    }
}
