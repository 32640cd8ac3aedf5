package com.obtetec.gettaxi.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.SupportMapFragment;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.AddressSearchClickListener;
import unnamed.BaseActivity2;
import unnamed.DefaultTileProvider;
import unnamed.DetailCompleteListener;
import unnamed.DialogHelper;
import unnamed.FinishOnClickListener;
import unnamed.FragmentTransactions;
import unnamed.LocationSourceProvider;
import unnamed.cv;
import unnamed.in5;
import unnamed.ls9;
import unnamed.o11;
import unnamed.p11;
import unnamed.u34;
import unnamed.xr2;
import unnamed.xr6;

/**
 * Screen for an existing favorite: shows its name, lets the address be replaced through a search
 * and lets the favorite be deleted.
 */
public class FavoriteDetail extends BaseActivity2 implements xr6 {

    public static final int DEFAULT_MODE = 0;

    public MtaxiButton closeButton;
    public MtaxiButton completeButton;
    public MtaxiButton deleteButton;

    public TextView nameView;
    public TextView addressView;

    public FavoriteBean favoriteBean;
    public Address address;

    public SupportMapFragment mapFragment;
    public u34 map;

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

        // A missing "favorite" extra ends the screen right away, before the map fragment is
        // attached, so the map callback never runs with a null bean.
        favoriteBean = (FavoriteBean) getIntent().getSerializableExtra("favorite");
        if(favoriteBean == null) {
            DialogHelper.showMessageDialog(this, null, app.getString(com.energyworldlmited.save.R.string.no_resp));
            finish();
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        mapFragment = new SupportMapFragment();
        androidx.fragment.app.a transaction = FragmentTransactions.begin(fm, fm);
        transaction.e(R.id.map_container, mapFragment, null);
        transaction.h();
        // Registers this activity as the map-ready callback; a(u34) runs later, so map stays null
        // until then.
        mapFragment.l(this);

        nameView.setText(favoriteBean.getName());
    }

    @Override
    public final void a(u34 markerFactory) {
        map = markerFactory;
        map.k(LocationSourceProvider.create(this));
        map.m();
        map.n();
        xr2 uiSettings = map.h();
        uiSettings.i(false);
        uiSettings.f(false);
        uiSettings.g();
        uiSettings.e();
        uiSettings.a();
        uiSettings.c();
        uiSettings.h();
        uiSettings.b();

        // For this build variant a tile overlay from DefaultTileProvider is added after the call
        // to l().
        if (TaxiApp.isNonGoogleCallcar()) {
            map.l();
            ls9 tileOverlay = new ls9();
            tileOverlay.I(new DefaultTileProvider());
            map.c(tileOverlay);
        }

        // Without a saved address the map shows no marker until the user picks one.
        if (favoriteBean.getAddress() != null) {
            showAddress(favoriteBean.getAddress());
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // Request 0 is the address search; a cancelled search or one with no "address"
                // extra leaves the current address as it is.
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

    /**
     * Stores the chosen address and shows it. The marker is redrawn only once the map is ready;
     * before that only the text changes.
     */
    public final void showAddress(Address address) {
        this.address = address;
        addressView.setText(address.getDisplay());

        if (map != null) {
            // Clears the previous marker so only one pin is shown.
            map.e();
            in5 marker = new in5();
            marker.I(address.getLocation());
            marker.d = cv.f(2131231499);
            marker.r = 1.0F;
            map.a(marker);
        }
        // Zoom level 17 centres the camera closely on the address.
        o11 update = p11.g(address.getLocation(), 17.0F);
        // The camera is not moved in multi-window mode, and any exception from the move is
        // swallowed so the screen stays open.
        if (map != null && !isInMultiWindowMode()) {
            try {
                map.i(update);
            } catch (Exception exception) {

            }
        }
    }
}
