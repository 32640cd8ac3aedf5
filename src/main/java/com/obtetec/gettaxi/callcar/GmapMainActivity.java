/*
 * onCreate binds the views and listeners, then initViewsAndData loads forms, ads and stop times
 * and adds the map fragment; the map arrives later through MapReadyListener, which sets
 * googleMapHelper. Camera callbacks drive the pickup flow: a move start hides the markers and the
 * call buttons, and a normal idle clears the map, starts an address lookup, filters services by
 * area and loads nearby cars. showAddressInfo and showOriginAddress draw the address markers and
 * write the origin into the static dispatchInfo. openCallCarPage and openBookingPage pass that
 * dispatchInfo to the next screens, and onActivityResult folds their results back by request code.
 * onResume attaches the push callback, location updates and server checks; onStop and onDestroy
 * cancel the tasks, timers, animations and updates left running.
 */
package com.obtetec.gettaxi.callcar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.energyworldlmited.save.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.AdvertisementDatas;
import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.bean.DriverCannedMsg;
import com.obtetec.gettaxi.bean.Form;
import com.obtetec.gettaxi.booking.BookingMainActivity;
import com.obtetec.gettaxi.callcase.ActivityCallCaseLogin;
import com.obtetec.gettaxi.callcase.data.CallCaseLoginState;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.AddressLookupTask;
import com.obtetec.gettaxi.data.AddressStore;
import com.obtetec.gettaxi.data.BookingSetting;
import com.obtetec.gettaxi.data.DispatchInfo;
import com.obtetec.gettaxi.data.History;
import com.obtetec.gettaxi.data.Work;
import com.obtetec.gettaxi.login.LoginSuccessActivity;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.util.AdapterLinearLayout;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.PanelHolder;
import unnamed.AdPageScrollListener;
import unnamed.AddressEntry;
import unnamed.AddressLookupCallback;
import unnamed.AddressLookupTimer;
import unnamed.ReverseGeocodeCallback;
import unnamed.ReverseGeocodeTask;
import unnamed.AdvertisementLoadTask;
import unnamed.AppSession;
import unnamed.AutoCouponCallback;
import unnamed.AutoCouponTask;
import unnamed.AutoNextRunnable;
import unnamed.BookingAlarmClickListener;
import unnamed.BookingStateCallback;
import unnamed.BookingStateFetchTask;
import com.obtetec.gettaxi.callcar.CallCarClickListener;
import unnamed.CameraUpdates;
import unnamed.CarListTask;
import unnamed.StartupTasks;
import unnamed.ChattingClickListener;
import unnamed.CouponClickListener;
import unnamed.CouponFetchTask;
import unnamed.CrashlyticsLogger;
import unnamed.DialogHelper;
import unnamed.DistanceComparator3;
import unnamed.EmailVerifiedObserver;
import unnamed.EmailVerifyTask;
import unnamed.ExtraButtonClickListener;
import unnamed.FormAdapter;
import unnamed.FormItemClickListener;
import unnamed.GeocodeTask;
import unnamed.GmapListCallback;
import unnamed.ListUtil;
import unnamed.GpsDirectionCheckClickListener;
import unnamed.GpsDirectionSearchClickListener;
import unnamed.OriginPickerClickListener;
import unnamed.LaterClickListener;
import unnamed.LocationUpdateCallback;
import unnamed.LocationUtils;
import unnamed.MapUtils;
import unnamed.MarkerFactory;
import unnamed.MarkerItem;
import unnamed.MarkerOptions;
import unnamed.NearbyCar;
import unnamed.NoMeterLogger;
import unnamed.OpenGpsClickListener;
import unnamed.OpenPlayStoreListener;
import unnamed.OriginAddressCallback;
import unnamed.OtherPageClickListener;
import unnamed.PageIndicatorDecoration;
import unnamed.PageMenuClickListener;
import unnamed.PayClickListener;
import unnamed.ResultCallback5;
import unnamed.RouteAnimationRunnable;
import unnamed.RouteAnimator;
import unnamed.RouteDirectionTask;
import unnamed.RouteLineOptions;
import unnamed.RouteResultCallback;
import unnamed.ServiceAdapter;
import unnamed.ServiceItem;
import unnamed.ServiceItemClickListener;
import unnamed.SmsLoginCallback;
import unnamed.SmsLoginCheckTask;
import unnamed.TaxiHelper;
import unnamed.TextModeClickListener;
import unnamed.TwddConfigTask;
import unnamed.UpdateAlertCallback;
import unnamed.UpdateAlertTask;
import unnamed.UpdateNowClickListener;
import unnamed.UpdateSkipClickListener;
import unnamed.UrlPinger;
import unnamed.WorkListAdapter;
import unnamed.WorkItemClickListener;

/**
 * Main map screen for picking a pickup point and starting a call or booking. It receives map
 * camera callbacks (move started, move, idle), and it shares the static dispatchInfo with the rest of
 * the session.
 */
public class GmapMainActivity extends AppSession implements MarkerFactory.CameraMoveStartedListener, MarkerFactory.CameraMoveListener, MarkerFactory.CameraIdleListener {
    /**
     * Tab index used for the booking screen when no fetched booking setting has a type equal to
     * the requested one.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Screen state shared with the listener and callback classes. gpsSettingsPending and
     * gpsEnabledAfterSettings must both be true before onResume starts continuous location
     * updates. originMarkerPending makes the next camera idle do nothing but drop the origin
     * marker. When followUserLocation is false, the next camera idle only sets it back to true, so
     * a programmatic jump is not resolved again. hasLocation gates the current-position marker and
     * the permission recheck in onResume.
     */
    public boolean gpsEnabledAfterSettings, gpsSettingsPending, cameraUserMoved, originMarkerPending, addressComplete, addressFound, callCarButtonVisible = false, bookingMode = false, gpsDialogShown = false, userPickedAddress, hasLocation, followUserLocation = true;
    public LinearLayout mainLayout, callCarLayout, bookingAlarmLayout, bookingAlarmCountLayout, adLayout, gpsDirectionLayout, hintLayout;
    public TextView sliderText, callCarNameText, callCarContactText, bookingAlarmCountText, addressHintText, addressText;
    public ConstraintLayout mapLayout, updateLayout, sliderLayout, slideButtonLayout;
    public SupportMapFragment mapFragment;
    public ImageView centerImage, hintMarkerImage;
    public LocationRequest locationRequest;
    public LocationUpdateCallback locationCallback;
    /**
     * Main-looper handler that holds the delayed repeats of the route animation; its whole queue
     * is cleared whenever a new animation starts and again in onStop.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * One timer per activity; LocationTimeoutTimer cancels this same field from its own ticks, and
     * onStop cancels it as well.
     */
    public final LocationTimeoutTimer locationTimeoutTimer = new LocationTimeoutTimer(this);
    /**
     * A non-null fix becomes currentLatLng; the camera then moves there, or to selectedAddress
     * when one is set (see moveCameraToLocation), and the current-position marker is redrawn. A
     * null fix changes nothing.
     */
    public final OnSuccessListener lastLocationSuccessListener = new OnSuccessListener() {
        @Override
        public void onSuccess(Object result) {
            Location location = (Location) result;
            if (location != null) {
                currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                moveCameraToLocation(GmapMainActivity.this, new LatLng(location.getLatitude(), location.getLongitude()));
                showCurrentMarker(currentLatLng);
            }
        }
    };
    /**
     * On failure the error is logged and the camera goes to the default position from
     * LocationUtils; a selected address still takes priority there.
     */
    public final OnFailureListener lastLocationFailureListener = new OnFailureListener() {
        @Override
        public void onFailure(@NonNull Exception e) {
            CrashlyticsLogger.logDefault();
            moveCameraToLocation(GmapMainActivity.this, LocationUtils.getDefaultLatLng());
        }
    };
    public MarkerItem originMarker, destinationMarker, pickupMarker, currentMarker, infoWindowMarker;
    public LatLng lastRequestedLatLng, currentLatLng, defaultLatLng;
    public String callCaseAccount, callCasePassword, callCaseExtension;
    /**
     * Only a non-null state that reports correct is acted on. The account and password are saved
     * to preferences, the extension only when it is non-empty, and then the call-case login screen
     * opens. A null or incorrect state does nothing.
     */
    public final ResultCallback5 loginStateCallback = result -> {
        CallCaseLoginState state = (CallCaseLoginState) result;
        if (state != null && state.isCorrect()) {
            this.preferences.edit().putString("callCaseAccount", callCaseAccount).apply();
            this.preferences.edit().putString("callCasePassword", callCasePassword).apply();
            if (callCaseExtension != null && callCaseExtension.length() > 0) {
                this.preferences.edit().putString("callCaseExt", callCaseExtension).apply();
            }
            startCallCaseLogin(GmapMainActivity.this, state);
        }
    };
    /**
     * Writes the no-show, cancel and late-cancel stop times into dispatchInfo when the coupon
     * fetch started in initViewsAndData completes.
     */
    public final StopTimeCallback stopTimeCallback = new StopTimeCallback();
    /**
     * One-shot listener. It collapses the ad panel, recomputes the map and bottom-sheet sizes from
     * views that now have measured heights, unregisters itself, and rebuilds the other-work strip.
     * initViewsAndData and each loadAdvertisements call register it, so every ad reload causes one
     * more recompute.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (adAdapter != null) {
                adAdapter.setExpanded(false);
            }
            updateLayoutHeights(GmapMainActivity.this);
            // Removing the listener after the first pass keeps the height recompute from running
            // on every later layout of the main layout.
            mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            refreshWorkList();
        }
    };

    /**
     * Installed as app.bundleCallback in onResume and removed in onPause, so push bundles reach
     * this screen only while it is in front. Each bundle is passed to AutoNextRunnable on the UI
     * thread.
     */
    public final ResultCallback5 pushCallback = new ResultCallback5() {
        @Override
        public void onResult(Object result) {
            Bundle bundle = (Bundle) result;
            runOnUiThread(new AutoNextRunnable(GmapMainActivity.this, bundle));
        }
    };
    public ServiceAdapter serviceAdapter;
    public FormAdapter formAdapter;
    /**
     * Registered by EnableGpsClickListener just before the settings screen opens. While that trip
     * is pending, the receiver records that the GPS provider became enabled, which onResume needs
     * before it starts location updates.
     */
    public final BroadcastReceiver providerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
                if (gpsSettingsPending) {
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        gpsEnabledAfterSettings = true;
                    }
                }
            }
        }
    };
    public FusedLocationProviderClient fusedLocationClient;
    /**
     * The single running route animation. It is cancelled and cleared before a new one starts, in
     * onStop and in onDestroy, and showOriginAddress cancels it in booking mode.
     */
    public RouteAnimator pendingAnimator;
    /**
     * When selectedAddress is set it overrides camera targets in moveCameraToLocation and
     * requestLastLocation. With non-empty display text, it also replaces the address passed to
     * showOriginAddress. lastAddress keeps the last address that showOriginAddress drew.
     */
    public Address selectedAddress = null, lastAddress = null;
    public WorkListAdapter workAdapter;
    public PanelHolder adAdapter;
    public ViewPager2 adPager;
    public AdPageScrollListener adPageChangeListener;
    /**
     * Held so that a new lookup can cancel a still-running one, and so that onStop can cancel the
     * coupon fetch, the address lookup and its timer.
     */
    public CouponFetchTask loadTask;
    public AddressLookupTask routeTask;
    public AddressLookupTimer routeTimer;
    public boolean nearbyLookupPending;

    public MarkerFactory googleMapHelper;
    /**
     * Replaced by each nearby-car marker's options while loadNearbyFleetCars draws the cars.
     */
    public MarkerOptions originAddressMarkerOptions = new MarkerOptions();
    /**
     * Car marker icons, chosen by car type in the nearby-car callback.
     */
    public BitmapDescriptor defaultMarkerIcon, homeMarkerIcon, favoriteMarkerIcon, originMarkerIcon;

    public ClickableRecyclerView serviceRecycler, formRecycler;
    public MtaxiButton openCouponButton, personalButton, payButton, otherButton, retargetButton, extraButton, updateSkipButton, updateNowButton, textModeButton, openGpsButton, chattingButton, gpsDirectionSearchButton, gpsDirectionCheckButton;
    public BottomSheetBehavior bottomSheetBehavior;
    public AdapterLinearLayout otherWorkLayout;
    public HorizontalScrollView otherWorkScroll;
    public SharedPreferences preferences;
    public RouteLineOptions routeIcon;

    /**
     * Collects every saved address that has a location: home, company, the favourite list, then
     * history. The list is sorted by distance from currentLatLng, and the first entry's position
     * is returned only when it is strictly closer than loginInfo.historyAddrDist metres. A zero
     * threshold, or no candidates, gives null. Example: with a threshold of 200 and a nearest
     * address 150 m away, that position is returned; at 250 m the result is null.
     */
    public static LatLng findNearestSavedLatLng(GmapMainActivity activity, LatLng currentLatLng) {
        LatLng nearestLatLng = null;
        ArrayList<Address> savedAddressList = new ArrayList<>();
        FavoriteBean favoriteHome = FavoriteBean.getFavoriteHome(activity);
        FavoriteBean favoriteCompany = FavoriteBean.getFavoriteCompany(activity);
        if (favoriteHome != null && favoriteHome.getAddress() != null && favoriteHome.getAddress().getLocation() != null) {
            savedAddressList.add(favoriteHome.getAddress());
        }
        if (favoriteCompany != null && favoriteCompany.getAddress() != null && favoriteCompany.getAddress().getLocation() != null) {
            savedAddressList.add(favoriteCompany.getAddress());
        }
        List<FavoriteBean> favoriteList = FavoriteBean.getFavoriteList(activity);
        for (FavoriteBean favorite : favoriteList) {
            if (favorite.getAddress() != null && favorite.getAddress().getLocation() != null) {
                savedAddressList.add(favorite.getAddress());
            }
        }
        List<AddressEntry<Address, String, String>> historyList = History.filterHistoryAddr(activity, activity.app);
        for (AddressEntry historyAddr : historyList) {
            if (((Address) historyAddr.address).getLocation() != null) {
                savedAddressList.add((Address) historyAddr.address);
            }
        }

        if (savedAddressList.size() > 0) {
            // If the comparator throws, the exception is ignored and the list keeps its collected
            // order, with home first.
            try {
                Collections.sort(savedAddressList, new DistanceComparator3(currentLatLng));
            } catch (Exception e) {
            }
            if (savedAddressList.size() > 0) {
                // distanceBetween writes the distance in metres to element 0, which is the only
                // element read here.
                float[] distanceArr = new float[3];
                Location.distanceBetween(
                        currentLatLng.latitude,
                        currentLatLng.longitude,
                        savedAddressList.get(0).getLocation().latitude,
                        savedAddressList.get(0).getLocation().longitude,
                        distanceArr);
                if (distanceArr[0] < activity.app.loginInfo.historyAddrDist && activity.app.loginInfo.historyAddrDist != 0) {
                    nearestLatLng = new LatLng(savedAddressList.get(0).getLocation().latitude, savedAddressList.get(0).getLocation().longitude);
                }
            }
        }
        return nearestLatLng;
    }

    /**
     * Each address is read from its primary key, or from the matching "_only" key when the primary
     * key holds nothing. A destination is stored directly. An origin is first resolved through
     * AddressStore and delivered to OriginAddressCallback.
     */
    public static void handleIntentAddresses(GmapMainActivity activity, Bundle args) {
        Address destination = (Address) args.getSerializable(args.getSerializable("destination_address") == null ? "destination_address_only" : "destination_address");
        Address origin = (Address) args.getSerializable(args.getSerializable("origin_address") == null ? "origin_address_only" : "origin_address");
        if (destination != null) {
            setDestinationAddress(destination);
        }
        if (origin != null) {
            AddressStore.resolveAddress(activity.app, origin, new OriginAddressCallback(activity));
        }
    }

    /**
     * A selected address always wins over latLng. Otherwise the camera moves to latLng, and the
     * check runs after the move, comparing latLng with the camera's new target. If they are less
     * than 5 apart by LocationUtils.distance, the destination marker is left as it is; in other
     * cases, including when no map exists yet, it is hidden.
     */
    public static void moveCameraToLocation(GmapMainActivity aSession, LatLng latLng) {
        if (aSession.selectedAddress != null) {
            aSession.moveCameraTo(aSession.selectedAddress.getLocation());
        } else {
            aSession.moveCameraTo(latLng);

            if (aSession.googleMapHelper != null && aSession.googleMapHelper.getCameraPosition() != null) {
                double distance = LocationUtils.distance(latLng, aSession.googleMapHelper.getCameraPosition().target);
                if (distance < 5 && distance >= 0) {
                    return;
                }
            }
            if (aSession.destinationMarker != null) {
                aSession.destinationMarker.setVisible(false);
            }
        }
    }

    /**
     * Reads measured heights, so it only gives sizes once a layout pass has run, which is why both
     * global-layout listeners call it. Peek height is the slide-button height plus the slider
     * height plus 1.5 times the ad pager height; for example 60 + 100 + 1.5 × 120 = 340 px. The
     * map gets the main height minus the service list, the visible form list and the peek height;
     * outside booking mode it also extends by the slide-button height less the margin.
     */
    public static void updateLayoutHeights(GmapMainActivity activity) {
        int n1 = activity.slideButtonLayout.getHeight();
        int n3 = n1 + activity.sliderLayout.getHeight();

        int peekHeight = (int) ((n3 + activity.adPager.getHeight() * 1.5));
        activity.bottomSheetBehavior.setPeekHeight(peekHeight);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) activity.mapLayout.getLayoutParams();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        if (activity.bookingMode) {
            int otherHeight = 0;
            if (activity.formRecycler.isShown()) {
                otherHeight = activity.formRecycler.getHeight();
            }
            layoutParams.height = activity.mainLayout.getHeight() - activity.serviceRecycler.getHeight() - otherHeight - activity.bottomSheetBehavior.getPeekHeight();
        } else {
            int otherHeight = 0;
            if (activity.formRecycler.isShown()) {
                otherHeight = activity.formRecycler.getHeight();
            }
            int i1 = activity.mainLayout.getHeight() - activity.serviceRecycler.getHeight() - otherHeight - activity.bottomSheetBehavior.getPeekHeight();
            // (int) applies to density alone, before the multiplication, so on a screen with
            // density 2.75 the margin is 2 × 15 = 30 px.
            layoutParams.height = activity.slideButtonLayout.getHeight() + i1 - (int) Resources.getSystem().getDisplayMetrics().density * 15;
        }
        activity.mapLayout.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) activity.retargetButton.getLayoutParams();
        // The locate button's bottom margin is the peek height minus the call-car layout height
        // minus the same density-based margin. Example: peek 340, call-car layout 100, density 3
        // gives 340 − 100 − 45 = 195.
        lp2.bottomMargin = peekHeight - activity.callCarLayout.getHeight() - (int) Resources.getSystem().getDisplayMetrics().density * 15;
        activity.retargetButton.setLayoutParams(lp2);
    }

    /**
     * Request code 11 has no case in this class's onActivityResult, so its result is left to the
     * superclass call.
     */
    public static void startCallCaseLogin(GmapMainActivity activity, CallCaseLoginState state) {
        Intent intent = new Intent(activity, ActivityCallCaseLogin.class);
        Bundle args = new Bundle();
        args.putSerializable("callCaseLoginState", state);
        intent.putExtras(args);
        activity.startActivityForResult(intent, 11);
    }

    /**
     * Draws the orange origin drawable at its intrinsic size into an ARGB bitmap so the map can
     * use it as a marker icon; showOriginAddress uses it for airport-pickup addresses.
     */
    public static BitmapDescriptor createOriginMarkerIcon(Context context) {
        Drawable src = context.getDrawable(R.drawable.ic_origin_orange_marker);
        src.setBounds(0, 0, src.getIntrinsicWidth(), src.getIntrinsicHeight());
        Bitmap resultBitmap = Bitmap.createBitmap(src.getIntrinsicWidth(), src.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        src.draw(canvas);
        return MapUtils.fromBitmap(resultBitmap);
    }

    /**
     * Call-car builds never change the shared destination; passing null clears it.
     */
    public static void setDestinationAddress(Address address) {
        if (TaxiApp.isCallcarApp()) {
            return;
        }

        if (address != null) {
            dispatchInfo.setDestination(address);
        } else {
            dispatchInfo.setDestination(null);
        }
    }

    /**
     * Does nothing until the shared dispatchInfo has at least one point and an origin with
     * non-empty address text. An airport-pickup origin opens booking with an empty type. A
     * destination that is B330 and has that same page id opens booking of type AirportSeeOff. Any
     * other case starts CallCarActivity with request code 7, passing this screen's extras plus
     * dispatchInfo.
     */
    public final void openCallCarPage() {
        if (dispatchInfo.getPoint().size() == 0 || dispatchInfo.getOrigin() == null || dispatchInfo.getOrigin().getAddress().length() == 0) {
            return;
        }
        if (dispatchInfo.getOrigin().getPageId() != null && dispatchInfo.getOrigin().getPageId().equals("bookingairportpickup")) {
            openBookingPage("");
        } else if (dispatchInfo.getDestination() != null && dispatchInfo.getDestination().isB330() && "bookingairportpickup".equals(dispatchInfo.getDestination().getPageId())) {
            openBookingPage("AirportSeeOff");
        } else {
            Intent intent = new Intent(this, CallCarActivity.class);
            Bundle args = new Bundle();
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                args.putAll(extras);
            }
            args.putSerializable("dispatchInfo", dispatchInfo);
            intent.putExtras(args);
            startActivityForResult(intent, 7);
            // The origin is saved as the default latitude and longitude strings in the same
            // preference file that showOriginAddress writes.
            getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putString("default_latitude", String.valueOf(dispatchInfo.getOrigin().getLocation().latitude)).apply();
            getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putString("default_longitude", String.valueOf(dispatchInfo.getOrigin().getLocation().longitude)).apply();
        }
    }

    /**
     * Any camera move, by the user or by code, resets the pickup UI. The centre pin shows, the
     * hint and the three address markers go, and the call and booking buttons hide until an
     * address is shown again. An auto-starting ad panel that is expanded is collapsed so the map
     * stays visible.
     */
    @Override
    public final void onCameraMoveStarted(int reason) {
        centerImage.setAlpha(1f);
        hintLayout.setVisibility(View.GONE);

        if (originMarker != null) {
            originMarker.remove();
        }
        if (destinationMarker != null) {
            destinationMarker.remove();
        }
        if (infoWindowMarker != null) {
            infoWindowMarker.remove();
        }

        callCarLayout.setVisibility(View.INVISIBLE);
        bookingAlarmLayout.setVisibility(View.INVISIBLE);

        if (googleMapHelper != null && adAdapter != null) {
            if (adAdapter.autoStart && adAdapter.expanded) {
                adAdapter.setExpanded(false);
            }
        }
    }

    /**
     * Replaces the centre pin with a real map marker at the camera target. googleMapHelper must be
     * non-null, because its camera position is read directly.
     */
    public final void showOriginMarker() {
        centerImage.setAlpha(0f);

        MarkerFactory markerFactory = googleMapHelper;
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(googleMapHelper.getCameraPosition().target);
        markerOptions.icon = MapUtils.fromResourceId(R.drawable.ic_marker_place);
        this.originMarker = markerFactory.addMarker(markerOptions);
    }

    /**
     * Clears queued repeats and cancels the running animation first, so only one route animation
     * exists. Routes with more than 50 points are thinned by taking every step-th point, with step
     * = max(2, size / 50). For example, 230 points give step 4 and samples at indices 0, 4, …, 228
     * (58 points); 51 points give step 2 and 26 samples. The last input point is then compared
     * with the sample's ListUtil element, and the input's element is appended when they differ.
     */
    public final void animateRoutePoints(ArrayList<LatLng> inputPoints) {
        uiHandler.removeCallbacksAndMessages(null);
        if (pendingAnimator != null) {
            pendingAnimator.cancel();
            pendingAnimator = null;
        }
        ArrayList<LatLng> points = inputPoints;
        if (inputPoints.size() > 50) {
            int step = Math.max(2, inputPoints.size() / 50);
            points = new ArrayList<LatLng>();
            for (int i = 0; i < inputPoints.size(); i += step) {
                points.add(inputPoints.get(i));
            }
            if (!points.isEmpty() && !((LatLng) ListUtil.getElementFromEnd(1, points)).equals(inputPoints.get(inputPoints.size() - 1))) {
                points.add((LatLng) ListUtil.getElementFromEnd(1, inputPoints));
            }
        }
        final ArrayList<LatLng> finalPoints = points;
        // Each run lasts 1500 ms with deceleration. When it ends, RouteAnimationRunnable is posted
        // 500 ms later, unless onDestroy has already released the map.
        pendingAnimator = new RouteAnimator(googleMapHelper, points, routeIcon, 1500, new DecelerateInterpolator(), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (googleMapHelper == null) {
                    return;
                }
                uiHandler.postDelayed(new RouteAnimationRunnable(GmapMainActivity.this, finalPoints), 500);
            }
        });
        pendingAnimator.start();
    }

    /**
     * Refreshes the other-work strip after the superclass has handled the updated work.
     */
    @Override
    public final void onWorkUpdated(Work workInfo) {
        super.onWorkUpdated(workInfo);
        workAdapter.notifyDataSetChanged();
    }

    /**
     * Only the newest lookup is kept. A running AddressLookupTask and its timer are cancelled,
     * then a new timer starts before a new task runs on a fresh single-thread executor with the
     * network state's map API.
     */
    public final void requestRouteInfo(LatLng targetLatLng) {
        if (routeTask != null && routeTask.getStatus() == AsyncTask.Status.RUNNING) {
            routeTask.cancel(true);
        }
        if (routeTimer != null) {
            routeTimer.cancel();
        }

        routeTimer = new AddressLookupTimer(this);
        routeTimer.start();

        routeTask = new AddressLookupTask(app, new AddressLookupCallback(this), app.networkState.mapApi);
        routeTask.executeOnExecutor(Executors.newSingleThreadExecutor(), targetLatLng);
    }

    /**
     * A request is skipped when the centre equals the last requested one after truncating degrees
     * × 10^6 to int. For example, latitudes 25.0330001 and 25.0330009 both give 25033000. The
     * query uses the fleet ids of the first business. lastRequestedLatLng is set right after
     * launch, before any result arrives, so a repeat call for the same centre is skipped even
     * while the first is pending.
     */
    public final void loadNearbyFleetCars(LatLng centerLatLng) {
        if (centerLatLng == null) {
            return;
        }

        double latitude = centerLatLng.latitude;
        double longitude = centerLatLng.longitude;

        if (lastRequestedLatLng != null &&
                (int) (longitude * 1E06) == (int) (lastRequestedLatLng.longitude * 1E06) &&
                (int) (latitude * 1E06) == (int) (lastRequestedLatLng.latitude * 1E06)) {
            return;
        }

        if (googleMapHelper == null) {
            return;
        }

        // Adds one marker per returned car, with an icon by type string: "1" or "9" gets the home
        // icon, "8" or "2" the favourite icon, "a" the origin icon, and anything else the default
        // icon. When the centre is farther than loginInfo.mapGpsDistance from currentLatLng and
        // the region does not show all cars, the loop returns at index 2. For example, five cars
        // beyond that distance draw only cars 0 and 1.
        ResultCallback5 callback = result -> {
            ArrayList<NearbyCar> carList = (ArrayList<NearbyCar>) result;
            int distance = (int) LocationUtils.distance(currentLatLng, centerLatLng);

            if (carList != null) {
                for (int i = 0; i < carList.size(); i++) {
                    if (i >= 2 && (distance > app.loginInfo.mapGpsDistance && !app.regionInfo.showAllCars())) {
                        return;
                    }
                    NearbyCar car = carList.get(i);

                    try {
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(car.position);
                        originAddressMarkerOptions = markerOptions;
                        switch (car.type) {
                            case "1":
                            case "9":
                                originAddressMarkerOptions.icon = homeMarkerIcon;
                                break;
                            case "8":
                            case "2":
                                originAddressMarkerOptions.icon = favoriteMarkerIcon;
                                break;
                            case "a":
                                originAddressMarkerOptions.icon = originMarkerIcon;
                                break;
                            default:
                                originAddressMarkerOptions.icon = defaultMarkerIcon;
                                break;
                        }
                        googleMapHelper.addMarker(originAddressMarkerOptions);
                    } catch (Exception e) {
                        CrashlyticsLogger.logDefault();
                    }
                }
            }
        };

        CarListTask carListTask = new CarListTask();
        carListTask.app = app;
        carListTask.callback = callback;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        CarListTask.CarListParams params = new CarListTask.CarListParams();
        params.fleetId = app.loginInfo.businesses.get(0).getFleetId();
        params.bfleetId = app.loginInfo.businesses.get(0).getBfleetId();
        params.latitude = String.valueOf(latitude);
        params.longitude = String.valueOf(longitude);
        carListTask.executeOnExecutor(executor, new CarListTask.CarListParams[]{params});
        lastRequestedLatLng = centerLatLng;
    }

    /**
     * Distance from the camera target to the far-right corner of the visible region, which is half
     * the visible diagonal when the target is the centre, truncated to int. The result is 0 when
     * there is no target. showOriginAddress uses 65% of it as the re-fit threshold.
     */
    public final int getCameraRadiusMeters() {
        LatLng target = googleMapHelper.getCameraPosition().target;

        if (target == null) {
            return 0;
        }
        double dis = LocationUtils.distance(googleMapHelper.getProjection().getVisibleRegion().farRight, target);
        return (int) dis;
    }

    /** Normal builds: the pickup follows the map centre, so the centre pin and the locate button show. */
    public final void setupDefaultMode() {
        centerImage.setVisibility(View.VISIBLE);
        retargetButton.setVisibility(View.VISIBLE);
    }

    /**
     * Always requests the last location first. The enable-location dialog appears only when
     * location is off or fine permission is missing, and only while neither app.gpsPromptShown nor
     * gpsDialogShown is set. Setting app.gpsPromptShown before showing the dialog keeps later
     * calls from stacking more dialogs.
     */
    public final void checkGpsPermission() {
        requestLastLocation();
        if ((!TaxiHelper.isLocationEnabled(this) || !hasFineLocationPermission())
                && !app.gpsPromptShown && !gpsDialogShown) {
            app.gpsPromptShown = true;
            DialogHelper.showDialogForResult(this,
                    app.getString(R.string.map_main_gps_open_title),
                    app.getString(R.string.map_main_gps_open_msg),
                    app.getString(R.string.map_main_gps_open),
                    new EnableGpsClickListener(this),
                    app.getString(R.string.map_main_gps_edit_map),
                    new ExitClickListener(this));
        }
    }


    /** A work in process state 9 opens directly; Controller routes by its state. */
    public final void handleProcessingWork() {
        openController(null);
    }

    /**
     * Runs once from onCreate after every view is bound, since it touches the recyclers, buttons
     * and layouts directly. It loads ads, checks SMS login, names the forms, creates the location
     * client, and makes sure dispatchInfo exists. It then applies saved-bundle extras, fetches
     * stop times and shows the region alert. Finally it adds the map fragment, picks call-car or
     * default mode, registers the layout listeners and makes this the top activity.
     */
    public final void initViewsAndData() {
        String error;
        hideKeyboard();
        fetchAdvertisementDatas();
        // The SMS check runs only when a previous SMS login is stored as failed; a missing key
        // counts as success.
        if (!app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getBoolean("isSmsLoginSuccess", true)) {
            new SmsLoginCheckTask(app, new SmsLoginCallback(this)).executeOnExecutor(
                    Executors.newSingleThreadExecutor(),
                    new SmsLoginCheckTask.SmsLoginParams(true, ""));
        }
        if (app.loginInfo.services != null &&
                app.loginInfo.services.size() > 0) {
            ArrayList<Form> formList = app.loginInfo.getFirstService().forms;
            Resources res = getResources();
            // Forms whose URL matches one of the six known keys get a localized name and icon;
            // other forms keep their own.
            for (Form form : formList) {
                switch (form.getUrl()) {
                    case "CallTaxi":
                        form.setName(app.getString(R.string.map_main_form_taxi));
                        form.setDrawable(res.getDrawable(R.drawable.ic_form_taxi_focus));
                        break;
                    case "AirportPickUp":
                        form.setName(app.getString(R.string.map_main_form_booking_airport_pickup));
                        form.setDrawable(res.getDrawable(R.drawable.ic_form_booking_airport_pickup));
                        break;
                    case "AirportSeeOff":
                        form.setName(app.getString(R.string.map_main_form_booking_airport_seeoff));
                        form.setDrawable(res.getDrawable(R.drawable.ic_form_booking_airport_seeoff));
                        break;
                    case "Delivery":
                        form.setName(app.getString(R.string.map_main_form_booking_delivery));
                        form.setDrawable(res.getDrawable(R.drawable.ic_form_booking_delivery));
                        break;
                    case "Tour":
                        form.setName(app.getString(R.string.map_main_form_booking_tour));
                        form.setDrawable(res.getDrawable(R.drawable.ic_form_booking_tour));
                        break;
                    case "General":
                        form.setName(app.getString(R.string.map_main_form_booking_general));
                        form.setDrawable(res.getDrawable(R.drawable.ic_form_booking_general));
                        break;
                }
            }
            formAdapter = new FormAdapter(this, formList);
            formRecycler.setAdapter(formAdapter);
        }
        MapsInitializer.initialize(getApplicationContext());
        this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // Both pay-related flags are removed from BusSetting each time the screen initialises.
        if (getSharedPreferences("BusSetting", Context.MODE_PRIVATE).contains("dispatchPayUi")) {
            getSharedPreferences("BusSetting", Context.MODE_PRIVATE).edit().remove("dispatchPayUi").apply();
        }
        if (getSharedPreferences("BusSetting", Context.MODE_PRIVATE).contains("isPaySupportSuccess")) {
            getSharedPreferences("BusSetting", Context.MODE_PRIVATE).edit().remove("isPaySupportSuccess").apply();
        }

        // Non-Chinese locales use the end-marker image for the hint pin, the same image
        // showOriginAddress uses as their address marker.
        if (!app.getLocale().contains("zh")) {
            this.hintMarkerImage.setImageResource(R.drawable.ic_marker_end);
        }

        // dispatchInfo is static and shared, so it is created here only when no earlier screen
        // made one. StopTimeCallback and the rest of this method read it without null checks.
        if (dispatchInfo == null) {
            dispatchInfo = new DispatchInfo();
        }
        if (this.app.savedBundle != null) {
            if (this.app.savedBundle.containsKey("driver_msg_hail")) {
                dispatchInfo.setExtraMessageHail(this.app.savedBundle.getString("driver_msg_hail"));
            }

            // A non-empty auto-coupon code shows a waiting dialog (unless the activity is already
            // destroyed) and is passed to AutoCouponTask in the background.
            if (this.app.savedBundle.containsKey("autocoupon")) {
                error = this.app.savedBundle.getString("autocoupon");
                if (error != null && error.length() > 0) {
                    if (!isActivityDestroyed()) {
                        DialogHelper.showProgressDialog(this, this.app.getString(R.string.waiting));
                    }
                    new AutoCouponTask(this.app, new AutoCouponCallback()).executeOnExecutor(Executors.newSingleThreadExecutor(), new String[]{error});
                }
            }

        }

        loadTask = new CouponFetchTask(app, stopTimeCallback);
        loadTask.executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);

        if (app.regionInfo != null &&
                app.regionInfo.alertText != null &&
                app.regionInfo.alertText.length() > 0) {

            DialogHelper.showDialogForResult(this,
                    app.regionInfo.alertTitle,
                    app.regionInfo.alertText,
                    app.getString(R.string.map_main_update_now),
                    new OpenPlayStoreListener(this),
                    app.getString(R.string.later),
                    new LaterClickListener());
        }

        // The map fragment is added here and the map arrives asynchronously through
        // MapReadyListener. Until then googleMapHelper stays null, which is why camera and marker
        // methods check it.
        FragmentManager fragmentManager = getSupportFragmentManager();
        mapFragment = new SupportMapFragment();
        fragmentManager.beginTransaction().add(R.id.map_container, mapFragment, null).commit();
        MarkerFactory.getMapAsync(mapFragment, new MapReadyListener(this));

        // Call-car builds use a fixed pickup from loginInfo.callcarInfo. Controls that move the
        // map are hidden, and the location and address flags are set as if already resolved. A
        // stored address index outside the list falls back to 0; for example, index 3 with two
        // addresses uses address 0.
        if (TaxiApp.isCallcarApp()) {
            extraButton.setVisibility(View.GONE);
            payButton.setVisibility(View.GONE);
            otherButton.setVisibility(View.GONE);
            centerImage.setVisibility(View.GONE);
            retargetButton.setVisibility(View.GONE);

            callCarNameText.setVisibility(View.VISIBLE);
            callCarContactText.setVisibility(View.VISIBLE);
            //  取消Gps通知
            hasLocation = true;
            addressFound = true;
            addressComplete = true;
            app.loginInfo.callcarDuration = app.loginInfo.callcarInfo.duration;
            callCarNameText.setText(app.loginInfo.callcarInfo.name);
            callCarContactText.setText(app.loginInfo.callcarInfo.contact);
            int callcarIndex = getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getInt("callcar_address_index", 0);
            if (callcarIndex >= app.loginInfo.callcarInfo.addresses.size() || callcarIndex < 0) {
                callcarIndex = 0;
            }
            Address callcarAddress = app.loginInfo.callcarInfo.addresses.get(callcarIndex).address;
            showAddressInfo(callcarAddress, true);
            dispatchInfo.setExtraMessageCallcar(app.loginInfo.callcarInfo.addresses.get(callcarIndex).extraMessage);
            loadFormsForLocation(callcarAddress.getLocation());
        } else {
            setupDefaultMode();
        }

        int mcolor = R.color.Light_Red;
        // Builds whose appTypeNew string is "173" colour the text-mode button with the button text
        // colour; all others use light red.
        mcolor = (app.getString(R.string.appTypeNew).equals("173")) ? R.color.text_btn : R.color.Light_Red;

        textModeButton.setTextColor(getResources().getColor(mcolor));
        buildHailMessage();
        // Two one-shot layout listeners are registered: the field listener also collapses ads and
        // refreshes works, while the other only recomputes heights.
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        registerLayoutListener();

        topActivity = this;
    }

    /**
     * Positions within 5000 of (0,0) by LocationUtils.distance are treated as having no position,
     * and nothing changes. For ftaxi builds the form list shows when there are exactly two
     * services and the first has forms; for others it shows when there is exactly one such
     * service. In both cases the service list shows unless there is exactly one service and it has
     * forms.
     */
    public final void loadFormsForLocation(LatLng latLng) {
        if (LocationUtils.distance(latLng, new LatLng(0, 0)) > 5000) {

            if ("ftaxi".equals(this.getString(R.string.appTypeNew))) {
                formRecycler.setVisibility(
                        (app.loginInfo.services != null && app.loginInfo.services.size() == 2 &&
                                app.loginInfo.getFirstService() != null && app.loginInfo.getFirstService().forms != null &&
                                app.loginInfo.getFirstService().forms.size() > 0) ? View.VISIBLE : View.GONE);
                serviceRecycler.setVisibility(
                        ((app.loginInfo.services == null || app.loginInfo.services.size() != 1 ||
                                app.loginInfo.getFirstService() == null || app.loginInfo.getFirstService().forms == null ||
                                app.loginInfo.getFirstService().forms.size() <= 0)) ? View.VISIBLE : View.GONE);
            } else {
                formRecycler.setVisibility(
                        (app.loginInfo.services != null && app.loginInfo.services.size() == 1 &&
                                app.loginInfo.getFirstService() != null && app.loginInfo.getFirstService().forms != null &&
                                app.loginInfo.getFirstService().forms.size() > 0) ? View.VISIBLE : View.GONE);
                serviceRecycler.setVisibility(
                        ((app.loginInfo.services == null || app.loginInfo.services.size() != 1 ||
                                app.loginInfo.getFirstService() == null || app.loginInfo.getFirstService().forms == null ||
                                app.loginInfo.getFirstService().forms.size() <= 0)) ? View.VISIBLE : View.GONE);

            }
            // The services are filtered on a copy; when loginInfo has no services the copy is
            // null, filtering is skipped, and the adapter receives null.
            ArrayList<ServiceItem> shownServices = app.loginInfo.services == null ? null : new ArrayList<>(app.loginInfo.services);
            if (app.loginInfo != null && shownServices != null) {
                Iterator<ServiceItem> serviceItemIterator = shownServices.iterator();
                while (serviceItemIterator.hasNext()) {
                    ServiceItem service = serviceItemIterator.next();
                    // Services with code "fex" are dropped when the app name resource equals one
                    // particular string.
                    if (service.code.equals("fex") && "範例車隊".equals(app.getString(tech.velreto.tpdirect.R.string.app_name))) {
                        serviceItemIterator.remove();
                        continue;
                    }

                    // Services are removed from a copy of loginInfo.services, so filtering at one
                    // location does not affect later calls.
                    if (!service.ignoreArea && !service.area.isInArea(latLng)) {
                        serviceItemIterator.remove();
                    }

                }
            }
            serviceAdapter = new ServiceAdapter(this, shownServices);
            serviceRecycler.setAdapter(serviceAdapter);
        }
    }

    /**
     * Zoom is 17 once dispatchInfo has an origin, or in booking mode, and 15 otherwise. Nothing
     * happens before the map is ready or for a null position.
     */
    public final void moveCameraTo(LatLng latLng) {
        if (this.googleMapHelper != null && latLng != null) {
            float zoomLevel = (dispatchInfo != null && dispatchInfo.getOrigin() != null) ?
                    17.0f :
                    15.0f;
            if (bookingMode) {
                zoomLevel = 17.0f;
            }
            this.googleMapHelper.moveCamera(CameraUpdates.newLatLngZoom(latLng, zoomLevel));
        }
    }

    /**
     * Video ads whose URL is not yet in the proxy cache are left out of this load. The ads left
     * fill the pager with a page indicator, keep every page alive offscreen, start collapsed at
     * half height, and scroll through their pages only when there is more than one.
     */
    public final void loadAdvertisements() {
        if (app.configState.advertisements != null) {
            ArrayList<AdvertisementDatas> removeList = new ArrayList<>();
            for (AdvertisementDatas data : app.configState.advertisements) {
                String adUrl;
                if (data.getFormat().equals("video")) {
                    if (data.getFormat().equals("video")) {
                        adUrl = data.getUrl();
                    } else {
                        adUrl = data.getSecondUrl();
                    }

                    if (!app.getProxyServer().isCached(adUrl)) {
                        String proxyUrl = app.getProxyServer().getProxyUrl(adUrl);
                        // 预缓存视频
                        Executors.newSingleThreadExecutor().execute(new UrlPinger(proxyUrl));
                        // Removals are collected and applied after the loop, because removing from
                        // the list while iterating it would throw ConcurrentModificationException.
                        removeList.add(data);
                    }
                }
            }
            app.configState.advertisements.removeAll(removeList);
        }

        ArrayList<AdvertisementDatas> adList = app.configState.advertisements;
        if (adList != null && adList.size() > 0) {
            adAdapter = new PanelHolder(app, this, app.configState.advertisements, "have_car", "map", "Map");
            adPager.setAdapter(adAdapter);
            adPager.addItemDecoration(new PageIndicatorDecoration());
            // Setting the offscreen limit to the page count keeps every ad page created while the
            // pager scrolls.
            adPager.setOffscreenPageLimit(adAdapter.getItemCount());

            updateAdPagerHeight(false);
            adAdapter.setExpanded(false);

            if (adAdapter.getItemCount() > 1) {

                adPageChangeListener = new AdPageScrollListener(
                        app,
                        adPager,
                        adAdapter,
                        "Map");
                adPager.registerOnPageChangeCallback(adPageChangeListener);

            }

        }
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    // 包含預設廣告及 fetch config 的廣告
    public final void fetchAdvertisementDatas() {
        // On first use the default ads for before_ride are stored and shown at once, and the
        // configured ads are requested in the background for GmapListCallback. Later calls only
        // rebuild the pager from the stored list.
        if (app.configState.advertisements == null) {
            ArrayList<AdvertisementDatas> adDefaultList = new ArrayList<>();
            adDefaultList.addAll(AdvertisementDatas.DefaultHaveCar(this,
                    "before_ride"));
            app.configState.advertisements = adDefaultList;
            loadAdvertisements();

            (new AdvertisementLoadTask(app, this, new GmapListCallback(this)))
                    .executeOnExecutor(Executors.newSingleThreadExecutor(),
                            new AdvertisementLoadTask.AdRequest("before_ride"));
        } else {
            loadAdvertisements();
        }
    }

    /**
     * Rebuilds the other-work strip after the superclass hook has run.
     */
    @Override
    public final void onBackgroundHook() {
        super.onBackgroundHook();
        refreshWorkList();

    }

    /**
     * Keeps one current-position marker by removing the old one before adding the new one. anchorV
     * 0.9 puts the position 90% of the way down the icon.
     */
    public final void showCurrentMarker(LatLng curLatLng) {
        if (googleMapHelper != null && curLatLng != null) {
            if (currentMarker != null) {
                currentMarker.remove();
            }

            MarkerFactory markerFactory = googleMapHelper;
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon = MapUtils.fromResourceId(R.drawable.ic_marker_point);
            markerOptions.position = curLatLng;
            markerOptions.anchorV = 0.9f;

            currentMarker = markerFactory.addMarker(markerOptions);
        }
    }

    /**
     * While the camera moves, its target is recorded as defaultLatLng, the fallback pickup point
     * that showAddressInfo reverse-geocodes; this is skipped while the origin marker is pending.
     * Clearing cameraUserMoved lets showOriginAddress re-fit the camera afterwards.
     */
    @Override
    public final void onCameraMove() {
        cameraUserMoved = false;
        if (!originMarkerPending && googleMapHelper != null) {
            defaultLatLng = googleMapHelper.getCameraPosition().target;
            centerImage.setAlpha(1f);
        }
    }

    /**
     * Joins the canned driver texts, then the hail message, then the call-car message (call-car
     * builds only), separated by full-width commas. The hail message counts only when the stored
     * scheme hail time is no more than 600000 ms (10 minutes) old; a time 11 minutes old leaves it
     * out.
     */
    public final void buildHailMessage() {
        StringBuilder builder = new StringBuilder();
        if (dispatchInfo.getDriverText() != null && dispatchInfo.getDriverText().size() > 0) {
            builder.append(TaxiHelper.joinCannedNames(dispatchInfo.getDriverText()));
        }
        long schemeTime = app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getLong("scheme_hail_time", 0);

        if (dispatchInfo.getExtraMessageHail() != null && dispatchInfo.getExtraMessageHail().length() > 0 && (System.currentTimeMillis() - schemeTime) <= 600000) {
            if (builder.length() > 0) {
                builder.append("，");
            }
            builder.append(dispatchInfo.getExtraMessageHail());
        }

        if (TaxiApp.isCallcarApp()) {
            if (builder.length() > 0) {
                builder.append("，");
            }
            builder.append(dispatchInfo.getExtraMessageCallcar());
        }
    }

    /**
     * Lists every cached work except the current one. In call-car builds set to hide finished
     * works, works in state 5 or 6 are also removed from the cache through the iterator, which
     * avoids ConcurrentModificationException, and through removeWork.
     */
    public final void refreshWorkList() {
        ArrayList<Work> workList = new ArrayList<>();

        if (app.workCache != null) {
            workList = new ArrayList<>(app.workCache.values());
            workList.remove(app.currentWork);

            if (TaxiApp.isCallcarApp() && app.loginInfo.callcarInfo != null && app.loginInfo.callcarInfo.hideFinishedWorks) {
                Iterator<Map.Entry<String, Work>> it = app.workCache.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Work> entry = it.next();
                    Work info = entry.getValue();
                    int state = info.getState();
                    if (state == 5 || state == 6) {
                        it.remove();
                        removeWork(info.getWorkId());
                    }
                }
            }
        }
        workAdapter = new WorkListAdapter(this, workList);
        otherWorkLayout.setAdapter(workAdapter);
    }

    /**
     * An address is usable when it has a location and either is the call-car address or has a
     * non-empty house number. Call-car addresses, and addresses within 300 of the camera target,
     * are shown at once; farther ones are reverse-geocoded first, with ReverseGeocodeCallback
     * handling the result. An unusable address falls back to reverse-geocoding defaultLatLng when
     * it exists.
     */
    public final void showAddressInfo(Address address, boolean isCallCarAddress) {
        if (address != null &&
                address.getLocation() != null &&
                (isCallCarAddress || address.getNumber().length() > 0)) {
            if (isCallCarAddress) {
                showOriginAddress(address);
            } else if (LocationUtils.distance(this.googleMapHelper.getCameraPosition().target, address.getLocation()) <= 300.0d) {
                showOriginAddress(address);
            } else {
                LatLng location = address.getLocation();
                if (location != null) {
                    ResultCallback5 locationCallback = new ReverseGeocodeCallback(this);
                    new ReverseGeocodeTask(locationCallback).executeOnExecutor(
                            Executors.newSingleThreadExecutor(),
                            new LatLng[]{location});
                }
            }
        } else {
            // 地址不全，以圖資中心點當作上車點
            if (defaultLatLng != null) {
                ResultCallback5 callback = new ReverseGeocodeCallback(this);
                new ReverseGeocodeTask(callback).executeOnExecutor(Executors.newSingleThreadExecutor(), new LatLng[]{defaultLatLng});
            }
        }
        String errorMsg = "";
        if (!addressFound) {
            errorMsg += app.getString(R.string.map_main_address_fail);
        }

        // isSuccess holds only when the message stays empty, that is, when addressFound and
        // addressComplete are both true. If addressFound is false the fail text is added; if
        // addressComplete is false the incomplete text is added after a newline, and either case
        // hides the buttons.
        boolean isSuccess = "".equals((!addressComplete) ?
                new StringBuilder(errorMsg)
                        .append("".equals(errorMsg) ? "" : "\n")
                        .append(app.getString(R.string.map_main_address_not_complete))
                        .toString() :
                errorMsg);
        if (!isSuccess) {
            callCarLayout.setVisibility(View.INVISIBLE);
            bookingAlarmLayout.setVisibility(View.INVISIBLE);
        } else {
            callCarLayout.setVisibility(View.VISIBLE);
            bookingAlarmLayout.setVisibility(callCarButtonVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Before the map exists, and outside booking mode, only the dispatch origin is set. Otherwise
     * the old destination and label markers are removed. Outside booking mode a text label marker
     * is drawn, then the address marker is added and the position is saved as the default latitude
     * and longitude.
     */
    public final void showOriginAddress(Address address) {
        if (googleMapHelper == null && !bookingMode) {
            dispatchInfo.setOrigin(address);
            return;
        }
        if (selectedAddress != null &&
                selectedAddress.getDisplay().length() > 0) {
            address = selectedAddress;
        }
        if (destinationMarker != null) {
            destinationMarker.remove();
        }
        if (infoWindowMarker != null) {
            infoWindowMarker.remove();
        }

        hintLayout.setVisibility(View.GONE);
        int defaultMarkerId = R.drawable.ic_marker_start;

        if (googleMapHelper != null && address.getLocation() != null) {
            if (infoWindowMarker != null) {
                infoWindowMarker.remove();
            }

            // 設定文字標記
            if (!bookingMode) {
                MarkerFactory markerFactory = googleMapHelper;
                MarkerOptions markerOptions = new MarkerOptions();
                // The label uses the address latitude but the camera's longitude, so it stays
                // horizontally centred on the camera target.
                markerOptions.position = new LatLng(address.getLocation().latitude, googleMapHelper.getCameraPosition().target.longitude);

                View view = getLayoutInflater().inflate(R.layout.item_infowindow_marker, null, false);
                TextView textView = view.findViewById(R.id.text_address);
                ImageView imgView = view.findViewById(R.id.img_marker);
                imgView.setImageDrawable(
                        address.getPageId() != null && address.getPageId().equals("bookingairportpickup") ?
                                getResources().getDrawable(R.drawable.ic_origin_orange_marker) :
                                getResources().getDrawable(R.drawable.ic_marker_start));
                textView.setText(0 < address.getLocaleDisplay().length() ? address.getLocaleDisplay() : address.getDisplay());
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;
                int heightMeasureSpec = displayMetrics.heightPixels;
                // The inflated label is measured and laid out against the screen size, then drawn
                // into a bitmap of its measured size, which becomes the marker icon.
                view.measure(width, heightMeasureSpec);
                view.layout(0, 0, width, heightMeasureSpec);
                view.buildDrawingCache();
                Bitmap createBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                view.draw(canvas);
                markerOptions.icon = MapUtils.fromBitmap(createBitmap);
                markerOptions.title = 0 < address.getLocaleDisplay().length() ? address.getLocaleDisplay() : address.getDisplay();
                this.infoWindowMarker = markerFactory.addMarker(markerOptions);
                infoWindowMarker.setTag(0 < address.getLocaleDisplay().length() ? address.getLocaleDisplay() : address.getDisplay());
            }
            addressText.setText(0 < address.getLocaleDisplay().length() ? address.getLocaleDisplay() : address.getDisplay());
            MarkerFactory markerFactory2 = googleMapHelper;
            MarkerOptions markerOptions2 = new MarkerOptions();
            markerOptions2.position(address.getLocation());
            // Airport-pickup addresses get the orange origin icon. Otherwise Chinese locales use
            // the start marker and other locales the end marker, anchored at the icon's bottom
            // edge.
            markerOptions2.icon = (address.getPageId() != null && address.getPageId().equals("bookingairportpickup")) ?
                    createOriginMarkerIcon(this) : MapUtils.fromResourceId(app.getLocale().contains("zh") ?
                    defaultMarkerId : R.drawable.ic_marker_end);
            markerOptions2.anchorV = 1.0f;
            markerOptions2.title = 0 < address.getLocaleDisplay().length() ? address.getLocaleDisplay() : address.getDisplay();
            this.destinationMarker = markerFactory2.addMarker(markerOptions2);
            getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putString("default_latitude", String.valueOf(address.getLocation().latitude)).apply();
            getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putString("default_longitude", String.valueOf(address.getLocation().longitude)).apply();
        }

        // In booking mode the address is drawn but the dispatch origin is left unchanged.
        if (!bookingMode) {
            dispatchInfo.setOrigin(address);
        }
        lastAddress = address;
        this.addressFound = true;
        this.addressComplete = true;
        if (!cameraUserMoved && address.getLocation() != null) {
            // Re-fitting happens only when cameraUserMoved is false and the address lies farther
            // than 65% of getCameraRadiusMeters from the camera target; a radius of 1000 gives a
            // limit of 650. The bounds hold the address and its mirror point, and the padding
            // equals the pin icon's height so the marker is not cut off at the edge.
            double maxDistance = getCameraRadiusMeters() * 0.65d;

            if (LocationUtils.distance(this.googleMapHelper.getCameraPosition().target, address.getLocation()) > maxDistance) {
                double centerLat = googleMapHelper.getCameraPosition().target.latitude;
                double centerLng = googleMapHelper.getCameraPosition().target.longitude;
                // point mirrored around the camera center, so the address stays centered
                LatLng mirrored = new LatLng(centerLat - (address.getLocation().latitude - centerLat), centerLng - (address.getLocation().longitude - centerLng));
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                boundsBuilder.include(address.getLocation());
                boundsBuilder.include(mirrored);
                int padding = getResources().getDrawable(R.drawable.ic_marker_pin).getIntrinsicHeight();
                // If the bounds animation throws, the exception is ignored and the camera stays
                // where it was.
                try {
                    this.googleMapHelper.animateCamera(CameraUpdates.newLatLngBounds(boundsBuilder.build(), padding));
                } catch (Exception e) {
                }
            }
        }
        callCarLayout.setVisibility(View.VISIBLE);

        bookingAlarmLayout.setVisibility(callCarButtonVisible ? View.VISIBLE : View.INVISIBLE);
        // In booking mode with a known position, the route animation restarts. When the dispatch
        // origin is less than 30 from the current position, a two-point route from there to the
        // address is animated directly. Otherwise a directions request from the address to the
        // current position runs, and RouteResultCallback handles the result.
        if (bookingMode && currentLatLng != null) {
            if (pendingAnimator != null) {
                pendingAnimator.cancel();
            }
            if (LocationUtils.distance(dispatchInfo.getOrigin().getLocation(), currentLatLng) < 30.0d) {
                ArrayList<LatLng> routeList = new ArrayList<LatLng>();
                routeList.add(currentLatLng);
                routeList.add(address.getLocation());
                animateRoutePoints(routeList);
                return;
            }
            new RouteDirectionTask(true, new RouteResultCallback(this)).executeOnExecutor(
                    Executors.newSingleThreadExecutor(),
                    new LatLng[]{address.getLocation(), currentLatLng});
        }
    }

    /**
     * There are three outcomes. After a programmatic jump the follow flag is restored and nothing
     * else happens. With an origin marker pending, only that marker is placed and the address is
     * marked complete. Otherwise the map is rebuilt for the new centre and ends with a fresh
     * origin marker.
     */
    @Override
    public final void onCameraIdle() {
        if (!followUserLocation) {
            followUserLocation = true;
            return;
        }
        if (originMarkerPending) {
            showOriginMarker();
            originMarkerPending = false;
            this.addressComplete = true;
            return;
        }
        // clear removes every marker, so the current-position marker is redrawn here and
        // showOriginMarker re-adds the pin at the end.
        googleMapHelper.clear();
        if (hasLocation && currentLatLng != null) {
            showCurrentMarker(currentLatLng);
        }

        if (bookingMode) {
            addressHintText.setVisibility(View.GONE);
        }
        // A target whose longitude differs from the default position's counts as a real position.
        // With a non-zero latitude it triggers the address lookup, form filtering and nearby cars.
        // At the default longitude, only the forms for the default position load.
        if (googleMapHelper.getCameraPosition().target.longitude != LocationUtils.getDefaultLatLng().longitude) {
            addressHintText.setText(app.getString(R.string.map_main_hint_address));

            openGpsButton.setVisibility(View.GONE);
            hintLayout.setVisibility(View.VISIBLE);

            if (googleMapHelper.getCameraPosition().target.latitude != 0) {
                LatLng target = googleMapHelper.getCameraPosition().target;
                requestRouteInfo(target);
                loadFormsForLocation(target);
                loadNearbyFleetCars(target);
            }
        } else {
            addressHintText.setText(app.getString(R.string.map_main_hint_address));

            openGpsButton.setVisibility(View.GONE);
            hintLayout.setVisibility(View.VISIBLE);

            loadFormsForLocation(LocationUtils.getDefaultLatLng());
        }
        showOriginMarker();
    }

    /**
     * With permission and a location client, a non-null last location becomes currentLatLng and
     * the current marker. The camera moves only when the map exists and the user has neither
     * picked nor selected an address. While app.isLoggedIn is false, a nearby saved address found
     * by findNearestSavedLatLng wins over the raw fix; the flag is then set, so later moves use
     * the fix. A null fix, or a failure, uses the default position.
     */
    public final void requestLastLocation() {
        if (googleMapHelper != null && selectedAddress != null) {
            moveCameraTo(selectedAddress.getLocation());
        }
        if (hasLocationPermission() && fusedLocationClient != null) {
            OnSuccessListener onSuccessListener = new OnSuccessListener() {
                @Override
                public void onSuccess(Object result) {
                    LatLng pickTeam = null;
                    Location location = (Location) result;
                    if (location != null) {
                        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        currentLatLng = latLng;
                        hasLocation = true;
                        showCurrentMarker(latLng);
                        pickTeam = latLng;
                    } else {
                        pickTeam = LocationUtils.getDefaultLatLng();
                    }
                    if (googleMapHelper != null && !userPickedAddress && selectedAddress == null) {
                        if (findNearestSavedLatLng(GmapMainActivity.this, pickTeam) == null ||
                                app.isLoggedIn) {
                            moveCameraTo(pickTeam);
                        } else {
                            moveCameraTo(findNearestSavedLatLng(GmapMainActivity.this, pickTeam));
                        }
                        app.isLoggedIn = true;
                    }
                }
            };
            // Registering the success listener with this activity scopes it to the activity, so
            // the Tasks API drops it when the activity stops.
            fusedLocationClient.getLastLocation().addOnSuccessListener(
                    this,
                    onSuccessListener)
                    .addOnFailureListener(
                            new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    LatLng target = LocationUtils.getDefaultLatLng();
                                    if (googleMapHelper != null && !userPickedAddress) {
                                        moveCameraTo(target);
                                    }
                                    if (dispatchInfo.getOrigin() != null) {
                                        LocationUtils.distance(target, dispatchInfo.getOrigin().getLocation());
                                    }
                                }
                            }
                    );
            return;
        }
        // Without permission or a location client, the camera goes to the default position when
        // the map exists.
        LatLng target = LocationUtils.getDefaultLatLng();
        if (googleMapHelper != null) {
            moveCameraTo(target);
        }
        if (dispatchInfo != null && dispatchInfo.getOrigin() != null) {
            LocationUtils.distance(target, dispatchInfo.getOrigin().getLocation());
        }
    }

    /**
     * Guests get two choices. Register removes the stored login JSON and clears user data; the
     * other choice opens web booking for the same type. Other users fetch booking settings, and
     * the tab is the first setting whose types equals activeType, else DEFAULT_INDEX. For example,
     * "AirportSeeOff" with settings General then AirportSeeOff opens tab 1.
     */
    public final void openBookingPage(String activeType) {
        if (app.regionInfo.isGuest()) {
            DialogHelper.showDialogForResult(this,
                    getString(R.string.note),
                    getString(R.string.login_register_booking_hint),
                    app.getString(R.string.login_register_booking_to_register),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (getSharedPreferences("loginJson", Context.MODE_PRIVATE).contains("loginJson")) {
                                getSharedPreferences("loginJson", Context.MODE_PRIVATE).edit().remove("loginJson").apply();
                            }
                            TaxiHelper.clearUserData(GmapMainActivity.this, true, false);
                            dialog.dismiss();
                        }
                    },
                    app.getString(R.string.login_register_booking_to_web),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            TaxiHelper.openBookingPage(GmapMainActivity.this, activeType);
                            dialog.dismiss();
                        }
                    });
            return;
        }

        ResultCallback5 twddConfigCallback = new ResultCallback5() {
            @Override
            public void onResult(Object result) {
                ArrayList<BookingSetting> bookingSettings = (ArrayList<BookingSetting>) result;
                DialogHelper.dismissProgressDialog();
                int tabPosition = GmapMainActivity.DEFAULT_INDEX;
                if (bookingSettings != null) {
                    for (int i = 0; i < bookingSettings.size(); i++) {
                        if (activeType.equals(bookingSettings.get(i).getTypes())) {
                            tabPosition = i;
                            break;
                        }
                    }
                    Intent intent = new Intent(GmapMainActivity.this, BookingMainActivity.class);
                    Bundle args = new Bundle();
                    args.putInt("tabPosition", tabPosition);
                    args.putSerializable("bookingSettings", bookingSettings);
                    args.putSerializable("point", dispatchInfo.getPoint());
                    intent.putExtras(args);
                    // BookingMainActivity receives the settings and the dispatch points and uses
                    // request code 9. A null settings list instead shows the region text in a note
                    // when that text is non-empty.
                    startActivityForResult(intent, 9);
                } else {
                    String phoneNumber = app.regionInfo.region;
                    if (phoneNumber != null && phoneNumber.length() > 0) {
                        String title = app.getString(R.string.note);
                        String message = app.regionInfo.region;
                        String positiveText = app.getString(R.string.ok);
                        DialogHelper.showDialogForResult(GmapMainActivity.this, title, message, positiveText, new DismissDialogListener2());
                    }
                }
            }
        };
        TwddConfigTask twddConfigTask = new TwddConfigTask(app, twddConfigCallback);
        TwddConfigTask.Query companyCall = new TwddConfigTask.Query(app.getString(R.string.appTypeNew), app.regionInfo.phone);
        twddConfigTask.executeOnExecutor(Executors.newSingleThreadExecutor(), new TwddConfigTask.Query[]{companyCall});
    }

    /**
     * Does nothing in call-car builds or for null. followUserLocation is cleared before the move,
     * so the camera idle after the jump returns early instead of resolving the centre again over
     * the chosen address. The address is then shown as a call-car address, which skips the
     * house-number and distance checks, and forms and cars load for its position.
     */
    public final void applyAddressSelection(Address address) {
        if (TaxiApp.isCallcarApp() || address == null) {
            return;
        }
        followUserLocation = false;
        moveCameraTo(address.getLocation());
        showAddressInfo(address, true);
        loadFormsForLocation(address.getLocation());
        loadNearbyFleetCars(address.getLocation());
    }

    /**
     * One-shot height recompute on the next layout pass; unlike layoutListener it leaves the ads
     * and the work strip alone.
     */
    public final void registerLayoutListener() {
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateLayoutHeights(GmapMainActivity.this);
                mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Full size is 23% of the screen height and collapsed is half of that; a 2400 px screen gives
     * 552 or 276 px. The layout params are set only when the height changes, which avoids a
     * needless relayout.
     */
    public final void updateAdPagerHeight(boolean fullSize) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int adHeight;
        if (fullSize) {
            adHeight = (int) (displayMetrics.heightPixels * 0.23);
        } else {
            int smallHeight = (int) (displayMetrics.heightPixels * 0.23);
            adHeight = smallHeight / 2;
        }

        ViewGroup.LayoutParams layoutParams = adPager.getLayoutParams();
        if (layoutParams.height != adHeight) {
            layoutParams.height = adHeight;
            adPager.setLayoutParams(layoutParams);
        }
    }

    @Override
    public final void onActivityResult(int request, int result, Intent data) {
        boolean hasTargetResult = false, handleResult = false;
        super.onActivityResult(request, result, data);
        switch (request) {
            // Request 0 is also the code EnableGpsClickListener uses for the location settings
            // screen; only an OK result with data is used. Returned canned messages replace the
            // driver text. A returned point list replaces the points, reapplies the origin and
            // destination, and opens the call-car page when there is at least one point.
            case 0: {
                if (result == Activity.RESULT_OK &&
                        data != null) {
                    if (data.hasExtra("disp_msg")) {
                        dispatchInfo.setDriverText((HashMap<String, DriverCannedMsg>) data.getSerializableExtra("disp_msg"));
                    }
                    if (data.hasExtra("point")) {
                        dispatchInfo.setPoint((ArrayList<Address>) data.getSerializableExtra("point"));
                        applyAddressSelection(dispatchInfo.getOrigin());
                        setDestinationAddress(dispatchInfo.getDestination());
                    }
                    if (dispatchInfo.getPoint().size() >= 1) {

                        openCallCarPage();
                    }
                }
                break;
            }
            // Request 10 closes this screen whatever the result.
            case 10:
                finish();
                break;
            // Request 12 passes the picked address on to this screen's caller and closes. The
            // address goes into the result only when an origin already exists; otherwise the
            // bundle is empty.
            case 12:
                if (result == Activity.RESULT_OK &&
                        data != null) {
                    Address address = (Address) data.getSerializableExtra("address");
                    Intent i = new Intent();
                    Bundle args = new Bundle();

                    if (dispatchInfo != null && dispatchInfo.getOrigin() != null) {
                        args.putSerializable("address", address);
                    }
                    i.putExtras(args);
                    setResult(Activity.RESULT_OK, i);
                    finish();
                }
                break;

            // Request 6 acts only on OK. A returned canned-message map replaces the driver text,
            // and the hail message is rebuilt.
            case 6:
                if (result == Activity.RESULT_OK) {
                    handleResult = true;
                }
                if (handleResult) {
                    if (data != null && data.hasExtra("driverCannedMessage")) {
                        dispatchInfo.setDriverText((HashMap<String, DriverCannedMsg>) data.getSerializableExtra("driverCannedMessage"));
                    }
                    buildHailMessage();
                }
                break;
            // Request 7 comes from CallCarActivity, started by openCallCarPage. A cancel restores
            // the map to the shared origin and destination; an OK with data is checked for a
            // target.
            case 7:

                if (result == Activity.RESULT_CANCELED) {
                    if (dispatchInfo.getOrigin() != null) {
                        applyAddressSelection(dispatchInfo.getOrigin());
                    }
                    setDestinationAddress(dispatchInfo.getDestination());
                } else if (result == Activity.RESULT_OK &&
                        data != null) {
                    hasTargetResult = true;
                }
                if (hasTargetResult) {

                    // A target (0 is the origin) hands the points back to the caller and closes
                    // this screen.
                    int requestSource = data.getIntExtra("target", -1);
                    if (requestSource >= 0) {
                        if (data.hasExtra("point")) {
                            dispatchInfo.setPoint((ArrayList<Address>) data.getSerializableExtra("point"));
                        }
                        Intent i = new Intent();
                        Bundle args = new Bundle();
                        args.putSerializable("dispatchInfo", dispatchInfo);
                        args.putInt("target", requestSource);
                        args.putBoolean("isOriginLock", data.getBooleanExtra("isOriginLock", false));
                        args.putBoolean("isDestLock", data.getBooleanExtra("isDestLock", false));
                        i.putExtras(args);
                        setResult(Activity.RESULT_OK, i);
                        finish();
                    }
                }
                break;
            // Request 8 acts on any result that carries data, but the call-car page opens only for
            // an OK result with at least one point.
            case 8: {
                if (data != null) {
                    handleResult = true;
                }
                if (handleResult) {
                    if (data.hasExtra("disp_msg")) {
                        dispatchInfo.setDriverText((HashMap<String, DriverCannedMsg>) data.getSerializableExtra("disp_msg"));
                    }
                    if (data.hasExtra("point")) {
                        dispatchInfo.setPoint((ArrayList<Address>) data.getSerializableExtra("point"));
                        applyAddressSelection(dispatchInfo.getOrigin());
                    }
                    if (result == Activity.RESULT_OK &&
                            dispatchInfo.getPoint().size() >= 1) {
                        openCallCarPage();
                    }
                }
                break;

            }
        }
    }

    /**
     * Stops right after the superclass when the app has not started, leaving no layout set.
     * Otherwise it binds every view, wires the click listeners, and calls initViewsAndData, which
     * depends on all these views being bound.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NoMeterLogger.log("checkSeq", "GmapMainActivity onCreate");
        super.onCreate(savedInstanceState);
        if (!app.isStarted) {
            return;
        }

        setContentView(R.layout.activity_gmap_main);
        openCouponButton = (MtaxiButton) findViewById(R.id.btn_open_coupon);
        personalButton = (MtaxiButton) findViewById(R.id.btn_personal);
        payButton = (MtaxiButton) findViewById(R.id.btn_pay);
        otherButton = (MtaxiButton) findViewById(R.id.btn_other);

        centerImage = (ImageView) findViewById(R.id.img_center);

        retargetButton = (MtaxiButton) findViewById(R.id.btn_retarget);
        sliderText = (TextView) findViewById(R.id.text_slider);
        extraButton = (MtaxiButton) findViewById(R.id.fuck2);
        sliderText = (TextView) findViewById(R.id.text_slider);
        adLayout = (LinearLayout) findViewById(R.id.layout_ad);
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.slideLayout));
        otherWorkLayout = (AdapterLinearLayout) findViewById(R.id.view_other_work_main);
        otherWorkScroll = (HorizontalScrollView) findViewById(R.id.view_other_work);
        callCarLayout = (LinearLayout) findViewById(R.id.layout_call_car);
        mapLayout = (ConstraintLayout) findViewById(R.id.layout_map);
        mainLayout = (LinearLayout) findViewById(R.id.layout_main);
        extraButton = (MtaxiButton) findViewById(R.id.fuck2);
        callCarNameText = (TextView) findViewById(R.id.text_callcar_name);
        callCarContactText = (TextView) findViewById(R.id.text_callcar_contact);
        sliderLayout = (ConstraintLayout) findViewById(R.id.view_slider);
        updateLayout = (ConstraintLayout) findViewById(R.id.layout_update);
        updateSkipButton = (MtaxiButton) findViewById(R.id.btn_update_skip);
        updateNowButton = (MtaxiButton) findViewById(R.id.btn_update_now);
        serviceRecycler = (ClickableRecyclerView) findViewById(R.id.recycler_service);
        formRecycler = (ClickableRecyclerView) findViewById(R.id.recycler_form);
        hintLayout = (LinearLayout) findViewById(R.id.layout_hint);
        hintMarkerImage = (ImageView) findViewById(R.id.img_hint_marker);
        addressHintText = (TextView) findViewById(R.id.text_address_hint);
        openGpsButton = (MtaxiButton) findViewById(R.id.btn_open_gps);
        bookingAlarmLayout = (LinearLayout) findViewById(R.id.layout_booking_alarm);
        bookingAlarmCountText = (TextView) findViewById(R.id.text_booking_alarm_count);
        bookingAlarmCountLayout = (LinearLayout) findViewById(R.id.layout_booking_alarm_count);
        adPager = (ViewPager2) findViewById(R.id.viewpager_ad);
        textModeButton = (MtaxiButton) findViewById(R.id.btn_change_text_mode);
        slideButtonLayout = (ConstraintLayout) findViewById(R.id.layout_slide_button);
        chattingButton = (MtaxiButton) findViewById(R.id.btn_chatting);
        gpsDirectionLayout = (LinearLayout) findViewById(R.id.layout_gps_direction);
        addressText = (TextView) findViewById(R.id.text_address);
        gpsDirectionSearchButton = (MtaxiButton) findViewById(R.id.btn_gps_direction_search);
        gpsDirectionCheckButton = (MtaxiButton) findViewById(R.id.btn_gps_direction_check);
        // The VVIP badge shows only when the stored refer level is "vvip" and the layout contains
        // the badge view.
        boolean isVvip = "vvip".equals(app.getSharedPreferences("Recommend", Context.MODE_PRIVATE).getString("referLevel", ""));
        View vvipSign = findViewById(R.id.img_vvip_cert);
        if (vvipSign != null) {
            vvipSign.setVisibility(isVvip ? View.VISIBLE : View.GONE);
        }

        openCouponButton.setOnClickListener(new CouponClickListener(this));
        payButton.setOnClickListener(new PayClickListener(this));
        personalButton.setOnClickListener(new PageMenuClickListener(this));
        otherButton.setOnClickListener(new OtherPageClickListener(this));
        retargetButton.setOnClickListener(new GpsCheckClickListener(this));

        serviceRecycler.setOnItemClickListener(new ServiceItemClickListener(this));
        formRecycler.setOnItemClickListener(new FormItemClickListener(this));
        otherWorkLayout.setOnItemClickListener(new WorkItemClickListener(this));

        extraButton.setOnClickListener(new ExtraButtonClickListener(this));
        textModeButton.setOnClickListener(new TextModeClickListener(this));
        callCarLayout.setOnClickListener(new HomeCallCarClickListener(this));
        hintLayout.setOnClickListener(new OriginPickerClickListener(this));
        openGpsButton.setOnClickListener(new OpenGpsClickListener(this));
        updateSkipButton.setOnClickListener(new UpdateSkipClickListener(this));
        updateNowButton.setOnClickListener(new UpdateNowClickListener(this));
        bookingAlarmLayout.setOnClickListener(new BookingAlarmClickListener(this));
        chattingButton.setOnClickListener(new ChattingClickListener(this));
        gpsDirectionSearchButton.setOnClickListener(new GpsDirectionSearchClickListener(this));
        gpsDirectionCheckButton.setOnClickListener(new GpsDirectionCheckClickListener(this));

        initViewsAndData();
    }


    /**
     * Cancels the route animation, then clears the map and drops googleMapHelper. A route
     * animation that ends later sees the null helper and posts no repeat.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (pendingAnimator != null) {
            pendingAnimator.cancel();
            pendingAnimator = null;
        }
        MarkerFactory tmp = googleMapHelper;
        if (tmp != null) {
            tmp.clear();
            googleMapHelper = null;
        }
        mapFragment = null;
    }

    /**
     * pushCallback is detached only if it is still the installed callback, so a callback that
     * another screen installed in between stays. Ad auto-scroll stops while the screen is hidden.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (app.bundleCallback == pushCallback) {
            app.bundleCallback = null;
        }

        if (adPageChangeListener != null) {
            adPageChangeListener.stopAutoScroll();
        }
    }

    /**
     * Request 911 with the first permission granted rechecks location when GPS is on and the user
     * has not picked an address.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
        if (requestCode == 911) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (TaxiHelper.isGpsEnabled(this) &&
                        !userPickedAddress) {
                    checkGpsPermission();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.app.bundleCallback = this.pushCallback;
        // An update alert with exactly one button is shown straight away.
        if (this.app.updateAlert != null &&
                this.app.updateAlert.getAlertButtonList() != null &&
                this.app.updateAlert.getAlertButtonList().size() == 1) {
            showUpdateAlert(this.app.updateAlert);
        }
        // Until a location is known, each resume with a ready map rechecks permission and
        // location.
        if (googleMapHelper != null && !hasLocation) {
            checkGpsPermission();
        }

        // Continuous updates start only after a return from the settings screen with GPS turned
        // on. Any earlier callback is removed first so only one subscription exists, and either
        // fine or coarse permission is enough.
        if (gpsEnabledAfterSettings && gpsSettingsPending) {
            // A high-accuracy request with a 5 s interval; updates may come as often as every
            // 833 ms (a sixth of the interval).
            locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000L)
                    .setMinUpdateIntervalMillis(833L)
                    .build();

            LocationUpdateCallback mLocationCallback = locationCallback;
            if (mLocationCallback != null) {
                fusedLocationClient.removeLocationUpdates(mLocationCallback);
            }

            locationCallback = new LocationUpdateCallback(this);

            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                fusedLocationClient.requestLocationUpdates(
                        locationRequest,
                        locationCallback, Looper.getMainLooper());
            }
        }
        // With exactly one ad page, the pager is rebuilt through fetchAdvertisementDatas.
        if (adAdapter != null && adAdapter.getItemCount() == 1) {
            fetchAdvertisementDatas();
        }

        BroadcastReceiver receiver = providerReceiver;
        if (receiver != null && receiver.isOrderedBroadcast()) {
            try {
                unregisterReceiver(receiver);
            } catch (Exception e) {
                CrashlyticsLogger.logDefault();
            }
        }

        // Auto-scroll resumes from the page currently showing.
        if (adAdapter != null && adAdapter.getItemCount() > 0) {
            if (adPageChangeListener != null) {
                adPageChangeListener.startAutoScroll(adPager.getCurrentItem());
            }
        }

        (new BookingStateFetchTask(
                app,
                new BookingStateCallback(this)))
                .executeOnExecutor(
                        Executors.newSingleThreadExecutor(),
                        new BookingStateFetchTask.OrderQuery(
                                app.getString(R.string.appTypeNew),
                                app.regionInfo.phone)
                );

        // A cached update alert is shown; without one, an alert check runs in the background.
        if (this.app.updateAlert != null) {
            showUpdateAlert(this.app.updateAlert);
        } else {

            UpdateAlertTask updateAlertTask = new UpdateAlertTask(app, new UpdateAlertCallback(this, 0));
            updateAlertTask.executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
        }

        if (chattingButton != null) {
            chattingButton.setVisibility(View.GONE);
        }
        StartupTasks.getInstance().activity = this;

        //信箱驗證
        SharedPreferences pickupTeam = getSharedPreferences("PickTeam", Context.MODE_PRIVATE);

        // Runs only when show_email_verified is set. If EmailVerified is also set and the session
        // requires email, guests, and members with both an email and a name, are checked in the
        // background; other members go to LoginSuccessActivity. When EmailVerified is not set,
        // show_email_verified is cleared.
        if (pickupTeam.getBoolean("show_email_verified", false)) {
            SharedPreferences recoomed = getSharedPreferences("Recommend", Context.MODE_PRIVATE);
            if (recoomed.getBoolean("EmailVerified", false)) {
                if (app.sessionState != null && app.sessionState.emailMust) {
                    if (app.regionInfo.isGuest() ||
                            (!app.regionInfo.email.isEmpty()) && (!app.regionInfo.memberName.isEmpty())) {
                        ResultCallback5 emailCallback = new EmailVerifiedObserver(this, recoomed, pickupTeam);
                        new EmailVerifyTask(app, emailCallback).executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
                    } else {
                        Intent intent = new Intent(this, LoginSuccessActivity.class);
                        startActivity(intent);
                    }
                }
            } else {
                pickupTeam.edit().putBoolean("show_email_verified", false).apply();
            }
        }
        // The flag asks for one reapplication of the shared origin and destination; it is cleared
        // first so the next resume does not repeat it.
        if (AppSession.refreshAddressOnResume) {
            AppSession.refreshAddressOnResume = false;
            if (dispatchInfo != null && dispatchInfo.getOrigin() != null) {
                applyAddressSelection(dispatchInfo.getOrigin());
            }
            setDestinationAddress(dispatchInfo.getDestination());
        }
    }

    @Override
    public final void onStart() {
        try {
            super.onStart();
            return;
        } catch (Exception e) {
        }
        if (LocationUtils.getLastLocation(this) != null) {
            LatLng lastLocation = new LatLng(LocationUtils.getLastLocation(this).getLatitude(), LocationUtils.getLastLocation(this).getLongitude());
            requestRouteInfo(lastLocation);
            loadFormsForLocation(lastLocation);
        }
    }

    /**
     * Stops everything this screen started that can outlive it: the location timeout, the running
     * address lookup and coupon fetch, the lookup timer, ad auto-scroll, queued route repeats, the
     * route animation, and continuous location updates.
     */
    @Override
    public final void onStop() {
        super.onStop();

        locationTimeoutTimer.cancel();
        if (routeTask != null && routeTask.getStatus() == AsyncTask.Status.RUNNING) {
            routeTask.cancel(true);
        }
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
        if (routeTimer != null) {
            routeTimer.cancel();
        }
        if (adPageChangeListener != null) {
            adPageChangeListener.stopAutoScroll();
        }
        uiHandler.removeCallbacksAndMessages(null);

        if (pendingAnimator != null) {
            pendingAnimator.cancel();
            pendingAnimator = null;
        }
        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }
}
