/*
 * Confirms a new favorite for the address passed as the "address" extra. It reuses the detail
 * layout with a new-favorite title and the delete button hidden. onCreate shows the address text
 * and starts the map, and onMapReady then styles a fixed map and centres a stop marker on that
 * address. Closing and completing are handled by listener classes that receive this activity,
 * which keeps the address in a public field.
 */
package com.obtetec.gettaxi.favorite;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.BaseActivity2;
import unnamed.FavoriteConfirmCloseListener;
import unnamed.ConfirmCompleteListener;
import unnamed.CallcarTileProvider;
import unnamed.CameraUpdate;
import unnamed.CameraUpdates;
import unnamed.DialogHelper;
import unnamed.MapStyleLoader;
import unnamed.MapUiSettings;
import unnamed.MapUtils;
import unnamed.MarkerFactory;
import unnamed.MarkerOptions;
import unnamed.PendingCallback;

public class FavoriteNewConfirm extends BaseActivity2 implements PendingCallback {

    public MtaxiButton closeButton;
    public MtaxiButton completeButton;
    public MtaxiButton deleteButton;

    public TextView titleView;
    public TextView nameView;
    public TextView addressView;

    public SupportMapFragment mapFragment;
    public MarkerFactory map;

    public Address address;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_favorite_confirm);

        closeButton = findViewById(R.id.btn_close);
        titleView = findViewById(com.appsflyer.R.id.title);
        completeButton = findViewById(R.id.btn_complete);
        nameView = findViewById(R.id.edit_name);
        addressView = findViewById(R.id.edit_address);
        deleteButton = findViewById(R.id.btn_delete);

        closeButton.setOnClickListener(new FavoriteConfirmCloseListener(this));
        completeButton.setOnClickListener(new ConfirmCompleteListener(this));

        titleView.setText(app.getString(R.string.favorite_new_favorite));

        // A favorite that has not been saved yet has nothing to delete, so the shared layout's
        // delete button is removed from view.
        deleteButton.setVisibility(View.GONE);

        address = (Address) getIntent().getSerializableExtra("address");
        // With no address there is nothing to confirm, so the activity shows a notice and
        // finishes. The return stops the map from being loaded.
        if (address == null) {
            DialogHelper.showDialogForResult(this, null, app.getString(R.string.no_resp));
            finish();
            return;
        }

        // Uses the localized display text unless it is empty, and the plain display text
        // otherwise.
        addressView.setText(address.getLocaleDisplay().length() > 0 ? address.getLocaleDisplay() : address.getDisplay());

        FragmentManager fm = getSupportFragmentManager();
        mapFragment = new SupportMapFragment();
        fm.beginTransaction().add(R.id.map_container, mapFragment, null).commit();
        // The map field stays null until onMapReady is called with the loaded map.
        MarkerFactory.getMapAsync(mapFragment, this);
    }

    @Override
    public final void onMapReady(MarkerFactory markerFactory) {
        map = markerFactory;
        map.setMapStyle(MapStyleLoader.load(this));
        map.disableBuildings();
        map.disableTraffic();
        MapUiSettings uiSettings = map.getUiSettings();
        // All gestures and controls are turned off so the preview cannot be moved away from the
        // marker.
        uiSettings.setZoomGesturesEnabled(false);
        uiSettings.setScrollGesturesEnabled(false);
        uiSettings.disableCompass();
        uiSettings.disableMapToolbar();
        uiSettings.disableZoomControls();
        uiSettings.disableMyLocationButton();
        uiSettings.disableRotateGestures();
        uiSettings.disableTiltGestures();

        // In the non-Google setup the base map type is none and CallcarTileProvider supplies the
        // tiles.
        if (TaxiApp.isNonGoogleCallcar()) {
            map.setMapType(GoogleMap.MAP_TYPE_NONE);
            TileOverlayOptions tileOverlay = new TileOverlayOptions();
            tileOverlay.tileProvider(new CallcarTileProvider());
            map.addTileOverlay(tileOverlay);
        }

        if (address != null) {
            // Centres the camera at zoom 17 on the address. In multi-window mode the camera is
            // left where it is, and a failing moveCamera is ignored.
            CameraUpdate update = CameraUpdates.newLatLngZoom(address.getLocation(), 17.0F);
            if (map != null && !isInMultiWindowMode()) {
                try {
                    map.moveCamera(update);
                } catch (Exception exception) {

                }
            }

            if (map != null) {
                // Nothing clears the map first, since this class adds a marker only here, once per
                // loaded map.
                MarkerOptions marker = new MarkerOptions();
                marker.position(address.getLocation());
                marker.icon = MapUtils.fromResourceId(R.drawable.ic_marker_stop);
                marker.zIndex = 1.0F;
                map.addMarker(marker);
            }
        }
    }

}
