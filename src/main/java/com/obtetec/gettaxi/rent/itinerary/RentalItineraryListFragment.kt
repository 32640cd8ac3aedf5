/*
 * Shows rental itineraries in a tabbed pager whose tab data sits in a view model holding three
 * lists. On every resume and on swipe-to-refresh, it fetches orders from RentalRepository2 and
 * writes the unestablished, current and history lists into ItineraryListViewModel. It clears all
 * three lists when the fetch returns null. onViewCreated wires back handling, the page listener,
 * refresh, the adapter and the tab mediator, then picks the starting tab. ItineraryPagerAdapter
 * serves the second element of each pages entry as the fragment for that position.
 */
package com.obtetec.gettaxi.rent.itinerary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import com.obtetec.gettaxi.BaseRentFragment
import com.obtetec.gettaxi.rent.Repository.RentalRepository2
import com.obtetec.util.PreferenceProperty
import com.obtetec.util.TmcUtils
import unnamed.BaseViewModel
import unnamed.FragmentRentalItineraryListBinding
import unnamed.ItineraryPageChangeListener
import unnamed.RentalFragmentManagerProvider
import unnamed.RentalItinerary
import unnamed.RentalItineraryController
import unnamed.StateFlowDelegate as StateDelegate
import unnamed.TabsFactory
import unnamed.ViewPagerTabMediator
import unnamed.viewBinding

class RentalItineraryListFragment : BaseRentFragment() {

    private val binding by viewBinding(FragmentRentalItineraryListBinding::class.java) {}
    /**
     * Persisted tab index, used as the starting tab whenever no valid "page" argument is present.
     */
    var lastPage by PreferenceProperty("itinerary_fragment_page", 0)

    val itineraryViewModel by viewModels<ItineraryListViewModel>()

    val pages by lazy(TabsFactory(this))

    private val adapter by lazy(RentalFragmentManagerProvider(this))

    override val enabled: Boolean? = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        launchWithLoading {
            getOrderList()
        }
    }

    fun reloadOrderList(me: FragmentRentalItineraryListBinding) {
        launchWithLoading {
            getOrderList()
            // Runs after getOrderList returns, so the spinner stops only once the fetch has
            // finished.
            me.swipeRefresh.isRefreshing = false
        }
    }

    private suspend fun getOrderList() {
        // Asks for page 1 with size 20, and no further pages are requested here.
        val orderList = RentalRepository2.getOrderList(1, 20)
        if (orderList != null) {
            itineraryViewModel.unEstablishedList = orderList.unEstablishedList
            itineraryViewModel.orderList = orderList.orderList
            itineraryViewModel.historyList = orderList.historyList
        } else {
            // A null response resets every list instead of keeping the previous values.
            itineraryViewModel.unEstablishedList = null
            itineraryViewModel.orderList = null
            itineraryViewModel.historyList = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback(this, with(TmcUtils) { onBackPressed() })

        val me = binding
        me.viewPager.addOnPageChangeListener(
            ItineraryPageChangeListener(this, me)
        )
        me.swipeRefresh.setOnRefreshListener(RentalItineraryRefreshListener(this, me))
        me.viewPager.apply {
            // With state saving off, the current tab is not restored by the ViewPager itself and
            // is set by the logic below.
            isSaveEnabled = false
            adapter = this@RentalItineraryListFragment.adapter
        }
        ViewPagerTabMediator(me.tabLayout, me.viewPager, RentalItineraryController(this)).attach()

        // Open the tab passed in the arguments, otherwise the last one viewed
        when (val page = arguments?.getSerializable("page") as? Int ?: -1) {
            0, 1 -> {
                me.viewPager.currentItem = page
            }
            2 -> {
                me.viewPager.currentItem = page
                // Only tab 2 receives the fragment's whole argument bundle. For example, page 2
                // selects that tab and hands the bundle to its fragment.
                pages[page].second.arguments = arguments
            }
            else -> {
                me.viewPager.currentItem = lastPage
            }
        }

        // Dropping "page" makes a later view recreation fall back to lastPage instead of the
        // original argument.
        arguments?.remove("page")
    }

    class ItineraryPagerAdapter(
        private val fragment: RentalItineraryListFragment,
        fragmentManager: FragmentManager
    ) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount() = fragment.pages.size

        override fun getItem(position: Int) = fragment.pages[position].second
    }

    class ItineraryListViewModel : BaseViewModel() {

        var unEstablishedList by StateDelegate<List<RentalItinerary>?>(null)

        var orderList by StateDelegate<List<RentalItinerary>?>(null)

        var historyList by StateDelegate<List<RentalItinerary>?>(null)
    }
}
