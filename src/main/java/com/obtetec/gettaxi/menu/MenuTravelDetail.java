package com.obtetec.gettaxi.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;
import com.obtetec.gettaxi.data.History;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executors;

import unnamed.AverageScoreTask;
import unnamed.BaseActivity2;
import unnamed.CameraUpdates;
import unnamed.CopyWorkIdListener;
import unnamed.DialogHelper;
import unnamed.BackClickListener;
import unnamed.GpsPathTask;
import unnamed.HistoryDao;
import unnamed.MarkerFactory;
import unnamed.PendingCallback;
import unnamed.ReceiptButtonListener;
import unnamed.ResultCallback5;
import unnamed.ScoreCallback;
import unnamed.TaxiHelper;
import unnamed.UrlContentChecker;

/**
 * One past trip, named by the "wid" extra (the deep link's work id): its date, stops, driver and
 * score, the path the car drove on a map, and its rating, receipt (or cancel receipt), chat, call
 * and delete actions.
 */
public class MenuTravelDetail extends BaseActivity2 implements PendingCallback {
    /** The history state of a cancelled trip. */
    public static final int STATE_CANCELLED = 100;

    public History history;
    public String csId;
    /** A trip without a driver can't be rated. */
    public boolean driverUnspecified;
    /** Whether the cancel receipt of a cancelled trip exists (checked with its page). */
    public boolean canCancelReceipt;

    public MtaxiButton backButton, ratingButton, receiptButton, cancelReceiptButton, deleteButton, copyButton,
            chatButton, findDriverButton, callButton;
    public TextView dateText, driverText, scoreText, ratingText;
    public LinearLayout addressContainer;
    public SupportMapFragment mapFragment;
    public MarkerFactory map;
    /** The GPS path of the trip, once loaded. */
    public ArrayList<LatLng> path;
    public long lastClickTime;

    /** Chat with the driver stays open for the region's chat time (seconds) after the trip was called. */
    public static boolean isChatAvailable(MenuTravelDetail detail) {
        History history = detail.history;
        if (history == null || history.getMid() == null || history.getMid().length() == 0) {
            return false;
        }
        long seconds;
        // A missing or unreadable chatTimeout falls back to 3600 seconds, one hour.
        try {
            seconds = Long.parseLong(detail.app.regionInfo.chatTimeout);
        } catch (Exception e) {
            seconds = 3600;
        }
        // getCreateTime is in epoch milliseconds, like currentTimeMillis.
        return System.currentTimeMillis() - history.getCreateTime() < seconds * 1000L;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_travel_detail);
        backButton = findViewById(R.id.btn_back);
        ratingButton = findViewById(R.id.btn_rating);
        receiptButton = findViewById(R.id.btn_receipt);
        cancelReceiptButton = findViewById(R.id.btn_cancel_receipt);
        deleteButton = findViewById(R.id.btn_delete);
        copyButton = findViewById(R.id.btn_copy);
        chatButton = findViewById(R.id.btn_chat);
        findDriverButton = findViewById(R.id.btn_find_driver);
        callButton = findViewById(R.id.btn_call);
        dateText = findViewById(R.id.text_date);
        driverText = findViewById(R.id.text_driver);
        scoreText = findViewById(R.id.text_score);
        ratingText = findViewById(R.id.text_rating);
        addressContainer = findViewById(R.id.layout_point);

        csId = getIntent().getStringExtra("csid");
        String workId = getIntent().getStringExtra("wid");
        HistoryDao historyDao = new HistoryDao(this);
        historyDao.open();
        // A missing "wid" extra is handled like an unknown work id.
        history = workId == null ? null : historyDao.findByWorkId(workId);
        historyDao.close();
        // The return keeps everything below from running with a null history.
        if (history == null) {
            DialogHelper.showDialogForResult(this, null, app.getString(R.string.no_resp));
            finish();
            return;
        }
        // Same rule as isChatAvailable: a null or empty mid means no driver.
        driverUnspecified = history.getMid() == null || history.getMid().length() == 0;

        backButton.setOnClickListener(new BackClickListener(this));
        ratingButton.setOnClickListener(new RatingClickListener(this));
        receiptButton.setOnClickListener(new ReceiptButtonListener(this));
        cancelReceiptButton.setOnClickListener(new CancelReceiptClickListener(this));
        deleteButton.setOnClickListener(new DeleteHistoryClickListener(this));
        copyButton.setOnClickListener(new CopyWorkIdListener(this));
        chatButton.setOnClickListener(new ChatClickListener(this));
        findDriverButton.setOnClickListener(new FindDriverClickListener(this));
        // ACTION_DIAL only fills in the number; no call starts without the user.
        callButton.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + history.getCsPhone()))));

        // Fixed pattern and locale, so the date reads the same in any device language; the
        // device's time zone applies.
        dateText.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN).format(history.getCreateTime()));
        TaxiHelper.addAddressViews(addressContainer, history.getPoint(), false, null);
        driverText.setText(history.getDriver());
        scoreText.setText(history.getScore());
        showRating();

        // A cancelled trip has no fare receipt; its cancel receipt is looked up first.
        boolean cancelled = history.getState() == STATE_CANCELLED;
        receiptButton.setVisibility(cancelled ? View.GONE : View.VISIBLE);
        cancelReceiptButton.setVisibility(cancelled ? View.VISIBLE : View.GONE);
        if (cancelled) {
            // The trip's work id takes the place of @order_id, and the page is checked off the
            // main thread.
            Executors.newSingleThreadExecutor().execute(new UrlContentChecker(this,
                    "https://ec-receipt.example/wids/@order_id/cancel-receipt".replace("@order_id", history.getWorkId())));
        }
        // The driver's average score is only asked for when there is a driver.
        if (!driverUnspecified) {
            AverageScoreTask scoreTask = new AverageScoreTask();
            scoreTask.app = app;
            scoreTask.callback = new ScoreCallback(this, 1);
            scoreTask.executeOnExecutor(Executors.newSingleThreadExecutor(), history.getMid());
        }

        mapFragment = new SupportMapFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.map_container, mapFragment, null).commit();
        // The map and the path load side by side; both ends call drawPath, which draws only once
        // both are there.
        MarkerFactory.getMapAsync(mapFragment, this);
        new GpsPathTask(new ResultCallback5<ArrayList<LatLng>>() {
            @Override
            public void onResult(ArrayList<LatLng> result) {
                path = result;
                drawPath();
            }
        }).executeOnExecutor(Executors.newSingleThreadExecutor(), history.getWorkId());
    }

    @Override
    public final void onMapReady(MarkerFactory markerFactory) {
        map = markerFactory;
        drawPath();
    }

    /** Draws the path once both it and the map are there, and fits the camera to it. */
    public final void drawPath() {
        // An empty path is skipped too, since LatLngBounds.Builder.build throws when no point was
        // included.
        if (map == null || path == null || path.isEmpty()) {
            return;
        }
        map.addPolyline(new PolylineOptions().addAll(path));
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng point : path) {
            bounds.include(point);
        }
        map.moveCamera(CameraUpdates.newLatLngBounds(bounds.build(), 50));
    }

    public final void showRating() {
        // A rating of 0 or less shows nothing; a rating of 4 shows the star text with @rating
        // replaced by "4".
        ratingText.setText(history.getRating() > 0
                ? app.getString(R.string.menu_history_rating_star).replace("@rating", String.valueOf(history.getRating())) : "");
    }

    public final String getWorkId() {
        return history.getWorkId();
    }

    /** Whether a click came within a second of the last one that acted; otherwise this one acts. */
    public final boolean isClickBlocked() {
        long now = SystemClock.elapsedRealtime();
        // A lastClickTime of 0 means no click has acted yet. Example: clicks at 5000, 5600 and
        // 6100 ms; the first acts, the second is blocked, and the third acts, 1100 ms after the
        // first. Blocked clicks don't restart the window.
        if (lastClickTime != 0 && now - lastClickTime < 1000L) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 102 is the rating: its stored score is shown.
        if (requestCode == 102) {
            // The trip is read again from the store whatever the result code, so the result intent
            // isn't relied on.
            HistoryDao historyDao = new HistoryDao(this);
            historyDao.open();
            History rated = historyDao.findByWorkId(history.getWorkId());
            historyDao.close();
            // If the trip is no longer stored, the old history and rating stay.
            if (rated != null) {
                history = rated;
                showRating();
            }
        }
    }
}
