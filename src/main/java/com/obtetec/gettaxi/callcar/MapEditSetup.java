/*
 * Map-ready callback that configures the map owned by MapEditActivity and then sets up the screen
 * from the launching intent. It stores the map on the activity, routes camera events back to the
 * activity, strips most map controls, and on non-Google builds replaces the base map with a custom
 * tile overlay. If neither location permission is granted it requests one and returns, so none of
 * the intent-driven setup runs in that call. Otherwise it positions the camera, sets the title and
 * hint by mode and point type, drops a pin at the last known location, and installs a marker-click
 * handler that shows an Address or resolves a NearbyResult through NearbyResolveCallback.
 */
package com.obtetec.gettaxi.callcar;

import android.content.pm.PackageManager;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.NearbyResult;
import com.obtetec.gettaxi.data.Address;

import java.util.concurrent.Executors;

import unnamed.AddressLookupTask;
import unnamed.CallcarTileProvider;
import unnamed.CameraUpdates;
import unnamed.LocationUtils;
import unnamed.MapUiSettings;
import unnamed.MapStyleLoader;
import unnamed.MapUtils;
import unnamed.MarkerFactory;
import unnamed.MarkerItem;
import unnamed.PendingCallback;
import unnamed.TaxiHelper;
import unnamed.MarkerOptions;

public final class MapEditSetup implements PendingCallback {
    /**
     * Activity whose public fields this callback both fills and reads; the marker callbacks below
     * reach it through this reference.
     */
    public final MapEditActivity activity;
    public MapEditSetup(MapEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapReady(@NonNull MarkerFactory map) {
        final MapEditActivity activity = this.activity;

        // The map has to be stored first, because every later step and every listener installed
        // here reaches it through activity.map.
        activity.map = map;
        activity.map.setMapStyle(MapStyleLoader.load(activity));

        // The activity is registered for all three camera phases: when a move starts, while it
        // moves, and when the camera settles.
        activity.map.setOnCameraMoveStartedListener(activity);
        activity.map.setOnCameraMoveListener(activity);
        activity.map.setOnCameraIdleListener(activity);
        activity.map.disableBuildings();
        activity.map.disableTraffic();

        // Only pan and pinch-zoom remain enabled; the compass, toolbar, zoom buttons, my-location
        // button, rotation and tilt are all turned off, so the map stays flat and north-up.
        MapUiSettings settings = activity.map.getUiSettings();
        settings.setZoomGesturesEnabled(true);
        settings.setScrollGesturesEnabled(true);
        settings.disableCompass();
        settings.disableMapToolbar();
        settings.disableZoomControls();
        settings.disableMyLocationButton();
        settings.disableRotateGestures();
        settings.disableTiltGestures();

        // MAP_TYPE_NONE makes the Google base map draw nothing, so the CallcarTileProvider overlay
        // is the only map imagery shown.
        if (TaxiApp.isNonGoogleCallcar()) {
            activity.map.setMapType(GoogleMap.MAP_TYPE_NONE);
            MarkerFactory markerFactory = activity.map;
            TileOverlayOptions overlay = new TileOverlayOptions();
            overlay.tileProvider(new CallcarTileProvider());
            markerFactory.addTileOverlay(overlay);
        }

        // The request is made only when both fine and coarse access are denied; either grant is
        // enough to continue. Returning here also skips the last-location lookup and the
        // marker-click listener.
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            activity.requestLocationPermission();
            return;
        }

        // Defaults when an extra is absent: mode 0, isCheckOrigin false, target -1, and null for
        // address, originAddress and msg. Target 0 is handled as placing the origin, as the title
        // selection below shows.
        activity.mode = activity.getIntent().getIntExtra("mode", 0);
        activity.checkOrigin = activity.getIntent().getBooleanExtra("isCheckOrigin", false);
        activity.selectedAddress = (Address) activity.getIntent().getSerializableExtra("address");
        activity.pendingAddress = (Address) activity.getIntent().getSerializableExtra("originAddress");
        activity.pointType = activity.getIntent().getIntExtra("target", -1);
        activity.lastQuery = activity.getIntent().getStringExtra("msg");
        // Camera cases: a given address gets zoom 17 and is shown at once; with no address, target
        // 0 goes to the default location and triggers a retarget. For other targets with GPS off,
        // the origin's location is used if it has one, else the default plus retarget. With GPS
        // on, they also get the default plus retarget. Example: a destination pick with GPS off
        // and an origin that has a location centers on that origin at zoom 15 and never clicks
        // retarget.
        if (activity.selectedAddress != null) {
            activity.moveCamera(CameraUpdates.newLatLngZoom(
                    activity.selectedAddress.getLocation(), 17.0f));
            activity.showAddressOnMap(activity.selectedAddress);
            activity.refreshLocationMarker();
        } else if (activity.pointType == 0) {
            activity.moveCamera(CameraUpdates.newLatLngZoom(
                    LocationUtils.getDefaultLatLng(), 15.0f));
            // performClick runs the retarget button's own click listener right away, which is how
            // a current-location fix is asked for here.
            activity.retargetButton.performClick();
        } else {
            if (!TaxiHelper.isGpsEnabled(activity)) {
                if (activity.pendingAddress != null && activity.pendingAddress.getLocation() != null) {
                    activity.moveCamera(CameraUpdates.newLatLngZoom(
                            activity.pendingAddress.getLocation(), 15.0f));
                } else {
                    activity.moveCamera(CameraUpdates.newLatLngZoom(
                            LocationUtils.getDefaultLatLng(), 15.0f));
                    activity.retargetButton.performClick();
                }
            } else {
                activity.moveCamera(CameraUpdates.newLatLngZoom(
                        LocationUtils.getDefaultLatLng(), 15.0f));

                // try to retarget the current location
                activity.retargetButton.performClick();
            }
        }

        // doReverseGeo reads selectedAddress.getLocation(), so an intent with this flag also needs
        // the address extra. The map layout is then stretched to the container's current height,
        // which is 0 if the container has not been laid out yet.
        if (activity.getIntent().getBooleanExtra("doReverseGeo", false)) {
            activity.searchAddress(activity.selectedAddress.getLocation());
            ViewGroup.LayoutParams lp = activity.mapLayout.getLayoutParams();
            lp.height = activity.containerLayout.getHeight();
            activity.mapLayout.setLayoutParams(lp);
        }

        // A non-empty msg is shown in a visible banner; a null or empty msg leaves the message
        // view untouched.
        if (activity.lastQuery != null && activity.lastQuery.length() > 0) {
            activity.messageText.setText(activity.lastQuery);
            activity.messageText.setVisibility(View.VISIBLE);
        }

        // Mode 0 is pin placement, where the title and hint depend on whether the origin (target
        // 0) or a destination or midway point is being set. Any other mode is the map-edit view,
        // which also reveals the latitude and longitude texts, the message area and a fully opaque
        // edit pin.
        if (activity.mode == 0) {
            if (activity.pointType == 0) {
                activity.titleView.setText(activity.app.getString(R.string.address_map_edit_origin_pin));
                activity.hintText.setText(activity.app.getString(R.string.address_map_edit_origin_hint));

            } else {
                activity.titleView.setText(activity.app.getString(R.string.address_map_edit_destination_midway_pin));
                activity.hintText.setText(activity.app.getString(R.string.address_map_edit_destination_midway_hint));

                // With GPS off and no selected address, the origin's location is passed to
                // onLocationFound in place of a device fix.
                if (!TaxiHelper.isGpsEnabled(activity) && activity.selectedAddress == null && activity.pendingAddress != null) {
                    MapEditActivity.onLocationFound(activity, activity.pendingAddress.getLocation());
                }
            }
        } else {
            activity.titleView.setText(activity.app.getString(R.string.address_map_edit_map));
            activity.hintText.setText(activity.app.getString(R.string.address_map_edit_map_hint));
            activity.latitudeText.setVisibility(View.VISIBLE);
            activity.longitudeText.setVisibility(View.VISIBLE);
            activity.messageLayout.setVisibility(View.VISIBLE);
            activity.centerImage.setAlpha(1.0f);
            activity.centerImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_edit_map_pin));

            if (activity.selectedAddress != null) {
                // The localized display text is used unless it is empty, in which case the plain
                // display is used. The @latitude and @longitude placeholders in the string
                // resources receive the raw double text, so a latitude of 25.5 is inserted as
                // "25.5".
                activity.addressText.setText(activity.selectedAddress.getLocaleDisplay().length() > 0 ?
                        activity.selectedAddress.getLocaleDisplay() : activity.selectedAddress.getDisplay());
                activity.latitudeText.setText(activity.app.getString(R.string.address_map_edit_latitude)
                        .replace("@latitude", String.valueOf(activity.selectedAddress.getLocation().latitude)));
                activity.latitudeText.setVisibility(View.VISIBLE);
                activity.longitudeText.setText(activity.app.getString(R.string.address_map_edit_longitude)
                        .replace("@longitude", String.valueOf(activity.selectedAddress.getLocation().longitude)));
                activity.longitudeText.setVisibility(View.VISIBLE);
            }
        }

        // The last-location lookup runs asynchronously, and a null location (no cached fix) is
        // ignored. A point marker is added only while pinMarker is still null, so repeated
        // successes never stack pins. Anchor (0.5, 0.9) puts the icon's lower center on the
        // coordinate.
        activity.locationClient2.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    activity.currentLatLng = LocationUtils.toLatLng(location);
                    if (activity.pinMarker == null) {
                        MarkerFactory markerFactory = activity.map;
                        MarkerOptions options = new MarkerOptions();
                        options.position(LocationUtils.toLatLng(location));
                        options.icon = MapUtils.fromResourceId(R.drawable.ic_marker_point);
                        options.anchorU = 0.5f;
                        options.anchorV = 0.9f;
                        activity.pinMarker = markerFactory.addMarker(options);
                    }
                }
            }
        });
        activity.map.setOnMarkerClickListener(new MarkerFactory.MarkerClickListener() {
            /**
             * Pinpoint the tapped address, or resolve a nearby result into a full address
             *
             * @param marker search result
             */
            @Override
            public final void onMarkerClick(@NonNull MarkerItem marker) {
                // For an Address tag, the airport-pickup page gets the origin icon and every other
                // page gets the nearby icon. A new marker at selectedAddress is added and kept as
                // resultMarker, and only then is the tapped address shown and its info window
                // opened.
                if (marker.getTag() instanceof Address) {
                    BitmapDescriptor icon;
                    if (activity.selectedAddress.getPageId() != null && activity.selectedAddress.getPageId().equals("bookingairportpickup")) {
                        icon = MapEditActivity.createOriginMarkerIcon(activity);
                    } else {
                        icon = MapUtils.fromResourceId(R.drawable.ic_marker_nearby);
                    }
                    MarkerFactory markerFactory = activity.map;
                    MarkerOptions options = new MarkerOptions();
                    options.position(activity.selectedAddress.getLocation());
                    options.icon = icon;
                    options.anchorU = 0.5f;
                    options.anchorV = 0.9f;
                    activity.resultMarker = markerFactory.addMarker(options);
                    activity.resultMarker.setTag(activity.selectedAddress);

                    activity.showAddressOnMap((Address) marker.getTag());

                    marker.showInfoWindow();
                } else if (marker.getTag() instanceof NearbyResult) {
                    NearbyResult result = (NearbyResult) marker.getTag();
                    new AddressLookupTask(activity.app, new NearbyResolveCallback(MapEditSetup.this, marker), activity.pointType == 0)
                            .executeOnExecutor(Executors.newSingleThreadExecutor(), result.getNextUrl());
                } else {
                    marker.getTag();
                }
            }
        });
    }

}
