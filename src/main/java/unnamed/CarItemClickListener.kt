package unnamed

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.rent.car.RentalCarListMapFragment
import com.obtetec.util.ClickableRecyclerView

/**
 * A tap on a car card under the map opens the order screen of that car with the itinerary
 * chosen on the car list, as the order button of a list row does.
 */
class CarItemClickListener(
    @JvmField val fragment: RentalCarListMapFragment,
    @JvmField val binding: FragmentRentalCarListMapBinding
) : ClickableRecyclerView.ItemClickListener {

    override fun onItemClick(view: View, position: Int) {
        // Without an ItemListAdapter on the list there is no car to look up, so the tap is
        // ignored.
        val adapter = binding.recyclerCars.adapter as? ItemListAdapter ?: return
        // Every item of this adapter must be a CarDetail; any other type throws a
        // ClassCastException here.
        val car = adapter.getItem(position) as CarDetail
        val extras = bundleOf(
            "CarId" to car.carId,
            "itineraryDate" to fragment.rentalViewModel.itineraryDate
        )
        fragment.findNavController().navigate(R.id.action_to_orderFragment, extras, null)
    }
}
