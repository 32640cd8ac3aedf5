/*
 * Finishes setting up the on-car map once the map is ready. It stores the map and marker icons on
 * OnCar and wires the camera, click and info-window listeners. It then turns off most controls,
 * picks a starting camera, sets isMapReady and draws the markers. Every value set here is written
 * to fields of the OnCar passed in, and updateMarkers runs last, after the map, icons and camera
 * are in place.
 */
package com.obtetec.gettaxi.callcar;

import android.view.View;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.LatLng;

import unnamed.LocationUtils;
import unnamed.CameraUpdate;
import unnamed.CameraUpdates;
import unnamed.MapStyleLoader;
import unnamed.MapUiSettings;
import unnamed.MarkerFactory;
import unnamed.MarkerIcons;
import unnamed.MarkerItem;
import unnamed.OnCarCameraIdleListener;
import unnamed.PendingCallback;
import unnamed.TaxiHelper;

public final class MapReadyCallback implements PendingCallback {

    public final OnCar onCar;

    public MapReadyCallback(OnCar onCar) {
        this.onCar = onCar;
    }

    @Override
    public void onMapReady(MarkerFactory markerFactory) {
        // The icons are created and stored before isMapReady and updateMarkers at the end of this
        // method.
        onCar.carIcon = TaxiHelper.getCachedIcon(onCar, R.drawable.ic_car);
        onCar.map = markerFactory;
        onCar.originIcon = MarkerIcons.fromResource(onCar, R.drawable.marker_origin);
        onCar.destinationIcon = MarkerIcons.fromResource(onCar, R.drawable.marker_destination);
        onCar.pointIcon = MarkerIcons.fromResource(onCar, R.drawable.marker_point);
        MarkerIcons.fromResource(onCar, R.drawable.marker_origin_arrived);
        MarkerIcons.fromResource(onCar, R.drawable.marker_destination_arrived);
        onCar.pointArrivedIcon = MarkerIcons.fromResource(onCar, R.drawable.marker_point_arrived);
        if (onCar.hasLocationPermission()) {
            onCar.map.setMyLocationEnabled(true);
        } else
            onCar.map.setMyLocationEnabled(false);
        // OnCar itself receives camera-move-started events, while camera-idle events go to a
        // separate OnCarCameraIdleListener.
        onCar.map.setOnCameraMoveStartedListener(onCar);
        onCar.map.setOnCameraIdleListener(new OnCarCameraIdleListener(onCar));
        onCar.map.applyMapType();
        onCar.map.applyIndoorSetting();
        MapUiSettings uiSettings = onCar.map.getUiSettings();
        // Only zoom and scroll gestures stay enabled; zoom buttons, tilt, compass, toolbar,
        // rotation and the my-location button are all turned off.
        uiSettings.setZoomGesturesEnabled( true);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.disableZoomControls();
        uiSettings.disableTilt();
        uiSettings.disableCompass();
        uiSettings.disableMapToolbar();
        uiSettings.disableRotate();
        uiSettings.disableMyLocationButton();
        OnCar.initMapPadding(onCar);
        onCar.map.setOnMapClickListener(new MarkerFactory.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                // A tap on the map collapses the ad panel only when the panel both auto-starts and
                // is currently expanded.
                if (onCar.map != null && onCar.adAdapter != null && onCar.adAdapter.autoStart && onCar.adAdapter.expanded) {
                    onCar.adAdapter.setExpanded(false);
                }
            }
        });
        onCar.map.setMapStyle(MapStyleLoader.load(onCar));
        // The starting camera is chosen in this order: OnCar's own initial update; else the last
        // known location at zoom 17 when location is enabled; else the car's location at zoom 17.
        // If none applies, the camera is not moved.
        CameraUpdate cameraUpdate = onCar.getInitialCameraUpdate();
        if (cameraUpdate != null) {
            // The update is stored before it is posted, so the posted check can tell whether a
            // newer update replaced it while the runnable waited.
            onCar.cameraUpdate = cameraUpdate;
            View view = null;
            if (onCar.mapFragment != null) {
                view = onCar.mapFragment.getView();
            }
            if (view != null) {
                // With a fragment view, the move is queued on that view's message queue instead of
                // running now; without one, it runs right away.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only apply the update if it is still the latest one.
                        if (onCar.cameraUpdate == cameraUpdate) {
                            onCar.moveCamera(cameraUpdate);
                        }
                    }
                });
            } else
                onCar.moveCamera(cameraUpdate);
        } else if (TaxiHelper.isLocationEnabled(onCar)) {
            onCar.cameraUpdate = CameraUpdates.newLatLngZoom(LocationUtils.getLastLatLng(onCar), 17.0f);
            onCar.moveCamera(onCar.cameraUpdate);
        } else {
            if (onCar.carInfo != null  && onCar.carInfo.getLocation() != null) {
                onCar.cameraUpdate = CameraUpdates.newLatLngZoom(onCar.carInfo.getLocation(), 17.0f);
                onCar.moveCamera(onCar.cameraUpdate);
            }
        }
        // isMapReady is set only after the camera has been chosen, and the markers are drawn
        // immediately after.
        onCar.isMapReady = true;
        onCar.updateMarkers();
        onCar.map.setInfoWindowAdapter(new MarkerFactory.InfoWindowAdapter() {
            @Override
            public View getInfoContents(MarkerItem marker) {
                // An info window is built only for markers with a non-empty title. The title is
                // followed by the arrive-time label, and the address is the destination's locale
                // display, or its plain display when the locale display is empty.
                if (marker.getTitle() != null && marker.getTitle().length() > 0) {
                    View view = onCar.getLayoutInflater().inflate(R.layout.customwindow_oncar, null);
                    TextView tvMinute = view.findViewById(R.id.text_minute);
                    TextView tvAddress = view.findViewById(R.id.text_address);
                    String min = marker.getTitle();
                    tvMinute.setText(min + "\n" + onCar.app.getString(R.string.on_car_arrive_time));
                    if (onCar.callCarInfo.getDestination() != null) {
                        String dest = onCar.callCarInfo.getDestination().getLocaleDisplay();
                        if (dest.length() <= 0)
                            dest = onCar.callCarInfo.getDestination().getDisplay();
                        tvAddress.setText(dest);
                    }
                    // measure(0, 0) passes UNSPECIFIED specs, so the stored infoWindowWidth is the
                    // content's natural width.
                    view.measure(0, 0);
                    onCar.infoWindowWidth = view.getMeasuredWidth();
                    return view;
                }
                return null;
            }

            @Override
            public void onInfoWindowClose(MarkerItem marker) {

            }
        });
    }
}
