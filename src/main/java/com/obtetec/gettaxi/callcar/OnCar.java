package com.obtetec.gettaxi.callcar;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.obtetec.gettaxi.bean.PpeNegoMsgBean;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.CarInfo;
import com.obtetec.gettaxi.data.DispatchState;
import com.obtetec.gettaxi.data.PayState;
import com.obtetec.gettaxi.data.Work;

import java.util.ArrayList;

import unnamed.PanelHolder;
import unnamed.AppSession;
import unnamed.CameraUpdate;
import unnamed.CameraUpdates;
import unnamed.MarkerFactory;
import unnamed.MarkerItem;
import unnamed.MarkerOptions;

/**
 * 乘車中畫面
 *   The rider is in the car (work states 5 and 8): the route on the map, the fare and the payment
 *   of the trip.
 */
public class OnCar extends AppSession implements MarkerFactory.CameraMoveStartedListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Request code for the stop-list edit; its answer is handled in onActivityResult.
     */
    public static final int REQUEST_EDIT_ADDRESS = 5;
    /**
     * Permission request code matched in onRequestPermissionsResult.
     */
    public static final int REQUEST_CALL_PHONE = 901;

    // The one work shown here, under the names the screen's helpers use for it and its parts.
    public Work work, workInfo, dispatchInfo, currentWork, orderInfo;
    public DispatchState dispatchState, routeInfo, callCarInfo, callCarRequest, order;
    public PayState payState, workDetail;
    public CarInfo carInfo;

    public MarkerFactory map;
    public SupportMapFragment mapFragment;
    public CameraUpdate cameraUpdate;
    public boolean isMapReady;
    public int infoWindowWidth;
    public BitmapDescriptor carIcon, originIcon, destinationIcon, pointIcon, pointArrivedIcon;
    public final ArrayList<MarkerItem> markers = new ArrayList<>();

    public PanelHolder adAdapter;
    public ConstraintLayout bottomPanel;
    public View adviceView;
    public View loadingView;
    public TextView paidText;
    /** The pay offset of the trip (OffsetClickListener) and the change of pay method (ChangePayMethodClickListener). */
    public TextView offsetButton;
    public Resources res;
    public SharedPreferences prefs, preferences;

    public Dialog payFailureDialog, paySuccessDialog;
    public String lastPayStateTime;
    public boolean payFailed, busy, editingAddress, stopAnswered;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_car);
        res = getResources();
        prefs = getSharedPreferences("PickTeam", MODE_PRIVATE);
        preferences = getSharedPreferences("BusSetting", MODE_PRIVATE);
        bottomPanel = findViewById(R.id.view_work);
        paidText = findViewById(R.id.text_fare);
        loadingView = findViewById(R.id.layout_loading);
        offsetButton = findViewById(R.id.btn_offset);
        bindWork(app.currentWork);
        // Without a current work the screen closes at once; the return keeps the code below from
        // touching a null work.
        if (work == null) {
            finish();
            return;
        }
        findViewById(R.id.btn_pay).setOnClickListener(new CarpoolEditClickListener(this));
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_container);
        // A map fragment restored after recreation is reused; a new one is added only when none
        // exists, so no second map is created.
        if (mapFragment == null) {
            mapFragment = new SupportMapFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.map_container, mapFragment).commit();
        }
        MarkerFactory.getMapAsync(mapFragment, new MapReadyCallback(this));
        findViewById(R.id.btn_call_cs).setOnClickListener(new CallHelpClickListener(this));
        offsetButton.setOnClickListener(new OffsetClickListener(this));
        findViewById(R.id.btn_paymethod).setOnClickListener(new ChangePayMethodClickListener(this));
        showOffset();
    }

    @Override
    public void onResume() {
        // The rider is on board: once the work is processed as such, the polls' work-page check
        // keeps this screen, and the pay screens over it, in front.
        Work current = app.currentWork;
        if (current != null && work != null && current.getWorkId().equals(work.getWorkId()) && current.getProcessState() != current.getState()) {
            current.setProcessState(current.getState());
        }
        // super.onResume runs after the process state is updated, so it sees the new value.
        super.onResume();
    }

    /** Points every name of the work at the given one; the screen shows nothing without it. */
    public final void bindWork(Work w) {
        // All the names share one reference. A new work must go through bindWork so none of them
        // is left on the old work.
        work = workInfo = dispatchInfo = currentWork = orderInfo = w;
        if (w == null) {
            return;
        }
        dispatchState = routeInfo = callCarInfo = callCarRequest = order = w.getDispatchState();
        payState = workDetail = w.getPayState();
        carInfo = w.getCarInfo();
    }

    @Override
    public void onWorkUpdated(Work w) {
        super.onWorkUpdated(w);
        // Updates for any other work id are ignored.
        if (work != null && w != null && w.getWorkId().equals(work.getWorkId())) {
            bindWork(w);
            updateMarkers();
            showOffset();
        }
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // The ad panel gives way to the map while the rider moves it.
        if (adAdapter != null && adAdapter.expanded) {
            adAdapter.setExpanded(false);
        }
    }

    /** The whole route when it is known, otherwise the car, otherwise the rider's last place. */
    public final CameraUpdate getInitialCameraUpdate() {
        // Null means no camera move; moveCamera ignores a null update.
        if (dispatchState == null || dispatchState.getPoint() == null) {
            return null;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int count = 0;
        for (Address address : dispatchState.getPoint()) {
            // A point with latitude 0 or below is taken as having no location.
            if (address != null && address.getLocation() != null && address.getLocation().latitude > 0.0d) {
                builder.include(address.getLocation());
                count++;
            }
        }
        if (carInfo != null && carInfo.getLocation() != null) {
            builder.include(carInfo.getLocation());
            count++;
        }
        // Bounds need two places: a lone car or a single point gives null. The 60 dp padding is
        // 180 px at density 3.
        if (count < 2) {
            return null;
        }
        // With density 3 the padding is 180 px.
        return CameraUpdates.newLatLngBounds(builder.build(), (int) (res.getDisplayMetrics().density * 60));
    }

    public final void moveCamera(CameraUpdate update) {
        if (map != null && update != null) {
            map.moveCamera(update);
        }
    }

    /** Redraws the car and every stop, arrived stops with their own icon. */
    public final void updateMarkers() {
        if (map == null || dispatchState == null) {
            return;
        }
        // Old markers are removed first, so redraws do not stack markers.
        for (MarkerItem marker : markers) {
            marker.remove();
        }
        markers.clear();
        ArrayList<Address> points = dispatchState.getPoint();
        if (points != null) {
            // Stops with an index below arrived get the arrived icon: with arrived 2, stop 1 has
            // arrived and stop 2 has not. The first and last points always keep their own icons.
            int arrived = dispatchState.getArrivePoint();
            for (int i = 0; i < points.size(); i++) {
                Address address = points.get(i);
                // A skipped point still counts in the index, so later icons do not shift.
                if (address == null || address.getLocation() == null || !address.isVisible()) {
                    continue;
                }
                BitmapDescriptor icon;
                if (i == 0) {
                    icon = originIcon;
                } else if (i == points.size() - 1) {
                    icon = destinationIcon;
                } else {
                    icon = i < arrived ? pointArrivedIcon : pointIcon;
                }
                addMarker(address.getLocation(), icon, 1.0f);
            }
        }
        if (carInfo != null && carInfo.getLocation() != null) {
            // z-index 2 draws the car above the stop markers at 1.
            addMarker(carInfo.getLocation(), carIcon, 2.0f);
        }
    }

    private void addMarker(LatLng position, BitmapDescriptor icon, float zIndex) {
        MarkerOptions options = new MarkerOptions();
        options.position(position);
        options.icon = icon;
        options.zIndex = zIndex;
        MarkerItem marker = map.addMarker(options);
        // A null marker is not tracked, so the next redraw does not try to remove it.
        if (marker != null) {
            markers.add(marker);
        }
    }

    /** The offset button: shown where the trip takes an offset, with the offset's name once one is chosen. */
    public final void showOffset() {
        if (offsetButton == null || payState == null) {
            return;
        }
        offsetButton.setVisibility(payState.isOffsetEnable() ? View.VISIBLE : View.GONE);
        // An offset with an empty name shows the "select" text instead.
        offsetButton.setText(payState.getOffset() != null && payState.getOffset().getName().length() > 0
                ? payState.getOffset().getName() : getString(R.string.slide_call_offset_select));
    }

    /** Keeps the route clear of the bottom panel. */
    public static void initMapPadding(OnCar onCar) {
        if (onCar.map == null) {
            return;
        }
        // Before the panel's layout pass its height is 0, and then the map gets no padding.
        int bottom = onCar.bottomPanel != null ? onCar.bottomPanel.getHeight() : 0;
        onCar.map.setPadding(0, 0, 0, bottom);
    }

    public static void updatePaidAmount(OnCar car, Integer cashPrice) {
        // payFailed is cleared on every call, even when cashPrice is null.
        car.payFailed = false;
        if (car.paidText != null && cashPrice != null) {
            // "@cost" in the booking_price text is replaced with the cash price.
            car.paidText.setText(car.app.getString(R.string.booking_price).replace("@cost", String.valueOf(cashPrice)));
        }
    }

    public static void onPayFailure(OnCar car) {
        car.payFailed = true;
        car.setLoading(false);
        car.setBusy(false);
    }

    /** The rider's answer to "did the car stop here": kept per work so it is asked once. */
    public static void applyStopChoice(OnCar onCar, boolean stopped) {
        onCar.stopAnswered = true;
        if (onCar.work != null) {
            // The answer is stored under a key per work id, so each work keeps its own answer.
            onCar.prefs.edit().putBoolean("onCarStop_" + onCar.work.getWorkId(), stopped).apply();
        }
        if (stopped) {
            onCar.updateMarkers();
        }
    }

    public static void onCancelDialogClosed(OnCar car, boolean cancelled) {
        car.setBusy(false);
        // Only a completed cancel closes the screen; otherwise it only stops being busy.
        if (cancelled) {
            car.finish();
        }
    }

    public final void setBusy(boolean busy) {
        this.busy = busy;
    }

    public final void setLoading(boolean loading) {
        if (loadingView != null) {
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /** Calls customer service for this trip. */
    public final void callServicePhone() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // Without a dispatch state the number is empty.
        intent.setData(android.net.Uri.parse("tel:" + (dispatchState != null ? dispatchState.getServicePhone() : "")));
        startActivity(intent);
    }

    /** Without the phone permission the call waits for the rider's grant. */
    public final void onCarStopped() {
        // The permission is always requested; the call itself is placed from
        // onRequestPermissionsResult.
        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The call is placed only when hasCallPhonePermission holds after the answer.
        if (requestCode == REQUEST_CALL_PHONE && hasCallPhonePermission()) {
            callServicePhone();
        }
    }

    /** The stop list is about to be edited: no polling result may redraw it meanwhile. */
    public final void onBeforeAddressEdit() {
        setBusy(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT_ADDRESS) {
            // This runs whatever the result code: editing ends, busy clears, and the markers are
            // redrawn from the app's current work.
            editingAddress = false;
            setBusy(false);
            bindWork(app.currentWork);
            updateMarkers();
        }
    }

    public final void onAdviceSent(String workId) {
        // The flag is kept per work id in the PickTeam preferences.
        prefs.edit().putBoolean("adviceSent_" + workId, true).apply();
    }

    /** A discount payment cannot be changed once the trip's signing locks it. */
    public final boolean isLockDiscountPay() {
        return payState != null && payState.getSigning() != null && payState.getSigning().isLockEnable();
    }

    /** The negotiated fare of the trip's signing; null where none was negotiated (no price, as CarComing reads it). */
    public final PpeNegoMsgBean getNegotiation() {
        PpeNegoMsgBean nego = payState != null ? payState.getNego() : null;
        try {
            // A price of 0 or below, or one that does not parse as a number, counts as no
            // negotiation.
            return nego != null && Double.parseDouble(nego.getPrice()) > 0 ? nego : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
