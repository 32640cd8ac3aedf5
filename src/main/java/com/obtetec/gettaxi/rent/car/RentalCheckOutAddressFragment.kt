/*
 * Shows a list of rental locations passed in through fragment arguments and lets the user pick
 * one. onViewCreated reads the list and any preselected location from the bundle that
 * LocationArgsContract writes. It keeps the list in a local view model and the selection in the
 * parent fragment's order view model. AddressAdapter draws each location with a checkbox and
 * reports taps through onSelect, which updates the shared selection and redraws the rows.
 * LocationArgsContract reads the chosen location back from a bundle under the same selection key.
 */
package com.obtetec.gettaxi.rent.car

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obtetec.gettaxi.BaseRentFragment
import unnamed.BackClickListener
import unnamed.BundleArgsContract
import unnamed.ItemRentalLocationBinding
import unnamed.RentalCheckoutAddressBinding
import unnamed.RentalLocation
import unnamed.viewBinding

class RentalCheckOutAddressFragment : BaseRentFragment() {
    override val enabled: Boolean? = false
    private val binding by viewBinding(RentalCheckoutAddressBinding::class.java) {}
    private val addressViewModel by viewModels<RentalLocationViewModel>()

    // Shared with the parent order screen so the selection survives this fragment.
    private val rentalOrderViewModel: RentalOrderFragment.RentalOrderViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The keys must match LocationArgsContract.toBundle. A missing argument or a value of
        // another type gives an empty list.
        addressViewModel.locations.value =
            arguments?.getSerializable("rentalLocations") as? ArrayList<RentalLocation>
                ?: emptyList()
        val selectedRentalLocation =
            arguments?.getSerializable("selectedCarLocation") as? RentalLocation
        // The preselection is stored before the adapter is built, so the adapter's starting
        // checked row reflects it. A missing argument leaves any earlier selection in place.
        selectedRentalLocation?.let(rentalOrderViewModel::setSelectedCarLocation)
        // The adapter gets a snapshot of the selection. Later taps update both the order view
        // model and the adapter's own copy.
        val adapter = AddressAdapter(rentalOrderViewModel.selectedCarLocation) {
            rentalOrderViewModel.setSelectedCarLocation(it)
            (binding.deliveryList.adapter as? AddressAdapter)?.let { current ->
                current.selectedLocation = it
                // Every row is rebound because the list items themselves do not change on
                // selection. Only the checked state moves, which the diff callback cannot see.
                current.notifyDataSetChanged()
            }
        }
        binding.deliveryList.adapter = adapter
        // The list is read back from the view model, so an empty list is submitted when the
        // arguments held none.
        adapter.submitList(addressViewModel.locations.value ?: emptyList())

        binding.closeButton.setOnClickListener(BackClickListener(this))
    }

    class AddressAdapter(
        var selectedLocation: RentalLocation?,
        val onSelect: (RentalLocation) -> Unit
    ) :
        ListAdapter<RentalLocation, AddressAdapter.AddressViewHolder>(AddressDiffCallback) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder =
            AddressViewHolder(
                ItemRentalLocationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

        override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
            val rentalLocation = getItem(position)
            holder.binding.title.text = rentalLocation.name
            holder.binding.subtitle.text = rentalLocation.address

            // A positive fee is shown with a suffix. Zero or a negative fee shows a fixed label
            // instead.
            holder.binding.fee.text = if (rentalLocation.fee > 0) "${rentalLocation.fee} \u5143" else "\u514d\u8cbb"
            // The row is checked by equals on RentalLocation, not by id, so exactly one row is
            // checked only when a single item equals the selection.
            holder.binding.checkBox.isChecked = rentalLocation == selectedLocation
            holder.binding.container.setOnClickListener { onSelect(rentalLocation) }
        }

        object AddressDiffCallback : DiffUtil.ItemCallback<RentalLocation>() {
            /**
             * Rows are matched by id, so an edited location with the same id updates in place.
             */
            override fun areItemsTheSame(old: RentalLocation, new: RentalLocation) =
                old.id == new.id

            override fun areContentsTheSame(old: RentalLocation, new: RentalLocation) =
                old == new
        }

        class AddressViewHolder(
            val binding: ItemRentalLocationBinding,
        ) : RecyclerView.ViewHolder(binding.root)
    }

    // Passes the location list and current selection in; reads the chosen location back.
    object LocationArgsContract :
        BundleArgsContract<Pair<List<RentalLocation>, RentalLocation?>, RentalLocation?>() {
        override fun toBundle(input: Pair<List<RentalLocation>, RentalLocation?>): Bundle =
            bundleOf(
                "rentalLocations" to ArrayList(input.first),
                "selectedCarLocation" to input.second
            )

        /**
         * The result is read from the same key used to pass the selection in. It is null when the
         * bundle is null or that key does not hold a RentalLocation.
         */
        override fun fromBundle(output: Bundle?): RentalLocation? =
            output?.getSerializable("selectedCarLocation") as? RentalLocation
    }

    class RentalLocationViewModel : ViewModel() {
        val locations = MutableLiveData<List<RentalLocation>>(emptyList())
    }
}
