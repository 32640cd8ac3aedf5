package com.obtetec.gettaxi.booking;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Address;

import java.util.ArrayList;

import unnamed.CameraUpdates;
import unnamed.DefaultTileProvider;
import unnamed.LocationUtils;
import unnamed.MapsHelper;
import unnamed.MapUiSettings;
import unnamed.MarkerFactory;
import unnamed.PendingCallback;
import unnamed.UiSettingsDelegate;
import unnamed.ls9;

/**
 * Sets up the map once it is ready, then opens the camera on the first passed-in address or on the
 * default location.
 */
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
        a.map = map;
        a.map.setContext(MapsHelper.initialize(a));
        a.map.setOnMarkerClickListener(a);
        a.map.setOnCameraMoveStartedListener(a);
        a.map.setOnCameraMoveListener(a);
        a.map.setOnCameraIdleListener(a);
        a.map.setBuildingsEnabled();
        a.map.setIndoorEnabled();

        MapUiSettings uiSettings = a.map.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setCompassEnabled(true);
        uiSettings.setMapToolbarEnabled();
        uiSettings.setRotateGesturesEnabled();
        uiSettings.setTiltGesturesEnabled();
        uiSettings.setScrollGesturesEnabled();
        uiSettings.setZoomGesturesEnabled();
        uiSettings.setIndoorLevelPickerEnabled();
        // The settings above are only stored; applySettings pushes them to the map, and its
        // RemoteException is rethrown unchecked.
        try {
            ((UiSettingsDelegate) uiSettings.delegate).applySettings();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // Only non-Google call-car builds get the traffic layer and the extra tile overlay.
        if (TaxiApp.isNonGoogleCallcar()) {
            a.map.setTrafficEnabled();
            MarkerFactory map2 = a.map;
            ls9 options = new ls9();
            options.I(new DefaultTileProvider());
            map2.addTileOverlay(options);
        }

        if (a.isSavedMode()) {
            a.map.setMyLocationButtonEnabled(true);
        } else {
            a.map.setMyLocationButtonEnabled(false);
        }

        a.updateMapPadding();
        a.mapContainerView.getViewTreeObserver().addOnGlobalLayoutListener(a.layoutListener);

        for (int i = 0; i < BookingAirportMapEditActivity.airportLocations.length; i++) {
            a.loadAirportAddresses(i);
        }

        // The rest of this method assumes index 0 holds an address with a location. Null, empty or
        // location-less input is replaced by a default address with an empty name.
        a.resultAddresses = (ArrayList) arguments.getSerializable("point");
        if (a.resultAddresses == null) {
            a.resultAddresses = new ArrayList();
        }
        if (a.resultAddresses.isEmpty()) {
            a.resultAddresses.add(new Address("", LocationUtils.getDefaultLocation()));
        }
        if (a.resultAddresses.get(0) == null
                || a.resultAddresses.get(0).getLocation() == null) {
            a.resultAddresses.set(0, new Address("", LocationUtils.getDefaultLocation()));
        }

        a.savedListMode = true;
        Address first = a.resultAddresses.get(0);
        a.selectedAddress = first;
        // This is cleared before the camera move below, so that move is not taken as a user-driven
        // one.
        a.pendingCameraMove = false;

        if (first != null) {
            BookingAirportMapEditActivity.selectNearestAirport(a, first);
        }

        a.moveCamera(CameraUpdates.latLngZoom(a.selectedAddress.getLocation(), 17.5F));

        if (a.locationMarker != null) {
            a.locationMarker.clear();
        }
        if (a.pinMarker != null) {
            a.pinMarker.clear();
        }
        if (a.airportMarker != null) {
            a.airportMarker.clear();
        }
        // The map is already set and used above, so this check always passes here.
        if (a.map != null) {
            a.placeLocationMarker(a.map.getCameraPosition().target);
        }
        a.map.setOnMapClickListener(new MarkerFactory.MapClickListener() {
            @Override
            public void onMapClick(@NonNull LatLng latLng) {
                // A tap on the map only sets a flag; the camera listeners act on it.
                activity.pendingCameraMove = true;
            }
        });
    }
}
