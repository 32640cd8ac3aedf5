/*
 * Handles the order detail action button by branching on the customer order's status: "unpaid"
 * calls payOrder, "rented" calls postPrepareReturn, and any other status is ignored.
 */
package com.obtetec.gettaxi.rent.itinerary

import android.os.Bundle
import android.view.View

class PayReturnClickListener(private val fragment: RentalOrderDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val args = Bundle()
        args.putString("type", fragment.vm.customerOrder!!.status)
        args.putString("orderId", fragment.vm.orderId)
        args.putInt("carId", fragment.vm.customerOrder!!.carInfo?.carId ?: 0)
        // customerOrder is read with !!, so it has to be loaded before the button can be clicked.
        when (fragment.vm.customerOrder!!.status) {
            "unpaid" -> fragment.payOrder()
            "rented" -> fragment.postPrepareReturn()
        }
    }
}
