/*
 * Shows a saved favorite, passed in as the "favorite" extra, with its name and a fixed,
 * non-interactive map preview of its address. onCreate wires the buttons, reads the bean and
 * starts loading the map. onMapReady then styles the map and draws the bean's address through
 * showAddress. A new address returned from another screen also goes through showAddress, which
 * stores it in the address field and, once the map exists, moves the marker and camera.
 */
package com.obtetec.gettaxi.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.AddressSearchClickListener;
import unnamed.BaseActivity2;
import unnamed.CallcarTileProvider;
import unnamed.CameraUpdate;
import unnamed.CameraUpdates;
import unnamed.DetailCompleteListener;
import unnamed.DialogHelper;
import unnamed.FinishOnClickListener;
import unnamed.MapStyleLoader;
import unnamed.MapUiSettings;
import unnamed.MapUtils;
import unnamed.MarkerFactory;
import unnamed.MarkerOptions;
import unnamed.PendingCallback;

public class FavoriteDetail extends BaseActivity2 implements PendingCallback {

    public static final int DEFAULT_MODE = 0;

    public MtaxiButton closeButton;
    public MtaxiButton completeButton;
    public MtaxiButton deleteButton;

    public TextView nameView;
    public TextView addressView;

    public FavoriteBean favoriteBean;
    public Address address;

    public SupportMapFragment mapFragment;
    public MarkerFactory map;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_favorite_confirm);

        closeButton = findViewById(R.id.btn_close);
        completeButton = findViewById(R.id.btn_complete);
        nameView = findViewById(R.id.edit_name);
        addressView = findViewById(R.id.edit_address);
        deleteButton = findViewById(R.id.btn_delete);

        closeButton.setOnClickListener(new FinishOnClickListener(this));
        deleteButton.setOnClickListener(new DeleteFavoriteListener(this));
        completeButton.setOnClickListener(new DetailCompleteListener(this));
        addressView.setOnClickListener(new AddressSearchClickListener(this));

        favoriteBean = (FavoriteBean) getIntent().getSerializableExtra("favorite");
        // Without a bean there is nothing to show, so a notice is shown and the activity finishes.
        // The return skips the map setup, so onMapReady never runs against a null bean.
        if(favoriteBean == null) {
            DialogHelper.showDialogForResult(this, null, app.getString(com.energyworldlmited.save.R.string.no_resp));
            finish();
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        mapFragment = new SupportMapFragment();
        // The map fragment is added into map_container in code rather than being declared in the
        // layout.
        fm.beginTransaction().add(R.id.map_container, mapFragment, null).commit();
        // Registers this activity as the map-ready callback; onMapReady runs later, so map stays
        // null until then.
        MarkerFactory.getMapAsync(mapFragment, this);

        nameView.setText(favoriteBean.getName());
    }

    @Override
    public final void onMapReady(MarkerFactory markerFactory) {
        map = markerFactory;
        map.setMapStyle(MapStyleLoader.load(this));
        map.disableBuildings();
        map.disableTraffic();
        MapUiSettings uiSettings = map.getUiSettings();
        // Zoom, scroll, rotate and tilt gestures are all turned off and the controls are hidden,
        // so the map stays a static preview of one marker.
        uiSettings.setZoomGesturesEnabled(false);
        uiSettings.setScrollGesturesEnabled(false);
        uiSettings.disableCompass();
        uiSettings.disableMapToolbar();
        uiSettings.disableZoomControls();
        uiSettings.disableMyLocationButton();
        uiSettings.disableRotateGestures();
        uiSettings.disableTiltGestures();

        // In the non-Google setup the base map is blanked and CallcarTileProvider supplies the
        // tiles instead.
        if (TaxiApp.isNonGoogleCallcar()) {
            map.setMapType(GoogleMap.MAP_TYPE_NONE);
            TileOverlayOptions tileOverlay = new TileOverlayOptions();
            tileOverlay.tileProvider(new CallcarTileProvider());
            map.addTileOverlay(tileOverlay);
        }

        // The map only exists from this point, so the bean's address is drawn here. A favorite
        // with no address leaves the map unmoved.
        if (favoriteBean.getAddress() != null) {
            showAddress(favoriteBean.getAddress());
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // Only request code 0 is handled. A cancelled result, missing data or a missing
                // "address" extra leaves the current address untouched.
                if (resultCode != Activity.RESULT_OK)
                    break;
                if (data != null) {
                    Address resp = (Address) data.getSerializableExtra("address");
                    if (resp != null)
                        showAddress(resp);
                }
                break;
        }
    }

    public final void showAddress(Address address) {
        // The address is stored before the map check, so the choice is kept even when the map is
        // not ready yet.
        this.address = address;
        addressView.setText(address.getDisplay());

        if (map != null) {
            // Clearing the map first keeps a single stop marker when the address changes.
            map.clear();
            MarkerOptions marker = new MarkerOptions();
            marker.position(address.getLocation());
            marker.icon = MapUtils.fromResourceId(R.drawable.ic_marker_stop);
            marker.zIndex = 1.0F;
            map.addMarker(marker);
        }
        CameraUpdate update = CameraUpdates.newLatLngZoom(address.getLocation(), 17.0F);
        // The camera jumps to zoom 17 on the address. It is skipped in multi-window mode, and any
        // exception from moveCamera is swallowed so the screen stays open.
        if (map != null && !isInMultiWindowMode()) {
            try {
                map.moveCamera(update);
            } catch (Exception exception) {

            }
        }
    }
}
