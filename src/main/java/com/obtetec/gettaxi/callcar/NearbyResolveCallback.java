/*
 * Completion callback for a NearbyResult marker tap on the map screen; it receives the Address
 * that AddressLookupTask resolved from the marker's URL. A non-null result adds a marker at the
 * activity's selectedAddress, tagged with that address, with the origin icon on the airport-pickup
 * page and the nearby icon otherwise. It then shows the result on the map. The tapped marker's
 * info window opens in every case, including when the lookup returned null.
 */
package com.obtetec.gettaxi.callcar;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.obtetec.gettaxi.data.Address;

import unnamed.MapUtils;
import unnamed.MarkerFactory;
import unnamed.MarkerItem;
import unnamed.ResultCallback5;
import unnamed.MarkerOptions;

public final class NearbyResolveCallback implements ResultCallback5 {
    public final MapEditSetup parent;
    /**
     * The tapped marker, kept so that its info window can open once the lookup ends.
     */
    public final MarkerItem marker;

    public NearbyResolveCallback(MapEditSetup parent, MarkerItem marker) {
        this.parent = parent;
        this.marker = marker;
    }

    @Override
    public final void onResult(Object o) {
        Address result = (Address) o;
        if (result != null) {
            MapEditActivity activity = parent.activity;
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
            MarkerItem addedMarker = markerFactory.addMarker(options);
            addedMarker.setTag(activity.selectedAddress);
            activity.showAddressOnMap(result);
        }

        marker.showInfoWindow();
    }
}
