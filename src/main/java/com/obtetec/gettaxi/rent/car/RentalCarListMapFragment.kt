/*
 * Shows rental car locations as count markers on a Google map, with a horizontal, snapping list of
 * the stocks at the selected location. A search starts from the search button or the my-location
 * button. It builds a new filter from the parent's itinerary, address and filter, then calls the
 * grouped car search. Results that share exact coordinates are merged, one marker is drawn per
 * group, and the first group is selected. Selecting a group writes its stocks into the fragment's
 * state view model, whose flow feeds the list adapter. markerCarMap and selectedMarker track the
 * drawn markers; while map is null, no marker can be drawn.
 */
package com.obtetec.gettaxi.rent.car

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.energyworldlmited.save.R
import com.example.myapplication.util.ApiResult
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.ui.RotationLayout
import com.obtetec.gettaxi.BaseRentFragment
import com.obtetec.gettaxi.TaxiApp
import com.obtetec.util.TmcUtils
import com.google.maps.android.R.id as AmuIds
import com.google.maps.android.R.layout as AmuLayouts
import com.google.maps.android.R.style as AmuStyles
import androidx.lifecycle.ViewModel as BaseViewModel
import com.google.android.gms.maps.model.BitmapDescriptorFactory as BitmapDescriptors
import unnamed.CarItemClickListener
import unnamed.CarLocationGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import unnamed.Coordinate
import unnamed.CarFilter as FilterSelected
import unnamed.FragmentRentalCarListMapBinding
import unnamed.MapReadyCallback
import unnamed.CameraUpdates
import unnamed.MarkerFactory
import unnamed.MarkerItem
import unnamed.MarkerOptions
import unnamed.RentalMapCarAdapter
import unnamed.SpeechBubbleDrawable
import unnamed.StateFlowDelegate
import unnamed.getCarService
import unnamed.stateFlowOf
import unnamed.viewBinding
import kotlin.reflect.jvm.isAccessible

class RentalCarListMapFragment : BaseRentFragment() {

    override val enabled: Boolean?
        get() = null

    private val binding: FragmentRentalCarListMapBinding by viewBinding(FragmentRentalCarListMapBinding::class.java) { }

    /**
     * Scoped to the parent fragment, so the itinerary, address and filter read here are the ones
     * the parent list screen holds.
     */
    val rentalViewModel: RentalCarListFragment.CarListViewModel  by viewModels({ requireParentFragment() })
    /**
     * Scoped to this fragment alone; it keeps the last search filter and the stocks shown in the
     * list.
     */
    private val mapViewModel: RentalCarListMapState  by viewModels()

    /**
     * Stays null until something assigns it; until then addCarMarker returns null and
     * clearCarMarkers only empties the bookkeeping.
     */
    var map: MarkerFactory? = null

    private val carAdapter = RentalMapCarAdapter()

    private var snapHelper: LinearSnapHelper? = null
    /**
     * Links each drawn marker to its group, so a marker that loses selection can be redrawn from
     * the same data; it is cleared together with the map.
     */
    val markerCarMap = mutableMapOf<MarkerItem, CarLocationGroup>()
    var selectedMarker: MarkerItem? = null


    /**
     * Set to false each time this fragment moves the camera itself, after a location fix or a
     * search.
     */
    var autoCenter = true

    /**
     * Both properties are held through StateFlowDelegate; the stocks start as an empty list and
     * the filter starts as null.
     */
    class RentalCarListMapState : BaseViewModel() {

        var filterSelected: FilterSelected? by StateFlowDelegate<FilterSelected?>(null)
        var currentStocks: List<Any>? by StateFlowDelegate<List<Any>?>(emptyList())
    }

    /**
     * Shows at most one of the three views; Loaded matches none of the checks, so all three are
     * hidden.
     */
    fun updateSearchState(state: SearchState) {
        val binding = binding
        binding.btnSearch.isVisible = state is SearchState.ReadyToSearch
        binding.textSearching.isVisible = state is SearchState.Searching
        binding.textSearchFail.isVisible = state is SearchState.SearchFailed
    }


    sealed class SearchState {

        object ReadyToSearch : SearchState()


        object Searching : SearchState()


        object SearchFailed : SearchState()

        object Loaded : SearchState()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnMyLocation.setOnClickListener {
            retargetLocation()
        }
        // Item clicks get both the fragment and the binding, so the listener can reach the map
        // state and the views.
        binding.recyclerCars.setOnItemClickListener(CarItemClickListener(this, binding))
        binding.btnSearch.setOnClickListener {
            val itinerary = rentalViewModel.itineraryDate
            val location = rentalViewModel.address?.location
            // Runs only with both an itinerary and an address location; passing that location
            // means loadLocations skips its own fallback lookup.
            if (itinerary!=null && location!=null){
                loadLocations(location)
            }
        }

        binding.recyclerCars.apply {
            adapter = carAdapter
            // An existing LinearLayoutManager, such as one set in the layout, is kept; otherwise a
            // horizontal one is installed.
            if (layoutManager !is LinearLayoutManager) {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            }
            if (snapHelper == null) {
                snapHelper = LinearSnapHelper()
            }
            // attachToRecyclerView throws if the RecyclerView already has a fling listener, so it
            // is cleared first; the same snap helper is reused when the view is recreated.
            onFlingListener =null
            snapHelper?.attachToRecyclerView(this)
        }
        // Initialises the Maps SDK before BitmapDescriptorFactory is used for marker icons.
        MapsInitializer.initialize(requireContext())
        // A fresh map fragment replaces whatever is in the container each time the view is
        // created.
        val mapFragment = SupportMapFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.map_container, mapFragment, null)
            .commit()

        MarkerFactory.getMapAsync(mapFragment, MapReadyCallback(this))


        with(binding) {
            launchRepeatResumed {
                val currentStocksProperty = mapViewModel::currentStocks
                // The bound property reference must be made accessible before its delegate can be
                // read reflectively to obtain the flow.
                currentStocksProperty.isAccessible = true
                stateFlowOf(currentStocksProperty).collect { stocks ->
                    val list = stocks ?: emptyList()
                    carAdapter.submitList(list, null)
                    recyclerCars.isVisible = list.isNotEmpty()
                }
            }
        }
    }




    /**
     * Swaps the selection: the previous selected marker is removed and redrawn unselected, then
     * the new group is drawn as the selected marker. Its stocks are published first, so the list
     * updates even when no map exists yet.
     */
    fun selectCarMarker(zx: CarLocationGroup) {
        mapViewModel.currentStocks = zx.stocks
        selectedMarker?.let {
            val zx = markerCarMap.remove(it)
            it.remove()
            if (zx!=null) addCarMarker(zx,false)
        }
        selectedMarker = addCarMarker(zx,true)
    }

    fun clearCarMarkers() {
        map?.clear()
        markerCarMap.clear()
        selectedMarker = null
    }

    /**
     * Builds the marker icon by inflating a bubble layout, filling it with a count view, measuring
     * and drawing it into a bitmap. The new marker is recorded in markerCarMap.
     */
    fun addCarMarker(zx: CarLocationGroup,isSelected:Boolean): MarkerItem? {
        val factory = map?: return null

        val ctx = requireContext()
        val bubbleDrawable = SpeechBubbleDrawable(ctx).apply {
            color = Color.WHITE
        }
        val layout = LayoutInflater.from(ctx).inflate(AmuLayouts.amu_text_bubble, null) as ViewGroup
        val rotationLayout = layout.getChildAt(0) as RotationLayout
        val textView: TextView? = rotationLayout.findViewById<TextView>(AmuIds.amu_text)
        layout.background = bubbleDrawable
        val padding = Rect()
        bubbleDrawable.getPadding(padding)
        layout.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        textView?.setTextAppearance(ctx, AmuStyles.amu_Bubble_TextAppearance_Dark)

        // The selected state uses the blue drawable and the other state the white one. Its padding
        // replaces the bubble drawable's padding set above, or becomes zero when the drawable is
        // missing.
        val background = if (isSelected) {
            requireContext().getDrawable(R.drawable.background_rental_round_corner_big_blue)
        } else {

            requireContext().getDrawable(R.drawable.background_rental_round_corner_big_white)
        }
        layout.background = background


        if (background != null) {
            val padding = Rect()
            background.getPadding(padding)
            layout.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        } else {
            layout.setPadding(0, 0, 0, 0)
        }
        val customView = layoutInflater.inflate(R.layout.item_rental_marker_car_count, null)
        val textCount = customView.findViewById<TextView>(R.id.text_count)
        textCount.text = "${zx.count}"

        // Only a selected marker gets white text; unselected markers keep the colour from the
        // count layout.
        val colorId = if (isSelected) {
            requireContext().getColor(R.color.white)

        } else {
            null
        }
        if (colorId != null) {
           textCount.setTextColor(colorId)
        }

        // The bubble's own content is dropped, so the count view is the only child that gets
        // drawn.
        rotationLayout.removeAllViews()
        rotationLayout.addView(customView)
        // looks up the bubble text view again; the result is not used
        rotationLayout.findViewById<View>(AmuIds.amu_text)
        val marker = MarkerOptions()
        val pos = LatLng(zx.lat, zx.lng)
        marker.position = pos
        // UNSPECIFIED specs let the view take its natural size; the bitmap is then created at
        // exactly that width and height.
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val measuredWidth = layout.measuredWidth
        val measuredHeight = layout.measuredHeight
        layout.layout(0, 0, measuredWidth, measuredHeight)
        val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(bitmap)
        layout.draw(canvas)
        marker.icon = BitmapDescriptors.fromBitmap(bitmap)
        // Anchor (0.5, 1) puts the bottom centre of the icon on the car location.
        marker.anchorU = 0.5f
        marker.anchorV =1f
        // Only a marker the factory actually returns is added to markerCarMap.
        return factory.addMarker(marker)?.also {
            markerCarMap[it] = zx
        }
    }

    /**
     * Registered as a property initializer, because launchers must be registered before the
     * fragment is created. The location lookup is retried only if every requested permission was
     * granted.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ){
        if (it.all { it.value }){
            retargetLocation()
        }
    }

    fun retargetLocation() {
        // Asks for permission only when neither fine nor coarse location is granted; either one
        // alone is enough to continue.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                requireActivity(),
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

        // From API 28 the single location switch is read; earlier versions count location as on
        // when GPS or the network provider is enabled.
        val isLocationEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            locationManager.isLocationEnabled
        } else {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }

        // Sends the user to the system location settings; nothing here retries when they come
        // back.
        if (!isLocationEnabled) {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(intent)
            return
        }


        launchWithLoading {
            // When no current location is available, the loading block ends quietly without moving
            // the camera or searching.
            val location = TmcUtils.getCurrentLocation(requireContext())?: return@launchWithLoading
            val latlng = LatLng( location.latitude, location.longitude)
            autoCenter=false
            map?.moveCamera(CameraUpdates.newLatLngZoom(latlng, 15f))
            loadLocations(latlng)
        }

    }

    /**
     * Returns without searching unless the itinerary, the address and the parent filter are all
     * present. The search position comes from the argument first, then the filter's coordinate,
     * then the address location.
     */
    fun loadLocations(lng: LatLng?) {
        val itinerary = rentalViewModel.itineraryDate ?: return
        val address = rentalViewModel.address ?: return
        val oldFilter = rentalViewModel.filterSelected ?: return
        val latlng = lng ?: run {
            val coordinate = oldFilter.coordinate
            val pos =coordinate?.let { LatLng(it.lat,it.lng) }  ?: run {
                val location = address.location ?: return
               LatLng(location.latitude,location.longitude)
            }
            pos
        }
        val miles =
            Coordinate(latlng.latitude, latlng.longitude)
        val sDate = itinerary.startDateTime.toString()
        val eDate = itinerary.endDateTime.toString()
        // The parent's filter is copied, not changed; only the coordinate and the two date strings
        // differ, and the copy is stored as this map's filter.
        val newFilter = oldFilter.copy(coordinate = miles, startDateTime = sDate, endDateTime = eDate)
        mapViewModel.filterSelected = newFilter
        val app = requireContext().applicationContext as TaxiApp
        val token = app.lastState
        launchWithLoading {
            updateSearchState(SearchState.Searching)
            val service = getCarService()
            when (val response = service.searchCarsGrouped(newFilter, token!!)) {
                is ApiResult.ApiSuccess -> {
                    val groupedCars = response.data.locations
                    // Groups results by their exact lat,lng text. For example, two entries at
                    // 1.5,2.0 with stock counts 3 and 2 become one group with count 5 and both
                    // stock lists joined, placed at the first entry's position.
                    val locations = groupedCars.groupBy { "${it.position.lat},${it.position.lng}" }.map {  zip->
                        val list = zip.value
                        val position = list.first().position
                        val stockCount = list.sumOf { it.stockCount }
                        val stocks = list.flatMapTo(ArrayList()) { it.stocks }
                        CarLocationGroup(lat =position.lat, lng =position.lng,
                            count = stockCount,
                            stocks = stocks)
                    }

                    // An empty result is shown as a failed search, and any old markers and list
                    // contents are cleared.
                    if (locations.isEmpty()) {
                        updateSearchState(SearchState.SearchFailed)
                        clearCarMarkers()
                        mapViewModel.currentStocks = emptyList()
                        return@launchWithLoading
                    }
                    updateSearchState(SearchState.Loaded)
                    clearCarMarkers()
                    locations.forEach {
                        addCarMarker(it,false)
                    }
                    // The camera centres on the first group at zoom 15, and that group is then
                    // selected, so its stocks fill the list.
                    locations.firstOrNull()?.let {location->
                        autoCenter = false
                        map?.moveCamera(CameraUpdates.newLatLngZoom(LatLng(location.lat, location.lng), 15f))
                    }
                    val itemCars = locations.first()
                    selectCarMarker(itemCars)
                }

                else -> {

                    // Any non-success result is handled like an empty one: the failure text is
                    // shown and the markers and list are cleared.
                    updateSearchState(SearchState.SearchFailed)
                    clearCarMarkers()
                    mapViewModel.currentStocks = emptyList()
                }
            }
        }
    }
}
