/*
 * Turns a location success callback into an address lookup. It parses the latitude and longitude
 * strings stored at construction into a LatLng and runs AddressLookupTask on that LatLng. A
 * PageResultCallback wrapped around this listener receives the outcome, and it can reach the app,
 * activity, extras and request code through the public fields.
 */
package com.obtetec.gettaxi.data;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.util.MapApiType;

import java.util.concurrent.Executors;

import unnamed.BaseActivity2;

public final class LocationFetchListener implements OnSuccessListener {
    public final String latitude;
    public final String longitude;
    public final TaxiApp app;
    public final BaseActivity2 activity;
    public final Bundle extras;
    public final Integer requestCode;

    public LocationFetchListener(String latitude, String longitude, TaxiApp app, BaseActivity2 activity, Bundle extras, Integer requestCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.app = app;
        this.activity = activity;
        this.extras = extras;
        this.requestCode = requestCode;
    }

    @Override
    public final void onSuccess(Object location) {
        // 以傳入的座標查詢地址
        MapApiType mapApiType = this.app.networkState.mapApi;
        // Double.valueOf throws NumberFormatException for a non-numeric string such as "abc", so
        // both strings must hold numbers. The map API type is read from the app's network state at
        // call time, and each call runs its task on a new single-thread executor.
        new AddressLookupTask(this.app, new PageResultCallback(this), mapApiType).executeOnExecutor(Executors.newSingleThreadExecutor(), new LatLng[]{new LatLng(Double.valueOf(this.latitude).doubleValue(), Double.valueOf(this.longitude).doubleValue())});
    }
}
