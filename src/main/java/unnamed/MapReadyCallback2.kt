/*
 * Sets up ShopMapFragment once the map is ready. It stores the map, applies a style and routes
 * marker taps to MarkerClickListener. It then configures the screen from the fragment's arguments:
 * location, origin address, title height, route line style, agent mode and contact phone. Agent
 * mode (useBounds) freezes scrolling and zooming; otherwise the fragment itself receives camera
 * events. Without arguments only the map, style and click listener are set. A TitleOffsetRunnable
 * then runs 100 ms later.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.TextView
import com.energyworldlmited.save.R
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PatternItem
import com.obtetec.gettaxi.TaxiApp
import com.obtetec.gettaxi.data.Address
import kotlin.jvm.internal.Ref
import java.util.Arrays

class MapReadyCallback2(val fragment: ShopMapFragment) : PendingCallback {
    override fun onMapReady(googleMap: MarkerFactory) {
        val frag = fragment
        frag.map = googleMap
        googleMap.setMapStyle(MapStyleLoader.load(frag.activity))
        val clickMap = frag.map!!
        clickMap.setOnMarkerClickListener(MarkerClickListener(frag))
        val arguments = frag.arguments
        if (arguments != null) {
            // Bundle.getDouble returns 0.0 for a missing key, so absent coordinates place the
            // location at 0,0.
            frag.currentLocation = LatLng(arguments.getDouble("currentLat"), arguments.getDouble("currentLng"))
            frag.selectedAddress = arguments.getSerializable("origin_address") as Address?
            val ref = Ref.IntRef()
            ref.element = arguments.getInt("titleHeight")
            frag.routeEnabled = true
            val binding = frag.binding
            binding.contentLayout.setVisibility(View.VISIBLE)
            // The route line repeats a 30-pixel dash followed by a 10-pixel gap.
            val list = Arrays.asList<PatternItem>(Dash(30f), Gap(10f))
            val style = RouteLineOptions()
            style.geodesic = true
            style.color = frag.activity.getColor(R.color.blue_translucent_60)
            style.zIndex = 2.0f
            // The width is in pixels: 7 dp scaled by density, so 7 × 3.0 = 21 px on a density-3
            // screen.
            style.width = 7 * frag.resources.displayMetrics.density
            frag.routeStyle = style
            // The pattern is set after the style is stored on the fragment, and frag.routeStyle
            // still sees it because it is the same object.
            style.pattern = list
            frag.showAddressMarker(frag.currentLocation)
            // Agent mode, the contact phone and the title change only when "isAgent" is present;
            // otherwise useBounds keeps its earlier value.
            if (arguments.containsKey("isAgent")) {
                frag.useBounds = arguments.getBoolean("isAgent")
                if (arguments.containsKey("contactPhone")) {
                    frag.binding.contactPhoneText.setText(arguments.getString("contactPhone"))
                }
                if (frag.useBounds) {
                    frag.binding.agentLayout.setVisibility(View.VISIBLE)
                    frag.binding.normalLayout.setVisibility(View.INVISIBLE)
                }
                val titleView: TextView = frag.binding.titleText
                val ctx: Context
                val textRes: Int
                if (frag.useBounds) {
                    ctx = frag.activity
                    textRes = R.string.map_main_address_origin_gps_far_agent_title
                } else {
                    ctx = frag.activity
                    textRes = R.string.map_main_address_origin_gps_far
                }
                titleView.setText(ctx.getString(textRes))
            }
            val address = frag.selectedAddress
            // Only outside the callcar app and with an origin address: resumed is cleared, then
            // the camera moves to the address and a lookup starts.
            if (!TaxiApp.isCallcarApp() && address != null) {
                frag.resumed = false
                frag.moveCamera(address.location)
                frag.lookupAddress(address, true)
            }
            val settingsMap = frag.map!!
            val uiSettings = settingsMap.getUiSettings()
            // In agent mode the map stays fixed and no camera listeners are attached.
            if (frag.useBounds) {
                uiSettings.setScrollGesturesEnabled(false)
                uiSettings.setZoomGesturesEnabled(false)
            } else {
                val listenerMap = frag.map!!
                listenerMap.setOnCameraMoveStartedListener(frag)
                listenerMap.setOnCameraMoveListener(frag)
                listenerMap.setOnCameraIdleListener(frag)
                uiSettings.setScrollGesturesEnabled(true)
                uiSettings.setZoomGesturesEnabled(true)
            }
            val cameraMap = frag.map!!
            cameraMap.disableBuildings()
            val layerMap = frag.map!!
            layerMap.disableTraffic()
            uiSettings.disableCompass()
            uiSettings.disableMyLocationButton()
            uiSettings.disableIndoorLevelPicker()
            uiSettings.disableMapToolbar()
            uiSettings.disableRotateGestures()
            uiSettings.disableTiltGestures()
            // A Handler built without a Looper binds to the Looper of the thread calling
            // onMapReady.
            Handler().postDelayed(TitleOffsetRunnable(this, ref), 100)
        }
    }
}
