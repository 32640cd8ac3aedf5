/*
 * Shows an address entry screen that fills its field from the launch arguments or from the
 * device's current position, and returns the chosen address to the caller. The launch arguments
 * are a pair of address text and address type. The text "city" starts a location lookup instead of
 * being shown. Tapping the field opens the address search screen with the current text, and
 * RentalAddressObserver receives that screen's result. Locating needs a location permission and
 * enabled location services; reverse geocoding then fills both the view model's address and the
 * field.
 */
package com.obtetec.gettaxi.rent.address

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import com.obtetec.gettaxi.BaseRentFragment
import com.obtetec.gettaxi.data.RentalAddress
import com.obtetec.gettaxi.rent.Repository.RentalMapRepository
import com.obtetec.util.TmcUtils
import com.obtetec.util.close
import com.obtetec.util.hideKeyboard
import org.json.JSONObject
import unnamed.BundleArgsContract
import unnamed.FragmentRentalAddressBinding
import unnamed.FragmentResultLauncher
import unnamed.FragmentResults
import unnamed.NavigationRouter
import unnamed.RentalAddressObserver
import unnamed.StateFlowDelegate
import unnamed.viewBinding

class RentalAddressFragment : BaseRentFragment() {
    val binding: FragmentRentalAddressBinding by viewBinding(this, FragmentRentalAddressBinding::class.java) {}
    val viewModel: AddressViewModel by viewModels()
    override val enabled: Boolean? = false

    class AddressViewModel : ViewModel() {
        /**
         * Set by reverse geocoding; the next button returns a result only when this is non-null.
         */
        var address: RentalAddress? by StateFlowDelegate<RentalAddress?>(null)
        val addressTypeState = MutableLiveData<String>()
        val addressTextState = MutableLiveData<String>()
    }

    /**
     * As a property initializer, this registration exists before any view is created.
     */
    private val addressFragmentResult: FragmentResultLauncher = FragmentResults.register(
        this,
        "address_fragment",
        RentalAddressAddFragment.AddressArgsSerializer,
        RentalAddressObserver(this)::onChanged
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.initListener()
        val args = arguments
        // This reads the whole pair stored by ArgsContract.toBundle; with no arguments bundle it
        // is null.
        val data = args?.getSerializable("address") as Pair<String?, String?>?
        if (data?.first != null) {
            // The value "city" is never put into the field; it triggers a location lookup instead.
            if (data.first == "city") {
                retargetLocation()
            } else {
                binding.editAddress.setText(data.first!!, false)
                viewModel.addressTextState.setValue(data.first)
            }
        }
        // The type is required: data?.second!! needs both the pair and its second value to be
        // present, even when the first value was handled above.
        viewModel.addressTypeState.setValue(data?.second!!)
    }

    private fun FragmentRentalAddressBinding.initListener() {
        btnClose.setOnClickListener {
            hideKeyboard()
            close()
        }
        editAddress.setOnClickListener {
            // Opens the search screen seeded with whatever text the field holds now.
            addressFragmentResult.run(editAddress.text.toString())
        }
        textCurrentLocation.setOnClickListener {
            retargetLocation()
        }
        btnNext.setOnClickListener {
            hideKeyboard()
            // A chosen or located address goes back with its type; without one the caller keeps its own.
            viewModel.address?.let {
                NavigationRouter.setResult(this@RentalAddressFragment, bundleOf("address" to it, "addressType" to viewModel.addressTypeState.value))
            }
            close()
        }
    }

    // Launch arguments are stored as a whole under "address"; results carry the address and its type.
    object ArgsContract : BundleArgsContract<Pair<String?, String?>, Pair<RentalAddress?, String>>() {
        override fun toBundle(data: Pair<String?, String?>): Bundle {
            return bundleOf(
                "address" to data,
            )
        }

        /**
         * A missing or non-RentalAddress value gives null, and a missing type gives "", so an
         * absent bundle yields (null, "").
         */
        override fun fromBundle(src: Bundle?): Pair<RentalAddress?, String> {
            val address = src?.getSerializable("address") as? RentalAddress
            val addressType = src?.getString("addressType") ?: ""
            return Pair(address, addressType)
        }
    }

    /**
     * One granted permission, fine or coarse, is enough to retry; if both are denied, nothing
     * further happens.
     */
    private val locationPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            if (results.values.any { it }) {
                retargetLocation()
            }
        }

    private fun retargetLocation() {
        val context = requireActivity()
        // The request is made only when both permissions are missing; the launcher callback then
        // re-enters this method.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            locationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
            return
        }

        val locationManager = requireContext().getSystemService(LocationManager::class.java)
        // On API 28 and later, LocationManager.isLocationEnabled is used; older versions count
        // either the GPS or the network provider as enabled.
        val isLocationEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            locationManager.isLocationEnabled
        } else {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }

        // The settings screen opens without a result callback, so the lookup is not retried when
        // the user comes back.
        if (!isLocationEnabled) {
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }

        if (!isLocationEnabled) return

        // A null current location leaves the field and the stored address unchanged.
        launchWithLoading {
            val location = TmcUtils.getCurrentLocation(requireContext())
            if (location != null) {
                val latLng = LatLng(location.latitude, location.longitude)
                getReverseGeocoding(latLng)
            }
        }
    }

    fun getReverseGeocoding(position: LatLng) {
        launchStarted {
            val response = RentalMapRepository.getReverseGeocoding(position)
            // The response is turned into text and parsed as a JSON object for the RentalAddress
            // constructor.
            val address = RentalAddress(JSONObject(response.toString()))
            viewModel.address = address
            binding.editAddress.setText(address.address, false)
            viewModel.addressTextState.setValue(address.address)
        }
    }

    private val locationSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
        }
}
