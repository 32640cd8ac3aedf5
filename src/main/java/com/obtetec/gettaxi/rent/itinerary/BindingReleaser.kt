package com.obtetec.gettaxi.rent.itinerary

import unnamed.BindingBase

/**
 * Release callback given to viewBinding.
 */
object BindingReleaser : Function1<BindingBase, Unit> {
    override fun invoke(binding: BindingBase) {
        // No cleanup needed for this binding
    }
}
