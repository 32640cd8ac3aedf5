/*
 * Forwards any click on its view to the fragment's address picker, passing null.
 */
package com.obtetec.gettaxi.rent.mainFragment

import android.view.View

class SelectAddressClickListener(val wishFragment: RentWishFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        wishFragment.selectAddress(null)
    }
}
