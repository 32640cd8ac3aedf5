package com.obtetec.gettaxi.favorite;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.SupportMapFragment;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.BaseActivity2;
import unnamed.ConfirmCloseListener;
import unnamed.ConfirmCompleteListener;
import unnamed.DefaultTileProvider;
import unnamed.DialogHelper;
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
 * Confirmation screen for a new favorite, reached with an "address" extra. It reuses the detail
 * layout with the delete button hidden.
 */
public class FavoriteNewConfirm extends BaseActivity2 implements xr6 {

    public MtaxiButton closeButton;
    public MtaxiButton completeButton;
    public MtaxiButton deleteButton;

    public TextView titleView;
    public TextView nameView;
    public TextView addressView;

    public SupportMapFragment mapFragment;
    public u34 map;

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

        closeButton.setOnClickListener(new ConfirmCloseListener(this));
        completeButton.setOnClickListener(new ConfirmCompleteListener(this));

        titleView.setText(app.getString(R.string.favorite_new_favorite));

        deleteButton.setVisibility(View.GONE);

        // A missing address shows a "no response" dialog and closes the screen before the map is
        // attached.
        address = (Address) getIntent().getSerializableExtra("address");
        if (address == null) {
            DialogHelper.showMessageDialog(this, null, app.getString(R.string.no_resp));
            finish();
            return;
        }

        addressView.setText(address.getLocaleDisplay().length() > 0 ? address.getLocaleDisplay() : address.getDisplay());

        FragmentManager fm = getSupportFragmentManager();
        mapFragment = new SupportMapFragment();
        androidx.fragment.app.a transaction = FragmentTransactions.begin(fm, fm);
        transaction.e(R.id.map_container, mapFragment, null);
        transaction.h();
        mapFragment.l(this);
    }

    /**
     * Map-ready callback. Here the camera moves before the marker is placed, and both steps are
     * skipped when there is no address.
     */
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

        if (TaxiApp.isNonGoogleCallcar()) {
            map.l();
            ls9 tileOverlay = new ls9();
            tileOverlay.I(new DefaultTileProvider());
            map.c(tileOverlay);
        }

        if (address != null) {
            // Zoom level 17 gives a close view of the new address.
            o11 update = p11.g(address.getLocation(), 17.0F);
            // The camera is not moved in multi-window mode, and move errors are swallowed.
            if (map != null && !isInMultiWindowMode()) {
                try {
                    map.i(update);
                } catch (Exception exception) {

                }
            }

            if (map != null) {
                in5 marker = new in5();
                marker.I(address.getLocation());
                marker.d = cv.f(2131231499);
                marker.r = 1.0F;
                map.a(marker);
            }
        }
    }

}
