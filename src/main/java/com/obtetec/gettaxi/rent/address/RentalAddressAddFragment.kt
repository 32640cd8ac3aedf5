/*
 * Lets the user set a rental address in one of three ways: typing it, picking an autocomplete
 * suggestion, or choosing a point on a map screen. The chosen RentalAddress is then handed back to
 * the caller. Typed text runs autocomplete, which fills PlaceSuggestionAdapter from the
 * repository's search results. A picked place's details are fetched from its nextUrl and go
 * through handleAddressResponse. The map route leaves through navigator and comes back in its
 * callback. Both routes that return an address first store it in
 * RentalAddressViewModel.selectedAddress, which returnAddressResult then reads, so that store must
 * come first.
 */
package com.obtetec.gettaxi.rent.address

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.BaseRentFragment
import com.obtetec.gettaxi.TaxiApp
import com.obtetec.gettaxi.data.RentalAddress
import com.obtetec.gettaxi.rent.Repository.RentalMapRepository
import com.obtetec.util.MapApiType
import com.obtetec.util.close
import com.obtetec.util.showKeyboard
import org.json.JSONObject
import unnamed.BundleArgsContract
import unnamed.CloseClickListener
import unnamed.FragmentRentalAddressAddBinding
import unnamed.NavigationRouter
import androidx.lifecycle.MutableLiveData as ObservableValue
import unnamed.PlaceItem
import unnamed.PlaceSuggestionAdapter
import unnamed.viewBinding as bindings
import com.obtetec.util.ClickableRecyclerView

class RentalAddressAddFragment : BaseRentFragment() {

    private val isEnabled: Boolean? = false

    /**
     * Always reports false, because it reads a val fixed to false.
     */
    override val enabled: Boolean?
        get() = isEnabled

    var isAddressLoaded = false

    lateinit var autocompleteAdapter: PlaceSuggestionAdapter
    /**
     * Backing list for the adapter; autocomplete replaces it with each response and resubmits it.
     */
    private var autocompleteResults = arrayListOf<PlaceItem>()

    // Receives the address picked on the map screen
    private val navigator = NavigationRouter.provide(this, AddressMapSelectedFragment.AddressArgsCodec, null) { result ->
        (result as? RentalAddress)?.let {
            // Stored before returnAddressResult, which reads the address back from the view model
            // to build the result bundle.
            viewModel.selectedAddress.setValue(it)
            returnAddressResult()
        }
    }

    /**
     * Returns the root of the delegated binding; inflater and container are not used here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding

        binding.btnClose.setOnClickListener(CloseClickListener(this))
        binding.editAddress.addTextChangedListener(AddressAddTextWatcher(this))

        binding.listAutocomplete.setOnItemClickListener(AutocompleteClickListener(this))

        binding.textAddAddressFromMap.setOnClickListener {
            launchStarted { searchAddressFromInput() }
        }

        // The adapter starts on the same list, which stays empty until autocomplete runs.
        autocompleteAdapter = PlaceSuggestionAdapter().apply {
            submitList(autocompleteResults as List<Any>)
        }

        binding.listAutocomplete.adapter = autocompleteAdapter

        // The "address" argument may be a Pair whose first is text, a RentalAddress, or plain
        // text. Blank text is dropped, so "  " leaves the field empty, while "Main St" fills it
        // and starts autocomplete. A RentalAddress is preselected and shown but starts no search.
        when (val passedAddress = arguments?.getSerializable("address")) {
            is Pair<*, *> -> {
                (passedAddress.first as? CharSequence)
                    ?.toString()
                    ?.takeIf { it.isNotBlank() }
                    ?.let {
                        binding.editAddress.setText(it, false)
                        autocomplete(it)
                    }
            }
            is RentalAddress -> {
                viewModel.selectedAddress.setValue(passedAddress)
                binding.editAddress.setText(passedAddress.address, false)
            }
            is CharSequence -> {
                passedAddress.toString()
                    .takeIf { it.isNotBlank() }
                    ?.let {
                        binding.editAddress.setText(it, false)
                        autocomplete(it)
                    }
            }
        }

        binding.editAddress.showKeyboard()
    }


    /**
     * Shows the progress bar and hides the list, the map entry and its label, then fetches
     * suggestions for address. The response is parsed as JSON and its "Results" array becomes
     * PlaceItems. Any exception, including a missing key, falls to setResultsVisible(false), which
     * clears the progress bar and leaves only the map label showing.
     */
    fun autocomplete(address: String) {
        val binding = this.binding

        launchStarted {
            try {
                binding.loadingProgress.setVisibility(View.VISIBLE)
                binding.viewAddAddressFromMap.setVisibility(View.GONE)
                binding.textAddAddressFromMap.setVisibility(View.GONE)
                binding.listAutocomplete.setVisibility(View.GONE)

                val response = RentalMapRepository.getAutoComplete(address)
                val json = JSONObject(response.toString())
                autocompleteResults = PlaceItem.initByJsonArray((requireActivity().application as TaxiApp), json.getJSONArray("Results"), MapApiType.tmc)

                // With no matches, a single placeholder item holds the typed text and the
                // response's "NoResultsNext" value, so typing "xyz" shows one row rather than
                // none.
                if (autocompleteResults.isEmpty()) {
                    val emptyItem = PlaceItem(address, json.getString("NoResultsNext"))
                    autocompleteResults.add(emptyItem)
                }
                // Resubmitted because autocompleteResults was replaced with a new list object
                // above.
                autocompleteAdapter.submitList(autocompleteResults as List<Any>)

                setResultsVisible(true)
            } catch (e: Exception) {
                setResultsVisible(false)
            }
        }
    }

    /**
     * Loads full details for a suggestion and quietly stops when the item has no placeId or no
     * nextUrl. placeId is only checked for presence, while the request uses nextUrl. On success
     * the JSON goes to handleAddressResponse.
     */
    fun getAddressFromPlaceId(autoCompleteResult: PlaceItem) {
        launchStarted {
            val placeId = autoCompleteResult.placeId ?: return@launchStarted

            try {
                // The place's detail is fetched from the detail URL the search gave with it.
                val response = RentalMapRepository.getAddressFromPlaceIdUrl(autoCompleteResult.nextUrl ?: return@launchStarted)
                val json = JSONObject(response.toString())
                handleAddressResponse(json)
            } catch (e: Exception) {
                // Lookup failures are ignored
            }
        }
    }

    /**
     * Runs from the map label. Empty input opens the map screen with Pair(null, ""). Otherwise it
     * geocodes the text, fetches details for the first listed suggestion, and opens the map screen
     * with that address. It returns without navigating when the list is empty or the first item
     * lacks placeId or nextUrl, and errors are only logged.
     */
    private suspend fun searchAddressFromInput() {
        val query = binding.editAddress.text
        if (query.isNullOrEmpty()) {
            navigator.navigate(R.id.action_to_addressMapSelectedFragment, Pair(null, ""))
            return
        }

        try {
            val geocodeResponse = RentalMapRepository.getGeocode(binding.editAddress.text.toString())
            val locationJson = JSONObject(geocodeResponse.toString())
            RentalAddress(locationJson)

            // Get the first item from the adapter's current list
            if (autocompleteAdapter.currentList.isEmpty()) return
            val firstItem = autocompleteAdapter.currentList[0] as PlaceItem
            val placeId = firstItem.placeId
            if (placeId.isNullOrEmpty()) return

            val addressResponse = RentalMapRepository.getAddressFromPlaceIdUrl(firstItem.nextUrl ?: return)
            val addressJson = JSONObject(addressResponse.toString())
            val foundAddress = RentalAddress(addressJson)

            navigator.navigate(R.id.action_to_addressMapSelectedFragment, Pair(foundAddress, ""))
        } catch (e: Exception) {
            Log.e("AddressAddFragment", "Error fetching address", e)
        }
    }

    /**
     * Stores the parsed address, writes its display text into the field, hides the suggestions,
     * then hands the address back and closes.
     */
    private fun handleAddressResponse(json: JSONObject) {
        val binding = this.binding
        viewModel.selectedAddress.setValue(RentalAddress(json))
        viewModel.selectedAddress.getValue()?.let { address ->
            binding.editAddress.setText(address.getDisplay())
        }
        setResultsVisible(false)
        returnAddressResult()
    }

    /**
     * Both branches hide the progress bar and show the map label; visible only toggles the list
     * and the map entry view.
     */
    private fun setResultsVisible(visible: Boolean) {
        val binding = this.binding
        if (visible) {
            binding.listAutocomplete.setVisibility(View.VISIBLE)
            binding.viewAddAddressFromMap.setVisibility(View.VISIBLE)
        } else {
            binding.listAutocomplete.setVisibility(View.GONE)
            binding.viewAddAddressFromMap.setVisibility(View.GONE)
        }
        binding.loadingProgress.setVisibility(View.GONE)
        binding.textAddAddressFromMap.setVisibility(View.VISIBLE)
    }

    /**
     * The result bundle puts the view model's current value, which may be null, under the key
     * "address", and it is set before close().
     */
    private fun returnAddressResult() {
        with(binding) {
            NavigationRouter.setResult(this@RentalAddressAddFragment, bundleOf("address" to viewModel.selectedAddress.getValue()))
            close()
        }
    }

    private val viewModel: RentalAddressViewModel by viewModels()

    private val binding: FragmentRentalAddressAddBinding by bindings(FragmentRentalAddressAddBinding::class.java) {}

    /**
     * Writes and reads a RentalAddress under the "address" key; fromBundle yields null for a null
     * bundle or a value of another type.
     */
    object AddressArgsSerializer : BundleArgsContract<RentalAddress?, RentalAddress?>() {
        override fun toBundle(args: RentalAddress?): Bundle = bundleOf("address" to args)
        override fun fromBundle(bundle: Bundle?): RentalAddress? = bundle?.getSerializable("address") as? RentalAddress
    }

    /**
     * Keeps the chosen address in a fragment-scoped ViewModel, starting at null, so it survives
     * view recreation on configuration changes.
     */
    class RentalAddressViewModel : ViewModel() {
        val selectedAddress = ObservableValue<RentalAddress?>(null)
    }
}
