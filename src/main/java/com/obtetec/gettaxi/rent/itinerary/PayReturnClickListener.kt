package com.obtetec.gettaxi.rent.itinerary

import android.os.Bundle
import android.view.View

class PayReturnClickListener(private val fragment: RentalOrderDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val args = Bundle()
        args.putString("type", fragment.viewModel.getOrder()!!.status)
        args.putString("orderId", fragment.viewModel.orderId)
        // A missing car record falls back to id 0.
        args.putInt("carId", fragment.viewModel.getOrder()!!.carInfo?.id ?: 0)
        // Only "unpaid" and "rented" lead to an action; any other status does nothing, and the
        // bundle built above is not passed on.
        when (fragment.viewModel.getOrder()!!.status) {
            "unpaid" -> fragment.payOrder()
            "rented" -> fragment.postPrepareReturn()
        }
    }
}
