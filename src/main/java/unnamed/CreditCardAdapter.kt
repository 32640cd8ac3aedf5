/*
 * Shows credit-pay entries as masked card labels, each with a checked or unchecked marker, and
 * tracks which row is selected. The first bound row whose id equals selectedId becomes the
 * selection, and selectionEvents announces its position. A CreditCardClickListener built from the
 * adapter and the row position handles clicks.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.data.CreditPayDto

class CreditCardAdapter(val selectedId: Int) : ItemListAdapter() {
    /**
     * -1 means no row is selected yet, and while it stays -1 each bind tests its item against
     * selectedId.
     */
    var selectedPosition = -1

    val selectionEvents = LiveEvent<Int>()

    // the binding is created through its static inflate method, looked up by name
    override fun createBinding(parent: ViewGroup): ItemBinding {
        return ItemRentalCreditCardBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemRentalCreditCardBinding
    }

    override fun bindItem(binding: ItemBinding, position: Int) {
        val view = binding as ItemRentalCreditCardBinding
        val item = getItem(position) as CreditPayDto
        // Once a position is set this test is skipped, so the event fires at most once while the
        // selection stays set.
        if (selectedPosition == -1) {
            val id = item.id
            if (id != null && id == selectedId) {
                selectedPosition = position
                selectionEvents.emit(selectedPosition)
            }
        }
        // For example, lastDigits 1234 gives the credit_card string followed by " ---- ---- 1234".
        view.textCreditCard.text = StringResolver.getString(R.string.credit_card) + " ---- ---- " + item.lastDigits
        view.layoutAddCard.setOnClickListener(CreditCardClickListener(this, position))
        // Only the row at selectedPosition gets the checked icon, placed in the end slot. A 0 in
        // the other slots leaves them empty.
        val default = if (position == selectedPosition) R.drawable.ic_rental_check_blue_circle_checked
                      else R.drawable.ic_rental_check_blue_circle_unchecked
        view.textDefaultCreditSetting.setCompoundDrawablesWithIntrinsicBounds(0, 0, default, 0)
    }
}
