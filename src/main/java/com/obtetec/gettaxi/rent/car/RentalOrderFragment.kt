package com.obtetec.gettaxi.rent.car

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import com.energyworldlmited.save.R
import com.example.myapplication.util.ApiResult
import com.obtetec.gettaxi.BaseRentFragment
import com.obtetec.gettaxi.TaxiApp
import com.obtetec.gettaxi.rent.RentalItineraryDate
import com.obtetec.util.daysBetween
import com.obtetec.util.formatDate
import unnamed.CarDetail
import unnamed.CarFilter
import unnamed.CreateOrderRequest
import unnamed.OrderRentalLocation
import unnamed.RentalLocation
import unnamed.StringResolver
import unnamed.getCarService

/**
 * The order screen of one car, opened with "CarId" and "itineraryDate": it shows the car for the
 * period, lets the rider choose where the car is delivered (RentalCheckOutAddressFragment, which
 * shares [rentalViewModel] through their host) and places the order, then goes on to the
 * checkout of the new order.
 */
class RentalOrderFragment : BaseRentFragment() {

    override val enabled: Boolean? = false

    /**
     * Scoped to the parent fragment, so the address screen under the same parent sees and sets the
     * same choice.
     */
    val rentalViewModel: RentalOrderViewModel by viewModels({ requireParentFragment() })

    private var car: CarDetail? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_rental_order, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_back).setOnClickListener { findNavController().navigateUp() }
        view.findViewById<View>(R.id.layout_location).setOnClickListener { selectLocation() }
        view.findViewById<View>(R.id.btn_order).setOnClickListener { placeOrder() }
        // Without the period nothing is shown and no car is loaded.
        val itineraryDate = itineraryDate() ?: return
        view.findViewById<TextView>(R.id.text_itinerary).text =
            "${itineraryDate.startDate.formatDate("M/d")} → ${itineraryDate.endDate.formatDate("M/d")} (${itineraryDate.startDate.daysBetween(itineraryDate.endDate)}晚)"
        loadCar(itineraryDate)
    }

    private fun itineraryDate(): RentalItineraryDate? =
        arguments?.getSerializable("itineraryDate") as? RentalItineraryDate

    /**
     * The app's lastState is sent as the token on every car call.
     */
    private fun token(): String = (requireContext().applicationContext as TaxiApp).lastState

    /** The car for the period; the delivery place stays the chosen one while the car offers it. */
    private fun loadCar(itineraryDate: RentalItineraryDate) {
        // getInt gives 0 when "CarId" is missing.
        val carId = requireArguments().getInt("CarId")
        val filter = CarFilter(itineraryDate.startDateTime.toString(), itineraryDate.endDateTime.toString())
        launchWithLoading {
            when (val result = getCarService().getCarDetail(carId, filter, token())) {
                is ApiResult.ApiSuccess -> {
                    val detail = result.data
                    car = detail
                    // A choice this car doesn't offer, or no choice, becomes the car's first
                    // place; a car with no places leaves the choice as it is.
                    if (rentalViewModel.selectedCarLocation !in detail.rentalLocation) {
                        detail.rentalLocation.firstOrNull()?.let(rentalViewModel::setSelectedCarLocation)
                    }
                    showCar(detail)
                }
                is ApiResult.Logout -> restartToRentLaunch()
                else -> showConfirmDialog(getString(R.string.rental_order_failed), result.message)
            }
        }
    }

    private fun showCar(detail: CarDetail) {
        // The detail can arrive after the view is gone; then nothing is drawn.
        val view = view ?: return
        view.findViewById<TextView>(R.id.text_car_name).text = detail.carName
        view.findViewById<TextView>(R.id.text_rental_company).text = detail.rentalCompanyName
        view.findViewById<TextView>(R.id.text_rental_price).text =
            StringResolver.getString(R.string.rental_price)?.replace("@num", detail.carPrice.toString())
        val location = rentalViewModel.selectedCarLocation
        view.findViewById<TextView>(R.id.text_location).text =
            if (location == null) getString(R.string.order_itinerary_address) else "${location.name} ${location.address}"
    }

    private fun selectLocation() {
        // There is nothing to choose from until the car is loaded.
        val detail = car ?: return
        findNavController().navigate(
            R.id.action_to_checkOutAddressFragment,
            RentalCheckOutAddressFragment.LocationArgsContract.toBundle(detail.rentalLocation to rentalViewModel.selectedCarLocation)
        )
    }

    /** Places the order on the car for the period at the chosen place, then opens its checkout. */
    private fun placeOrder() {
        val detail = car ?: return
        val itineraryDate = itineraryDate() ?: return
        // Without a place the rider is sent to choose one instead of ordering.
        val location = rentalViewModel.selectedCarLocation ?: return selectLocation()
        val request = CreateOrderRequest(
            itineraryDate.startDateTime.toString(),
            itineraryDate.endDateTime.toString(),
            OrderRentalLocation(location.id, location.id)
        )
        launchWithLoading {
            when (val result = getCarService().createOrder(detail.carId, request, token())) {
                is ApiResult.ApiSuccess ->
                    findNavController().navigate(R.id.action_to_checkOutFragment, bundleOf("orderId" to result.data.orderId))
                is ApiResult.Logout -> restartToRentLaunch()
                else -> showConfirmDialog(getString(R.string.rental_order_failed), result.message)
            }
        }
    }

    /** The order being put together: the place where the car is delivered and returned. */
    class RentalOrderViewModel : ViewModel() {
        var selectedCarLocation: RentalLocation? = null
            /**
             * Only setSelectedCarLocation changes it, and only to a non-null place.
             */
            private set

        fun setSelectedCarLocation(location: RentalLocation) {
            selectedCarLocation = location
        }
    }
}
