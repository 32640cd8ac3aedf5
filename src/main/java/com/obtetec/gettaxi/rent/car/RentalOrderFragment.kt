package com.obtetec.gettaxi.rent.car

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.BaseRentFragment
import unnamed.RentalLocation

/**
 * The order screen of one car, opened with "CarId" and "itineraryDate". Its child screens (such as
 * RentalCheckOutAddressFragment) share [rentalViewModel] with it.
 */
class RentalOrderFragment : BaseRentFragment() {

    val rentalViewModel: RentalOrderViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_rental_order, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_back).setOnClickListener { findNavController().navigateUp() }
    }

    /** The order being put together: the chosen pick-up location and the chosen extra ids. */
    class RentalOrderViewModel : ViewModel() {
        var selectedCarLocation: RentalLocation? = null
            private set

        val selectedIds: MutableSet<Int> = LinkedHashSet()

        fun setSelectedCarLocation(location: RentalLocation) {
            selectedCarLocation = location
        }
    }
}
