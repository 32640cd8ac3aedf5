/*
 * Hosts a map screen where the user pans the camera to pick an address, with markers for the
 * current location, the selected address and the camera centre, and an optional animated route
 * between the current location and the selected address. onCreateView wires the buttons and adds a
 * child SupportMapFragment whose ready callback is a MapReadyCallback2. Location results arrive
 * through locationSuccessListener or failureListener, and both call moveCameraAndMarker. The
 * camera callbacks clear markers when a move starts, record lastLocation during the move, and on
 * idle place the target marker and look up the address. Flags shared between these callbacks
 * (resumed, moveInProgress, cameraLocked, routeEnabled, useBounds) decide which steps run.
 */
package unnamed

import android.location.Location
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.energyworldlmited.save.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.obtetec.gettaxi.data.Address
import com.obtetec.gettaxi.data.AddressLookupTask
import com.obtetec.gettaxi.view.MtaxiButton

import java.util.concurrent.Executors

import kotlin.jvm.internal.Ref

class ShopMapFragment() : BaseTaxiFragment(), MarkerFactory.CameraMoveStartedListener, MarkerFactory.CameraIdleListener,
        MarkerFactory.CameraMoveListener {
    /**
     * showAddress sets this to true.
     */
    var addressLookupFailed: Boolean = false
    var addressMarker: MarkerItem? = null
    var addressResolved: Boolean = false
    var addressTask: AddressLookupTask? = null
    lateinit var binding: ShopMapBinding
    /**
     * Every camera move clears this, and showAddress reframes the camera only while it is false.
     */
    var cameraLocked: Boolean = false
    var currentLocation: LatLng? = null
    var extraMarker: MarkerItem? = null
    val extraMarkers = ArrayList<MarkerItem>()
    var hintTimer: HintTimer? = null
    var lastLocation: LatLng? = null
    var locationClient: FusedLocationProviderClient? = null
    /**
     * Stores a non-null fix as currentLocation, moves the camera there and draws the point marker
     * on it. A null location is ignored.
     */
    val locationSuccessListener = object : OnSuccessListener<Location?> {
        override fun onSuccess(location: Location?) {
            if (location != null) {
                currentLocation = LatLng(location.getLatitude(), location.getLongitude())
                moveCameraAndMarker(this@ShopMapFragment, LatLng(location.getLatitude(), location.getLongitude()))
                showAddressMarker(currentLocation)
            }
        }
    }
    /**
     * If no location can be obtained, logs through CrashlyticsLogger and moves the camera to
     * LocationUtils.defaultLocation().
     */
    val failureListener: OnFailureListener = object : OnFailureListener {
        override fun onFailure(exception: Exception) {
            CrashlyticsLogger.logDefault()
            moveCameraAndMarker(this@ShopMapFragment, LocationUtils.defaultLocation())
        }
    }
    var map: MarkerFactory? = null
    var mapFragment: SupportMapFragment? = null
    var gpsButton: MtaxiButton? = null
    /**
     * While true, onCameraIdle only shows the target marker and clears the flag, and onCameraMove
     * leaves lastLocation unchanged.
     */
    var moveInProgress: Boolean = false
    var pickupMarker: MarkerItem? = null
    /**
     * The first onCameraIdle only sets this, so the initial camera settle starts no lookup.
     */
    var resumed: Boolean = false
    var routeAnimator: RouteAnimator? = null
    var routeEnabled: Boolean = false
    var routeFetcher: RouteDirectionTask? = null
    var routeStyle: RouteLineOptions? = null
    var hintLayout: LinearLayout? = null
    var addressHintText: TextView? = null
    var mapHelper: MarkerFactory? = null
    /**
     * When true, moveCamera frames both currentLocation and selectedAddress. Its inverse is passed
     * to RouteDirectionTask.
     */
    var useBounds: Boolean = false
    var selectedAddress: Address? = null
    var targetMarker: MarkerItem? = null

    /**
     * The map stays null here until the async callback delivers it. Methods that check map != null
     * tolerate calls before that; getVisibleRadius, showTargetMarker and the later branches of
     * onCameraIdle do not.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view: View
        var imgHintMarker: ImageView
        binding = ShopMapBinding.inflate(inflater)
        hintLayout = binding.root.findViewById(R.id.layout_hint)
        imgHintMarker = binding.root.findViewById(R.id.img_hint_marker)
        addressHintText = binding.root.findViewById(R.id.text_address_hint)
        gpsButton = binding.root.findViewById(R.id.btn_open_gps)
        binding.btnConfirm.setOnClickListener(ConfirmClickListener(this))
        binding.btnCall.setOnClickListener(CallClickListener(this))
        binding.btnLocate.setOnClickListener(LocateClickListener(this))
        binding.btnBack.setOnClickListener(BackClickListener(this))
        MapsInitializer.initialize(hostActivity)
        locationClient = LocationServices.getFusedLocationProviderClient(hostActivity)
        var fragmentManager: FragmentManager = getChildFragmentManager()
        mapFragment = SupportMapFragment()
        // commit is asynchronous, so the child fragment attaches later; getMapAsync delivers its
        // callback once the map is ready.
        fragmentManager.beginTransaction().add(R.id.map_container, mapFragment!!, null).commit()
        MarkerFactory.getMapAsync(mapFragment!!, MapReadyCallback2(this))
        view = binding.root
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        if (routeAnimator != null) {
            routeAnimator!!.cancel()
        }
    }

    /**
     * Cancels a running address lookup, the hint timer and any route animation so they do not
     * continue while the fragment is stopped.
     */
    override fun onStop() {
        super.onStop()
        if (addressTask != null && addressTask!!.getStatus() === AsyncTask.Status.RUNNING) {
            addressTask!!.cancel(true)
        }
        if (hintTimer != null) {
            hintTimer!!.cancel()
        }
        if (routeAnimator != null) {
            routeAnimator!!.cancel()
        }
    }

    /**
     * Replaces any running route animation with a 1300 ms decelerating one along the given points.
     * Routes longer than 200 points are thinned first.
     */
    fun animateRoute(points: ArrayList<LatLng>) {
        if (routeAnimator != null) {
            routeAnimator!!.cancel()
        }
        val pointSize: Int = 199
        var points = points.toMutableList()
        if (points.size > pointSize + 1) {
            // Sample long routes down to pointSize + 1 points, always keeping the last one
            val step: Double = points.size.toDouble() / pointSize.toDouble()
            val newList: MutableList<LatLng> = ArrayList(pointSize + 1)
            for (i in 0 until pointSize) {
                newList.add(points.get((i * step).toInt()))
            }
            newList.add(points.last())
            points = newList
        }
        // Fewer than two points, or no map or route style yet, leaves no animator.
        if (points.size < 2 || map == null || routeStyle == null) {
            routeAnimator = null
            return
        }
        // The listener needs the animator it belongs to, but the animator takes the listener at
        // construction. A holder is passed in and filled right after.
        val animatorRef = Ref.ObjectRef<RouteAnimator>()
        val animator = RouteAnimator(map!!, points, routeStyle!!, 1300L, DecelerateInterpolator(),
                RouteAnimationListener(animatorRef, this))
        animatorRef.element = animator
        routeAnimator = animator
        animator.start()
        return
    }

    // Distance in meters from the camera target to the far right corner of the visible region
    fun getVisibleRadius(): Int {
        // map must be non-null. showAddress calls this only inside its map != null branch and uses
        // 65% of the result.
        val target: LatLng = map!!.getCameraPosition().target
        val farRight: LatLng = map!!.getProjection().visibleRegion.farRight
        return LocationUtils.distanceMeters(farRight, target).toInt()
    }

    fun moveCamera(position: LatLng?) {
        if (map != null && position != null) {
            // Bounds mode is used only when both currentLocation and selectedAddress are set.
            if (useBounds && currentLocation != null && selectedAddress != null) {
                val boundsBuilder: LatLngBounds.Builder = LatLngBounds.Builder()
                boundsBuilder.include(currentLocation!!)
                boundsBuilder.include(selectedAddress!!.getLocation())
                // The padding is the display density truncated to an int, times 10. For example,
                // density 2.75 gives 2 × 10 = 20 pixels.
                val update = CameraUpdates.newLatLngBounds(boundsBuilder.build(), getResources().getDisplayMetrics().density.toInt() * 10)
                map!!.moveCamera(update)
            } else {
                // Otherwise the camera centers on the position passed in.
                val update = CameraUpdates.newLatLngZoom(position, 17.5f)
                map!!.moveCamera(update)
            }
        }
    }

    /**
     * With no address, no location, or (when not updating) an empty number, reverse-geocodes
     * lastLocation if it is known. With update set, shows the address directly. Otherwise it
     * re-geocodes the address location when that lies more than 300 m from the camera target, and
     * shows the address directly when it is nearer.
     */
    fun lookupAddress(address: Address?, update: Boolean) {
        if (address == null || address.getLocation() == null || !update && address.getNumber().length <= 0) {
            val location: LatLng? = lastLocation
            if (location != null) {
                ReverseGeocodeTask(NearbyMapPresenter(this)).executeOnExecutor(
                        Executors.newSingleThreadExecutor(), location)
            }
        } else if (update) {
            showAddress(address)
        } else if (LocationUtils.distanceMeters(map!!.getCameraPosition().target, address.getLocation())
                        > 300.0) {
            val pos: LatLng? = address.getLocation()
            if (pos != null) {
                ReverseGeocodeTask(NearbyMapPresenter(this))
                        .executeOnExecutor(Executors.newSingleThreadExecutor(), pos)
            }
        } else {
            showAddress(address)
        }
        var foundText: String = if (addressLookupFailed) {
            ""
        } else {
            StringUtils.joinNonEmpty("", app.getString(R.string.map_main_address_fail))
        }
        if (!addressResolved) {
            foundText = app.getString(R.string.map_main_address_not_complete)
        }
    }

    /**
     * The first idle only sets resumed. An idle that ends a move flagged by moveInProgress shows
     * the target marker, clears the flag and marks the address resolved. Any other idle stops the
     * animation, redraws the point marker, shows the hint and may start a new lookup for the
     * camera centre.
     */
    override fun onCameraIdle() {
        if (!resumed) {
            resumed = true
        } else if (moveInProgress) {
            showTargetMarker()
            moveInProgress = false
            addressResolved = true
        } else {
            map!!.stopAnimation()
            if (currentLocation != null) {
                showAddressMarker(currentLocation)
            }
            if (routeEnabled) {
                addressHintText!!.setVisibility(View.GONE)
            }
            // Only the longitude is compared with the default location. A target at that longitude
            // shows the hint but starts no lookup.
            if (map!!.getCameraPosition().target.longitude != LocationUtils.defaultLocation().longitude) {
                addressHintText!!.setText(app.getString(R.string.map_main_hint_address))
                gpsButton!!.setVisibility(View.GONE)
                hintLayout!!.setVisibility(View.VISIBLE)
                // A latitude of exactly 0.0 also skips the lookup.
                if (map!!.getCameraPosition().target.latitude != 0.0) {
                    val cameraPos: LatLng = map!!.getCameraPosition().target
                    // Any running lookup and hint timer are cancelled first, so only the newest
                    // camera target has an active lookup and timer.
                    if (addressTask != null && addressTask!!.getStatus() === AsyncTask.Status.RUNNING) {
                        addressTask!!.cancel(true)
                    }
                    if (hintTimer != null) {
                        hintTimer!!.cancel()
                    }
                    hintTimer = HintTimer(this)
                    hintTimer!!.start()
                    addressTask = AddressLookupTask(app,
                            AddressResultCallback(this), app.networkState.mapApi)
                    addressTask!!.executeOnExecutor(Executors.newSingleThreadExecutor(), cameraPos)
                }
            } else {
                addressHintText!!.setText(app.getString(R.string.map_main_hint_address))
                gpsButton!!.setVisibility(View.GONE)
                hintLayout!!.setVisibility(View.VISIBLE)
            }
            // A new target marker is added at the camera centre after every idle past the first.
            showTargetMarker()
        }
    }

    /**
     * The overlay is made fully opaque and the hint hidden while the camera moves. The target and
     * pickup markers are removed, and showTargetMarker sets the overlay back to transparent.
     */
    override fun onCameraMoveStarted(reason: Int) {
        binding.mapOverlay.setAlpha(1.0f)
        hintLayout!!.setVisibility(View.GONE)
        if (targetMarker != null) {
            targetMarker!!.remove()
        }
        if (pickupMarker != null) {
            pickupMarker!!.remove()
        }
    }

    /**
     * lookupAddress falls back to lastLocation when it has no usable address.
     */
    override fun onCameraMove() {
        cameraLocked = false
        if (!moveInProgress && map != null) {
            lastLocation = map!!.getCameraPosition().target
            binding.mapOverlay.setAlpha(1.0f)
        }
    }

    /**
     * Replaces the pickup marker and address text, records the address as selectedAddress and sets
     * both lookup flags. It then reframes the camera if the address sits far from the centre.
     * Finally, if routing is enabled and the current location is known, it draws or fetches a
     * route.
     */
    fun showAddress(address: Address) {
        if (map != null || routeEnabled) {
            if (pickupMarker != null) {
                pickupMarker!!.remove()
            }
            hintLayout!!.setVisibility(View.GONE)
            if (map != null && address.getLocation() != null) {
                binding.addressText
                        .setText(if (address.getLocaleDisplay().length > 0) address.getLocaleDisplay() else address
                                .getDisplay())
                val options: MarkerOptions = MarkerOptions()
                options.position(address.getLocation())
                // Airport pickup pages get the cached orange origin icon. Other addresses get the
                // start marker when the locale starts with zh, and the end marker otherwise.
                options.icon = if (address.getPageId() != null && address.getPageId() == "bookingairportpickup") {
                    TaxiHelper.getCachedIcon(hostActivity, R.drawable.ic_origin_orange_marker)
                } else {
                    val localeStr: String = app.getLocaleStr()
                    MapUtils.fromResourceId(if (localeStr.startsWith("zh")) R.drawable.ic_marker_start else R.drawable.ic_marker_end)
                }
                options.alpha = 1.0f
                options.title =
                        if (address.getLocaleDisplay().length > 0) address.getLocaleDisplay() else address
                                .getDisplay()
                pickupMarker = map!!.addMarker(options)
            }
            selectedAddress = address
            addressLookupFailed = true
            addressResolved = true
            if (map != null && !cameraLocked && address.getLocation() != null) {
                // Example: with a visible radius of 1000 m, the address must be more than 650 m
                // from the camera target before the camera moves.
                val safeRadius: Double = getVisibleRadius() * 0.65
                if (LocationUtils.distanceMeters(map!!.getCameraPosition().target, address
                                .getLocation()) > safeRadius) {
                    // Mirror the address around the camera target so the camera stays centered on it
                    val cameraLat: Double = map!!.getCameraPosition().target.latitude
                    val cameraLng: Double = map!!.getCameraPosition().target.longitude
                    // Example: with the camera at (10, 20) and the address at (10.01, 20.02), the
                    // mirror point is (9.99, 19.98). Bounds over both points are centred on the
                    // old target.
                    val cameraPosition: LatLng = LatLng(cameraLat - (address.getLocation().latitude - cameraLat),
                            cameraLng - (address.getLocation().longitude - cameraLng))
                    val boundsBuilder: LatLngBounds.Builder = LatLngBounds.Builder()
                    boundsBuilder.include(address.getLocation())
                    boundsBuilder.include(cameraPosition)
                    // The padding equals the pin drawable's intrinsic height in pixels.
                    val padding: Int = getResources()
                            .getDrawable(R.drawable.ic_marker_pin).getIntrinsicHeight()
                    // Any exception from building or applying the bounds update is swallowed, and
                    // the camera stays where it is.
                    try {
                        val update = CameraUpdates.newLatLngBounds(
                                boundsBuilder.build(), padding)
                        map!!.animateCamera(update)
                    } catch (ignored: Exception) {
                    }
                }
            }
            val location: LatLng? = currentLocation
            var points: ArrayList<LatLng>
            if (routeEnabled && location != null) {
                if (routeAnimator != null) {
                    routeAnimator!!.cancel()
                }
                // Under 30 m apart, a straight two-point line from the current location to the
                // address is animated without fetching directions. Otherwise any earlier
                // RouteDirectionTask is cancelled and a new one is started with the address and
                // the current location.
                if (LocationUtils.distanceMeters(selectedAddress!!.getLocation(),
                                location) < 30.0) {
                    points = ArrayList()
                    points.add(location)
                    points.add(address.getLocation())
                    animateRoute(points)
                } else {
                    if (routeFetcher != null) {
                        routeFetcher!!.cancel(true)
                    }
                    routeFetcher = RouteDirectionTask(if (!useBounds) true else false,
                            RouteCallback(this))
                    routeFetcher!!.executeOnExecutor(
                            Executors.newSingleThreadExecutor(), address.getLocation(), location)
                }
            }
        }
    }

    /**
     * Replaces the point marker at position. Does nothing until the map exists, or when position
     * is null.
     */
    fun showAddressMarker(position: LatLng?) {
        if (map != null && position != null) {
            if (addressMarker != null) {
                addressMarker!!.remove()
            }
            val options: MarkerOptions = MarkerOptions()
            options.icon = MapUtils.fromResourceId(R.drawable.ic_marker_point)
            options.position = position
            options.alpha = 1.0f
            addressMarker = map!!.addMarker(options)
        }
    }

    /**
     * map must be non-null. Each call adds a new marker and overwrites targetMarker;
     * onCameraMoveStarted is what removes it.
     */
    fun showTargetMarker() {
        binding.mapOverlay.setAlpha(0.0f)
        val options: MarkerOptions = MarkerOptions()
        options.icon = MapUtils.fromResourceId(R.drawable.ic_marker_place)
        options.position(map!!.getCameraPosition().target)
        targetMarker = map!!.addMarker(options)
    }

    companion object {
        @JvmStatic
        fun moveCameraAndMarker(fragment: ShopMapFragment, target: LatLng?) {
            // moveCamera ignores a null target or a missing map.
            fragment.moveCamera(target)
            val map: MarkerFactory? = fragment.map
            if (map != null && map.getCameraPosition() != null) {
                LocationUtils.distanceMeters(target, map.getCameraPosition().target)
            }
        }
    }
}
