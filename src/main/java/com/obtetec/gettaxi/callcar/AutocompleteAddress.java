/*
 * Runs an address-picking screen with a text field and autocomplete list, home and company
 * shortcut buttons, a history list and a favorite list. onCreate reads the intent extras, binds
 * the stored home and company favorites or fetches them in the background, and fills the history
 * list. loadFavorites starts up to three background fetches that save favorites into a local
 * FavoriteDao and count down a shared latch. A waiting thread then rebuilds the favorite list on
 * the UI thread. applyAddress handles every selection path: it stores selectedAddress, fills the
 * text field and swaps the autocomplete list back out for the favorites view.
 */
package com.obtetec.gettaxi.callcar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.History;
import com.obtetec.gettaxi.data.PayState;
import com.obtetec.gettaxi.data.PreFare;
import com.obtetec.gettaxi.data.Work;
import com.obtetec.gettaxi.favorite.FavoriteNew;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.gettaxi.view.MtaxiConstraintLayoutButton;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import unnamed.AddressAdapter;
import unnamed.AddressCallback;
import unnamed.AddressEntry;
import unnamed.AddressItemClickListener2;
import unnamed.AddressTextWatcher;
import unnamed.AppSession;
import unnamed.AutocompleteItemClickListener;
import unnamed.AutocompleteTouchListener;
import unnamed.BackPressedCallback;
import unnamed.ClearSearchClickListener;
import unnamed.CloseClickListener;
import unnamed.CompanyClickListener;
import unnamed.DecorLayoutListener;
import unnamed.FavoriteAdapter;
import unnamed.FavoriteButtonClickListener;
import unnamed.FavoriteClickListener2;
import unnamed.FavoriteDao;
import unnamed.FavoriteFetchTask;
import unnamed.FavoriteListClickListener;
import unnamed.FavoriteSelectCallback;
import unnamed.GeocodeResultCallback;
import unnamed.GeocodeTask;
import unnamed.HistoryAdapter;
import unnamed.HistoryItemClickListener;
import unnamed.HomeFavoriteCallback;
import unnamed.NoMeterAlertManager;
import unnamed.NoMeterLogger;
import unnamed.NoneMeterDialogListener;
import unnamed.OpenMapEditListener;
import unnamed.PlaceAutocompleteAdapter;
import unnamed.PlaceItem;
import unnamed.RecentListClickListener;
import unnamed.ResultCallback5;
import unnamed.SearchDelayTask;
import unnamed.SearchQueryTask;
import unnamed.TaxiHelper;
import unnamed.DialogHelper;

/**
 * Extends AppSession, which supplies the app field and the checkWorkState and onWorkUpdated hooks
 * overridden below.
 */
public class AutocompleteAddress extends AppSession {
    /**
     * Compared with target in queryAddress; an intent without a target extra leaves target at -1,
     * so it does not match.
     */
    public static final int REQUEST_NONE = 0;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MtaxiButton closeButton;
    public EditText addressInput;
    public ClickableRecyclerView autocompleteList;
    public PlaceAutocompleteAdapter autocompleteAdapter;
    public MtaxiConstraintLayoutButton homeButton;
    public TextView homeTitle;
    public TextView homeAddress;
    public MtaxiButton homeChangeButton;
    public MtaxiConstraintLayoutButton companyButton;
    public TextView companyTitle;
    public TextView companyAddress;
    public MtaxiButton companyChangeButton;
    public ClickableRecyclerView historyList;
    public AddressAdapter historyAdapter;
    public HistoryAdapter destAdapter;
    public ClickableRecyclerView favoriteList;
    public FavoriteAdapter favoriteAdapter;
    public MtaxiButton recentListButton;
    public MtaxiButton favoriteListButton;
    public MtaxiButton favoriteButton;
    public MtaxiButton completeButton;
    public TextView titleText;
    public View listContainer;
    public MtaxiButton cancelButton;
    public MtaxiButton mapButton;
    public TextView hintText;

    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Read from the target intent extra, -1 when absent; queryAddress passes target ==
     * REQUEST_NONE as the last GeocodeTask argument.
     */
    public int target;
    public boolean pendingFlag;
    /**
     * BusSetting preferences; checkWorkState compares their onCar_askTime value with the current
     * dispatch state.
     */
    public SharedPreferences prefs;
    public boolean isDest;
    /**
     * The address currently chosen, seeded from the address extra and replaced by applyAddress.
     */
    public Address selectedAddress;
    public String mode;
    public ArrayList<Address> pointList;
    public PreFare preFare;
    public boolean onCar;
    public boolean incompleteAddressEnabled;
    public NestedScrollView favoriteScroll;

    public AddressCallback addressCallback;
    public SearchDelayTask delayTask;
    public SearchQueryTask queryTask;
    /**
     * Created with a count of three on each loadFavorites call; the home, company and self
     * branches each count it down once.
     */
    public CountDownLatch favoriteLatch;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_autocomplete_address);
        closeButton = findViewById(R.id.btn_close);
        addressInput = findViewById(R.id.text_address);
        autocompleteList = findViewById(R.id.list_autocomplete);
        favoriteScroll = findViewById(R.id.view_favorite);
        homeButton = findViewById(R.id.btn_home);
        homeTitle = findViewById(R.id.text_home_title);
        homeAddress = findViewById(R.id.text_home_address);
        homeChangeButton = findViewById(R.id.btn_home_change);
        companyButton = findViewById(R.id.btn_company);
        companyTitle = findViewById(R.id.text_company_title);
        companyAddress = findViewById(R.id.text_company_address);
        companyChangeButton = findViewById(R.id.btn_company_change);
        historyList = findViewById(R.id.list_history);
        favoriteList = findViewById(R.id.list_favorite);
        recentListButton = findViewById(R.id.btn_recent_list);
        favoriteListButton = findViewById(R.id.btn_favorite_list);
        favoriteButton = findViewById(R.id.btn_favorite);
        completeButton = findViewById(R.id.btn_complete);
        titleText = findViewById(R.id.text_title);
        listContainer = findViewById(R.id.view_list);
        cancelButton = findViewById(R.id.btn_cancel);
        mapButton = findViewById(R.id.btn_map);
        hintText = findViewById(R.id.text_hint);
        closeButton.setOnClickListener(new CloseClickListener(this));
        addressInput.addTextChangedListener(new AddressTextWatcher(this));
        final View decorView = this.getWindow().getDecorView();
        DecorLayoutListener insetsListener = new DecorLayoutListener(this);
        // Attach the insets listener to the decor view
        ViewCompat.setOnApplyWindowInsetsListener(decorView, insetsListener);

        homeButton.setOnClickListener(new FavoriteClickListener2(this));
        companyButton.setOnClickListener(new CompanyClickListener(this));
        mapButton.setOnClickListener(new OpenMapEditListener(this));
        recentListButton.setOnClickListener(new RecentListClickListener(this));
        favoriteButton.setOnClickListener(new FavoriteButtonClickListener(this));
        favoriteListButton.setOnClickListener(new FavoriteListClickListener(this));
        autocompleteList.setOnTouchListener(new AutocompleteTouchListener(this));
        // Autocomplete rows, favorite rows and history rows each get their own item listener; the
        // complete button's listener is also triggered by performClick from the home and company
        // shortcuts.
        autocompleteList.setOnItemClickListener(new AutocompleteItemClickListener(this));
        favoriteList.setOnItemClickListener(new AddressItemClickListener2(this));
        historyList.setOnItemClickListener(new HistoryItemClickListener(this));
        completeButton.setOnClickListener(new AutocompleteAddressClickListener(this));
        cancelButton.setOnClickListener(new ClearSearchClickListener(this));
        prefs = getSharedPreferences("BusSetting", Context.MODE_PRIVATE);
        autocompleteAdapter = new PlaceAutocompleteAdapter(this, app);
        autocompleteList.setAdapter(autocompleteAdapter);
        // A home favorite already stored locally is bound at once; otherwise it is fetched in the
        // background on its own single-thread executor and handed to HomeFavoriteCallback.
        FavoriteBean bundle = FavoriteBean.getFavoriteHome(this);
        if (null != bundle) {
            bindHomeFavorite(bundle);
        } else {
            FavoriteFetchTask task = new FavoriteFetchTask(app, new HomeFavoriteCallback(this, bundle));
            task.executeOnExecutor(Executors.newSingleThreadExecutor(), "home");
        }
        // Same pattern for the company favorite, with FavoriteSelectCallback receiving the fetch
        // result.
        FavoriteBean favoriteCompany = FavoriteBean.getFavoriteCompany(this);
        if (null != favoriteCompany) {
            bindCompanyFavorite(favoriteCompany);
        } else {
            FavoriteFetchTask task = new FavoriteFetchTask(app, new FavoriteSelectCallback(this, favoriteCompany));
            task.executeOnExecutor(Executors.newSingleThreadExecutor(), "company");
        }
        selectedAddress = (Address) getIntent().getSerializableExtra("address");
        // The locale display text is used when its length is above zero, otherwise getDisplay;
        // applyAddress follows the same rule.
        if (selectedAddress != null) {
            addressInput.setText(selectedAddress.getLocaleDisplay().length() > 0 ? selectedAddress.getLocaleDisplay() : selectedAddress.getDisplay());
        } else {
            addressInput.setText("");
        }
        // Defaults to -1 when the caller sends no target, which never equals REQUEST_NONE.
        target = this.getIntent().getIntExtra("target", -1);
        addressInput.requestFocus();
        // isDest becomes true only when the extra is present and true; it then selects the
        // destination title and the destination history below.
        if (this.getIntent().hasExtra("isDest")) {
            if (this.getIntent().getBooleanExtra("isDest", false)) {
                isDest = true;
                if (this.getIntent().getBooleanExtra("isDest", true)) {
                    titleText.setText(this.app.getString(R.string.address_map_edit_destination));
                } else {
                    titleText.setText(app.getString(R.string.address_map_edit_midway));
                }
            }
        }
        // A caller-supplied title is set after the isDest title, so it takes precedence.
        if (this.getIntent().hasExtra("title")) {
            titleText.setText(this.getIntent().getStringExtra("title"));
        }
        if (this.getIntent().hasExtra("mode")) {
            mode = this.getIntent().getStringExtra("mode");
        }
        NoMeterLogger.log("NoMeterAlert", "AutocompleteAddress mode=" + mode);
        // In NoneMeter mode the alert manager is started with the current work id, or an empty id
        // when there is no current work, and a back-press callback is registered; onDestroy
        // releases the manager.
        if ("NoneMeter".equals(mode)) {
            NoMeterAlertManager.getInstance().start(
                    this, this,
                    app.currentWork != null ? app.currentWork.getWorkId() : "",
                    app.getString(R.string.none_meter_notify_dest_title),
                    app.getString(R.string.none_meter_notify_dest_msg));
            getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this));
        }

        // Optional extras: pointList and incompleteAddressEnabled keep their defaults, null and
        // false, when the extras are absent.
        if (this.getIntent().hasExtra("point")) {
            pointList = (ArrayList<Address>) this.getIntent().getSerializableExtra("point");
        }
        if (this.getIntent().hasExtra("payState")) {
            PayState payState = (PayState) this.getIntent().getSerializableExtra("payState");
        }
        if (this.getIntent().hasExtra("isEnableIncompleteAddress")) {
            incompleteAddressEnabled = this.getIntent().getBooleanExtra("isEnableIncompleteAddress", false);
        }
        // Start on the favorites view; the autocomplete list stays hidden until setListVisible is
        // called with true.
        setListVisible(false);
        // The recent-list button's text color is picked from the appTypeNew string resource.
        recentListButton.setTextColor(getResources().getColor(app.getString(R.string.appTypeNew).equals("173") ? R.color.text_btn : R.color.Light_Red));
        // Destinations use filter200mHistoryAddress over the count-ordered history; when that
        // yields nothing the list container and history list are hidden.
        if (isDest) {
            ArrayList<AddressEntry<Address, String, String>> destList = History.filter200mHistoryAddress(this, History.getHistoryLocationListByCount(this));
            if (destList.size() > 0) {
                destAdapter = new HistoryAdapter(this, destList, app);
                historyList.setAdapter(destAdapter);

            } else {
                listContainer.setVisibility(View.GONE);
                historyList.setVisibility(View.GONE);
            }
        } else {
            // The pickup side prefers the GPS-ordered history when it is non-null and non-empty,
            // else falls back to filterHistoryAddr; an empty result hides the list container and
            // history list.
            ArrayList<AddressEntry<Address, String, String>> addressList;
            if (History.filterHistoryLocationOrderByGPSList(this, app) != null && History.filterHistoryLocationOrderByGPSList(this, app).size() > 0) {
                addressList = History.filterHistoryLocationOrderByGPSList(this, app);
            } else {
                addressList = History.filterHistoryAddr(this, app);
            }
            if (addressList.size() > 0) {
                historyAdapter = new AddressAdapter(this, addressList, app);
                historyList.setAdapter(historyAdapter);

            } else {
                listContainer.setVisibility(View.GONE);
                historyList.setVisibility(View.GONE);
            }
        }
        // Runs after the history list visibility is settled, because loadFavorites hides the
        // container only when history is not visible.
        loadFavorites();
        if (this.getIntent().hasExtra("isOnCar")) {
            onCar = this.getIntent().getBooleanExtra("isOnCar", false);
        }
    }

    /**
     * Does nothing for a guest or a null bean, leaving the listener set in onCreate; otherwise
     * shows the favorite's name and address, reveals the change button and replaces both click
     * listeners.
     */
    public final void bindHomeFavorite(FavoriteBean favoriteBean) {
        if (!app.regionInfo.isGuest()) {
            if (null != favoriteBean) {
                homeTitle.setText(favoriteBean.getName());
                homeAddress.setText(favoriteBean.getAddress().getDisplay());
                homeAddress.setVisibility(View.VISIBLE);
                homeChangeButton.setVisibility(View.VISIBLE);
                homeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Address favo = favoriteBean.getAddress();
                        // Tapping home applies the saved address and, when no PreFare has been
                        // set, fires the complete button's listener at once.
                        applyAddress(favo);
                        if (null == preFare) {
                            completeButton.performClick();
                        }
                    }
                });
                homeChangeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Guests get the login dialog instead of the editor; the editor opens with
                        // target 1 and request code 1, which onActivityResult answers by rebinding
                        // the stored home favorite.
                        if (app.regionInfo.isGuest()) {
                            TaxiHelper.showLoginDialog(AutocompleteAddress.this);
                            return;
                        }
                        Intent intent = new Intent(AutocompleteAddress.this, FavoriteNew.class);
                        Bundle extra = new Bundle();
                        extra.putInt("target", 1);
                        intent.putExtras(extra);
                        AutocompleteAddress.this.startActivityForResult(intent, 1);
                    }
                });
            }
        }
    }

    /**
     * Mirrors bindHomeFavorite for the company slot, opening the editor with target 2 and request
     * code 2 so onActivityResult rebinds the stored company favorite.
     */
    public final void bindCompanyFavorite(FavoriteBean favoriteBean) {
        if (!app.regionInfo.isGuest()) {
            if (null != favoriteBean) {
                companyTitle.setText(favoriteBean.getName());
                companyAddress.setText(favoriteBean.getAddress().getDisplay());
                companyAddress.setVisibility(View.VISIBLE);
                companyChangeButton.setVisibility(View.VISIBLE);
                companyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Address favo = favoriteBean.getAddress();
                        applyAddress(favo);
                        if (null == preFare) {
                            completeButton.performClick();
                        }
                    }
                });
                companyChangeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        Intent intent = new Intent(AutocompleteAddress.this, FavoriteNew.class);
                        Bundle extra = new Bundle();
                        extra.putInt("target", 2);
                        intent.putExtras(extra);
                        AutocompleteAddress.this.startActivityForResult(intent, 2);
                    }
                });
            }
        }
    }

    /**
     * Collects the stored favorites into favoList, or fetches the self list into it asynchronously
     * through FavoriteCollector when none are stored. It then makes sure the home, company and
     * self favorites have each been fetched once: a PickTeam flag records a successful fetch, so a
     * later call skips that fetch and counts the latch down immediately. Example: with home
     * already fetched and company and self not, the latch drops to 2 at once and reaches 0 after
     * both callbacks run.
     */
    public final void loadFavorites() {
        ArrayList<FavoriteBean> bundleList = FavoriteBean.getFavoriteList(this);
        ArrayList<Object> favoList = new ArrayList(app.regionInfo.favorites.size() + bundleList.size());
        if (bundleList.size() == 0) {
            FavoriteFetchTask task = new FavoriteFetchTask(app, new FavoriteCollector(favoList));
            task.executeOnExecutor(Executors.newSingleThreadExecutor(), "self");
        } else {
            favoList.addAll(bundleList);
        }
        FavoriteDao db = new FavoriteDao(this);
        SharedPreferences prefs = getSharedPreferences("PickTeam", Context.MODE_PRIVATE);
        boolean isGetHome = prefs.getBoolean("is_get_home_favorite", false);
        boolean isGetComp = prefs.getBoolean("is_get_company_favorite", false);
        boolean isGetSelf = prefs.getBoolean("is_get_self_favorite", false);
        // Each branch below counts down exactly once, either right away or at the end of its
        // callback, whatever the result.
        favoriteLatch = new CountDownLatch(3);
        ResultCallback5 callback5;
        FavoriteFetchTask task;
        if (!isGetHome) {
            callback5 = new ResultCallback5() {
                @Override
                public void onResult(Object o) {
                    ArrayList<FavoriteBean> result = (ArrayList<FavoriteBean>) o;
                    // A null result leaves the flag unset so the next call fetches again; a
                    // non-empty result stores only its first entry, and only for a non-guest.
                    if (result != null) {
                        getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putBoolean("is_get_home_favorite", true).apply();
                        if (result.size() > 0) {
                            if (!app.regionInfo.isGuest()) {
                                // The database is opened just for this insert and closed right
                                // after.
                                db.open();
                                db.insert(result.get(0).getName(), result.get(0).getAddress());
                                db.close();
                            }
                        }
                    }
                    favoriteLatch.countDown();
                }
            };
            task = new FavoriteFetchTask(app, callback5);
            task.executeOnExecutor(Executors.newSingleThreadExecutor(), "home");
        } else {
            favoriteLatch.countDown();
        }
        if (!isGetComp) {
            callback5 = new ResultCallback5() {
                @Override
                public void onResult(Object o) {
                    ArrayList<FavoriteBean> result = (ArrayList<FavoriteBean>) o;
                    if (result != null) {
                        getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putBoolean("is_get_company_favorite", true).apply();
                        if (result.size() > 0) {
                            if (!app.regionInfo.isGuest()) {
                                db.open();
                                db.insert(result.get(0).getName(), result.get(0).getAddress());
                                db.close();
                            }
                        }
                    }
                    favoriteLatch.countDown();
                }
            };
            task = new FavoriteFetchTask(app, callback5);
            task.executeOnExecutor(Executors.newSingleThreadExecutor(), "company");
        } else {
            favoriteLatch.countDown();
        }
        if (!isGetSelf) {
            callback5 = new ResultCallback5() {
                @Override
                public void onResult(Object o) {
                    ArrayList<FavoriteBean> result = (ArrayList<FavoriteBean>) o;
                    // Unlike home and company, the self flag is set only for a non-guest, and
                    // every returned favorite is inserted.
                    if (result != null && !app.regionInfo.isGuest()) {
                        getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putBoolean("is_get_self_favorite", true).apply();
                        if (result.size() > 0) {
                            db.open();
                            for (FavoriteBean bean : result) {
                                db.insert(bean.getName(), bean.getAddress());
                            }
                            db.close();
                        }
                    }
                    favoriteLatch.countDown();
                }
            };
            task = new FavoriteFetchTask(app, callback5);
            task.executeOnExecutor(Executors.newSingleThreadExecutor(), "self");
        } else {
            favoriteLatch.countDown();
        }
        // Refresh the favorite list once all three fetches have finished
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();

                try {
                    // Waits off the UI thread so the latch does not block it; an interrupt is
                    // swallowed and the refresh still runs.
                    favoriteLatch.await();
                } catch (Exception e) {
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshFavoriteList();
                    }
                });
            }
        };
        thread.start();
        // favoList is filled synchronously only when stored favorites exist, since
        // FavoriteCollector adds later; an empty list hides the container unless history is
        // showing.
        if (favoList.size() > 0) {
            refreshFavoriteList();
        } else if (historyList.getVisibility() != View.VISIBLE) {
            listContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh adapter on each call. With no stored favorites it fetches the self list and
     * shows the container only if the result is non-empty; otherwise it lists regionInfo.favorites
     * followed by the stored ones and always shows the container.
     */
    public final void refreshFavoriteList() {
        favoriteAdapter = new FavoriteAdapter(this);
        favoriteList.setAdapter(favoriteAdapter);
        ArrayList<FavoriteBean> bundleList = FavoriteBean.getFavoriteList(this);
        if (null == bundleList || bundleList.size() == 0) {
            FavoriteFetchTask task = new FavoriteFetchTask(app, new ResultCallback5() {
                @Override
                public void onResult(Object o) {
                    ArrayList result = (ArrayList) o;
                    if (result != null) {
                        ArrayList favoList = result;
                        favoriteAdapter.setItems(favoList);
                        if (favoList.size() > 0) {
                            listContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            task.executeOnExecutor(Executors.newSingleThreadExecutor(), "self");
        } else {
            ArrayList favoList = new ArrayList(app.regionInfo.favorites.size() + bundleList.size());
            favoList.addAll(app.regionInfo.favorites);
            favoList.addAll(bundleList);
            favoriteAdapter.setItems(favoList);
            listContainer.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0:
                loadFavorites();
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    bindHomeFavorite(FavoriteBean.getFavoriteHome(this));
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    bindCompanyFavorite(FavoriteBean.getFavoriteCompany(this));
                }
                break;
            case 5:
                if (resultCode == Activity.RESULT_OK) {
                    loadFavorites();
                }
                break;
            case 14:
                if (resultCode == Activity.RESULT_OK && data.hasExtra("address")) {
                    final Address address = (Address) data.getSerializableExtra("address");
                    if (address != null) {
                        applyAddress(address);
                    }
                }
                break;
            case 15:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Address address = (Address) data.getSerializableExtra("address");
                    if (address != null) {
                        applyAddress(address);
                    }
                }
                break;
        }
    }

    /**
     * Geocodes the picked place id in the background with the map API from the network state; the
     * last argument is true only when target is REQUEST_NONE, and GeocodeResultCallback is built
     * with 0.
     */
    public static void queryAddress(AutocompleteAddress address, PlaceItem item) {
        final GeocodeTask task = new GeocodeTask(address.app, new GeocodeResultCallback(address, 0), address.app.networkState.mapApi, address.target == REQUEST_NONE);
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), item.placeId);
    }

    /**
     * Shows the none-meter notice with a single understand button handled by
     * NoneMeterDialogListener.
     */
    public static void showNoneMeterDialog(AutocompleteAddress address) {
        DialogHelper.showAlert(address, address.app.getString(R.string.car_coming_none_meter),
                address.app.getString(R.string.car_coming_off_addr_enter_n_msg),
                address.app.getString(R.string.understand), new NoneMeterDialogListener());
    }

    /**
     * Used by the favorite buttons and results 14 and 15: stores the address, shows it with the
     * locale-first rule, switches back to the favorites view and hides the keyboard.
     */
    public final void applyAddress(Address address) {
        selectedAddress = address;
        addressInput.setText(address.getLocaleDisplay().length() > 0 ? address.getLocaleDisplay() : address.getDisplay());
        setListVisible(false);
        hideKeyboard();
    }

    /**
     * Single-button note whose button only dismisses the dialog.
     */
    public final void showNoResultDialog() {
        String okText = app.getString(R.string.understand);
        DialogHelper.showAlert(this, app.getString(R.string.note), app.getString(R.string.address_no_result_msg), okText, new DialogDismissListener());
    }

    /**
     * Shows exactly one of the autocomplete list and the favorites scroll; the Boolean is unboxed,
     * so passing null throws NullPointerException.
     */
    public final void setListVisible(Boolean isAutocomplete) {
        if (isAutocomplete) {
            autocompleteList.setVisibility(View.VISIBLE);
            favoriteScroll.setVisibility(View.GONE);
        } else {
            autocompleteList.setVisibility(View.GONE);
            favoriteScroll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void checkWorkState() {
        super.checkWorkState();
        if (this.app.currentWork != null && this.app.currentWork.getDispatchState() != null) {
            if (this.app.currentWork.getDispatchState().getOnCarAskTime().length() > 0 && !this.app.currentWork.getDispatchState().getOnCarAskTime().equals(prefs.getString("onCar_askTime", ""))) {
                showOnCarPrompt(this);
            }
        }
    }

    @Override
    public final void onWorkUpdated(Work work) {
        if (this.app.currentWork.getFixfareUdt() != null && this.app.currentWork.getFixfareUdt().length() > 0) {
            app.isForeground = true;
            finish();
        }
        super.onWorkUpdated(work);
    }

    @Override
    public final void onDestroy() {
        NoMeterAlertManager.getInstance().release(this);
        super.onDestroy();
    }

}
