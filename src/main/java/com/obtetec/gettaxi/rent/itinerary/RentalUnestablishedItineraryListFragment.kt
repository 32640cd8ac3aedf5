/*
 * Shows the pending trips of the parent itinerary screen and opens the order screen when a row is
 * tapped. The view model belongs to the parent fragment, so this page shares its data with the
 * other pages. While the fragment is resumed, it collects the flow behind the view model's
 * unEstablishedList property. Each list it emits goes to the adapter and also sets whether the
 * list is shown. Taps are handled by UnestablishedItemClickListener, which reads unEstablishedList
 * by row position.
 */
package com.obtetec.gettaxi.rent.itinerary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ListAdapter
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.BaseRentFragment
import kotlin.reflect.jvm.isAccessible
import kotlinx.coroutines.flow.FlowCollector
import unnamed.PendingTripsBinding
import unnamed.ListVisibilityUpdater
import unnamed.createNavigator
import unnamed.flow
import unnamed.viewBinding

class RentalUnestablishedItineraryListFragment : BaseRentFragment() {
    private val binding by viewBinding(PendingTripsBinding::class.java) { }
    val viewModel by viewModels<RentalItineraryListFragment.ItineraryListViewModel>(
        ownerProducer = { requireParentFragment() }
    )
    /**
     * Navigates from the parent fragment along action_to_ownerOrderFragment, carrying an order id
     * through OrderIdContract.
     */
    val navigator = createNavigator(
        RentalItineraryFragment.OrderIdContract,
        R.id.action_to_ownerOrderFragment,
        { requireParentFragment() },
        { }
    )
    private val adapter = RentalActiveItineraryListFragment.ItineraryAdapter()
    override val enabled: Boolean?
        get() = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Pull-to-refresh is off, so new data arrives only through the collected flow.
            refresh.isEnabled = false
            recyclerView.adapter = adapter
            launchRepeatResumed {
                // Collect the state flow backing the view model's delegated list property
                val unEstablishedList = viewModel::unEstablishedList
                // Reflective access is enabled on the property reference so that its backing
                // delegate can be reached.
                unEstablishedList.isAccessible = true
                unEstablishedList.flow.collect(
                    ListCollector(
                        adapter,
                        ListVisibilityUpdater(this@with)
                    )
                )
            }
        }
        binding.recyclerView.setOnItemClickListener(UnestablishedItemClickListener(this))
    }

    private class ListCollector<T>(
        private val adapter: ListAdapter<T, *>,
        private val updateVisibility: ListVisibilityUpdater
    ) : FlowCollector<List<T>?> {
        /**
         * A null list is passed through as it is: submitList(null) clears the adapter, and the
         * visibility updater gets the same null.
         */
        override suspend fun emit(value: List<T>?) {
            adapter.submitList(value)
            updateVisibility(value)
        }
    }
}
