/*
 * Receives the address looked up for a tapped nearby-result marker. For a non-null address, it
 * adds a pickup marker at the current dispatch origin, tags that marker with the origin, and shows
 * the looked-up address as the origin. The icon is the generated airport-pickup icon for page id
 * "bookingairportpickup", and otherwise the zh or en pickup drawable chosen by the app locale.
 */
package com.obtetec.gettaxi.callcar;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.Address;

import unnamed.AppSession;
import unnamed.MapUtils;
import unnamed.MarkerItem;
import unnamed.MarkerOptions;
import unnamed.ResultCallback5;

public final class MarkerAddressCallback implements ResultCallback5 {
    public final MapReadyListener.NearbyResultCallback owner;
    public final MarkerItem marker;

    public MarkerAddressCallback(MapReadyListener.NearbyResultCallback owner, MarkerItem marker) {
        this.owner = owner;
        this.marker = marker;
    }

    @Override
    public void onResult(Object result) {
        Address address = (Address) result;
        if (address != null) {
            GmapMainActivity activity = owner.outer.activity;

            MarkerOptions options = new MarkerOptions();
            // The marker is placed at the dispatch origin, not at the looked-up address.
            // getOrigin() is dereferenced without a check, so an origin must be set when a
            // non-null result arrives.
            options.setPosition(AppSession.dispatchInfo.getOrigin().getLocation());
            options.icon = AppSession.dispatchInfo.getOrigin().getPageId() != null && AppSession.dispatchInfo.getOrigin().getPageId().equals("bookingairportpickup")
                    ? GmapMainActivity.createOriginMarkerIcon(activity)
                    : MapUtils.fromResourceId(activity.app.getLocale().contains("zh") ? R.drawable.ic_marker_pickup_zh : R.drawable.ic_marker_pickup_en);
            // Same anchor as the marker-tap path: horizontally centred, near the bottom of the
            // icon.
            options.anchorU = 0.5f;
            options.anchorV = 0.9f;
            activity.googleMapHelper.addMarker(options).setTag(AppSession.dispatchInfo.getOrigin());

            owner.outer.activity.showOriginAddress(address);
        }
        // Runs whether or not the lookup returned an address, so the tapped marker's info window
        // always closes.
        marker.hideInfoWindow();
    }
}
