/*
 * Full-screen, non-cancelable dialog shown while a ride is being dispatched. onCreate binds the
 * views and fills them from the DispatchInfo and from the app's login and config state. It then
 * starts the ad carousel and the map, and begins a progress animation whose end runs a
 * DialogAction. onStop undoes the carousel auto-scroll, the animation, any pending request and the
 * map lifecycle. setupAds can be called more than once; on later calls it updates the existing
 * adapter instead of creating a second one.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.AdvertisementDatas;
import com.obtetec.gettaxi.data.DispatchInfo;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Executors;

public class DispatchDialog extends Dialog {
    public final Context context;
    public final TaxiApp app;
    public final DispatchInfo dispatchInfo;
    /**
     * Built with the dialog itself so the reply handler can dismiss it and read its app, context
     * and dispatchInfo.
     */
    public final CancelDispatchCallback cancelCallback = new CancelDispatchCallback(this);

    // Views
    public TextView inDispatchText;
    public TextView payMethodText;
    public MtaxiButton cancelButton;
    public MtaxiButton dispatchInfoButton;
    public ClickableRecyclerView adList;
    public BottomSheetBehavior slideMenuBehavior;
    public LinearLayout pointLayout;
    public ViewPager2 adPager;
    public AdPageScrollListener adPageChangeCallback;

    public MapView mapView;
    /**
     * Cleared in onStop; fitMapBounds does nothing while it is null.
     */
    public MarkerFactory googleMap;
    public LinearLayout adMapLayout;

    public TextView workIdText;
    public TextView dispatchTitleText;
    public TextView dispatchMsgText;
    public ProgressBar progressBar;

    public PanelHolder adAdapter;

    public MarkerItem pickupMarkerHolder;
    public MarkerItem destMarkerHolder;
    public LatLng lastLatLng;

    /**
     * At most one progress animation is kept, because animateProgress cancels the previous one
     * before replacing it.
     */
    public ObjectAnimator progressAnimator;
    /**
     * Cancelled with interruption and cleared in onStop.
     */
    public AsyncTask<?, ?, ?> pendingRequest;

    public DispatchDialog(@NonNull Context context, TaxiApp app, DispatchInfo dispatchInfo) {
        super(context, R.style.AppBaseTheme_Translucent);
        this.app = app;
        this.dispatchInfo = dispatchInfo;
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dispatch_dialog);
        // The back key cannot close the dialog, so it is dismissed from code, as
        // CancelDispatchCallback does.
        setCancelable(false);

        View content = findViewById(android.R.id.content);
        DispatchInsetsListener insetsListener = new DispatchInsetsListener();
        ViewCompat.setOnApplyWindowInsetsListener(content, insetsListener);

        inDispatchText = findViewById(R.id.text_in_dispatch);
        payMethodText = findViewById(R.id.text_pay_method);
        cancelButton = findViewById(R.id.btn_cancel);
        dispatchInfoButton = findViewById(R.id.btn_dispatch_info);
        adList = findViewById(R.id.list_ad);

        View slideMenuView = findViewById(R.id.view_slide_menu);
        slideMenuBehavior = BottomSheetBehavior.from(slideMenuView);
        pointLayout = findViewById(R.id.layout_point);
        adPager = findViewById(R.id.viewpager_ad);
        workIdText = findViewById(R.id.text_work_id);
        dispatchTitleText = findViewById(R.id.text_dispatch_title);
        dispatchMsgText = findViewById(R.id.text_dispatch_msg);
        progressBar = findViewById(R.id.progress_dispatch);
        mapView = findViewById(R.id.map_view_dispatch);
        adMapLayout = findViewById(R.id.layout_ad_map);

        int screenWidth = app.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams adPagerParams = adPager.getLayoutParams();
        // Keeps a 600:338 width-to-height ratio using integer division; on a 1080-pixel-wide
        // screen, 1080 * 338 / 600 gives 608 pixels.
        adPagerParams.height = screenWidth * 338 / 600;
        adPager.setLayoutParams(adPagerParams);

        cancelButton.setOnClickListener(new CancelButtonListener(this));

        workIdText.setOnClickListener(new WorkIdClickListener(this));

        if (dispatchInfo != null && dispatchInfo.getInDispatchMsg() != null && dispatchInfo.getInDispatchMsg().length() > 0) {
            inDispatchText.setVisibility(View.VISIBLE);
            inDispatchText.setText(dispatchInfo.getInDispatchMsg());
        }

        // The button is shown when no period is set or the current time is inside it
        if (app.loginInfo.inDispatchButton == null
                || app.loginInfo.inDispatchButton.getStartDate() == null
                || app.loginInfo.inDispatchButton.getEndDate() == null
                || Calendar.getInstance().getTime().after(app.loginInfo.inDispatchButton.getStartDate())
                && Calendar.getInstance().getTime().before(app.loginInfo.inDispatchButton.getEndDate())) {

            // Because && binds tighter than ||, the period test above passes when any of the three
            // values is null or when now lies strictly between start and end. The button then
            // still needs non-empty display text.
            if (app.loginInfo.inDispatchButton != null
                    && app.loginInfo.inDispatchButton.display != null
                    && app.loginInfo.inDispatchButton.display.length() > 0) {

                dispatchInfoButton.setVisibility(View.VISIBLE);
                dispatchInfoButton.setText(app.loginInfo.inDispatchButton.display);
                // Color.parseColor throws on a null or malformed color, so the default text color
                // is kept when the configured color is not valid.
                try {
                    dispatchInfoButton.setTextColor(Color.parseColor(app.loginInfo.inDispatchButton.color));
                } catch (RuntimeException e) {
                    // Keep the default text color
                }
                dispatchInfoButton.setOnClickListener(new DispatchInfoClickListener(this));
            }
        }

        if (dispatchInfo != null && dispatchInfo.getPoint() != null) {
            TaxiHelper.buildAddressViews(pointLayout, dispatchInfo.getPoint(), false, null, false, true);
        }

        // Like the checks above, a null dispatchInfo leaves the pay method view unbound.
        if (dispatchInfo != null && dispatchInfo.getSelectedPayMethod() != null) {
            // When the selected method's pay UI code is 8, the reimburse card bean is passed;
            // otherwise the credit card is passed. The welfare name is passed only when a welfare
            // is selected.
            TaxiHelper.bindPayMethodView(app, payMethodText,
                    dispatchInfo.getSelectedPayMethod(),
                    dispatchInfo.getSelectedPayMethod().getPayUi() == 8
                            ? dispatchInfo.getReimburseCardBean()
                            : dispatchInfo.getCreditCard(), false,
                    dispatchInfo.getSelectedWelfare() != null ? dispatchInfo.getSelectedWelfare().getName() : null);

            // Compound drawables come back in left, top, right, bottom order, so this moves a left
            // icon above the text and drops the other positions.
            Drawable[] drawables = payMethodText.getCompoundDrawables();
            if (drawables[0] != null) {
                payMethodText.setCompoundDrawablesWithIntrinsicBounds(null, drawables[0], null, null);
            }
        }

        // Same view id as the bottom sheet, looked up as a scroll view so that
        // SlideMenuLayoutListener can observe its layout.
        NestedScrollView scrollView = findViewById(R.id.view_slide_menu);
        if (scrollView != null) {
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new SlideMenuLayoutListener(this, scrollView));
        }

        ArrayList<com.obtetec.gettaxi.bean.AdvertisementDatas> ads = app.configState.advertisements;
        // With cached ads the carousel is built directly. Otherwise default entries are stored in
        // the config state and shown at once, while a background task requests the after_ride ads
        // and receives AdsLoadedListener for the result.
        if (ads != null && ads.size() > 0) {
            setupAds();
        } else {
            app.configState.advertisements = AdvertisementDatas.DefaultHaveCar(context, "dispatch");
            setupAds();
            // Each call creates a new single-thread executor for this one task.
            new AdvertisementLoadTask(app, (BaseActivity2) context, new AdsLoadedListener(this))
                    .executeOnExecutor(Executors.newSingleThreadExecutor(),
                            new AdvertisementLoadTask.AdRequest[]{new AdvertisementLoadTask.AdRequest("after_ride")});
        }

        if (mapView != null) {
            // StrictMode permits all operations only around mapView.onCreate, and the finally
            // block restores the previous policy even if creation throws.
            StrictMode.ThreadPolicy oldPolicy = StrictMode.getThreadPolicy();
            StrictMode.setThreadPolicy(
                    new StrictMode.ThreadPolicy.Builder(oldPolicy).permitAll().build());
            try {
                // Create the map view; if no map can be created, it shows its own notice instead
                // of a map.
                mapView.onCreate(null);
            } finally {
                StrictMode.setThreadPolicy(oldPolicy);
            }
            // Start and resume the map view
            mapView.onStart();
            mapView.onResume();
            mapView.setClickable(false);
            mapView.setOnTouchListener(new AdMapTouchConsumer());
            DispatchMapReadyCallback readyCallback = new DispatchMapReadyCallback(this);
            mapView.getMapAsync(readyCallback);
        }

        cancelButton.requestFocus();

        if (app.currentWork != null && app.currentWork.getWorkId() != null) {
            workIdText.setVisibility(View.VISIBLE);
            workIdText.setText(app.currentWork.getWorkId());
        }

        // Runs last, after every view and value it reads has been set up.
        showDispatchFound();
    }

    /**
     * Tears down in roughly the reverse order of onCreate. Afterwards googleMap is null, so a late
     * fitMapBounds call returns without touching the destroyed map.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (adPageChangeCallback != null) {
            adPageChangeCallback.stopAutoScroll();
            if (adPager != null) {
                adPager.unregisterOnPageChangeCallback(adPageChangeCallback);
            }
        }
        // Read into a local and then nulled, so a later onStop or animateProgress call finds no
        // stale animator.
        Animator animator = progressAnimator;
        if (animator != null) {
            animator.cancel();
            progressAnimator = null;
        }
        AsyncTask<?, ?, ?> pendingRequest = this.pendingRequest;
        if (pendingRequest != null) {
            pendingRequest.cancel(true);
            this.pendingRequest = null;
        }
        if (mapView != null) {
            // Steps follow the MapView lifecycle in reverse: pause, stop, destroy. Map errors
            // during teardown are swallowed.
            try {
                mapView.onPause();
                mapView.onStop();
                mapView.onDestroy();
            } catch (Exception e) {
                // Ignore
            }
        }
        googleMap = null;
    }

    /**
     * Builds the carousel list from app.configState.advertisements, keeping ads in order. A video
     * ad whose URL the proxy has not cached is left out of this pass and loaded through an
     * invisible 1x1 VideoView added to the dialog layout. An empty result leaves any existing
     * adapter untouched.
     */
    public final void setupAds() {
        ArrayList<com.obtetec.gettaxi.bean.AdvertisementDatas> ads = app.configState.advertisements;
        if (ads == null) {
            return;
        }

        ArrayList<com.obtetec.gettaxi.bean.AdvertisementDatas> filtered = new ArrayList<>();
        for (com.obtetec.gettaxi.bean.AdvertisementDatas ad : ads) {
            // getFormat() must be non-null here, since equals is called on it.
            if (ad.getFormat().equals("video")) {
                String url = ad.getUrl();
                if (!app.getProxyServer().isCached(url)) {
                    // Preload the uncached video through the proxy in an invisible 1x1 view
                    CoordinatorLayout dispatchLayout = findViewById(R.id.layout_dispatch_dialog);
                    VideoView videoView = new VideoView(context);
                    videoView.setVideoPath(app.getProxyServer().getProxyUrl(url));

                    ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(1, 1);
                    videoView.setLayoutParams(lp);
                    videoView.setAlpha(0.0f);
                    dispatchLayout.addView(videoView);
                    continue;
                }
            }
            filtered.add(ad);
        }

        if (filtered.size() == 0) {
            return;
        }

        // The adapter is created once, with infinite scrolling turned off; later calls only swap
        // its list and refresh it.
        if (adAdapter == null) {
            adAdapter = new PanelHolder(app, (BaseActivity2) context, filtered, "dispatch", "", "Dispatch");
            adPager.setAdapter(adAdapter);
            adPager.addItemDecoration(new PageIndicatorDecoration());
            adAdapter.setInfinite(false);
        } else {
            adAdapter.ads = filtered;
            adAdapter.notifyDataSetChanged();
        }

        // Auto-scroll is registered once and only when there is more than one page; onStop stops
        // it and unregisters it.
        if (adPageChangeCallback == null && adAdapter.getItemCount() > 1) {
            adPageChangeCallback = new AdPageScrollListener(app, adPager, adAdapter, "Dispatch");
            adPager.registerOnPageChangeCallback(adPageChangeCallback);
        }
    }

    /**
     * Sets the found title and message, then runs a progress bar whose length is random. With
     * baseSec 5 and confirmSec 10 the duration falls in [5, 15) seconds, because Math.random()
     * returns a value in [0, 1).
     */
    public final void showDispatchFound() {
        dispatchTitleText.setText(R.string.dispatch_dialog_title_found);
        dispatchMsgText.setText(R.string.dispatch_dialog_msg_found);
        double duration = app.loginInfo.baseSec + app.loginInfo.confirmSec * Math.random();
        animateProgress(duration, new DialogAction(this, 1));
    }

    /**
     * Animates the bar's progress property from 0 to 1000 at constant speed over the given
     * seconds, then runs onComplete through AnimationEndListener; for example, 7.5 seconds becomes
     * 7500 ms. Returns early when the bar was not found, in which case onComplete is never run.
     */
    public final void animateProgress(double seconds, Runnable onComplete) {
        if (progressBar == null) {
            return;
        }
        Animator animator = progressAnimator;
        if (animator != null) {
            // Cancelling first keeps two animations from driving the same bar at once.
            animator.cancel();
        }
        progressBar.setProgress(0);
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 1000);
        progressAnimator.setDuration((long) (seconds * 1000.0d));
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addListener(new AnimationEndListener(onComplete));
        progressAnimator.start();
    }

    /**
     * Animates the camera to show both points with an 85 dp margin converted to pixels, for
     * example 255 px at density 3.0. Returns early when the map is not ready or there is no
     * destination, and ignores any exception from building the bounds or moving the camera.
     */
    public final void fitMapBounds(LatLng pickupLatLng, LatLng destLatLng) {
        if (googleMap == null || destLatLng == null) {
            return;
        }
        try {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(pickupLatLng);
            builder.include(destLatLng);
            int padding = (int) (app.getResources().getDisplayMetrics().density * 85.0f);
            googleMap.animateCamera(CameraUpdates.newLatLngBounds(builder.build(), padding));
        } catch (Exception e) {
            // Ignore
        }
    }
}
