/*
 * Configures the map once it is ready and then acts on how the screen was launched. It stores the
 * map helper and marker icons on GmapMainActivity, applies style, gesture and UI settings, and
 * attaches tap listeners. In the callcar app build it centres the map on a saved address from the
 * login info. Otherwise it reads launch extras, taken from the intent or from the app's saved
 * bundle, to open tabs, style a booking route, show dialogs, or preselect an origin and
 * destination and open the call-car page. The inner callbacks handle marker taps and last-location
 * lookups, and hand their results to the result callbacks in this package, which reach the
 * activity through their outer field.
 */
package com.obtetec.gettaxi.callcar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.energyworldlmited.save.R;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.tasks.OnSuccessListener;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.NearbyResult;
import com.obtetec.gettaxi.data.Address;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import unnamed.AppSession;
import unnamed.EbillRedeemFragment;
import unnamed.MapStyleLoader;
import unnamed.MapUiSettings;
import unnamed.MapUtils;
import unnamed.MarkerFactory;
import unnamed.MarkerItem;
import unnamed.MarkerOptions;
import unnamed.AddressLookupTask;
import unnamed.PendingCallback;
import unnamed.RouteLineOptions;
import unnamed.TaxiHelper;

public final class MapReadyListener implements PendingCallback {
    public final GmapMainActivity activity;

    public MapReadyListener(GmapMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Called with the ready map. The helper is stored on the activity before anything else,
     * because every later step, and the inner callbacks, read it from activity.googleMapHelper.
     */
    @Override
    public final void onMapReady(MarkerFactory map) {
        activity.favoriteMarkerIcon = MapUtils.fromResourceId(R.drawable.ic_car_state_unavailable);
        activity.homeMarkerIcon = MapUtils.fromResourceId(R.drawable.ic_car_state_available);
        activity.originMarkerIcon = MapUtils.fromResourceId(R.drawable.ic_car_state_out_of_service);
        activity.defaultMarkerIcon = MapUtils.fromResourceId(R.drawable.ic_car_state_unknown);
        activity.googleMapHelper = map;
        activity.googleMapHelper.setMapStyle(MapStyleLoader.load(activity));
        MapUiSettings uiSettings = activity.googleMapHelper.getUiSettings();
        // In the callcar build the user cannot scroll or zoom the map, and no camera listeners are
        // attached, so the camera is positioned only by the moveCameraTo call below.
        if (TaxiApp.isCallcarApp()) {
            uiSettings.setScrollGesturesEnabled(false);
            uiSettings.setZoomGesturesEnabled(false);
        } else {
            activity.googleMapHelper.setOnCameraMoveStartedListener(activity);
            activity.googleMapHelper.setOnCameraMoveListener(activity);
            activity.googleMapHelper.setOnCameraIdleListener(activity);

            if (activity.googleMapHelper != null) {
                // The my-location layer follows the permission state at the moment the map becomes
                // ready.
                if (activity.hasLocationPermission()) {
                    activity.googleMapHelper.setMyLocationEnabled(true);
                } else {
                    activity.googleMapHelper.setMyLocationEnabled(false);
                }
            }
            uiSettings.setScrollGesturesEnabled(true);
            uiSettings.setZoomGesturesEnabled(true);
        }
        activity.googleMapHelper.disableBuildings();
        activity.googleMapHelper.disableTraffic();
        uiSettings.disableCompass();
        uiSettings.disableMapToolbar();
        uiSettings.disableMyLocationButton();
        uiSettings.disableRotateGestures();
        uiSettings.disableTiltGestures();
        uiSettings.disableIndoorLevelPicker();
        // Runs after all UI settings, whichever build is running.
        activity.requestLastLocation();

        activity.googleMapHelper.setOnMapClickListener(new MarkerFactory.MapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                // A map tap collapses the ad panel only when the adapter exists and its autoStart
                // flag is set; otherwise taps do nothing here.
                if (activity.googleMapHelper != null && activity.adAdapter != null && activity.adAdapter.autoStart)
                    activity.adAdapter.setExpanded(false);
            }
        });
        activity.googleMapHelper.setOnMarkerClickListener(new NearbyResultCallback());

        if (TaxiApp.isCallcarApp()) {
            SharedPreferences pref = activity.getSharedPreferences(
                    "PickTeam", Context.MODE_PRIVATE);

            // The saved index is reset to 0 when it falls outside the address list. For example, a
            // stored 3 with two addresses, or a stored -1, both select the first address.
            int index = pref.getInt("callcar_address_index", 0);
            if (index >= activity.app.loginInfo.callcarInfo.addresses.size() || index < 0)
                index = 0;

            Address address = activity.app.loginInfo.callcarInfo.addresses.get(index).address;

            activity.showAddressInfo(address, true);
            activity.moveCameraTo(address.getLocation());

            // The extra message of the chosen entry is kept in the shared dispatch info, next to
            // the address shown on the map.
            AppSession.dispatchInfo
                    .setExtraMessageCallcar(activity.app.loginInfo.callcarInfo.addresses.get(index).extraMessage);

            activity.loadFormsForLocation(address.getLocation());
            activity.buildHailMessage();
        } else {
            // The intent's extras take priority; the app's saved bundle is used only when the
            // intent carries no extras.
            Bundle extras = activity.getIntent().getExtras();
            if (extras == null && activity.app.savedBundle != null)
                extras = activity.app.savedBundle;

            if (extras != null) {
                // Only the presence of "Sn" matters; its value is not read here.
                if (extras.containsKey("Sn"))
                    activity.openHistoryTab();

                // currentLatLng is replaced only when both coordinates are present.
                if (extras.containsKey("currentLat")
                        && extras.containsKey("currentLng"))
                    activity.currentLatLng = new LatLng(extras.getDouble("currentLat"),
                            extras.getDouble("currentLng"));

                if (extras.containsKey("isShowGpsAlert"))
                    activity.gpsDialogShown = true;


                // Direction mode turns on booking mode, hides the slide controls, extra button and
                // ad area, shows the direction layout, and prepares the style for the route line.
                if (extras.containsKey("is_gps_direction")) {
                    activity.bookingMode = true;
                    activity.slideButtonLayout.setVisibility(View.GONE);
                    activity.sliderText.setVisibility(View.GONE);
                    activity.extraButton.setVisibility(View.GONE);
                    activity.adLayout.setVisibility(View.GONE);
                    activity.gpsDirectionLayout.setVisibility(View.VISIBLE);

                    // The route is drawn as 30 px dashes with 10 px gaps.
                    List<PatternItem> spanList = Arrays.asList(new Dash(30f), new Gap(10f));
                    RouteLineOptions routeIcon = new RouteLineOptions();
                    routeIcon.geodesic = true;
                    routeIcon.color = activity.getColor(R.color.blue_translucent_60);
                    routeIcon.zIndex = 2f;
                    // The width scales with screen density. For example, a density of 3.0 gives 7
                    // * 3.0 = 21 px.
                    routeIcon.width = 7 * activity.getResources().getDisplayMetrics().density;
                    activity.routeIcon = routeIcon;
                    // The pattern is set through activity.routeIcon, which is the same object
                    // built above, so the local variable carries it too.
                    activity.routeIcon.pattern = spanList;
                }
                if (extras.containsKey("page")) {
                    // The booking reminder appears only when "para" is present alongside the
                    // "bookingnocar" page.
                    if (extras.getString("page").equals("bookingnocar")
                            && extras.getString("para") != null) {
                        activity.showBookingRemindDialog(extras.getString("para"));
                    }
                }
                if (extras.containsKey("page")) {
                    if (extras.getString("page").equals("ebqr_redeem")) {
                        // A guest gets the login dialog instead of the redeem screen.
                        if (activity.app.regionInfo.isGuest()) {
                            TaxiHelper.showLoginDialog(activity);
                        } else {
                            // The QR id falls back to an empty string when "id" is missing.
                            String qrid = extras.getString("id", "");
                            EbillRedeemFragment fragment = new EbillRedeemFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("qrid", qrid);
                            fragment.setArguments(bundle);
                            activity.replaceFragment(fragment, "eBillRedeemFragment", true);
                            // Page and id are removed from the saved bundle and the intent, so the
                            // redeem screen is not opened again the next time the map becomes
                            // ready.
                            if (activity.app.savedBundle != null) {
                                activity.app.savedBundle.remove("page");
                                activity.app.savedBundle.remove("id");
                            }
                            activity.getIntent().removeExtra("page");
                            activity.getIntent().removeExtra("id");
                        }
                    }
                }

                // The auto_next action is removed from both sources before it is acted on, so each
                // launch triggers it once.
                if (extras.containsKey("auto_next")) {
                    String action = extras.getString("auto_next");

                    if (activity.app.savedBundle != null) {
                        activity.app.savedBundle.remove("auto_next");
                    }
                    activity.getIntent().removeExtra("auto_next");

                    switch (action) {
                        // The "auto" action sets any given destination, then asks for location
                        // permission if it is missing. With permission, it opens the call-car page
                        // when an origin is already set; otherwise it resolves the origin from the
                        // device's last known location through AutoLocationCallback.
                        case "auto":
                            Address destAddress = (Address) extras.getSerializable("destination_address");
                            if (destAddress != null) {
                                GmapMainActivity.setDestinationAddress(destAddress);
                            }

                            if (!activity.hasLocationPermission()) {
                                activity.requestLocationPermission();
                            } else {
                                if (AppSession.dispatchInfo.getOrigin() != null) {
                                    activity.openCallCarPage();
                                } else {
                                    activity.fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
                                    activity.fusedLocationClient.getLastLocation()
                                            .addOnSuccessListener(activity, new AutoLocationCallback());
                                }
                            }
                            break;
                        // Action "1" passes all extras to the activity's address handler. Any
                        // other action is consumed and ignored.
                        case "1":
                            GmapMainActivity.handleIntentAddresses(activity, extras);
                            break;
                        default:
                            break;
                    }
                } else {
                    // Intent.getExtras() returns a copy, so removing a key from extras only clears
                    // it from the intent's stored extras when extras is the saved bundle; that is
                    // why the intent keys below are removed separately.
                    boolean schemeHandled = extras.getBoolean("scheme_call_car_handled", false);
                    extras.remove("scheme_call_car_handled");

                    // An origin passed in is applied at once and marked as picked by the user.
                    Address originAddr = (Address) extras.getSerializable("origin_address");
                    if (originAddr != null) {
                        activity.applyAddressSelection(originAddr);
                        activity.userPickedAddress = true;
                    }

                    Address destAddress = (Address) extras.getSerializable("destination_address");
                    if (destAddress != null) {
                        GmapMainActivity.setDestinationAddress(destAddress);
                    }

                    // The addresses are removed from both sources so they are not reapplied the
                    // next time the map becomes ready.
                    extras.remove("origin_address");
                    extras.remove("destination_address");
                    if (activity.app.savedBundle != null) {
                        activity.app.savedBundle.remove("origin_address");
                        activity.app.savedBundle.remove("destination_address");
                    }
                    activity.getIntent().removeExtra("origin_address");
                    activity.getIntent().removeExtra("destination_address");

                    AppSession.dispatchInfo.getPoint().size();
                    // The "only" addresses are used only when the extras carry a time within the
                    // last 10 minutes (600,000 ms). For example, extras stamped 5 minutes ago give
                    // 300,000 ms and pass. A missing time defaults to 0, so the difference equals
                    // the current epoch millis and the check fails.
                    if (System.currentTimeMillis() - extras.getLong("time", 0) <= 10 * 60 * 1000) {
                        Address originOnly = (Address) extras.getSerializable("origin_address_only");
                        if (originOnly != null) {
                            // The activity's camera listeners are detached before the origin is
                            // applied, so later camera moves no longer reach its move and idle
                            // handlers.
                            activity.googleMapHelper.setOnCameraMoveStartedListener(null);
                            activity.googleMapHelper.setOnCameraMoveListener(null);
                            activity.googleMapHelper.setOnCameraIdleListener(null);

                            activity.selectedAddress = originOnly;
                            activity.applyAddressSelection(originOnly);
                            if (!schemeHandled)
                                activity.openCallCarPage();
                            // Returns whether or not the page was opened, so the business and
                            // condition check further down is skipped for this case.
                            return;
                        }

                        Address destinationOnly = (Address) extras.getSerializable("destination_address_only");
                        if (destinationOnly != null) {
                            GmapMainActivity.setDestinationAddress(destinationOnly);

                            // When a scheme already handled the call, only the destination is
                            // recorded.
                            if (schemeHandled)
                                return;
                            if (AppSession.dispatchInfo.getOrigin() != null) {
                                activity.openCallCarPage();
                            } else {
                                // Without a known origin, the last known location is
                                // reverse-geocoded through DestinationLocationCallback, which
                                // opens the call-car page once an address is found.
                                activity.fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
                                activity.fusedLocationClient.getLastLocation()
                                        .addOnSuccessListener(activity, new DestinationLocationCallback());
                            }
                            return;
                        }
                    }
                    // Needs a non-empty condition together with either a non-empty business or a
                    // non-empty bfleet_id, plus an origin from the extras and no scheme handling.
                    // For example, business "x" with an empty condition does not open the page.
                    if ((extras.getString("business", "").length() > 0 && extras.getString("condition", "").length() > 0 || extras.getString("bfleet_id", "").length() > 0 && extras.getString("condition", "").length() > 0)
                            && originAddr != null && !schemeHandled) {
                        activity.showOriginAddress(originAddr);
                        activity.openCallCarPage();
                    }
                }
            }
        }
    }

    /**
     * Handles a marker tap according to the type of the marker's tag: Address, NearbyResult or
     * String. Any other tag is ignored.
     */
    final class NearbyResultCallback implements MarkerFactory.MarkerClickListener {
        final MapReadyListener outer = MapReadyListener.this;

        @Override
        public void onMarkerClick(MarkerItem marker) {
            if (marker.getTag() instanceof Address) {
                // Nothing happens for an Address marker until a dispatch origin exists, because
                // the new pickup marker is placed at that origin.
                if (AppSession.dispatchInfo.getOrigin() != null) {
                    MarkerOptions options = new MarkerOptions();
                    options.setPosition(AppSession.dispatchInfo.getOrigin().getLocation());
                    // The airport-pickup page gets the generated origin icon. Other origins get
                    // the zh pickup drawable when the app locale contains "zh", and the en
                    // drawable otherwise.
                    options.icon = AppSession.dispatchInfo.getOrigin().getPageId() != null
                            && AppSession.dispatchInfo.getOrigin().getPageId().equals("bookingairportpickup")
                            ? GmapMainActivity.createOriginMarkerIcon(activity)
                            : MapUtils.fromResourceId(activity.app.getLocale().contains("zh") ? R.drawable.ic_marker_pickup_zh : R.drawable.ic_marker_pickup_en);
                    // An anchor of (0.5, 0.9) puts the map point at the horizontal centre of the
                    // icon, near its bottom edge.
                    options.anchorU = 0.5f;
                    options.anchorV = 0.9f;
                    activity.pickupMarker = activity.googleMapHelper.addMarker(options);
                    activity.pickupMarker
                            .setTag(AppSession.dispatchInfo.getOrigin());
                    activity.showOriginAddress((Address) marker.getTag());
                    marker.hideInfoWindow();
                }
            } else if (marker.getTag() instanceof NearbyResult) {
                // The nearby result's next URL is looked up on its own executor, and
                // MarkerAddressCallback receives the address. The pending flag is set right after
                // the task starts, not when it finishes.
                new AddressLookupTask(activity.app,
                        new MarkerAddressCallback(this, marker), true)
                        .executeOnExecutor(Executors.newSingleThreadExecutor(),
                                ((NearbyResult) marker.getTag()).getNextUrl());
                activity.nearbyLookupPending = true;
            } else if (marker.getTag() instanceof String
                    && AppSession.dispatchInfo.getPoint().size() > 0) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                if (AppSession.dispatchInfo != null
                        && AppSession.dispatchInfo.getOrigin() != null) {
                    bundle.putSerializable("address",
                            AppSession.dispatchInfo.getOrigin());
                }
                bundle.putInt("target", 0);
                intent.putExtras(bundle);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }

    /**
     * Receives the device's last known location for the "auto" launch action. A null location,
     * meaning none is known, ends the flow silently. Otherwise the coordinates are
     * reverse-geocoded with the app's map API setting, and the result goes to
     * OriginLocationCallback.
     */
    final class AutoLocationCallback implements OnSuccessListener {
        final MapReadyListener outer = MapReadyListener.this;

        @Override
        public void onSuccess(Object o) {
            Location location = (Location) o;
            if (location == null)
                return;

            new com.obtetec.gettaxi.data.AddressLookupTask(
                    activity.app,
                    new OriginLocationCallback(this),
                    activity.app.networkState.mapApi)
                    .executeOnExecutor(Executors.newSingleThreadExecutor(),
                            new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    /**
     * Same lookup as AutoLocationCallback, but started from the destination-only launch path, and
     * its result goes to OriginLocationCallbackAlt.
     */
    final class DestinationLocationCallback implements OnSuccessListener {
        final MapReadyListener outer = MapReadyListener.this;

        @Override
        public void onSuccess(Object o) {
            Location location = (Location) o;
            if (location == null)
                return;

            new com.obtetec.gettaxi.data.AddressLookupTask(
                    activity.app,
                    new OriginLocationCallbackAlt(this),
                    activity.app.networkState.mapApi)
                    .executeOnExecutor(Executors.newSingleThreadExecutor(),
                            new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }
}
