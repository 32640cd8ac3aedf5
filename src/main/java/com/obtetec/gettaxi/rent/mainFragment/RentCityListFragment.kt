package com.obtetec.gettaxi.rent.mainFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.energyworldlmited.save.R
import com.example.myapplication.util.ApiResult
import com.obtetec.gettaxi.BaseRentFragment
import com.obtetec.gettaxi.TaxiApp
import com.obtetec.util.ClickableRecyclerView
import unnamed.AppServices
import unnamed.CityListAdapter
import unnamed.LocationItem

/**
 * Every city of every region on the rental home page, in one list. Opened over the home page
 * (RentHomeFragment); back closes it. A picked city opens the car search around it (the car
 * list's "address", "Lat" and "Lng" arguments), which asks for the dates next.
 */
class RentCityListFragment : BaseRentFragment() {

    /**
     * Created with the fragment, not its view, so a recreated view reuses this adapter and its
     * last list until the reload below replaces it.
     */
    private val cityAdapter = CityListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_rent_city_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_back).setOnClickListener { parentFragmentManager.popBackStack() }
        view.findViewById<ClickableRecyclerView>(R.id.recycler_city).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = cityAdapter
            // The cast holds because only LocationItem entries are ever submitted to this adapter,
            // as below.
            setOnItemClickListener(ClickableRecyclerView.ItemClickListener { _, position ->
                searchAround(cityAdapter.getItem(position) as LocationItem)
            })
        }
        launchWithLoading {
            // Without a rental token there is nothing to load, as on the home page.
            val token = (requireContext().applicationContext as TaxiApp).lastState
            if (token.isNullOrBlank()) return@launchWithLoading
            val result = AppServices.homeService().getHomeInfo(token)
            if (result is ApiResult.ApiSuccess) {
                // Regions are flattened in the order the home info lists them. A failed call
                // leaves the list as it was and shows no error.
                cityAdapter.submitList(result.data.locations.flatMap { it.cities })
            }
        }
    }

    /** Closes the list and opens the car search at the city; a city without a place is skipped. */
    private fun searchAround(city: LocationItem) {
        // A city with no location or position does nothing on tap, and the list stays open.
        val position = city.location?.position ?: return
        // This list is popped before navigating, so it is not left behind the car search over the
        // home page.
        parentFragmentManager.popBackStack()
        findNavController().navigate(
            R.id.carListFragment,
            bundleOf("address" to city.name, "Lat" to position.lat, "Lng" to position.lng)
        )
    }
}
