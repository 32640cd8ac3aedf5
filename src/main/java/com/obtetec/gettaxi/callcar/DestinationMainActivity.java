/*
 * Runs the destination-picking screen: a bottom sheet with home and company shortcuts,
 * recent-history and favorite lists, an advertisement pager, service tabs, booking forms and a
 * strip of the user's other works. onCreate inflates the layout, then calls findViews,
 * bindListeners and init in that order, because the listeners and init read the view fields that
 * findViews assigns. init starts several background tasks (booking counts, ads, favorites, update
 * checks), and their callbacks update the views and the shared state held on `app`. Each chosen
 * destination goes through openMapWithDestination, which writes it into the shared
 * AppSession.dispatchInfo before opening the map screen. Child screens report back through
 * onActivityResult by request code, and sheet and list sizes come from measured view heights taken
 * on a later layout pass.
 */
package com.obtetec.gettaxi.callcar;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.obtetec.gettaxi.AdPopupActivity;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.AdvertisementDatas;
import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.bean.Form;
import com.obtetec.gettaxi.bean.UpdateAlert;
import com.obtetec.gettaxi.booking.BookingMainActivity;
import com.obtetec.gettaxi.callcase.ActivityCallCaseLogin;
import com.obtetec.gettaxi.callcase.data.CallCaseLoginState;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.BookingSetting;
import com.obtetec.gettaxi.data.BookingState;
import com.obtetec.gettaxi.data.DispatchInfo;
import com.obtetec.gettaxi.data.History;
import com.obtetec.gettaxi.data.Page;
import com.obtetec.gettaxi.data.Work;
import com.obtetec.gettaxi.favorite.FavoriteNew;
import com.obtetec.gettaxi.login.ActivityLoginGuide;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.gettaxi.view.MtaxiConstraintLayoutButton;
import com.obtetec.util.AdapterLinearLayout;
import com.obtetec.util.ClickableRecyclerView;
import com.obtetec.util.TextViewTypeAnimation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import unnamed.AdPageScrollListener;
import unnamed.PanelHolder;
import unnamed.PageIndicatorDecoration;
import unnamed.AdvertisementLoadTask;
import unnamed.TaxiHelper;
import unnamed.AppSession;
import unnamed.BookingStateFetchTask;
import unnamed.TwddConfigTask;
import unnamed.ServiceItem;
import unnamed.CallCaseLoginTask;
import unnamed.DialogHelper;
import unnamed.FavoriteAdapter;
import unnamed.FavoriteDao;
import unnamed.FavoriteTask;
import unnamed.FormAdapter;
import unnamed.HistoryAdapter;
import unnamed.HistoryDao;
import unnamed.LocationUtils;
import unnamed.PermissionHelper;
import unnamed.ResultCallback;
import unnamed.ResultCallback5;
import unnamed.AddressEntry;
import unnamed.UpdateAlertTask;
import unnamed.WorkListAdapter;

/**
 * All view fields are assigned in findViews. The `app` object, openPage, openController,
 * removeWork, sendAdEvent and the location-permission helpers come from AppSession and are shared
 * with the other screens built on it.
 */
public class DestinationMainActivity extends AppSession {

    public SharedPreferences preferences;
    public LinearLayout topSpaceLayout;
    public LinearLayout mainLayout;
    public BottomSheetBehavior bottomSheet;
    /**
     * Set true by init and cleared by taps on the destination text, the list buttons, home and
     * company, and by the second branch of adjustBottomSheet. adjustBottomSheet reads it to choose
     * between the collapsed peek height and the near-full one.
     */
    public boolean isInitialized;
    public ConstraintLayout sliderLayout;
    public MtaxiConstraintLayoutButton homeButton;
    public MtaxiConstraintLayoutButton companyButton;
    public TextView homeTitleText;
    public TextView homeAddressText;
    public TextView companyTitleText;
    public TextView companyAddressText;
    public MtaxiButton moreWorkButton;
    public MtaxiButton skipButton;
    public ConstraintLayout updateLayout;
    public MtaxiButton updateNowButton;
    public MtaxiButton updateSkipButton;
    /**
     * Created fresh in each loadFavoriteAddresses call with a count of three, one per favorite
     * category, so the reload thread waits until every category has been resolved.
     */
    public CountDownLatch loadLatch;
    public TextView bookingAlarmCountText;
    public ClickableRecyclerView formList;
    public LinearLayout bookingAlarmLayout;
    public LinearLayout bookingAlarmCountLayout;
    public FormAdapter formAdapter;
    /**
     * Holds the size of the first list from loadBookingCount's fetch. refreshBookingAlarmCount
     * adds it to its own fetched count, so it stays 0 when the first fetch finds nothing.
     */
    public int bookingCount;
    /**
     * Index of the first tab added in setupTabs, or -1 when no service matched. The web-link tab
     * handler selects this tab again after opening its page.
     */
    public int defaultTabIndex;
    public ClickableRecyclerView favoriteListView;
    public AdPageScrollListener adPageCallback;
    public View listContainer;
    public HorizontalScrollView otherWorkScroll;
    public WorkListAdapter otherWorkAdapter;
    public TextViewTypeAnimation destinationText;
    public TabLayout businessTabs;
    public MtaxiButton payButton;
    public MtaxiButton couponButton;
    public MtaxiButton personalButton;
    /**
     * The account, password and extension are loaded from the "CallCase" preferences by
     * loadCallCaseAccount and written back by saveCallCaseAccount once a login succeeds.
     */
    public String callCaseAccount;
    public String callCasePassword;
    public MtaxiButton recentListButton;
    public ClickableRecyclerView historyList;
    public HistoryAdapter historyAdapter;
    public MtaxiButton favoriteListButton;
    public MtaxiButton homeChangeButton;
    public MtaxiButton companyChangeButton;
    public ViewPager2 adPager;
    public String callCaseExt;
    public MtaxiButton otherButton;
    public FavoriteAdapter favoriteAdapter;
    public AdapterLinearLayout otherWorkList;
    public PanelHolder adAdapter;

    /**
     * Credentials are saved and the login screen is shown only for a non-null state whose
     * isCorrect is true. A null or incorrect result does nothing, so a failed automatic login
     * leaves the tab selected and shows nothing.
     */
    public final ResultCallback<CallCaseLoginState> callCaseLoginCallback = new ResultCallback<CallCaseLoginState>() {
        @Override
        public void onResult(CallCaseLoginState state) {
            if (state != null && state.isCorrect()) {
                saveCallCaseAccount();
                showCallCaseLogin(state);
            }
        }
    };

    /**
     * Receives the Play Core update info. The banner height is part of the peek-height sum, so the
     * sheet is measured again right after the banner is shown.
     */
    private void onSheetStateChanged(AppUpdateInfo newState) {
        // The banner only appears when an update is available and may be made at once.
        if (newState.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && newState.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            updateLayout.setVisibility(View.VISIBLE);
            adjustBottomSheet();
        }
    }

    /**
     * Only a success listener is attached, so a failed query leaves the update banner hidden.
     */
    public final void checkAppUpdate() {
        DestinationMainActivity activity = this;
        AppUpdateManagerFactory.create(this).getAppUpdateInfo().addOnSuccessListener(updateInfo -> activity.onSheetStateChanged(updateInfo));
    }

    /**
     * Each call starts a new single-thread executor. The credential fields must already be filled
     * by loadCallCaseAccount, as the tab listener does before calling this, or empty or stale
     * values are sent.
     */
    public final void loginCallCase() {
        CallCaseLoginTask task = new CallCaseLoginTask(callCaseLoginCallback);
        task.executeOnExecutor(Executors.newSingleThreadExecutor(),
                task.new Params(callCaseAccount, callCasePassword, callCaseExt));
    }

    /**
     * First of two booking fetches, made with no query. When its first inner list has entries, the
     * alarm layout is shown but the count is hidden until the second fetch fills it in.
     * refreshBookingAlarmCount is called on every result, including null.
     */
    public void loadBookingCount() {
        new BookingStateFetchTask(app, new ResultCallback5<ArrayList<ArrayList<BookingState>>>() {
            @Override
            public void onResult(ArrayList<ArrayList<BookingState>> bookingStateList) {
                // A null outer list, an empty outer list or an empty first list all leave
                // bookingCount at its previous value.
                if (bookingStateList != null && bookingStateList.size() > 0 && bookingStateList.get(0).size() > 0) {
                    bookingCount = bookingStateList.get(0).size();
                    bookingAlarmLayout.setVisibility(View.VISIBLE);
                    bookingAlarmCountLayout.setVisibility(View.INVISIBLE);
                }

                refreshBookingAlarmCount();
            }
        }).executeOnExecutor(Executors.newSingleThreadExecutor());
    }

    public final void refreshBookingAlarmCount() {
        BookingStateFetchTask task = new BookingStateFetchTask(app, new ResultCallback5<ArrayList<ArrayList<BookingState>>>() {
            @Override
            public void onResult(ArrayList<ArrayList<BookingState>> bookingStateList) {
                // The count becomes visible before the null checks, so a failed second fetch shows
                // whatever text the count view already holds.
                bookingAlarmCountLayout.setVisibility(View.VISIBLE);
                if (bookingStateList == null || bookingStateList.size() <= 0 || bookingStateList.get(0) == null) {
                    return;
                }

                if (bookingStateList.get(0).size() > 0) {
                    bookingAlarmLayout.setVisibility(View.VISIBLE);
                    // For example, 2 entries from the first fetch and 3 from this one display "5".
                    // With no entries here, only the first fetch's count is shown.
                    bookingAlarmCountText.setText(String.valueOf(bookingCount + bookingStateList.get(0).size()));
                } else {
                    bookingAlarmCountText.setText(String.valueOf(bookingCount));
                }
            }
        });
        // This fetch is filtered by the app type resource and the region phone, unlike the
        // unfiltered one in loadBookingCount.
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), new BookingStateFetchTask.OrderQuery(
                getString(R.string.appTypeNew), app.regionInfo.phone
        ));
    }

    /**
     * Runs only when checkUpdate found no update alert. It returns at once when the app name
     * resource equals the fixed name compared here, or when the activity was started with any
     * extras.
     */
    public final void setupStartupDialogs() {
        if ("示範客運".equals(getString(R.string.app_name)) || this.getIntent().getExtras() != null) {
            return;
        }

        String defaultLatitude = this.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("default_latitude", "");
        String defaultLongitude = this.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("default_longitude", "");

        // With no cached popup ads, they are fetched first, and the guide check waits until that
        // fetch returns. With ads already cached, the else branch decides straight away.
        if (app.configState.popupAds == null) {
            AdvertisementLoadTask task = new AdvertisementLoadTask(app, this, new ResultCallback5<ArrayList<AdvertisementDatas>>() {
                @Override
                public void onResult(ArrayList<AdvertisementDatas> adDataList) {
                    // The popup is shown only when ads came back and there is no current work, or
                    // the current work has an empty id.
                    if (adDataList != null && adDataList.size() > 0
                            && (app.currentWork == null || app.currentWork.getWorkId().length() == 0)) {
                        app.configState.popupAds = adDataList;
                        Intent i = new Intent(DestinationMainActivity.this, AdPopupActivity.class);
                        // Request code 12 makes onActivityResult log a show event for the first
                        // pager ad and resume the pager. The pager is paused for as long as the
                        // popup is open.
                        DestinationMainActivity.this.startActivityForResult(i, 12);
                        adAdapter.pause();
                    }

                    // The flag defaults to true and is cleared before the guide opens, so the
                    // guide appears once per stored preferences.
                    if (app.getSharedPreferences("PickTeam", MODE_PRIVATE).getBoolean("is_show_guide", true)) {
                        app.getSharedPreferences("PickTeam", MODE_PRIVATE)
                                .edit()
                                .putBoolean("is_show_guide", false)
                                .apply();
                        Intent i = new Intent(DestinationMainActivity.this, ActivityLoginGuide.class);
                        startActivity(i);
                    }
                }
            });
            task.executeOnExecutor(Executors.newSingleThreadExecutor(), new AdvertisementLoadTask.AdRequest(
                    "popup"));
        } else {
            // True when the popup has not yet been shown this session and there is no active work,
            // since `null || (non-null && empty id)` reduces to "null or empty id".
            if (!app.isLoggedIn && (app.currentWork == null || app.currentWork != null && app.currentWork.getWorkId().length() == 0)) {
                Intent i = new Intent(this, AdPopupActivity.class);
                startActivityForResult(i, 12);

                // Setting this flag keeps this branch from showing the popup again. init sets it
                // back to false in its early return when there is too little history.
                app.isLoggedIn = true;
                adAdapter.pause();
            }

            // A region phone that does not start with "0", with the email confirmation flag still
            // unset, sends the user to the profile page (mode 3) instead of the guide.
            if (!app.regionInfo.phone.startsWith(("0")) && !app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getBoolean("first_register_email_confirm", false)) {
                openPage(Page.PAGE_PROFILE, null, 3);
            } else {
                if (app.getSharedPreferences("PickTeam", MODE_PRIVATE).getBoolean("is_show_guide", true)) {
                    app.getSharedPreferences("PickTeam", MODE_PRIVATE).edit().putBoolean("is_show_guide", false).apply();
                    Intent i = new Intent(this, ActivityLoginGuide.class);
                    startActivity(i);
                }
            }
        }
    }

    /**
     * A server alert with at least one button replaces the startup dialogs for this launch. With
     * no alert or no buttons, setupStartupDialogs runs instead. The alert is also stored on `app`
     * so onResume can show it again.
     */
    public final void checkUpdate() {
        UpdateAlertTask task = new UpdateAlertTask(app, new ResultCallback5<UpdateAlert>() {
            @Override
            public void onResult(UpdateAlert updateAlert) {
                if (updateAlert != null && updateAlert.getAlertButtonList() != null && updateAlert.getAlertButtonList().size() > 0) {
                    app.updateAlert = updateAlert;
                    DestinationMainActivity.this.showUpdateAlert(app.updateAlert);
                } else {
                    setupStartupDialogs();
                }
            }
        });
        task.executeOnExecutor(Executors.newSingleThreadExecutor());
    }

    /**
     * The locally stored home favorite is used first. Otherwise the "home" favorites are fetched,
     * and any non-null result, even an empty one, marks the home fetch as done so
     * loadFavoriteAddresses skips it later. Only the first fetched entry is displayed, and it is
     * not stored locally here.
     */
    public final void loadHomeFavorite() {
        FavoriteBean favorite = FavoriteBean.getFavoriteHome(this);
        if (favorite != null) {
            showHomeFavorite(favorite);
        } else {
            FavoriteTask task = new FavoriteTask(app, new ResultCallback<ArrayList<FavoriteBean>>() {
                @Override
                public void onResult(ArrayList<FavoriteBean> favoriteList) {
                    if (favoriteList != null) {
                        getSharedPreferences("PickTeam", MODE_PRIVATE)
                                .edit()
                                .putBoolean("is_get_home_favorite", true)
                                .apply();

                        if (favoriteList.size() > 0) {
                            FavoriteBean favorite = favoriteList.get(0);
                            showHomeFavorite(favorite);
                        }
                    }
                }
            });
            task.executeOnExecutor(Executors.newSingleThreadExecutor(), "home");
        }
    }

    /**
     * Same flow as loadHomeFavorite for the "company" category, except that this callback sets no
     * preference flag.
     */
    public final void loadCompanyFavorite() {
        FavoriteBean favorite = FavoriteBean.getFavoriteCompany(this);
        if (favorite != null) {
            showCompanyFavorite(favorite);
        } else {
            FavoriteTask task = new FavoriteTask(app, new ResultCallback<ArrayList<FavoriteBean>>() {
                @Override
                public void onResult(ArrayList<FavoriteBean> favoriteList) {
                    if (favoriteList != null) {
                        if (favoriteList.size() > 0) {
                            FavoriteBean favorite = favoriteList.get(0);
                            showCompanyFavorite(favorite);
                        }
                    }
                }
            });
            task.executeOnExecutor(Executors.newSingleThreadExecutor(), "company");
        }
    }

    /**
     * Replaces each form's name and icon with a localized one chosen by its URL code, such as
     * "Tour" or "General". Forms with any other code keep what the server sent. The form click
     * handler in bindListeners matches on these localized names, so changing a name here changes
     * which forms start a booking.
     */
    public final void setupForms() {
        ArrayList<Form> paymentConfigForms = app.loginInfo.getFirstService().forms;
        for (Form f : paymentConfigForms) {
            switch (f.getUrl()) {
                case "CallTaxi":
                    f.setName(getString(R.string.map_main_form_taxi));
                    f.setDrawable(getResources().getDrawable(R.drawable.ic_form_taxi_focus));
                    break;
                case "AirportPickUp":
                    f.setName(getString(R.string.map_main_form_booking_airport_pickup));
                    f.setDrawable(getResources().getDrawable(R.drawable.ic_form_booking_airport_pickup));
                    break;
                case "AirportSeeOff":
                    f.setName(getString(R.string.map_main_form_booking_airport_seeoff));
                    f.setDrawable(getResources().getDrawable(R.drawable.ic_form_booking_airport_seeoff));
                    break;
                case "Delivery":
                    f.setName(getString(R.string.map_main_form_booking_delivery));
                    f.setDrawable(getResources().getDrawable(R.drawable.ic_form_booking_delivery));
                    break;
                case "Tour":
                    f.setName(getString(R.string.map_main_form_booking_tour));
                    f.setDrawable(getResources().getDrawable(R.drawable.ic_form_booking_tour));
                    break;
                case "General":
                    f.setName(getString(R.string.map_main_form_booking_general));
                    f.setDrawable(getResources().getDrawable(R.drawable.ic_form_booking_general));
                    break;
            }
        }

        formAdapter = new FormAdapter(this, paymentConfigForms);
        formList.setAdapter(formAdapter);
    }

    /**
     * The permission request does not block, so the GPS check below runs whether or not it is
     * granted. The settings prompt appears only when GPS is off and app.gpsPromptShown is false;
     * that flag is only read here.
     */
    public final void checkGpsSettings() {
        if (!hasLocationPermission()) {
            requestLocationPermission();
        }
        // Use System GPS Setting
        if (!TaxiHelper.isGpsEnabled(DestinationMainActivity.this) && !app.gpsPromptShown) {
            DialogHelper.showDialogForResult(this, this.getString(R.string.note),
                    this.getString(R.string.map_main_gps_open_msg),
                    this.getString(R.string.map_main_gps_open),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Request code 0 is shared with the address search screen. Case 0 in
                            // onActivityResult acts only on RESULT_OK with a non-null intent.
                            startActivityForResult(intent, 0);
                        }
                    });
        }
    }

    /**
     * Writes to `preferences`, which the tab listener points at the "CallCase" file before any
     * login can start. The extension is written only when non-empty, so an older stored extension
     * survives a login without one.
     */
    public final void saveCallCaseAccount() {
        preferences.edit().putString("callCaseAccount", callCaseAccount).apply();
        preferences.edit().putString("callCasePassword", callCasePassword).apply();
        String ext = callCaseExt;
        if (ext != null && ext.length() > 0) {
            preferences.edit().putString("callCaseExt", callCaseExt).apply();
        }
    }

    /**
     * Can run more than once, because tapping a work in state 0 or 1 calls it again. isInitialized
     * must be set before loadAdvertisements, whose adjustBottomSheet call reads it on the next
     * layout pass.
     */
    public final void init() {
        // A value of 0 means granted, so permission is requested only when neither fine nor coarse
        // location is granted.
        if (PermissionHelper.checkPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0
                && PermissionHelper.checkPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            requestLocationPermission();
        }
        setupOtherWorks();
        checkGpsSettings();
        isInitialized = true;
        loadBookingCount();
        setupTabs(LocationUtils.getDefaultLatLng());
        loadAdvertisements();
        loadFavorites();
        setupForms();
        moreWorkButton.setVisibility(View.GONE);
        // The "173" app type uses the button text colour for the heading, and every other type
        // uses light red. The recent-list button gets the same choice written with the test
        // reversed.
        destinationText.setTextColor(getResources().getColor(
                app.getString(R.string.appTypeNew).equals("173") ? R.color.text_btn : R.color.Light_Red));
        recentListButton.setTextColor(getResources().getColor(
                !app.getString(R.string.appTypeNew).equals("173") ? R.color.Light_Red : R.color.text_btn));

        // Clears payment choices that a previous dispatch left in "BusSetting", so a new dispatch
        // starts without them.
        SharedPreferences sharedPreferences = getSharedPreferences("BusSetting", MODE_PRIVATE);
        if (sharedPreferences.contains("dispatchPayIndex")) {
            sharedPreferences.edit().remove("dispatchPayIndex").apply();
        }
        if (sharedPreferences.contains("isPaySupportSuccess")) {
            sharedPreferences.edit().remove("isPaySupportSuccess").apply();
        }

        // A fresh DispatchInfo is created on every init, so a destination chosen before init runs
        // again is dropped.
        AppSession.dispatchInfo = new DispatchInfo();
        HistoryDao historyDb = new HistoryDao(this);
        historyDb.open();
        ArrayList<History> histories = historyDb.loadHistories(app);
        historyDb.close();
        // With fewer stored histories than the login threshold (for example 1 against a threshold
        // of 3), the screen goes straight to the map with no destination, and both update checks
        // are skipped. This relies on bindListeners having already bound skipButton.
        if (histories.size() < app.loginInfo.historyThreshold) {
            app.isLoggedIn = false;
            skipButton.performClick();
            return;
        }

        // The server update check is skipped when the saved bundle holds "car_mode" or
        // "condition". The Play Store check below runs either way.
        if (app.savedBundle == null || app.savedBundle != null
                && !app.savedBundle.containsKey("car_mode") && !app.savedBundle.containsKey("condition")) {
            checkUpdate();
        }
        checkAppUpdate();
    }

    /**
     * For each category (home, company, self) whose "fetched" flag is unset, the favorites are
     * fetched and copied into the local FavoriteDao. Home and company store only their first
     * entry, while self stores every entry. The latch then reloads the visible list once all three
     * categories are resolved.
     */
    public final void loadFavoriteAddresses() {
        ArrayList<FavoriteBean> allFavoriteAddresses = FavoriteBean.getFavoriteList(this);

        ArrayList<FavoriteBean> favoriteList = new ArrayList<>(app.regionInfo.favorites.size() + allFavoriteAddresses.size());
        favoriteList.addAll(allFavoriteAddresses);

        final FavoriteDao favoriteLocationProvider = new FavoriteDao(this);

        SharedPreferences preferences = this.getSharedPreferences("PickTeam", MODE_PRIVATE);

        boolean isSavedHomeAddress = preferences.getBoolean("is_get_home_favorite", false);
        boolean isSavedCompanyAddress = preferences.getBoolean("is_get_company_favorite", false);
        boolean isSavedDefaultAddress = preferences.getBoolean("is_get_self_favorite", false);

        // Three is one count per category. Every branch below counts down exactly once, either at
        // once when the category is already fetched or in its callback.
        loadLatch = new CountDownLatch(3);

        if (!isSavedHomeAddress) {
            FavoriteTask task = new FavoriteTask(app, new ResultCallback<ArrayList<FavoriteBean>>() {
                @Override
                public void onResult(ArrayList<FavoriteBean> favoriteList) {
                    if (favoriteList != null) {
                        getSharedPreferences("PickTeam", MODE_PRIVATE)
                                .edit()
                                .putBoolean("is_get_home_favorite", true)
                                .apply();
                        if (favoriteList.size() > 0) {
                            favoriteLocationProvider.open();
                            favoriteLocationProvider.insert(favoriteList.get(0).getName(), favoriteList.get(0).getAddress());
                            favoriteLocationProvider.close();
                        }
                    }
                    // The countdown runs for null results too, so a failed fetch still releases
                    // the waiting thread.
                    loadLatch.countDown();
                }
            });
            task.executeOnExecutor(Executors.newSingleThreadExecutor(), "home");
        } else {
            loadLatch.countDown();
        }

        if (!isSavedCompanyAddress) {
            FavoriteTask task = new FavoriteTask(app, new ResultCallback<ArrayList<FavoriteBean>>() {
                @Override
                public void onResult(ArrayList<FavoriteBean> favoriteList) {
                    if (favoriteList != null) {
                        getSharedPreferences("PickTeam", MODE_PRIVATE)
                                .edit()
                                .putBoolean("is_get_company_favorite", true)
                                .apply();
                        if (favoriteList.size() > 0) {
                            favoriteLocationProvider.open();
                            favoriteLocationProvider.insert(favoriteList.get(0).getName(), favoriteList.get(0).getAddress());
                            favoriteLocationProvider.close();
                        }
                    }
                    loadLatch.countDown();
                }
            });
            task.executeOnExecutor(Executors.newSingleThreadExecutor(), "company");
        } else {
            loadLatch.countDown();
        }

        if (!isSavedDefaultAddress) {
            FavoriteTask task = new FavoriteTask(app, new ResultCallback<ArrayList<FavoriteBean>>() {
                @Override
                public void onResult(ArrayList<FavoriteBean> favoriteList) {
                    // Unlike home and company, every self favorite is inserted here, one insert
                    // per entry, while the store stays open.
                    if (favoriteList != null) {
                        getSharedPreferences("PickTeam", MODE_PRIVATE)
                                .edit()
                                .putBoolean("is_get_self_favorite", true)
                                .apply();
                        if (favoriteList.size() > 0) {
                            favoriteLocationProvider.open();
                            for (FavoriteBean favorite : favoriteList) {
                                favoriteLocationProvider.insert(favorite.getName(), favorite.getAddress());
                            }
                            favoriteLocationProvider.close();
                        }
                    }
                    loadLatch.countDown();
                }
            });
            task.executeOnExecutor(Executors.newSingleThreadExecutor(), "self");
        } else {
            loadLatch.countDown();
        }

        // Waits on a separate thread so the UI thread never blocks. If the wait is interrupted,
        // the exception is swallowed and the list is still reloaded on the UI thread.
        Thread loadFavoriteListThread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    loadLatch.await();
                } catch (Exception e) {
                }

                DestinationMainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadFavoriteList();
                    }
                });
            }
        };
        loadFavoriteListThread.start();
        // Shows what is already stored locally at once. The latch thread reloads the list after
        // the remote copies are inserted.
        loadFavoriteList();
    }

    /**
     * History is loaded first, so the list and peek-height logic can see historyAdapter. The
     * company favorite is then shown again from local storage, which does nothing when none is
     * stored because showCompanyFavorite ignores null.
     */
    public final void loadFavorites() {
        loadHistory();
        loadFavoriteAddresses();
        loadHomeFavorite();
        loadCompanyFavorite();

        FavoriteBean companyFavorite = FavoriteBean.getFavoriteCompany(this);
        showCompanyFavorite(companyFavorite);
    }

    @Override
    public void onWorkUpdated(Work work) {
        super.onWorkUpdated(work);
        // The overridden notifyDataSetChanged from setupOtherWorks runs here, so every work update
        // also resizes the strip and rescans cached works.
        otherWorkAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing for guests or a null favorite. Otherwise it replaces the click listener that
     * bindListeners put on companyButton, so a tap goes straight to the map with this address. The
     * change button opens the editor with target 2 and request code 3.
     */
    public final void showCompanyFavorite(FavoriteBean favorite) {
        if (!app.regionInfo.isGuest() && favorite != null) {
            companyTitleText.setText(getString(R.string.favorite_company));
            companyAddressText.setText(favorite.getAddress().getDisplay());
            companyAddressText.setVisibility(View.VISIBLE);
            companyChangeButton.setVisibility(View.VISIBLE);
            companyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMapWithDestination(favorite.getAddress());
                }
            });
            companyChangeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(DestinationMainActivity.this, FavoriteNew.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("target", 2);
                    i.putExtras(bundle);
                    DestinationMainActivity.this.startActivityForResult(i, 3);
                }
            });
        }
    }

    /**
     * Unlike showCompanyFavorite, there is no null check, so a non-guest caller must pass a
     * non-null favorite. The home button then goes straight to the map, and the change button
     * opens the editor with target 1 and request code 2.
     */
    public final void showHomeFavorite(FavoriteBean favorite) {
        if (app.regionInfo.isGuest()) {
            return;
        }
        homeTitleText.setText(getString(R.string.favorite_home));
        homeAddressText.setText(favorite.getAddress().getDisplay());
        homeAddressText.setVisibility(View.VISIBLE);
        homeChangeButton.setVisibility(View.VISIBLE);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMapWithDestination(favorite.getAddress());
            }
        });
        homeChangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DestinationMainActivity.this, FavoriteNew.class);
                Bundle bundle = new Bundle();
                bundle.putInt("target", 1);
                i.putExtras(bundle);
                DestinationMainActivity.this.startActivityForResult(i, 2);
            }
        });
    }

    /**
     * Missing account and password become empty strings. The extension is overwritten only when a
     * non-empty one is stored, so an earlier value otherwise stays in the field.
     */
    public final void loadCallCaseAccount() {
        callCaseAccount = preferences.getString("callCaseAccount", "");
        callCasePassword = preferences.getString("callCasePassword", "");
        if (preferences.getString("callCaseExt", "").length() > 0) {
            callCaseExt = preferences.getString("callCaseExt", "");
        }
    }

    /**
     * Tabs are rebuilt only when the location is more than 5000 in LocationUtils.distance's units
     * from (0,0). Otherwise the existing tabs stay as they are.
     */
    public final void setupTabs(LatLng latLng) {
        if (LocationUtils.distance(latLng, new LatLng(0, 0)) > 5000) {
            defaultTabIndex = -1;
            businessTabs.removeAllTabs();

            for (int i = 0; i < app.loginInfo.services.size(); i++) {

                ServiceItem business = app.loginInfo.services.get(i);
                // With an English UI, only the "taxi" and "fex" services get localized names.
                // Other services keep their server names.
                if (app.getLanguage().equals("en")) {
                    switch (business.code) {
                        case "taxi":
                            business.name = getString(R.string.map_main_get_car);
                            break;
                        case "fex":
                            business.name = getString(R.string.map_main_call_case);
                            break;
                    }
                }

                // For the fixed demo app name, reaching a "fex" service ends the method at once.
                // Later services, the fallback tab and the default selection are then not applied.
                if (business.code.equals("fex") && "示範客運".equals(getString(R.string.app_name))) {
                    return;
                }

                if (business.ignoreArea || business.area.isInArea(latLng)) {
                    // Tabs are added unselected so onTabSelected does not fire while the list is
                    // built. Each tab's tag is its ServiceItem, which the tab listener casts back.
                    businessTabs.addTab(businessTabs.newTab().setText(business.name).setTag(business), false);
                    if (defaultTabIndex == -1) {
                        // The default index is the index of the tab just added, so it stays
                        // correct when region-limited businesses are skipped.
                        defaultTabIndex = businessTabs.getTabCount() - 1;
                    }
                }
            }

            // A placeholder tab with a default-constructed ServiceItem keeps the bar from being
            // empty. It is never auto-selected, because defaultTabIndex is still -1 when no
            // service was added.
            if (businessTabs.getTabCount() == 0) {
                ServiceItem business = new ServiceItem();
                businessTabs.addTab(businessTabs.newTab().setText(business.name).setTag(business), false);
            }

            if (defaultTabIndex >= 0 && defaultTabIndex < businessTabs.getTabCount()) {
                // Selecting fires onTabSelected, so the default service's action runs at once. For
                // a "fex" default, that is the call-case login flow.
                businessTabs.getTabAt(defaultTabIndex).select();
            }
        }
    }

    /**
     * A null address clears the destination, which the skip button relies on. Nothing is written
     * when dispatchInfo is null, and the map screen opens either way.
     */
    public final void openMapWithDestination(Address address) {
        DispatchInfo info = AppSession.dispatchInfo;
        if (info != null) {
            info.setDestination(address == null ? null : address);
        }
        startActivity(new Intent(this, GmapMainActivity.class));
    }

    /**
     * Request codes: 0 for an address search result, 2 and 3 after editing home or company, 5 for
     * a favorites change, 7 for returning to the map on cancel, 11 after the call-case login
     * screen, and 12 after the ad popup.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK && intent != null) {
                    // The search screen returns the chosen address under "address". A missing
                    // extra passes null, which clears the destination.
                    openMapWithDestination((Address) intent.getSerializableExtra("address"));
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // Reads the edited favorite back from local storage instead of from the
                    // returned intent.
                    showHomeFavorite(FavoriteBean.getFavoriteHome(this));
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    showCompanyFavorite(FavoriteBean.getFavoriteCompany(this));
                }
                break;
            case 5:
                if (resultCode == RESULT_OK) {
                    loadFavoriteAddresses();
                }
                break;
            case 7:
                if (resultCode == RESULT_CANCELED) {
                    // On cancel, the destination already held in dispatchInfo is reused.
                    openMapWithDestination(AppSession.dispatchInfo.getDestination());
                }
                break;
            case 11:
                if (businessTabs != null && businessTabs.getTabCount() > 0) {
                    // The first tab is selected whatever the login result. Its listener may then
                    // run again.
                    businessTabs.getTabAt(0).select();
                }
                break;
            case 12:
                if (adAdapter != null && adAdapter.getItemCount() > 0) {
                    // Logs a "Show" event for the first ad as the pager becomes visible again
                    // after the popup closes.
                    sendAdEvent(adAdapter.getAd(0).getName(), adAdapter.getAd(0).getAdId(), "Map", "Show");
                    adAdapter.resume();
                }
                break;
        }
    }

    /**
     * When the app has not started, the method returns right after super, with no layout and no
     * view fields set.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!app.isStarted) {
            return;
        }
        setContentView(R.layout.activity_destination_main);
        findViews();
        bindListeners();
        init();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adPageCallback != null) {
            // adPageCallback exists only when the pager has more than one ad, hence the null check
            // here and in onResume and onStop.
            adPageCallback.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startDestinationAnimation();
        // Only alerts with exactly one button are shown again on every resume. Alerts with more
        // buttons are shown only once, from checkUpdate.
        if (app.updateAlert != null && app.updateAlert.getAlertButtonList() != null
                && app.updateAlert.getAlertButtonList().size() == 1) {
            showUpdateAlert(app.updateAlert);
        }
        if (adAdapter != null && adAdapter.getItemCount() > 0) {
            if (adPageCallback != null) {
                // Auto-scroll restarts from the page the user left on, not from the first page.
                adPageCallback.startAutoScroll(adPager.getCurrentItem());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adPageCallback != null) {
            adPageCallback.stopAutoScroll();
        }
    }

    /**
     * The heading is retyped on every resume with a 150L per-character delay.
     */
    public final void startDestinationAnimation() {
        destinationText.setCharacterDelay(150L);
        destinationText.animateText(getString(R.string.destination_main));
    }

    /**
     * With no history, historyAdapter stays null. That selects the near-full peek height in
     * adjustBottomSheet and keeps the recent button from showing the list.
     */
    public final void loadHistory() {
        ArrayList<AddressEntry<Address, String, String>> histories = History.getHistoryLocationList(this);
        if (histories.size() > 0) {
            historyAdapter = new HistoryAdapter(this, histories);
            historyList.setAdapter(historyAdapter);
            listContainer.setVisibility(View.VISIBLE);
        } else {
            listContainer.setVisibility(View.GONE);
            historyList.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter is first set with the local favorites, which may be empty. When no local
     * favorites exist, the "self" favorites are fetched, and on a non-null result a new adapter
     * replaces this one with the fetched items.
     */
    public final void loadFavoriteList() {
        ArrayList<FavoriteBean> selfFavorites = FavoriteBean.getFavoriteList(this);
        ArrayList<FavoriteBean> allFavorites = new ArrayList<>(app.regionInfo.favorites.size() + selfFavorites.size());
        allFavorites.addAll(selfFavorites);
        if (selfFavorites.size() == 0) {
            new FavoriteTask(app, new ResultCallback<ArrayList<FavoriteBean>>() {
                @Override
                public void onResult(ArrayList<FavoriteBean> favoriteList) {
                    if (favoriteList != null) {
                        allFavorites.addAll(favoriteList);
                        favoriteAdapter = new FavoriteAdapter(DestinationMainActivity.this);
                        favoriteListView.setAdapter(favoriteAdapter);
                        favoriteAdapter.setItems(allFavorites);
                    }
                }
            }).executeOnExecutor(Executors.newSingleThreadExecutor(), "self");
        } else {
            // selfFavorites was already added above, so nothing more is added in this branch.
        }
        favoriteAdapter = new FavoriteAdapter(this);
        favoriteListView.setAdapter(favoriteAdapter);
        favoriteAdapter.setItems(allFavorites);
    }

    /**
     * Also replaces the home and company listeners until showHomeFavorite or showCompanyFavorite
     * overwrite them with direct map shortcuts.
     */
    public final void bindListeners() {
        couponButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isToOpenCoupon", true);
                openPage(Page.PAGE_MENU, bundle, null);
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(Page.PAGE_MPAY, null, null);
            }
        });

        personalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(Page.PAGE_MENU, null, null);
            }
        });

        otherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(Page.PAGE_OTHER, null, null);
            }
        });

        businessTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ServiceItem business = (ServiceItem) tab.getTag();

                if (business.code.equals("fex")) {
                    // From this point `preferences` refers to the "CallCase" file.
                    // saveCallCaseAccount and loadCallCaseAccount both use it, and it is null
                    // until a "fex" tab is first selected.
                    preferences = getSharedPreferences("CallCase", MODE_PRIVATE);

                    // Logs in automatically only when both account and password are stored.
                    // Otherwise the login screen opens with a null state.
                    if (preferences.getString("callCaseAccount", "").length() > 0
                            && preferences.getString("callCasePassword", "").length() > 0) {
                        loadCallCaseAccount();
                        loginCallCase();
                    } else {
                        showCallCaseLogin(null);
                    }
                } else {

                    // Type "2" opens the URL in the in-app web view, then moves the selection back
                    // to the default tab so the link tab does not stay selected. Type "4" opens
                    // the URL outside the app and leaves the tab selected. Any other type does
                    // nothing.
                    switch (business.type) {
                        case "2":
                            MWebView.openUrl(DestinationMainActivity.this,
                                    business.name, business.url);

                            if (defaultTabIndex >= 0 && defaultTabIndex < businessTabs.getTabCount()) {
                                businessTabs.getTabAt(defaultTabIndex).select();
                            }
                            break;

                        case "4":
                            startActivity(
                                    new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(business.url)));
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        destinationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag makes the next adjustBottomSheet use the collapsed peek
                // formula.
                isInitialized = false;
                Intent i = new Intent(DestinationMainActivity.this,
                        AutocompleteAddress.class);
                Bundle bundle = new Bundle();
                // A null "address" with isDest true opens the search empty and in destination
                // mode. The result comes back under request code 0.
                bundle.putSerializable("address", null);
                bundle.putBoolean("isDest", true);
                i.putExtras(bundle);
                DestinationMainActivity.this.startActivityForResult(i, 0);

                // The ad panel is collapsed first, so adjustListHeight measures the pager at its
                // collapsed height.
                if (adAdapter.expanded) {
                    adAdapter.setExpanded(false);
                }
                adjustListHeight();
            }
        });

        recentListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isInitialized = false;
                // The history list is shown only when it has items, and the favorites list is
                // always hidden. The container follows the same rule, so an empty history hides
                // the whole list area.
                if (historyAdapter != null && historyAdapter.getItemCount() > 0) {

                    historyList.setVisibility(View.VISIBLE);
                }
                favoriteListView.setVisibility(View.GONE);

                listContainer.setVisibility(historyAdapter != null && historyAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
                if (adAdapter.expanded) {
                    adAdapter.setExpanded(false);
                }
                adjustListHeight();

                // The active tab uses the app-type colour and a red clock icon, while the inactive
                // favorites tab switches to grey. The favorites handler below mirrors this.
                recentListButton.setTextColor(getResources().getColor(
                        app.getString(R.string.appTypeNew).equals("173") ? R.color.text_btn : R.color.Light_Red));
                recentListButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clock_small_red, 0, 0, 0);

                favoriteListButton.setTextColor(getResources().getColor(
                        R.color.text_comment));
                favoriteListButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heart_small_dark_gray, 0, 0, 0);
            }
        });

        favoriteListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isInitialized = false;
                if (favoriteAdapter != null && favoriteAdapter.getItemCount() > 0) {

                    favoriteListView.setVisibility(View.VISIBLE);
                }
                historyList.setVisibility(View.GONE);

                listContainer.setVisibility(favoriteAdapter != null && favoriteAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);

                if (adAdapter.expanded) {
                    adAdapter.setExpanded(false);
                }
                adjustListHeight();

                recentListButton.setTextColor(getResources().getColor(
                        R.color.text_comment));
                recentListButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clock_small_dark_gray, 0, 0, 0);

                favoriteListButton.setTextColor(getResources().getColor(
                        app.getString(R.string.appTypeNew).equals("173") ? R.color.text_btn : R.color.Light_Red));
                favoriteListButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heart_red, 0, 0, 0);
            }
        });

        historyList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                // Only a finger-down collapses the ad panel. Returning false lets the list keep
                // handling the touch, so scrolling and item clicks still work.
                if (motionEvent.getAction() == android.view.MotionEvent.ACTION_DOWN) {

                    if (adAdapter.expanded) {
                        adAdapter.setExpanded(false);
                    }
                }
                return false;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {
            }
        });
        historyList.setOnItemClickListener(new ClickableRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int viewId) {

                // History items are address entries, and only their address field is used as the
                // destination.
                AddressEntry<Address, String, String> f = (AddressEntry<Address, String, String>) historyAdapter
                        .getItem(position);
                openMapWithDestination(f.address);

                if (adAdapter.expanded) {
                    adAdapter.setExpanded(false);
                }
                adjustListHeight();
            }
        });

        // Click favorite list item
        favoriteListView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView,
                             android.view.MotionEvent motionEvent) {
                if (motionEvent.getAction() == android.view.MotionEvent.ACTION_DOWN) {

                    if (adAdapter.expanded) {
                        adAdapter.setExpanded(false);
                    }
                }
                return false;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {
            }
        });
        favoriteListView.setOnItemClickListener(new ClickableRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int viewId) {
                // Reads the adapter's items list directly, so the position must index the list
                // most recently passed to setItems.
                FavoriteBean fb = favoriteAdapter.items.get(position);
                openMapWithDestination(fb.getAddress());

                if (adAdapter.expanded) {
                    adAdapter.setExpanded(false);
                }
                adjustListHeight();
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null destination opens the map without one. init triggers this same path when
                // there is too little history.
                openMapWithDestination(null);
            }
        });

        updateNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store page whose URL comes from a string resource, then hides the
                // banner and remeasures the sheet without it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.service_googleplay))));
                updateLayout.setVisibility(View.GONE);
                adjustBottomSheet();
            }
        });

        updateSkipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateLayout.setVisibility(View.GONE);
                adjustBottomSheet();
            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isInitialized = false;
                // Guests get a login prompt instead of the favorite editor. showHomeFavorite
                // returns early for guests, so this listener stays in place for them.
                if (app.regionInfo.isGuest()) {
                    TaxiHelper.showLoginDialog(DestinationMainActivity.this);
                    return;
                }

                Intent i = new Intent(DestinationMainActivity.this,
                        FavoriteNew.class);
                Bundle bundle = new Bundle();
                bundle.putInt("target", 1);
                i.putExtras(bundle);
                DestinationMainActivity.this.startActivityForResult(i, 2);

            }
        });

        companyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isInitialized = false;
                if (app.regionInfo.isGuest()) {
                    TaxiHelper.showLoginDialog(DestinationMainActivity.this);
                    return;
                }

                Intent i = new Intent(DestinationMainActivity.this,
                        FavoriteNew.class);
                Bundle bundle = new Bundle();
                bundle.putInt("target", 2);
                i.putExtras(bundle);
                DestinationMainActivity.this.startActivityForResult(i, 3);
            }
        });

        formList.setOnItemClickListener(new ClickableRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int viewId) {
                Form form = formAdapter.getItem(position);
                // Matching uses the localized names set in setupForms. The first two tests need an
                // exact match, and the last three accept any name that contains the text. Forms
                // whose names match none of these do nothing here.
                if ((form.getName().equals(getString(R.string.map_main_form_booking_airport_pickup)) ||
                        form.getName().equals(getString(R.string.booking_delivery_title)) ||
                        form.getName().contains(getString(R.string.map_main_form_booking_airport_seeoff)) ||
                        form.getName().contains(getString(R.string.map_main_form_booking_general)) ||
                        form.getName().contains(getString(R.string.map_main_form_booking_tour)))) {

                    if (app.regionInfo.isGuest()) {
                        TaxiHelper.showLoginDialog(DestinationMainActivity.this);
                        return;
                    }

                    // The progress dialog is dismissed in startBooking's callback, whether or not
                    // settings were returned.
                    if (!isDialogShowing()) {
                        DialogHelper.showProgressDialog(DestinationMainActivity.this, getString(R.string.waiting));
                    }
                    DestinationMainActivity.this.startBooking(form.getUrl());
                }
            }
        });

        bookingAlarmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "bookingstatelist");
                openPage(Page.PAGE_BOOKING, bundle, null);
            }
        });

        otherWorkList.setOnItemClickListener(new AdapterLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterLinearLayout parent, int position) {
                // The tapped work becomes the current work. States other than 0 and 1 open its
                // controller, while 0 and 1 run init again, which rebuilds dispatchInfo and
                // reloads the screen.
                app.currentWork = (Work) parent.getAdapter().getItem(position);

                if (app.currentWork.getState() != 0
                        && app.currentWork.getState() != 1) {
                    openController(null);
                } else {
                    init();
                }
            }
        });
    }

    @Override
    public void onWorkListChanged() {
        super.onWorkListChanged();
        setupOtherWorks();
    }

    /**
     * Shows every cached work except the current one. When the call-car app's hide-finished
     * setting is on, works in state 5 or 6 are removed from the cache through the iterator,
     * avoiding a ConcurrentModificationException, and are also passed to removeWork.
     */
    public final void setupOtherWorks() {

        ArrayList<Work> list = new ArrayList<>();
        if (app.workCache != null) {
            list = new ArrayList<>(app.workCache.values());
            list.remove(app.currentWork);
            if (TaxiApp.isCallcarApp() && app.loginInfo.callcarInfo != null
                    && app.loginInfo.callcarInfo.hideFinishedWorks) {
                Iterator<Map.Entry<String, Work>> iterator = app.workCache.entrySet().iterator();
                while (iterator.hasNext()) {
                    Work value = iterator.next().getValue();
                    switch (value.getState()) {
                        case 5:
                        case 6:
                            iterator.remove();
                            removeWork(value.getWorkId());
                            break;
                    }
                }
            }
        }

        // Every data refresh also resizes the scroll view and scans the whole work cache, so
        // onWorkUpdated can open a controller.
        otherWorkAdapter = new WorkListAdapter(this, list) {
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                adjustOtherWorkWidth();

                for (Work work : app.workCache.values()) {

                    // A refresh opens a cached work only when it is a verified call, in multi-car
                    // mode, with isCallMoreCarVerify set; every other work is skipped.
                    if (!work.getSetting().getVerifyType().equals("1")
                            || !app.multiCarMode
                            || !getSharedPreferences("PickTeam", MODE_PRIVATE).getBoolean("isCallMoreCarVerify", false))
                        continue;

                    // Each matching work in turn becomes the current work and opens a controller,
                    // so with several matches the last one scanned is left as current.
                    app.currentWork = work;
                    openController(null);
                }
            }
        };
        otherWorkList.setAdapter(otherWorkAdapter);
    }

    public final void adjustOtherWorkWidth() {
        // Matches the scroll view's width to the list's measured width. Before the first layout
        // this width is 0.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) otherWorkScroll.getLayoutParams();
        layoutParams.width = otherWorkList.getWidth();
        otherWorkScroll.setLayoutParams(layoutParams);
    }

    /**
     * When no ads are cached, the default "before_ride" ads are stored first, so the pager has
     * content at once. A non-empty "have_car" result later replaces them and rebuilds the pager.
     * setupAdvertisement runs right away with whatever is cached.
     */
    public final void loadAdvertisements() {
        String defaultLatitude = getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("default_latitude", "");
        String defaultLongitude = getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("default_longitude", "");

        if (app.configState.haveCarMapAds == null) {
            ArrayList<AdvertisementDatas> defaultAdvertisements = new ArrayList<>();
            defaultAdvertisements.addAll(AdvertisementDatas.DefaultHaveCar(this, "before_ride"));
            app.configState.haveCarMapAds = defaultAdvertisements;

            AdvertisementLoadTask task = new AdvertisementLoadTask(app, this, new ResultCallback5<ArrayList<AdvertisementDatas>>() {
                @Override
                public void onResult(ArrayList<AdvertisementDatas> adDataList) {
                    if (adDataList != null && adDataList.size() > 0) {
                        app.configState.haveCarMapAds = adDataList;
                        setupAdvertisement();
                    }
                }
            });
            task.executeOnExecutor(Executors.newSingleThreadExecutor(), new AdvertisementLoadTask.AdRequest(
                    "have_car"));
        }
        setupAdvertisement();
    }

    /**
     * Video ads that the proxy has not cached get a hidden 1x1 VideoView using the proxy URL in
     * the title bar, and are then dropped from the list, so only cached videos reach the pager.
     */
    public final void setupAdvertisement() {
        if (app.configState.haveCarMapAds != null) {
            for (int i = 0; i < app.configState.haveCarMapAds.size(); i++) {
                AdvertisementDatas ad = (AdvertisementDatas) app.configState.haveCarMapAds.get(i);
                if (ad.getFormat().equals("video")) {
                    if (!app.getProxyServer().isCached(ad.getFormat().equals("video") ? ad.getUrl() : ad.getSecondUrl())) {
                        ConstraintLayout adLayout = (ConstraintLayout) findViewById(R.id.title_bar);
                        VideoView adVideo = new VideoView(this);
                        adVideo.setVideoPath(app.getProxyServer().getProxyUrl(ad.getFormat().equals("video") ? ad.getUrl() : ad.getSecondUrl()));
                        adVideo.setLayoutParams(new ConstraintLayout.LayoutParams(1, 1));
                        adVideo.setAlpha(0);
                        adLayout.addView(adVideo);
                    }
                    if (ad.getFormat().equals("video") && !app.getProxyServer().isCached(ad.getFormat().equals("video") ? ad.getUrl() : ad.getSecondUrl())) {
                        app.configState.haveCarMapAds.remove(ad);
                        // the next item has shifted into this index
                        i--;
                    }
                }
            }
        }

        // With no ads left, the pager gets no adapter and adAdapter keeps its previous value.
        // Auto-scroll is set up only for more than one ad.
        if (app.configState.haveCarMapAds != null && app.configState.haveCarMapAds.size() > 0) {
            adAdapter = new PanelHolder(app, this, app.configState.haveCarMapAds, "have_car", "map", "Destination");
            adPager.setAdapter(adAdapter);
            adPager.addItemDecoration(new PageIndicatorDecoration());

            if (adAdapter.expanded) {
                adAdapter.setExpanded(false);
            }
            // The panel is collapsed before measuring, so the list height uses the collapsed pager
            // height.
            adjustListHeight();

            if (adAdapter.getItemCount() > 1) {
                adPageCallback = new AdPageScrollListener(app, adPager, adAdapter, "Destination");
                adPager.registerOnPageChangeCallback(adPageCallback);
            }
        }

        // Runs whether or not ads exist, because the pager's height is part of the peek height.
        adjustBottomSheet();
    }

    public final void adjustListHeight() {
        ViewGroup.LayoutParams layoutParams = this.historyList.getLayoutParams();
        // The lists fill what remains below the fixed parts. For example, 2000 − 100 − 600 − 300 −
        // 120 = 880. Both lists share this one LayoutParams object.
        layoutParams.height = this.mainLayout.getHeight() - this.topSpaceLayout.getHeight() - this.sliderLayout.getHeight() - this.adPager.getHeight() - this.skipButton.getHeight();
        this.favoriteListView.setLayoutParams(layoutParams);
        this.historyList.setLayoutParams(layoutParams);
    }

    public void adjustBottomSheet() {
        // Measuring is deferred to the next global layout so the heights are current. The listener
        // removes itself after one run, so each call measures once.
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int peekHeight = 0;
                // Uses the collapsed height when the screen is no longer in its first state or
                // when history exists. Only right after init, with no history, does the sheet open
                // to almost full height.
                if (!isInitialized || historyAdapter != null) {
                    peekHeight = sliderLayout.getHeight()
                            + adPager.getHeight()
                            + skipButton.getHeight()
                            + (updateLayout.isShown() ? (updateLayout.getHeight() + 20 * (int) Resources.getSystem().getDisplayMetrics().density) : 20);

                    bottomSheet.setPeekHeight(peekHeight);
                    adjustListHeight();
                } else {
                    peekHeight = mainLayout.getHeight()
                            - topSpaceLayout.getHeight()
                            - 30;
                    bottomSheet.setPeekHeight(peekHeight);
                    // Clearing the flag means later adjustments use the collapsed formula, so the
                    // near-full height is applied at most once per init.
                    isInitialized = false;
                }
                mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Fetches the booking settings for the app type and phone, then opens the booking screen on
     * the tab whose type equals formType, or on tab 0 when none match. For example, types
     * [AirportPickUp, Delivery] with formType "Delivery" give tab 1.
     */
    public final void startBooking(String formType) {
        TwddConfigTask task = new TwddConfigTask(app, new ResultCallback5<ArrayList<BookingSetting>>() {
            @Override
            public void onResult(ArrayList<BookingSetting> settings) {
                DialogHelper.dismissProgressDialog();
                int tabPosition = 0;
                if (settings != null) {
                    for (int i = 0; i < settings.size(); i++) {
                        if (formType.equals(settings.get(i).getTypes())) {
                            tabPosition = i;
                            break;
                        }
                    }
                    Intent intent = new Intent(DestinationMainActivity.this, BookingMainActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("tabPosition", tabPosition);
                    bundle.putSerializable("bookingSettings", settings);
                    // Passes the pickup point from the shared dispatchInfo, so init must have
                    // created it first.
                    bundle.putSerializable("point", AppSession.dispatchInfo.getPoint());
                    intent.putExtras(bundle);
                    DestinationMainActivity.this.startActivity(intent);
                    return;
                }
                // A null settings list shows the region message when one exists. Otherwise nothing
                // appears apart from the dismissed progress dialog.
                if (app.regionInfo.region != null
                        && app.regionInfo.region.length() > 0) {
                    Context context = DestinationMainActivity.this;
                    DialogHelper.showDialogForResult(context, context.getString(R.string.note),
                            app.regionInfo.region,
                            DestinationMainActivity.this.getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
            }
        });
        task.executeOnExecutor(Executors.newSingleThreadExecutor(),
                new TwddConfigTask.Query(getString(R.string.appTypeNew), app.regionInfo.phone));
    }

    /**
     * A null state means no stored credentials. Whatever the outcome, request code 11 makes
     * onActivityResult select the first tab.
     */
    public final void showCallCaseLogin(CallCaseLoginState state) {
        Intent intent = new Intent(this, ActivityCallCaseLogin.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("callCaseLoginState", state);
        intent.putExtras(bundle);
        startActivityForResult(intent, 11);
    }

    public final void findViews() {
        businessTabs = (TabLayout) findViewById(R.id.tab_business);
        destinationText = (TextViewTypeAnimation) findViewById(R.id.text_destination);
        recentListButton = (MtaxiButton) findViewById(R.id.btn_recent_list);
        favoriteListButton = (MtaxiButton) findViewById(R.id.btn_favorite_list);
        couponButton = (MtaxiButton) findViewById(R.id.btn_open_coupon);
        personalButton = (MtaxiButton) findViewById(R.id.btn_personal);
        payButton = (MtaxiButton) findViewById(R.id.btn_pay);

        // The sheet behaviour comes from the "slideLayout" view. adjustBottomSheet sets its peek
        // height.
        bottomSheet = BottomSheetBehavior.from(findViewById(R.id.slideLayout));
        otherButton = (MtaxiButton) findViewById(R.id.btn_other);
        historyList = (ClickableRecyclerView) findViewById(R.id.list_history);
        favoriteListView = (ClickableRecyclerView) findViewById(R.id.list_favorite);
        topSpaceLayout = (LinearLayout) findViewById(R.id.layout_top_space);
        mainLayout = (LinearLayout) findViewById(R.id.layout_main);
        sliderLayout = (ConstraintLayout) findViewById(R.id.view_slider);
        homeButton = (MtaxiConstraintLayoutButton) findViewById(R.id.btn_home);
        homeChangeButton = (MtaxiButton) findViewById(R.id.btn_home_change);
        companyButton = (MtaxiConstraintLayoutButton) findViewById(R.id.btn_company);
        companyChangeButton = (MtaxiButton) findViewById(R.id.btn_company_change);
        homeTitleText = (TextView) findViewById(R.id.text_home_title);
        homeAddressText = (TextView) findViewById(R.id.text_home_address);
        companyTitleText = (TextView) findViewById(R.id.text_company_title);
        companyAddressText = (TextView) findViewById(R.id.text_company_address);
        skipButton = (MtaxiButton) findViewById(R.id.btn_skip);
        listContainer = findViewById(R.id.view_list);
        // Advertising
        adPager = (ViewPager2) findViewById(R.id.viewpager_ad);
        updateLayout = (ConstraintLayout) findViewById(R.id.layout_update);
        updateSkipButton = (MtaxiButton) findViewById(R.id.btn_update_skip);
        updateNowButton = (MtaxiButton) findViewById(R.id.btn_update_now);

        formList = (ClickableRecyclerView) findViewById(R.id.recycler_form);
        bookingAlarmLayout = (LinearLayout) findViewById(R.id.layout_booking_alarm);
        bookingAlarmCountText = (TextView) findViewById(R.id.text_booking_alarm_count);
        bookingAlarmCountLayout = (LinearLayout) findViewById(R.id.layout_booking_alarm_count);

        // Other Works
        otherWorkList = (AdapterLinearLayout) findViewById(R.id.view_other_work_main);
        otherWorkScroll = (HorizontalScrollView) findViewById(R.id.view_other_work);

        moreWorkButton = (MtaxiButton) findViewById(R.id.btn_more_work);
    }
}
