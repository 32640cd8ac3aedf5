package com.obtetec.gettaxi.rent.itinerary

import android.view.View
import com.obtetec.util.close

/**
 * The card page's pay button: it leaves the page for the checkout, which pays with the card
 * that is the user's default.
 */
class PayButtonClickListener(private val fragment: RentalPaymentCreditCard) : View.OnClickListener {
    /**
     * Only closes the page; no payment starts here.
     */
    override fun onClick(view: View) {
        fragment.close()
    }
}
