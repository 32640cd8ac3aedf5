/*
 * Sets up the map for the airport map-editing screen once the map is ready, and fills that
 * screen's starting state from the launch arguments. onMapReady stores the map on the activity and
 * registers the activity as its marker and camera listener. It sets the gestures and controls, may
 * add a tile overlay, and loads the addresses for each airport entry. It then reads the "point"
 * list and makes sure the first entry exists and has a location. That entry is selected, the
 * nearest airport is chosen for it, the camera moves there at zoom 17.5, and old markers are
 * replaced by one at the camera target.
 */
package com.obtetec.gettaxi.booking;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Address;

import java.util.ArrayList;

import unnamed.CameraUpdates;
import unnamed.CallcarTileProvider;
import unnamed.LocationUtils;
import unnamed.MapStyleLoader;
import unnamed.MapUiSettings;
import unnamed.MarkerFactory;
import unnamed.PendingCallback;

public final class BookingMapReadyCallback implements PendingCallback {

    public final BookingAirportMapEditActivity activity;
    public final Bundle arguments;

    public BookingMapReadyCallback(BookingAirportMapEditActivity activity, Bundle arguments) {
        this.activity = activity;
        this.arguments = arguments;
    }

    @Override
    public void onMapReady(MarkerFactory map) {
        BookingAirportMapEditActivity a = activity;
        // The map is stored on the activity first, because every later call here and the
        // activity's own listener methods reach it through a.map.
        a.map = map;
        a.map.setMapStyle(MapStyleLoader.load(a));
        a.map.setOnMarkerClickListener(a);
        a.map.setOnCameraMoveStartedListener(a);
        a.map.setOnCameraMoveCanceledListener(a);
        a.map.setOnCameraIdleListener(a);
        a.map.disableBuildings();
        a.map.applyIndoorSetting();

        MapUiSettings uiSettings = a.map.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setCompassEnabled(true);
        uiSettings.disableMapToolbar();
        uiSettings.disableRotateGestures();
        uiSettings.disableTiltGestures();
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.disableIndoorLevelPicker();

        // In the non-Google callcar mode, traffic is turned on and a CallcarTileProvider overlay
        // is drawn above the base map.
        if (TaxiApp.isNonGoogleCallcar()) {
            a.map.setTrafficEnabled(true);
            TileOverlayOptions options = new TileOverlayOptions();
            options.tileProvider(new CallcarTileProvider());
            a.map.addTileOverlay(options);
        }

        // The my-location button reflects the permission state at the moment the map becomes
        // ready.
        if (a.hasLocationPermission()) {
            a.map.setMyLocationButtonEnabled(true);
        } else {
            a.map.setMyLocationButtonEnabled(false);
        }

        a.updateMapPadding();
        a.mapContainerView.getViewTreeObserver().addOnGlobalLayoutListener(a.layoutListener);

        for (int i = 0; i < BookingAirportMapEditActivity.airportLocations.length; i++) {
            a.loadAirportAddresses(i);
        }

        // The cast expects the "point" extra to be a list of Address; a missing extra gives null,
        // which becomes an empty list below.
        a.resultAddresses = (ArrayList) arguments.getSerializable("point");
        if (a.resultAddresses == null) {
            a.resultAddresses = new ArrayList();
        }
        // These two checks leave index 0 holding an Address with a location, falling back to the
        // default location with an empty name, so the camera move below has a target.
        if (a.resultAddresses.isEmpty()) {
            a.resultAddresses.add(new Address("", LocationUtils.getDefaultLocation()));
        }
        if (a.resultAddresses.get(0) == null
                || a.resultAddresses.get(0).getLocation() == null) {
            a.resultAddresses.set(0, new Address("", LocationUtils.getDefaultLocation()));
        }

        a.savedListMode = true;
        // After the checks above, the first entry is always an Address with a location, and it
        // becomes the selected address.
        Address first = a.resultAddresses.get(0);
        a.selectedAddress = first;
        a.pendingCameraMove = false;

        if (first != null) {
            BookingAirportMapEditActivity.selectNearestAirport(a, first);
        }

        a.moveCamera(CameraUpdates.newLatLngZoom(a.selectedAddress.getLocation(), 17.5F));

        // Markers from any earlier placement are removed before a new location marker is placed at
        // the camera's current target.
        if (a.locationMarker != null) {
            a.locationMarker.remove();
        }
        if (a.pinMarker != null) {
            a.pinMarker.remove();
        }
        if (a.labelMarker != null) {
            a.labelMarker.remove();
        }
        if (a.map != null) {
            a.placeLocationMarker(a.map.getCameraPosition().target);
        }
        // A map tap only sets pendingCameraMove on the activity; the activity's camera listeners
        // see that flag.
        a.map.setOnMapClickListener(new MarkerFactory.MapClickListener() {
            @Override
            public void onMapClick(@NonNull LatLng latLng) {
                activity.pendingCameraMove = true;
            }
        });
    }
}
