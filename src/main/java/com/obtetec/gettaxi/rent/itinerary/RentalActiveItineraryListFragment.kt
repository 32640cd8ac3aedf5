package com.obtetec.gettaxi.rent.itinerary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.BaseRentFragment
import unnamed.FragmentRentalRecyclerviewBinding
import unnamed.RentalActiveFragmentProvider
import unnamed.RentalItinerary
import unnamed.flow
import unnamed.createNavigator
import unnamed.viewBinding

/** The itinerary's tab of the orders under way: the parent list's orderList. */
class RentalActiveItineraryListFragment : BaseRentFragment() {

    private val binding by viewBinding(FragmentRentalRecyclerviewBinding::class.java) { }

    val viewModel by viewModels<RentalItineraryListFragment.ItineraryListViewModel>(RentalActiveFragmentProvider(this))

    val navigator = createNavigator(
        RentalItineraryFragment.OrderIdContract,
        R.id.action_to_ownerOrderFragment,
        RentalActiveFragmentProvider(this),
        { }
    )

    private val adapter = ItineraryAdapter()

    override val enabled: Boolean?
        get() = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull to refresh is off; the list changes only through orderList.
        binding.swipeRefresh.isEnabled = false
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setOnItemClickListener(ActiveItemClickListener(this))
        launchRepeatResumed {
            viewModel::orderList.flow.collect { adapter.submitList(it) }
        }
    }

    /** The orders of an itinerary tab: each one's car, period and state. */
    class ItineraryAdapter : ListAdapter<RentalItinerary, ItineraryAdapter.ViewHolder>(SameOrder) {
        /**
         * Null until set; rows bound before then get no click listener.
         */
        private var onClick: ((View, RentalItinerary) -> Unit)? = null

        fun setOnClickListener(listener: (View, RentalItinerary) -> Unit) {
            onClick = listener
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_rental_itinerary, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(position)
            holder.itemView.findViewById<TextView>(R.id.text_car_name).text = item.carName
            holder.itemView.findViewById<TextView>(R.id.text_date).text =
                "${item.startDate.replace('T', ' ')} - ${item.endDate.replace('T', ' ')}"
            holder.itemView.findViewById<TextView>(R.id.text_status).text = item.statusMessage
            onClick?.let { listener -> holder.itemView.setOnClickListener { listener(it, item) } }
        }

        private object SameOrder : DiffUtil.ItemCallback<RentalItinerary>() {
            /**
             * Rows match by orderId, so a changed state or period of the same order redraws its
             * row instead of adding a new one.
             */
            override fun areItemsTheSame(oldItem: RentalItinerary, newItem: RentalItinerary) = oldItem.orderId == newItem.orderId

            override fun areContentsTheSame(oldItem: RentalItinerary, newItem: RentalItinerary) = oldItem == newItem
        }
    }
}
