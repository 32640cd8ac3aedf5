/*
 * Lets the user pick a rental address by panning a map under a centre pin. A child
 * SupportMapFragment is loaded, and once it is ready its camera listeners drive the flow. When a
 * move starts, the placed marker is removed and the centre image is shown. When the camera goes
 * idle, a marker is placed at the target and the target is reverse-geocoded into the view model's
 * address LiveData. moveCameraTo clears isCameraIdle so that the idle event it causes skips a
 * second lookup.
 */
package com.obtetec.gettaxi.rent.address

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.energyworldlmited.save.R
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.obtetec.gettaxi.BaseRentFragment
import com.obtetec.gettaxi.data.RentalAddress
import com.obtetec.gettaxi.rent.Repository.RentalMapRepository
import com.obtetec.util.TmcUtils
import org.json.JSONObject
import java.io.Serializable
import unnamed.AddressMapConfirmClickListener
import androidx.lifecycle.ViewModel as BaseViewModel
import unnamed.CameraUpdates
import unnamed.DrawableResources
import unnamed.BundleArgsContract
import androidx.lifecycle.MutableLiveData as LiveValue
import unnamed.LocationUtils
import unnamed.MarkerFactory as MapController
import unnamed.MapUtils
import unnamed.MarkerItem
import unnamed.MarkerOptions as MarkerSpec
import unnamed.PendingCallback
import unnamed.PermissionUtils
import unnamed.RentalAddressMapBinding
import androidx.lifecycle.Observer as ValueObserver
import androidx.core.os.bundleOf
import androidx.core.content.ContextCompat
import unnamed.viewBinding

class AddressMapSelectedFragment : BaseRentFragment(), MapController.CameraIdleListener,
    MapController.CameraMoveListener, MapController.CameraMoveStartedListener {

    private val binding by viewBinding(RentalAddressMapBinding::class.java) { }
    val viewModel by viewModels<AddressViewModel>()
    /**
     * Assigned only in mapReadyCallback, so the camera listeners, showCenterMarker and
     * moveCameraTo must not run before the map is ready, or this lateinit access throws.
     */
    lateinit var mapView: MapController
    private lateinit var mapFragment: SupportMapFragment
    /**
     * The one marker drawn at the camera target; each new marker replaces it, and it is removed
     * whenever the camera starts moving.
     */
    private var mapMarker: MarkerItem? = null

    override val enabled: Boolean?
        get() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnClose.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.btnRetarget.setOnClickListener {
            retargetLocation()
        }
        binding.btnComplete.setOnClickListener(
            AddressMapConfirmClickListener(
                this
            )
        )
        binding.apply {
        }
        viewModel.addressLiveData.observe(this, ValueObserver {
            binding.apply {
            }
        })
        // Clears any address left in the view model, so only a non-null address from the arguments
        // below becomes the starting point.
        viewModel.addressLiveData.setValue(null)

        val fragmentManager = childFragmentManager
        // Each view creation puts a new map fragment into map_container; its readiness is reported
        // through mapReadyCallback.
        mapFragment = SupportMapFragment()
        fragmentManager.commit {
            replace(R.id.map_container, mapFragment, null)
        }
        MapController.getMapAsync(mapFragment, mapReadyCallback)

        // Arguments must hold a Pair under "addressMap"; only its first element is used, and a
        // null address falls back to the device location once the map is ready.
        val (address) = arguments?.getSerializable("addressMap") as Pair<RentalAddress?, String>

        if (address != null) {
            viewModel.addressLiveData.setValue(address)
        }
    }

    override fun onCameraIdle() {
        // Right after moveCameraTo the flag is false and the lookup has already been handled, so
        // this idle only places the marker and re-arms the flag so that later user drags are
        // geocoded.
        if (!isCameraIdle) {
            showCenterMarker()
            isCameraIdle = true
            return
        }
        val cameraTarget = mapView.getCameraPosition().target
        getReverseGeocoding(cameraTarget)
        showCenterMarker()
    }

    /** 地圖開始移動，清除中心標記並顯示搜尋中 */
    override fun onCameraMoveStarted(reason: Int) {
        val binding6 = binding
        // Without this, the marker would stay at the old centre while the map slides; the centre
        // image stands in for it until the camera stops.
        if (mapMarker != null) {
            mapMarker!!.remove()
        }
        // During a programmatic move the text is left alone, since moveCameraTo decides whether a
        // lookup is needed.
        if (!isCameraIdle) return
        binding6.editAddress.setText(R.string.address_map_main_address_searching)
        binding6.imgCenter.setAlpha(1f)
    }

    override fun onCameraMove() {
        val binding6 = binding
        binding6.imgCenter.setAlpha(1f)
    }

    /**
     * Hides the fixed centre image by setting its alpha to 0 and puts a real map marker at the
     * camera target.
     */
    private fun showCenterMarker() {
        binding.imgCenter.setAlpha(0f)
        if (mapMarker != null) {
            mapMarker!!.remove()
        }
        val originIcon = DrawableResources.getDrawable(
            requireContext(),
            R.drawable.map_center
        )
        val iconBitmap: Bitmap = originIcon!!.toBitmap()
        val mo = MarkerSpec()
        mo.position(mapView.getCameraPosition().target)
        mo.icon = MapUtils.fromBitmap(iconBitmap)
        mapMarker = mapView.addMarker(mo)
    }

    private fun retargetLocation() {
        // Both permissions are requested, with code 911, only when neither is granted, and this
        // call then ends without locating; either grant alone lets it continue.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val permissions = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            PermissionUtils.requestPermissions(
                requireActivity(),
                permissions,
                911
            )
            return
        }
        // A null current location ends the coroutine with the camera unmoved; the toast covers
        // exceptions thrown while launching.
        try {
            launchWithLoading {
                val location =
                    TmcUtils.getCurrentLocation(requireContext())
                        ?: return@launchWithLoading
                val currentLocation = LatLng(location.latitude, location.longitude)
                moveCameraTo(currentLocation)
            }
        } catch (e: Exception) {
            Toast.makeText(
                context, "無法定位目前位置", Toast.LENGTH_SHORT
            ).show()
        }
    }

    private val zoomLevel = 15f

    /** 鏡頭停止時是否需要重新查詢地址 */
    private var isCameraIdle = true

    /**
     * Keeps the ready map, follows its camera through this screen's listeners and centres it on
     * the address already chosen, or on the device location when there is none.
     */
    private val mapReadyCallback = PendingCallback { map ->
        mapView = map
        map.setOnCameraMoveStartedListener(this)
        map.setOnCameraMoveListener(this)
        map.setOnCameraIdleListener(this)
        val address = viewModel.addressLiveData.value
        if (address == null) retargetLocation() else address.location?.let { moveCameraTo(it) }
    }

    /** 搬移鏡頭至指定位置  */
    fun moveCameraTo(location: LatLng?) {
        // Clearing the flag keeps the idle event caused by this move from repeating the lookup
        // done at the end of this method.
        isCameraIdle = false

        // A null location throws here, before any camera change; the zoom is always zoomLevel.
        val moveUpdate = CameraUpdates.newLatLngZoom(location!!, zoomLevel)
        // In multi-window mode the camera stays put, but the distance check and the lookup below
        // still run.
        if (!requireActivity().isInMultiWindowMode) {
            try {
                mapView.moveCamera(moveUpdate)
            } catch (ex: Exception) {
            }
        }

        val current = viewModel.addressLiveData.value
        if (current != null) {
            val distance = LocationUtils.distance(location, current.location)
            // A target under 5, in LocationUtils.distance units, from the current address keeps
            // that address; a distance of 3, for example, returns here. A negative distance does
            // not count as near, so the lookup still runs.
            if (distance >= 0.0 && distance < 5.0) {
                return
            }
        }
        // Get Address by location
        getReverseGeocoding(location)
    }

    private fun getReverseGeocoding(position: LatLng) {
        launchWithLoading {
            val result = RentalMapRepository.getReverseGeocoding(position)
            // The result's text is parsed as a JSON object, which throws if it is not one; the
            // flag passed is always true here.
            val fluoroGeocodingResult = ReverseGeocodingResult(RentalAddress(JSONObject(result.toString())), true)

            // getAddress returns the address just passed in, so the non-null assertion holds.
            viewModel.addressLiveData.setValue(fluoroGeocodingResult.getAddress()!!)
        }
    }

    /**
     * Pairs an address with a flag that isFromMtaxiApi reads back.
     */
    class ReverseGeocodingResult(
        private var address: RentalAddress,
        private var isFormTMC: Boolean
    ) : Serializable {
        fun getAddress(): RentalAddress? {
            return address
        }

        fun isFromMtaxiApi(): Boolean {
            return isFormTMC
        }
    }

    object AddressArgsCodec : BundleArgsContract<Pair<RentalAddress?, String>, RentalAddress?>() {
        override fun toBundle(args: Pair<RentalAddress?, String>): Bundle {
            return bundleOf("addressMap" to args)
        }

        /**
         * Returns the stored value only when it is itself a RentalAddress; a missing bundle or any
         * other stored type gives null.
         */
        override fun fromBundle(bundle: Bundle?): RentalAddress? {
            val serializable = bundle?.getSerializable("addressMap")
            return if (serializable is RentalAddress) {
                serializable
            } else return null
        }
    }

    /**
     * Holds the selected address, starting as null, shared by the map callback, moveCameraTo and
     * the lookups.
     */
    class AddressViewModel : BaseViewModel() {
        val addressLiveData = LiveValue<RentalAddress>(null)
    }
}
