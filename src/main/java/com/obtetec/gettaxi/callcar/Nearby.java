/*
 * Lists places near a position. It reads latitude and longitude extras, falls back to the last
 * known position, and starts a reverse-geocode task whose NearbyListCallback receives the result,
 * with a waiting dialog shown meanwhile. Item taps go to NearbyItemClickListener.
 */
package com.obtetec.gettaxi.callcar;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.concurrent.Executors;

import unnamed.BackClickListener;
import unnamed.BaseActivity2;
import unnamed.DialogHelper;
import unnamed.LocationUtils;
import unnamed.NearbyAdapter;
import unnamed.NearbyListCallback;
import unnamed.ReverseGeocodeTask;

public class Nearby extends BaseActivity2 {
    public static final int defaultValue = 0;
    public ListView listView;
    public MtaxiButton backButton;
    public NearbyAdapter nearbyAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby);
        backButton = findViewById(R.id.btn_back);
        listView = findViewById(R.id.list_nearby);
        backButton.setOnClickListener(new BackClickListener(this));
        listView.setOnItemClickListener(new NearbyItemClickListener(this));
        Intent intent = getIntent();
        double latitude = intent.getDoubleExtra("latitude", 0.0);
        double longitude = intent.getDoubleExtra("longitude", 0.0);
        LatLng latLng = new LatLng(latitude, longitude);
        // A missing extra defaults to 0.0, so a zero in either coordinate counts as absent and the
        // last known position is used instead; a real position on the equator or prime meridian is
        // also replaced.
        if (latLng.latitude == 0 || latLng.longitude == 0) {
            latLng = LocationUtils.getLastKnownLatLng(this);
        }
        new ReverseGeocodeTask(new NearbyListCallback(this)).executeOnExecutor(Executors.newSingleThreadExecutor(), latLng);
        DialogHelper.showProgressDialog(this, getString(R.string.waiting));
    }
}
