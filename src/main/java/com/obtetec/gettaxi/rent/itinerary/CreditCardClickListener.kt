/*
 * When the pay button is clicked, reads the credit card adapter's selected row and passes that
 * card's id to the fragment's putUserInfo; with no selection (NO_POSITION) or a null item, the
 * click does nothing.
 */
package com.obtetec.gettaxi.rent.itinerary

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obtetec.gettaxi.data.CreditPayDto

class CreditCardClickListener(private val fragment: RentalPaymentCreditCard) : View.OnClickListener {
    override fun onClick(view: View) {
        val pos = fragment.creditCardAdapter.selectedPosition
        val data =
            if (pos == RecyclerView.NO_POSITION) null else fragment.creditCardAdapter.getItem(pos) as CreditPayDto?
        if (data != null) {
            data.toString()
            fragment.putUserInfo(data.id)
        }
    }
}
