/*
 * Shows rental cars for a chosen pickup address and date range. The address, dates, filter and
 * results live in CarListViewModel, and each value comes back from the address, calendar or filter
 * screens through its navigator callback. Collectors on the address and date copy those values
 * into the filter. The filter collector runs the car search once both an address and a date exist.
 * Map and list tabs are child fragments swapped into one container, and both read from the same
 * shared view model.
 */
package com.obtetec.gettaxi.rent.car

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.example.myapplication.util.ApiResult
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.BaseRentFragment
import com.obtetec.gettaxi.TaxiApp
import com.obtetec.gettaxi.data.RentalAddress
import com.obtetec.gettaxi.rent.RentalItineraryDate
import com.obtetec.gettaxi.rent.address.RentalAddressFragment
import com.obtetec.gettaxi.rent.calendar.RentalCalendarFragment
import com.obtetec.util.daysBetween
import com.obtetec.util.formatDate
import kotlin.reflect.jvm.isAccessible
import unnamed.AppServices
import unnamed.CarDetail
import unnamed.CarFilter
import unnamed.Coordinate
import unnamed.FragmentRentalCarListBinding
import unnamed.StateFlowDelegate
import unnamed.delegateStateFlow
import unnamed.registerRentalNavigator
import unnamed.viewBinding

class RentalCarListFragment : BaseRentFragment() {

    /**
     * Binding for the layout; onCreateView just returns its root.
     */
    private val binding by viewBinding(this, FragmentRentalCarListBinding::class.java) {}
    private val rentalCarViewModel by viewModels<CarListViewModel>()
    /**
     * Set just before the calendar opens and cleared when either the calendar or the address
     * screen returns. It stops onViewCreated from opening the calendar again while one is already
     * pending.
     */
    private var calendarOpened = false

    /**
     * Last address and date already copied into the filter. On each repeated collection, these
     * stop the same value from rewriting the filter and starting another search.
     */
    private var selectedAddress: RentalAddress? = null
    private var selectedDate: RentalItineraryDate? = null

    override val enabled: Boolean? = true

    private val addressNavigator = registerRentalNavigator("address_fragment", RentalAddressFragment.ArgsContract) {
        // The pair's second element is not used here; only the address is kept.
        rentalCarViewModel.address = it.first
        calendarOpened = false
    }

    private val calendarNavigator = registerRentalNavigator("calendar_fragment", RentalCalendarFragment.ItineraryDateContract) {
        rentalCarViewModel.itineraryDate = it
        calendarOpened = false
    }

    private val filterNavigator = registerRentalNavigator("filter_fragment", RentalFilterFragment.FilterArgsContract) {
        rentalCarViewModel.filterSelected = it
    }

    /**
     * Each tab fragment is created lazily once per fragment instance and reused through its tab
     * tag.
     */
    private val mapTabFragment by lazy { RentalCarListMapFragment() }
    private val listTabFragment by lazy { RentalCarListTextFragment() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnBack.setOnClickListener { findNavController().popBackStack() }
        binding.btnFilter.setOnClickListener { selectFilter() }
        binding.btnAddress.setOnClickListener { selectAddress(null) }
        binding.btnDate.setOnClickListener {
            openCalendar()
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                childFragmentManager.commit {
                    // The tab's tag holds its fragment, so the tags must be set before any tab is
                    // selected.
                    replace(R.id.nav_host_fragment, tab.tag as Fragment)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            // The tab that is selected from the start is only reselected below, and shows its
            // fragment the same way.
            override fun onTabReselected(tab: TabLayout.Tab) = onTabSelected(tab)
        })

        val query = arguments?.getString("address")
        // NaN marks a missing coordinate, so a preset address is applied only when the text and
        // both coordinates are all present.
        val lat = arguments?.getDouble("Lat", Double.NaN) ?: Double.NaN
        val lng = arguments?.getDouble("Lng", Double.NaN) ?: Double.NaN
        if (!lat.isNaN() && !lng.isNaN() && !query.isNullOrBlank()) {
            rentalCarViewModel.address = RentalAddress(query, query, LatLng(lat, lng))
            if (rentalCarViewModel.itineraryDate == null && !calendarOpened) {
                openCalendar()
            }
        }

        // Registered with this fragment as lifecycle owner, so the callback goes away when the
        // fragment does.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController().popBackStack()
        }

        binding.tabLayout.run {
            getTabAt(0)?.tag = mapTabFragment
            getTabAt(1)?.tag = listTabFragment
            // Reselecting the current tab fires onTabReselected, which puts the tab's fragment
            // into the container on first display.
            getTabAt(selectedTabPosition)?.select()
        }

        with(rentalCarViewModel) {
            launchRepeatResumed {
                // The property reference is made accessible before it is handed to
                // delegateStateFlow.
                delegateStateFlow(rentalCarViewModel::address.apply { isAccessible = true }).collect { rentalAddress ->
                    if (rentalAddress == null || rentalAddress == selectedAddress) return@collect
                    binding.btnAddress.text = rentalAddress.address
                    selectedAddress = rentalAddress
                    // filterSelected is updated only through copy on a non-null filter, so these
                    // updates do nothing until a filter exists.
                    rentalAddress.location?.run {
                        rentalCarViewModel.filterSelected =
                            rentalCarViewModel.filterSelected?.copy(coordinate = Coordinate(latitude, longitude))
                    }
                    rentalCarViewModel.itineraryDate?.let { itineraryDate ->
                        rentalCarViewModel.filterSelected = rentalCarViewModel.filterSelected?.copy(
                            startDateTime = itineraryDate.startDateTime.toString(),
                            endDateTime = itineraryDate.endDateTime.toString()
                        )
                    }
                }
            }
            launchRepeatResumed {
                delegateStateFlow(rentalCarViewModel::itineraryDate.apply { isAccessible = true }).collect date@{ itineraryDate ->
                    binding.btnDate.text = if (itineraryDate == null)
                        "請選擇時間"
                    else
                        "${itineraryDate.startDate.formatDate("M/d")} → ${itineraryDate.endDate.formatDate("M/d")} (${itineraryDate.startDate.daysBetween(itineraryDate.endDate)}晚)"
                    if (itineraryDate == null || itineraryDate == selectedDate) return@date
                    selectedDate = itineraryDate
                    val coordinate = address?.location
                    // The coordinate is read from the current address; an address without a
                    // location clears the filter's coordinate.
                    rentalCarViewModel.filterSelected = rentalCarViewModel.filterSelected?.copy(coordinate = coordinate?.let { Coordinate(it.latitude, it.longitude) },
                        startDateTime = itineraryDate.startDateTime.toString(),
                        endDateTime = itineraryDate.endDateTime.toString()
                    )
                }
            }
            launchRepeatResumed {
                delegateStateFlow(rentalCarViewModel::filterSelected.apply { isAccessible = true }).collect { selected ->
                    val count = selected?.run {
                        listOfNotNull(categoryFilter, rangeFilter).count()
                    } ?: 0
                    if (count == 0)
                        binding.textFilterCount.isGone = true
                    else {
                        binding.textFilterCount.isVisible = true
                        binding.textFilterCount.text = "$count"
                    }
                    // The search needs both an address and dates; until then only the badge is
                    // updated.
                    if (rentalCarViewModel.address == null || rentalCarViewModel.itineraryDate == null)
                        return@collect
                    // The filter is read again from the view model, not taken from the collected
                    // value.
                    val filter = rentalCarViewModel.filterSelected ?: return@collect

                    // 搜尋車輛
                    val token = (requireContext().applicationContext as TaxiApp).lastState
                    launchWithLoading {
                        val result = AppServices.carService().searchCars(filter, token!!)
                        when (result) {
                            is ApiResult.ApiSuccess -> {
                                val cars = result.data
                                // The results are stored in the view model, where the child tabs
                                // can reach them.
                                rentalCarViewModel.carDetailList = cars
                                Log.d("CarListFragment", "搜尋車輛成功：${cars.size} 輛車")
                            }

                            is ApiResult.ApiFail -> {
                                // Each failure branch empties the list, so results from an earlier
                                // search are not left on screen.
                                rentalCarViewModel.carDetailList = listOf()
                                // The request may finish after the view is gone, so the toast is
                                // shown only while the fragment is attached and has a view.
                                if (isAdded && view != null) {
                                    Toast.makeText(requireContext(), result.message ?: "搜尋失敗", Toast.LENGTH_SHORT).show()
                                }
                            }

                            is ApiResult.ApiError -> {
                                result.cause?.message
                                rentalCarViewModel.carDetailList = listOf()
                            }

                            is ApiResult.Logout -> {
                                rentalCarViewModel.carDetailList = listOf()
                                showLogout()
                            }
                        }
                    }
                }
            }
        }

        // 如果沒有傳入篩選，設定預設篩選
        if (rentalCarViewModel.filterSelected == null) {
            // A default filter makes sure the copy calls in the collectors have something to copy
            // into.
            rentalCarViewModel.filterSelected = CarFilter(startDateTime = "", endDateTime = "")
        }

        // 如果沒有地址與日期，打開 AddressFragment
        if (rentalCarViewModel.address == null && rentalCarViewModel.itineraryDate == null) {
            // Making the address non-null means this branch, which needs both values to be null,
            // will not run again when the view is recreated.
            rentalCarViewModel.address = RentalAddress("", LatLng(0.0, 0.0))
            val address = arguments?.getString("address")
            selectAddress(address)
        }
    }

    /**
     * Uses the given text if there is one, otherwise the current address text, to prefill the
     * address screen.
     */
    private fun selectAddress(address: String?) {
        lifecycleScope.launchWhenCreated {
            addressNavigator.goTo(R.id.action_carListFragment_to_addressFragment, (address ?: rentalCarViewModel.address?.address) to "")
        }
    }

    private fun selectFilter() {
        lifecycleScope.launchWhenCreated {
            filterNavigator.goTo(R.id.action_carListFragment_to_filterFragment, rentalCarViewModel.filterSelected)
        }
    }

    fun openCalendar() {
        // Navigation waits until the lifecycle is at least CREATED.
        lifecycleScope.launchWhenCreated {
            calendarOpened = true
            calendarNavigator.goTo(R.id.action_to_calendarFragment, rentalCarViewModel.itineraryDate)
        }
    }

    /** The rental login ran out: start again at the rent launch screen, as the other tabs do. */
    private fun showLogout() {
        // Handled by the base fragment.
        restartToRentLaunch()
    }

    /**
     * Holds the screen state across view recreation. Each property is backed by a
     * StateFlowDelegate, and the fragment observes it through delegateStateFlow, so setting a
     * property reaches the collectors above.
     */
    class CarListViewModel : ViewModel() {

        var address by StateFlowDelegate<RentalAddress?>(null)

        var itineraryDate by StateFlowDelegate<RentalItineraryDate?>(null)

        var filterSelected by StateFlowDelegate<CarFilter?>(null)

        var carDetailList by StateFlowDelegate<List<CarDetail>?>(null)
    }
}
