/*
 * Shows a list of past rental itineraries, with a button labelled by the selected car filter and
 * the number of cars. The history rows come from a view model shared with the parent fragment.
 * They are pushed into the adapter while the fragment is resumed, and tapping a row navigates with
 * that row's order id. A local view model holds the car list and the current filter, and the two
 * are combined to build the button label.
 */
package com.obtetec.gettaxi.rent.itinerary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.BaseRentFragment
import unnamed.EventViewModel
import unnamed.FragmentRentalHistoryOrderListBinding
import unnamed.OwnerCarInfo
import unnamed.StateFlowDelegate
import unnamed.ViewBinding
import unnamed.flow
import unnamed.combine
import unnamed.fragmentNavigator
import unnamed.viewBinding

class RentalHistoryItineraryListFragment : BaseRentFragment() {

    private val binding by viewBinding(
        FragmentRentalHistoryOrderListBinding::class.java,
        BindingReleaseCallback
    )

    /**
     * The view model owner is the parent fragment, so this fragment reads the same historyList
     * instance the parent holds.
     */
    private val activeViewModel by viewModels<RentalItineraryListFragment.ItineraryListViewModel>({ requireParentFragment() })

    private val historyViewModel by viewModels<ItineraryFilterState>()

    private val navigator = fragmentNavigator(
        RentalItineraryFragment.OrderIdContract,
        R.id.action_to_ownerOrderFragment,
        { requireParentFragment() },
        { }
    )

    override val enabled: Boolean?
        get() = null

    private val adapter = RentalActiveItineraryListFragment.ItineraryAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btCarCountFilter.setOnClickListener {

        }

        adapter.setOnClickListener({ _, data ->
            navigator.launch(data.orderId)
        })
        binding.rvItinerary.adapter = adapter
        // With no item animator, a submitted list replaces rows without change animations.
        binding.rvItinerary.itemAnimator = null

        launchRepeatResumed {
            activeViewModel::historyList.flow.collect {
                adapter.submitList(it)
            }
        }

        launchRepeatResumed {
            combine(
                historyViewModel::carList,
                historyViewModel::filter
            ) { list, filter ->
                val car = when {
                    filter is OwnerCarInfo -> filter
                    // An Int filter is treated as a car id. For example, filter 7 picks the car
                    // whose carId is 7. No match, or a null list, gives null and the "none" label
                    // text.
                    filter is Int && list != null -> list.firstOrNull { it.carId == filter }
                    else -> null
                }
                // The count stays 0 while carList is still null.
                car to (list?.size ?: 0)
            }.collect {
                binding.btCarCountFilter.text = getString(
                    R.string.car_manage_car_count,
                    it.first?.name ?: getString(R.string.car_manage_car_count_filter_none),
                    it.second
                )
            }
        }

        if (historyViewModel.carList == null) {
            launchWithLoading {

            }
        }

        (arguments?.getSerializable("car_id") as? Int)?.also {
            historyViewModel.filter = it
            // Removing the argument stops this id from overwriting a filter the user changed when
            // the view is created again.
            arguments?.remove("car_id")
        }
    }

    object BindingReleaseCallback : (ViewBinding) -> Unit {
        override fun invoke(it: ViewBinding) {
        }
    }

    class ItineraryFilterState : EventViewModel() {
        var carList: List<OwnerCarInfo>? by StateFlowDelegate(null)
        /**
         * Holds either an OwnerCarInfo or an Int car id. Any other value shows no selection.
         */
        var filter: Any? by StateFlowDelegate(null)
    }
}
