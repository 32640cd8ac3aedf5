/*
 * Lets the user pick a pickup point on a map near a chosen airport. Choosing an airport in the
 * recycler list moves the camera and starts background address lookups. Their results are split by
 * fleet id into B330, B320 and taxi tabs (the taxi tab has the empty tag "") and shown in a wheel
 * picker. A choice from the wheel, a tab or a map marker ends in showAddress, which draws label
 * and pin markers, syncs the tab and wheel, and may move the camera. The camera callbacks talk to
 * each other through pendingAddress and pendingCameraMove: a programmatic move sets them, and
 * onCameraIdle reads and clears them.
 */
package com.obtetec.gettaxi.booking;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.energyworldlmited.save.R;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.AddressLookupTask;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executor;

import unnamed.BaseActivity2;
import unnamed.CameraUpdate;
import unnamed.CameraUpdates;
import unnamed.CloseClickListener;
import unnamed.ConfigCallback;
import unnamed.AirportSettingTask;
import unnamed.DistanceComparator;
import unnamed.GlobalLayoutListener;
import unnamed.GuideClickListener;
import unnamed.ItemClickListener;
import unnamed.LocationRequestConstants;
import unnamed.LocationUtils;
import unnamed.LookupResultCallback;
import unnamed.MapUtils;
import unnamed.MarkerFactory;
import unnamed.MarkerItem;
import unnamed.MarkerOptions;
import unnamed.OptionSelectedListener;
import unnamed.ResultCallback5;
import unnamed.ReturnPointsClickListener;
import unnamed.TabSelectedListener;
import unnamed.AirportAdapter;

/**
 * The four MarkerFactory listener interfaces let the map wrapper call back into this activity for
 * camera start, cancel, idle and marker clicks, and those callbacks drive the marker and lookup
 * flow.
 */
public class BookingAirportMapEditActivity extends BaseActivity2 implements MarkerFactory.CameraIdleListener, MarkerFactory.MarkerClickListener, MarkerFactory.CameraMoveStartedListener, MarkerFactory.CameraMoveCanceledListener {
    /**
     * Fixed coordinates indexed by airport position. Its length (two) bounds airportLoading,
     * loadAirportAddresses and the fixed-airport check in getCurrentAddresses and bindFleetTabs.
     */
    public static final LatLng[] airportLocations = {
            new LatLng(25.087508, 121.244098),
            new LatLng(25.069103, 121.221628)
    };

    /**
     * Every lookup task is started on this shared pool, so lookups run in parallel instead of
     * queuing one after another.
     */
    public static final Executor taskExecutor = AsyncTask.THREAD_POOL_EXECUTOR;

    /**
     * Null after onDestroy; almost every map-related method checks it first and returns early when
     * it is null.
     */
    public MarkerFactory map;
    public SupportMapFragment mapFragment;

    /**
     * Starting point for the nearest-first sorting in bindFleetTabs and the lookup origin in
     * loadNearbyAddresses.
     */
    public LatLng airportCenter;
    public AirportAdapter adapter;

    public FusedLocationProviderClient locationHelper;

    public ConstraintLayout pickerLayout;
    /**
     * The fleet-coloured pin for the selected address. It is tagged with that address, so clicking
     * it selects the address again.
     */
    public MarkerItem pinMarker;
    /**
     * The rendered text label drawn at the selected address; its size is recorded in labelWidth
     * and labelHeight.
     */
    public MarkerItem labelMarker;
    /**
     * Marker with the user-location icon, placed at the camera target in place of the hidden
     * centerImage.
     */
    public MarkerItem locationMarker;
    public TabItem tabItemB330;
    public TabItem tabItemB320;
    public TabItem tabItemTaxi;
    public TabLayout tabLayout;
    /**
     * Non-empty names from the latest search results. updateWheel only uses it to check that it is
     * non-empty.
     */
    public ArrayList<String> nameList = new ArrayList<>();
    public OptionWheelLayout wheelLayout;
    public ImageView indicatorImage;
    /**
     * The list that taxi-tab wheel positions refer to; refreshed from getCurrentAddresses.
     */
    public ArrayList<Address> nearbyAddresses = new ArrayList<>();
    /**
     * Name of the B330 entry picked by bindFleetTabs; indexOfSelectedName maps it back to a
     * position.
     */
    public String selectedName;

    /**
     * A list marker hidden because the pin sits at exactly the same position; showAddress makes it
     * visible again before hiding the next one.
     */
    public MarkerItem highlightedMarker = null;
    /**
     * When false, the next idle only places the location marker and sets this flag. When true, an
     * idle clears the map and fetches addresses again. onCameraSettled resets it.
     */
    public boolean pendingCameraMove = false;
    /**
     * When true, showAddress redraws markers from savedAddresses and bindFleetTabs selects the tab
     * of the selected address's fleet; showAirportResults sets it back to false.
     */
    public boolean savedListMode = false;
    /**
     * Markers added by addMarker. They are removed from the map by map.clear or replaceMarkers,
     * and this list is cleared at the same time.
     */
    public final ArrayList<MarkerItem> markers = new ArrayList<>();

    /**
     * Filtered, nearest-first lookup results for each fixed airport index. getCurrentAddresses
     * hands out copies of these lists.
     */
    public final HashMap<Integer, ArrayList<Address>> airportAddressCache = new HashMap<>();
    /**
     * One in-flight flag per fixed airport, so each index has at most one lookup running at a
     * time.
     */
    public final boolean[] airportLoading = new boolean[airportLocations.length];

    /**
     * The most recent lookup. It is cancelled when a new fetch starts, when the camera starts
     * moving while pendingCameraMove is set, and on destroy.
     */
    public AddressLookupTask nearbyTask;

    /**
     * Holds a rendered label descriptor with its pixel size, so moveCameraIfNeeded can check
     * whether the label fits on screen without measuring it again.
     */
    public static final class LabelMarkerIcon {
        public final BitmapDescriptor icon;
        public final int width;
        public final int height;

        public LabelMarkerIcon(BitmapDescriptor icon, int width, int height) {
            this.icon = icon;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Size of the label last added; moveCameraIfNeeded uses it to test the label's screen bounds.
     */
    public int labelWidth;
    public int labelHeight;
    public int screenWidth;

    /**
     * Descriptors keyed by drawable id, built once by getMarkerIcon and cleared in onDestroy.
     */
    public final HashMap<Integer, BitmapDescriptor> iconCache = new HashMap<>();
    /**
     * LruCache counts entries with the default size of one each, so it holds up to 16 labels. The
     * key is icon id, wrap flag and text.
     */
    public final LruCache<String, LabelMarkerIcon> labelCache = new LruCache<>(16);

    public MtaxiButton closeButton;
    public MtaxiButton completeButton;
    public MtaxiButton retargetButton;
    public MtaxiButton guideButton;
    public ImageView centerImage;
    public ClickableRecyclerView airportRecycler;
    /**
     * Address whose programmatic camera move is still running. A gesture start clears it, and
     * onCameraIdle reads and clears it.
     */
    public Address pendingAddress = null;
    /**
     * Reset by showAddress. moveCameraIfNeeded stops after two corrective moves, so camera
     * adjustments cannot repeat without end.
     */
    public int cameraRetryCount = 0;

    public View mapContainerView;
    /**
     * Starting at -1 means the first updateMapPadding call, which computes values of 0 or more,
     * always applies padding. moveCameraIfNeeded clamps these to 0 with Math.max.
     */
    public int topPadding = -1;
    public int bottomPadding = -1;
    /**
     * Removed from the map view's tree observer in onDestroy.
     */
    public final GlobalLayoutListener layoutListener = new GlobalLayoutListener(this);

    /**
     * True only while showAddress calls tab.select(). refreshWheelData and setWheelData skip their
     * selectAddress call while it is set, so reloading the wheel during that selection does not
     * replace the address being shown.
     */
    public boolean suppressTabCallback = false;

    /**
     * Set from indexOfSelectedName or from a B330 name match in bindFleetTabs.
     */
    public int selectedWheelIndex;
    /**
     * showAddress writes the selected address into slot 0. onActivityResult replaces the list with
     * the one returned under "point".
     */
    public ArrayList<Address> resultAddresses;

    /**
     * The head address plus nearby results from the last loadNearbyAddresses answer, sorted with
     * B320 entries last.
     */
    public ArrayList<Address> savedAddresses = new ArrayList<Address>();
    /**
     * Address most recently shown. moveCamera skips moves when this address is within 1 m of the
     * camera center.
     */
    public Address selectedAddress;
    /**
     * Entries whose fleet id is B330, filled by bindFleetTabs and sorted nearest-first from
     * airportCenter.
     */
    public final ArrayList<Address> b330Addresses = new ArrayList<Address>();
    /**
     * Entries whose fleet id is B320, filled by bindFleetTabs.
     */
    public final ArrayList<Address> b320Addresses = new ArrayList<Address>();
    /**
     * Entries with no fleet id or an empty one; these back the taxi tab.
     */
    public final ArrayList<Address> taxiAddresses = new ArrayList<Address>();
    /**
     * Airport index mapped to the savedAddresses list stored by showAirportResults.
     * selectNearestAirport reuses it, and showAddress shows the picker only when the selected
     * index has an entry.
     */
    public final HashMap<Integer, ArrayList<Address>> addressesByAirport = new HashMap<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_booking_airport_map);

        mapContainerView = findViewById(R.id.view_map);
        closeButton = findViewById(R.id.btn_close);
        completeButton = findViewById(R.id.btn_complete);
        retargetButton = findViewById(R.id.btn_retarget);
        centerImage = findViewById(R.id.img_center);

        airportRecycler = findViewById(R.id.recycler_airport);
        wheelLayout = findViewById(R.id.wheel_layout);
        indicatorImage = findViewById(R.id.img_indicator);
        pickerLayout = findViewById(R.id.layout_picker);
        guideButton = findViewById(R.id.btn_guide);
        tabLayout = findViewById(R.id.tabLayout);
        tabItemB330 = findViewById(R.id.tabB330);
        tabItemB320 = findViewById(R.id.tabB320);
        tabItemTaxi = findViewById(R.id.tabTaxi);

        // Close, complete and locate actions; the locate button is also clicked in code once
        // location permission is granted.
        closeButton.setOnClickListener(new CloseClickListener(this));
        completeButton.setOnClickListener(new ReturnPointsClickListener(this));
        retargetButton.setOnClickListener(new LocationButtonListener(this));

        airportRecycler.setOnItemClickListener(new ItemClickListener(this));
        wheelLayout.setOnOptionSelectedListener(new OptionSelectedListener(this));
        guideButton.setOnClickListener(new GuideClickListener(this));
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
        // Selects the latest map renderer before the map fragment is created.
        MapsInitializer.initialize(this, MapsInitializer.Renderer.LATEST, null);

        // The extras are handed to the map-ready callback at the end of onCreate.
        Bundle extras = getIntent().getExtras();

        screenWidth = getResources().getDisplayMetrics().widthPixels;

        int i = LocationRequestConstants.value;
        // Fused location client, kept for the location lookups behind the locate button.
        locationHelper = LocationServices.getFusedLocationProviderClient(this);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The map fragment is created in code and placed into map_container, replacing whatever
        // that container held.
        mapFragment = new SupportMapFragment();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.map_container, mapFragment, null);
        transaction.commit();

        adapter = new AirportAdapter(this);
        // -1 means no airport is selected yet, so the first selectNearestAirport call always sees
        // a change and selects one.
        adapter.selectedIndex = -1;
        airportRecycler.setAdapter(adapter);

        // 先嘗試使用 TaxiApp.addresses，沒有的話再 ConfigTask 抓取
        if (app.addresses != null && app.addresses.size() > 0) {
            adapter.setItems(app.addresses);
        } else {
            // Fetches airport settings from the network when the app holds none. The flag is true
            // when the locale contains "zh", and ConfigCallback receives the result.
            new AirportSettingTask(app, new ConfigCallback(this)).executeOnExecutor(taskExecutor, new AirportSettingTask.Params(app.getLocale().contains("zh")));
        }

        ViewGroup.LayoutParams layoutParams = wheelLayout.getLayoutParams();
        // Guards against a zero width reported early, before the wheel is sized from it.
        if (screenWidth <= 0) {
            screenWidth = getResources().getDisplayMetrics().widthPixels;
        }
        // The wheel takes 95% of the screen width; for a 1080 px screen that is 1026 px.
        layoutParams.width = (int) (screenWidth * 0.95);
        wheelLayout.setLayoutParams(layoutParams);
        // Map setup continues in the ready callback, which receives the launch extras.
        MarkerFactory.getMapAsync(mapFragment, new BookingMapReadyCallback(this, extras));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Removing the layout listener stops padding updates from reaching an activity that has
        // been destroyed.
        if (mapContainerView != null) {
            mapContainerView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }

        // Cancels an outstanding lookup with interruption so its callback does less work after
        // destroy.
        if (nearbyTask != null) {
            nearbyTask.cancel(true);
        }
        // Drops cached bitmaps and marker references so they are not held past the activity's
        // life.
        iconCache.clear();
        labelCache.evictAll();
        pendingAddress = null;

        markers.clear();
        highlightedMarker = null;
        pinMarker = null;
        locationMarker = null;
        labelMarker = null;
        map = null;
        mapFragment = null;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 911 is handled. An empty result array, as for an interrupted request,
        // is ignored.
        if (requestCode != 911 || grantResults.length == 0)
        {
            return;
        }

        // Every requested permission must be granted; a single denial leaves everything unchanged.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED)
            {
                return;
            }
        }

        // Runs the locate action again now that permission is available.
        retargetButton.performClick();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the result of request 7 back to this activity's caller unchanged: the "point"
        // list is copied into a new intent, set as the result, and the activity finishes.
        if (requestCode == 7 && resultCode == RESULT_OK && data != null) {
            resultAddresses = (ArrayList<Address>) data.getSerializableExtra("point");
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("point", resultAddresses);
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    public final void onStart() {
        // Any exception thrown by super.onStart is swallowed, so startup continues.
        try {
            super.onStart();
        } catch (Exception ignored) {

        }
    }

    /**
     * Returns the first index whose element isSameAddress treats as equal, or -1 for a null list,
     * a null target or no match.
     */
    public static int indexOfAddress(ArrayList<Address> list, Address target) {
        if (list == null || target == null) return -1;
        for (int i = 0; i < list.size(); i++) {
            if (isSameAddress(list.get(i), target)) return i;
        }
        return -1;
    }

    /**
     * True only for addresses on the "bookingairportpickup" page whose fleet is B320 or B330. Such
     * addresses get the orange marker.
     */
    public static boolean isAirportFleet(Address a) {
        String fleet = (a == null || a.getDph() == null) ? null : a.getDph().getFleetId();
        return "bookingairportpickup".equals(a.getPageId())
                && ("B320".equals(fleet) || "B330".equals(fleet));
    }

    /**
     * Matches by identity, then by exactly equal location, then by equal non-empty name. Two
     * points a few metres apart with the same name therefore count as one address.
     */
    public static boolean isSameAddress(Address a, Address b) {
        if (a == b) return true;
        if (a == null || b == null) return false;

        // 先用 location（double 精確比較）
        if (a.getLocation() != null && a.getLocation().equals(b.getLocation())) return true;

        // 再 fallback：同名就視為同一個點
        String aGh = a.getName();
        String bGh = b.getName();
        return aGh != null && !aGh.isEmpty() && aGh.equals(bGh);
    }

    // 由起點開始每次接最近的下一個地址排序，沒有座標的放最後，null 項目會被移除
    public static void sortByNearest(ArrayList<Address> list, LatLng start) {
        // Lists with fewer than two elements are left untouched, including any null entry they
        // hold.
        if (list == null || list.size() < 2) return;

        ArrayList<Address> located = new ArrayList<>();
        ArrayList<Address> unlocated = new ArrayList<>();
        for (Address address : list) {
            if (address == null) continue;
            if (address.getLocation() != null) {
                located.add(address);
            } else {
                unlocated.add(address);
            }
        }

        ArrayList<Address> sorted = new ArrayList<>(list.size());
        LatLng current = start;
        // With no start point, the first located address becomes the origin, so it is always
        // placed first.
        if (current == null) {
            current = located.isEmpty() ? null : located.get(0).getLocation();
        }
        // Greedy nearest neighbour: each pass takes the closest remaining address to the last one
        // taken. Example: start S, A 5 m from S, B 10 m from S and 2 m from A gives A then B; an
        // entry without a location is appended after them.
        while (!located.isEmpty()) {
            double nearest = Double.MAX_VALUE;
            int nearestIndex = 0;
            for (int i = 0; i < located.size(); i++) {
                double distance = LocationUtils.distance(current, located.get(i).getLocation());
                // Negative distances are never picked. If no distance qualifies, index 0 is taken,
                // so the loop still ends.
                if (distance >= 0 && distance < nearest) {
                    nearestIndex = i;
                    nearest = distance;
                }
            }
            Address next = located.remove(nearestIndex);
            sorted.add(next);
            current = next.getLocation();
        }
        sorted.addAll(unlocated);
        // The list is rewritten in place, so callers holding the same list see the new order.
        list.clear();
        list.addAll(sorted);
    }

    /**
     * Finds the adapter item nearest to the given address. A strict less-than keeps the lower
     * index on ties.
     */
    public static void selectNearestAirport(final BookingAirportMapEditActivity ms, Address location) {
        HashMap<Integer, ArrayList<Address>> cache = ms.addressesByAirport;
        int selectedAirport = 0;
        if (ms.adapter == null || ms.adapter.getItemCount() <= 0 || ms.adapter.items.get(0) == null || location == null || location.getLocation() == null)
            return;

        double nearest = LocationUtils.distance(location.getLocation(), ms.adapter.items.get(0).getLocation());
        for (int i = 0; i < ms.adapter.getItemCount(); i++) {
            double current = LocationUtils.distance(location.getLocation(), ms.adapter.items.get(i).getLocation());
            if (current < nearest) {
                nearest = LocationUtils.distance(location.getLocation(), ms.adapter.items.get(i).getLocation());
                selectedAirport = i;
            }
        }

        // Acts only when the nearest airport differs from the current selection, so a repeated
        // location does not reload.
        if (ms.adapter.getItemCount() - 1 >= selectedAirport && ms.adapter.selectedIndex != selectedAirport) {
            ms.adapter.selectedIndex = selectedAirport;
            ms.adapter.notifyDataSetChanged();

            ms.airportCenter = ms.getAirportLocation(ms.adapter.selectedIndex);

            // Cached results are reused only when their first entry lies within 1000 m of the
            // airport. At 300 m the wheel is rebuilt from the cache; at 1500 m the entry is
            // dropped and looked up again.
            if (cache.containsKey(ms.adapter.selectedIndex)) {
                ArrayList<Address> all = cache.get(ms.adapter.selectedIndex);
                LatLng k = all.get(0).getLocation();
                double distance = LocationUtils.distance(k, ms.adapter.items.get(ms.adapter.selectedIndex).getLocation());
                if (distance < 1000) {
                    // 快取裡面排第一的 Address 與目前機場太接近，根本就是搜尋到機場了。
                    ms.nameList = new ArrayList<>();
                    for (Address search : all) {
                        if (search.getName().length() > 0) ms.nameList.add(search.getName());
                    }
                    ms.bindFleetTabs(all);
                    ms.updateWheel(ms.nameList);
                } else {
                    cache.remove(ms.adapter.selectedIndex);
                    ms.loadNearbyAddresses();
                }
            } else {
                ms.loadNearbyAddresses();
            }
        }
    }

    /**
     * Returns at once for an index outside the fixed airports, for an index already loading, or
     * for one already cached.
     */
    public final void loadAirportAddresses(final int index) {
        if (index < 0 || index >= airportLocations.length) return;
        if (airportLoading[index]) return;
        if (airportAddressCache.get(index) != null) return;

        airportLoading[index] = true;
        AddressLookupTask task = new AddressLookupTask(app, new ResultCallback5() {
            @Override
            public final void onResult(Object result) {
                AddressLookupTask.SearchResult searchResult = (AddressLookupTask.SearchResult) result;
                // The flag is cleared before any early return, so a failed or late answer still
                // lets a later call retry.
                airportLoading[index] = false;
                if (isActivityDestroyed() || map == null) return;
                if (searchResult == null) return;

                Address airportAddress = searchResult.address;
                boolean isSuccess = searchResult.exactMatch;

                // Only an exact match with an airport address is cached; anything else leaves no
                // entry, so the next getCurrentAddresses call retries the lookup.
                if (!isSuccess || airportAddress == null) return;

                // The airport address itself comes first, followed by the nearby results.
                ArrayList<Address> c = new ArrayList<>();
                c.add(airportAddress);

                ArrayList<Address> nearbyList = searchResult.nearby;
                if (nearbyList != null) {
                    c.addAll(nearbyList);
                }

                // 過濾：只保留有效地址（有座標、無 fleetId）
                ArrayList<Address> c2 = new ArrayList<>();
                for (Address item : c) {
                    if (item != null
                            && item.getLocation() != null
                            && (item.getDph() == null
                            || item.getDph().getFleetId() == null
                            || item.getDph().getFleetId().isEmpty())) {
                        c2.add(item);
                    }
                }
                // Nothing is cached when filtering leaves no entries.
                if (c2.isEmpty()) return;

                // Sorted from the fixed airport coordinate, not from airportCenter.
                sortByNearest(c2, airportLocations[index]);

                // 直接存入快取
                airportAddressCache.put(index, c2);

                // The wheel is refreshed only if this airport is still selected and the taxi tab,
                // tagged "", is the selected tab; otherwise the cache waits for the next read.
                int selectedIdx = (adapter != null) ? adapter.selectedIndex : -1;

                // 若目前選的就是這個機場且停在計程車分頁，自動更新下拉選單
                if (selectedIdx == index) {
                    TabLayout parentTab = tabLayout;
                    TabLayout.Tab tabs = parentTab.getTabAt(parentTab.getSelectedTabPosition());
                    if (tabs != null && "".equals(tabs.getTag())) {
                        refreshWheelData(BookingAirportMapEditActivity.this);
                    }
                }
            }
        }, app.networkState.mapApi);
        task.executeOnExecutor(taskExecutor, airportLocations[index]);
    }

    @Override
    public final void onCameraMoveStarted(int reason) {
        // 1 = REASON_GESTURE
        if (reason == 1) {
            pendingAddress = null;
        }
        boolean isPendingAddress = pendingAddress != null;

        // Markers are kept while a programmatic move to an address is running and removed on any
        // other move.
        if (!isPendingAddress) {
            if (locationMarker != null) locationMarker.remove();
            if (pinMarker != null) pinMarker.remove();
            if (labelMarker != null) labelMarker.remove();
        }

        // A running lookup is cancelled because the camera center it was searching will change.
        // The center image returns unless a programmatic move is running.
        if (pendingCameraMove) {
            if (nearbyTask != null && nearbyTask.getStatus() == AsyncTask.Status.RUNNING)
                nearbyTask.cancel(true);
            if (!isPendingAddress) centerImage.setAlpha(1.0f);
        }
    }

    @Override
    public final void onCameraIdle() {
        if (map == null) return;
        // A programmatic move has finished. The location marker goes to the address, and a label
        // bounds check follows, which may start another move and set pendingAddress again.
        if (pendingAddress != null) {
            Address targetAddress = pendingAddress;
            pendingAddress = null;
            pendingCameraMove = true;

            placeLocationMarker(targetAddress.getLocation());
            moveCameraIfNeeded(selectedAddress != null ? selectedAddress : targetAddress);
            return;
        }
        // The first free idle only places the location marker and sets pendingCameraMove, without
        // fetching.
        if (!pendingCameraMove) {
            if (locationMarker != null) locationMarker.remove();
            if (pinMarker != null) pinMarker.remove();
            if (labelMarker != null) labelMarker.remove();
            if (map != null) placeLocationMarker(map.getCameraPosition().target);
            pendingCameraMove = true;
            return;
        }
        // map.clear removes every marker, so the list and highlight are reset to match before new
        // results arrive.
        map.clear();

        markers.clear();
        highlightedMarker = null;

        fetchAddressesAt(map.getCameraPosition().target);

        if (locationMarker != null) locationMarker.remove();
        if (pinMarker != null) pinMarker.remove();
        if (labelMarker != null) labelMarker.remove();
        if (map != null) placeLocationMarker(map.getCameraPosition().target);
    }

    @Override
    public final void onCameraMoveCanceled() {
        // The center image comes back only when no programmatic move is waiting to finish.
        if (pendingAddress == null)
            centerImage.setAlpha(1.0f);
    }

    @Override
    public final void onMarkerClick(MarkerItem marker) {
        // Only markers tagged with an Address react: the pin and the list markers added by
        // addMarker.
        Object tag = marker.getTag();
        if (tag instanceof Address) selectAddress((Address) tag);
    }

    /**
     * On the pickup page with a fleet id, airport fleets get the orange marker and other fleets
     * the cloud marker. Everything else gets the red destination marker in its zh or non-zh
     * variant.
     */
    public final int getMarkerIconRes(Address la) {
        String fleetId = null;
        if ("bookingairportpickup".equals(la.getPageId()) && (fleetId = la.getDph() != null ? la.getDph().getFleetId() : null) != null) {
            return isAirportFleet(la) ? R.drawable.ic_origin_orange_marker : R.drawable.ic_cloud_selected;
        } else return app.getLocale().contains("zh") ? R.drawable.ic_destination_red_marker : R.drawable.ic_destination_red_marker_en;
    }

    /**
     * Indices 0 and 1 return fixed coordinates, which differ from the airportLocations entries;
     * any other index uses the adapter item's location.
     */
    public final LatLng getAirportLocation(int index) {
        switch (index) {
            default:
                return adapter.items.get(index).getLocation();
            case 0:
                return new LatLng(25.083557, 121.237451);
            case 1:
                return new LatLng(25.076229, 121.224166);
        }
    }

    /**
     * Rebuilds savedAddresses from the head address plus nearby results, orders them with B320
     * last, rebuilds the tabs and wheel, and stores the list per airport.
     */
    public static void showAirportResults(BookingAirportMapEditActivity a, Address addreses, ArrayList nearbyList) {
        HashMap<Integer, ArrayList<Address>> cache = a.addressesByAirport;
        if (a.airportCenter == null && a.adapter.selectedIndex >= 0) {
            a.airportCenter = a.getAirportLocation(a.adapter.selectedIndex);
        }
        a.savedAddresses = new ArrayList<Address>();
        a.savedAddresses.add(addreses);
        a.savedAddresses.addAll(nearbyList);
        a.sortAndMoveB320Last(a.savedAddresses);
        a.bindFleetTabs(a.savedAddresses);
        a.nameList = new ArrayList<>();
        for (Address ad : a.savedAddresses) {
            if (ad.getName().length() > 0) a.nameList.add(ad.getName());
        }
        a.updateWheel(a.nameList);
        // Because && binds tighter than ||, the list is stored when the selected index has no
        // entry, or replaces one that is shorter. Example: a cached list of 5 is replaced by a new
        // list of 8 but kept against a new list of 3.
        if (a.adapter.selectedIndex != -1 && cache.get(a.adapter.selectedIndex) == null || cache != null && cache.get(a.adapter.selectedIndex) != null && cache.get(a.adapter.selectedIndex).size() < a.savedAddresses.size()) {
            if (cache.get(a.adapter.selectedIndex) == null) {
                cache.put(a.adapter.selectedIndex, a.savedAddresses);
            } else {
                cache.replace(a.adapter.selectedIndex, a.savedAddresses);
            }
        }
        a.savedListMode = false;
    }

    /**
     * Removes the label and location markers, cancels a running lookup and searches around the
     * given point; LookupResultCallback handles the answer.
     */
    public final void fetchAddressesAt(LatLng center) {
        if (map != null) {
            if (labelMarker != null) labelMarker.remove();
            if (locationMarker != null) locationMarker.remove();
        }
        labelMarker = null;

        if (nearbyTask != null && nearbyTask.getStatus() == AsyncTask.Status.RUNNING) nearbyTask.cancel(true);
        nearbyTask = new AddressLookupTask(app, new LookupResultCallback(this), app.networkState.mapApi);
        nearbyTask.executeOnExecutor(taskExecutor, center);
    }

    public final void loadNearbyAddresses() {
        // The search origin is the selected airport's location from getAirportLocation.
        airportCenter = getAirportLocation(adapter.selectedIndex);
        nearbyTask = new AddressLookupTask(app, new ResultCallback5() {
            @Override
            public final void onResult(Object result) {
                AddressLookupTask.SearchResult searchResult = (AddressLookupTask.SearchResult) result;
                // Each answer first clears the wheel and hides the indicator. The selected text
                // colour depends on whether the app type string is "173".
                if (wheelLayout != null) {
                    //載入中移除bar
                    indicatorImage.setVisibility(View.GONE);
                    wheelLayout.setData(null);
                    wheelLayout.setSelectedTextColor("173".equals(app.getString(R.string.appTypeNew)) ? getResources().getColor(R.color.text_btn) : getResources().getColor(R.color.Light_Red));
                }

                Address nearbyAddress = searchResult.address;
                ArrayList<Address> nearbyList = searchResult.nearby;
                // With nearby results, the wheel is rebuilt and the camera moves to the first
                // nearby entry at zoom 17.5. With none, the picker is hidden.
                if (nearbyList != null && nearbyList.size() > 0) {
                    //有搜尋到 開啟bar
                    indicatorImage.setVisibility(View.VISIBLE);
                    showAirportResults(BookingAirportMapEditActivity.this, nearbyAddress, nearbyList);
                    moveCamera(CameraUpdates.newLatLngZoom(nearbyList.get(0).getLocation(), 17.5f));
                } else {
                    //沒有搜尋到 移除picker選單
                    pickerLayout.setVisibility(View.GONE);
                    //隱藏bar
                    indicatorImage.setVisibility(View.GONE);
                }
            }
        }, app.networkState.mapApi);
        nearbyTask.executeOnExecutor(taskExecutor, airportCenter);
    }

    /**
     * For a fixed airport, returns a copy of its cache. On a cache miss it starts a load and
     * returns an empty list, and the loaded results reach the wheel later through
     * refreshWheelData.
     */
    public final ArrayList<Address> getCurrentAddresses() {
        int selected = (adapter != null) ? adapter.selectedIndex : -1;
        if (selected >= 0 && selected < airportLocations.length) {
            ArrayList<Address> c = airportAddressCache.get(selected);

            if (c == null) {
                loadAirportAddresses(selected);
                return new ArrayList<>();
            }
            // Copies are returned so callers cannot change the cached lists.
            return new ArrayList<>(c);
        }
        // Any other selection, including -1, uses the taxi entries.
        if (taxiAddresses != null) return new ArrayList<>(taxiAddresses);
        return new ArrayList<>();
    }

    public static void refreshWheelData(BookingAirportMapEditActivity ms) {
        ms.nearbyAddresses = ms.getCurrentAddresses();
        if (ms.nearbyAddresses.isEmpty()) {
            ms.wheelLayout.setData(null);
            ms.indicatorImage.setVisibility(View.GONE);
            return;
        }
        ArrayList<String> nameList = new ArrayList<>();
        for (Address a : ms.nearbyAddresses) {
            // An entry with an empty or null name is shown by its display text instead.
            nameList.add(a.getName() != null && a.getName().length() > 0 ? a.getName() : a.getDisplay());
        }

        int count = ms.nearbyAddresses.size();
        ms.wheelLayout.setData(nameList);
        ms.wheelLayout.setDefaultPosition(0);
        ms.indicatorImage.setVisibility(View.VISIBLE);
        // The first address is selected unless a programmatic tab selection is in progress.
        if (ms.suppressTabCallback == false) ms.selectAddress(ms.nearbyAddresses.get(0));
    }

    public final void selectAddress(Address firstValid) {
        // Requires a map and a located address; otherwise nothing happens.
        if (map != null && firstValid != null && firstValid.getLocation() != null) showAddress(firstValid);
    }

    public final void moveCamera(CameraUpdate cameraUpdate) {
        // The skip check compares the selected address with the current camera center, not with
        // the update's destination. Any exception raised by the move is swallowed.
        try {
            if (map == null) return;
            // 已選地址與目前鏡頭中心距離 <= 1m 時跳過
            if (selectedAddress == null || LocationUtils.distance(selectedAddress.getLocation(), map.getCameraPosition().target) > 1)
                map.moveCamera(cameraUpdate);
        } catch (Exception ignored) {

        }
    }

    /**
     * Position of selectedName among the B330 entries, or 0 when it is null or not found.
     */
    public final int indexOfSelectedName() {
        if (selectedName != null) {
            for (int i = 0; i < b330Addresses.size(); i++) {
                if (selectedName.equals(b330Addresses.get(i).getName())) return i;
            }
        }
        return 0;
    }

    // 判斷 address 是否在 wheel 的任何清單裡面（B330 / B320 / 附近 / taxi）
    public final boolean isAddressAvailable(Address address) {
        // A special-region address always counts as available; any other address must appear in
        // one of the four lists.
        if (address == null) return false;
        if (address.isSpecialRegion()) return true;
        for (ArrayList<Address> list : Arrays.asList(b330Addresses, b320Addresses, nearbyAddresses, taxiAddresses)) {
            if (indexOfAddress(list, address) >= 0) return true;
        }
        return false;
    }

    public static void setWheelData(BookingAirportMapEditActivity ms, ArrayList<Address> addresses, int idx) {
        if (addresses != null && !addresses.isEmpty()) {
            ArrayList<String> nameList = new ArrayList<>();
            for (Address a : addresses) {
                nameList.add(a.getName());
            }
            // An out-of-range index falls back to 0. For example, index 4 with three addresses
            // selects the first.
            int position = idx < addresses.size() ? idx : 0;
            ms.wheelLayout.setData(nameList);
            ms.wheelLayout.setDefaultPosition(position);
            if (ms.suppressTabCallback == false) ms.selectAddress(addresses.get(position));
            ms.indicatorImage.setVisibility(View.VISIBLE);
        } else {
            ms.wheelLayout.setData(null);
            ms.indicatorImage.setVisibility(View.GONE);
        }
    }

    public final void updateWheel(ArrayList<String> strings) {
        // The argument is only checked for being non-empty; the names shown come from the list
        // that matches the selected address's fleet.
        int minCount = strings.size();
        if (minCount > 0) {
            selectedWheelIndex = indexOfSelectedName();
            ArrayList<String> nameList = new ArrayList<>();
            // With no selected address, the wheel is set to an empty list.
            if (selectedAddress != null) {
                if (selectedAddress.isB320() && b320Addresses != null) {
                    for (Address address : b320Addresses) {
                        nameList.add(address.getName());
                    }
                } else if (selectedAddress.isB330() && b330Addresses.size() > 0) {
                    for (Address address : b330Addresses) {
                        nameList.add(address.getName());
                    }
                } else {
                    nearbyAddresses = getCurrentAddresses();
                    for (Address item : nearbyAddresses) {
                        nameList.add(item.getName() != null && item.getName().length() > 0 ? item.getName() : item.getDisplay());
                    }
                }
            }

            wheelLayout.setData(nameList);
            wheelLayout.setDefaultPosition(0);
            if (selectedAddress != null) {
                ArrayList<Address> currentList = null;
                if (selectedAddress.isB320() && b320Addresses != null) currentList = b320Addresses;
                else if (selectedAddress.isB330() && b330Addresses.size() > 0) currentList = b330Addresses;
                else currentList = nearbyAddresses;
                // The default position moves to the selected address when it appears in the list
                // chosen above.
                int i = indexOfAddress(currentList, selectedAddress);
                if (i >= 0) wheelLayout.setDefaultPosition(i);
                // The picker and indicator are shown only when the selected address appears in one
                // of the wheel lists.
                boolean isVisible = isAddressAvailable(selectedAddress);
                pickerLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                indicatorImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        }
    }

    public final void showAddress(Address target) {
        if (isActivityDestroyed() || map == null) return;

        // 地址已在特定清單，替換 marker 清單為同批次，一起跑中心
        Address cameraTarget = target;

        // In saved-list mode, if the current selection is among savedAddresses, the camera target
        // becomes that selection rather than the argument, and every saved address is redrawn as a
        // marker.
        if (savedListMode == true && savedAddresses != null && selectedAddress != null) {
            for (Address a : savedAddresses) {
                if (isSameAddress(a, selectedAddress)) {
                    cameraTarget = selectedAddress;
                    replaceMarkers(savedAddresses, cameraTarget);
                    break;
                }
            }
        }

        if (cameraTarget == null || cameraTarget.getLocation() == null) return;
        // A new target gets a fresh budget of two corrective moves.
        cameraRetryCount = 0;

        if (pinMarker != null) {
            pinMarker.remove();
        }

        if (labelMarker != null) labelMarker.remove();

        // --- Start of label marker logic ---
        LabelMarkerIcon labelIconHolder = null;
        if (!isActivityDestroyed()) {
            // The label prefers the localized display text, but the wrap decision uses the
            // original display length: more than 15 characters wraps.
            String originalText = cameraTarget.getDisplay() != null ? cameraTarget.getDisplay() : "";
            String localeText = cameraTarget.getLocaleDisplay() != null ? cameraTarget.getLocaleDisplay() : "";
            String text = localeText.length() > 0 ? localeText : originalText;

            boolean shouldWrap = originalText.length() > 15;
            int iconRes = getMarkerIconRes(cameraTarget);
            // The key joins icon id, wrap flag and text, so the same text under a different icon
            // is rendered separately.
            String cacheKey = iconRes + "|" + shouldWrap + "|" + text;

            labelIconHolder = labelCache.get(cacheKey);

            if (labelIconHolder == null) {
                // The layout is inflated without a parent, measured at its natural size, laid out
                // and drawn into an ARGB bitmap to become a marker icon.
                View marker = getLayoutInflater().inflate(R.layout.item_airport_marker, null, false);
                TextView addressText = marker.findViewById(R.id.text_address);
                ImageView icon = marker.findViewById(R.id.img_marker);
                icon.setImageResource(iconRes);

                if (shouldWrap) {
                    ViewGroup.LayoutParams params = addressText.getLayoutParams();
                    if (screenWidth <= 0) screenWidth = getResources().getDisplayMetrics().widthPixels;
                    // Wrapped labels are capped at 70% of the screen width; for a 1080 px screen
                    // that is 756 px.
                    params.width = (int) (screenWidth * 0.7);
                }
                addressText.setText(text);
                marker.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                marker.measure(spec, spec);
                marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
                Bitmap labelBitmap = Bitmap.createBitmap(marker.getMeasuredWidth(), marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(labelBitmap);
                marker.draw(canvas);
                labelIconHolder = new LabelMarkerIcon(MapUtils.fromBitmap(labelBitmap), labelBitmap.getWidth(), labelBitmap.getHeight());
                labelCache.put(cacheKey, labelIconHolder);
            }
        }

        labelMarker = null;

        if (labelIconHolder != null) {
            labelWidth = labelIconHolder.width;
            labelHeight = labelIconHolder.height;

            MarkerFactory mapFactory = map;
            MarkerOptions options = new MarkerOptions();
            options.setPosition(cameraTarget.getLocation());
            options.icon = labelIconHolder.icon;
            options.snippet = cameraTarget.getDisplay();
            options.alpha = 1.0F;

            labelMarker = mapFactory.addMarker(options);
        }
        // --- End of label marker logic ---

        String fleet = cameraTarget.getDph() != null ? cameraTarget.getDph().getFleetId() : null;
        // No fleet becomes "", which matches the taxi tab's tag.
        if (fleet == null) fleet = "";
        TabLayout tex = tabLayout;
        TabLayout.Tab selectedTab = tex.getTabAt(tex.getSelectedTabPosition());
        // The matching tab is selected with suppressTabCallback set. The finally block clears the
        // flag even if select throws.
        if (selectedTab == null || !fleet.equals(selectedTab.getTag())) {
            for (int tab = 0; tab < tabLayout.getTabCount(); tab++) {
                TabLayout.Tab tabAt = tabLayout.getTabAt(tab);
                if (tabAt != null && fleet.equals(tabAt.getTag())) {
                    suppressTabCallback = true;
                    try {
                        tabAt.select();
                    } finally {
                        suppressTabCallback = false;
                    }
                    break;
                }
            }
        }

        // The wheel moves to the target within the list that matches its fleet.
        if ("B330".equals(fleet)) {
            syncWheelPosition(b330Addresses, cameraTarget);
        } else if ("B320".equals(fleet)) {
            syncWheelPosition(b320Addresses, cameraTarget);
        } else {
            syncWheelPosition(nearbyAddresses, cameraTarget);
        }

        // Add the main pin marker
        MarkerFactory mapFactory = map;
        // The pin is placed after the label, at the same position, with the icon from
        // getMarkerIconRes.
        MarkerOptions pinOptions = new MarkerOptions();
        pinOptions.setPosition(cameraTarget.getLocation());
        pinOptions.icon = getMarkerIcon(getMarkerIconRes(cameraTarget));
        pinOptions.alpha = 1.0f;
        pinOptions.snippet = cameraTarget.getDisplay();
        pinMarker = mapFactory.addMarker(pinOptions);

        if (pinMarker != null) pinMarker.setTag(cameraTarget);

        // 還原先前被選中的清單 marker，再標記與目前地址同位置的 marker
        if (highlightedMarker != null) {
            // The marker hidden last time is made visible again; an exception from doing so is
            // ignored.
            try {
                highlightedMarker.setVisible(true);
            } catch (Exception ignored) {
            }
            highlightedMarker = null;
        }
        for (MarkerItem m : markers) {
            // Positions are compared with exact double equality, so only a marker placed at
            // exactly the same coordinates is hidden.
            if (m.getPosition().latitude != cameraTarget.getLocation().latitude || m.getPosition().longitude != cameraTarget.getLocation().longitude) continue;
            m.setVisible(false);
            highlightedMarker = m;
            break;
        }

        selectedAddress = cameraTarget;

        // Slot 0 of the result list always holds the address most recently shown.
        resultAddresses.set(0, cameraTarget);
        // The guide button is shown only when the address has a non-empty guide URL.
        guideButton.setVisibility(cameraTarget.getGuide() != null && cameraTarget.getGuide().getGuideUrl() != null && cameraTarget.getGuide().getGuideUrl().length() > 0 ? View.VISIBLE : View.GONE);

        // Besides appearing in a wheel list, the address needs a stored list for the selected
        // airport in addressesByAirport before the picker is shown.
        boolean isVisible = isAddressAvailable(cameraTarget);
        if (isVisible) {
            Object typeOrNull = adapter.selectedIndex;
            ArrayList<Address> get = this.addressesByAirport.get(typeOrNull);
            boolean isAddressVisiable = get != null;
            isVisible = isAddressVisiable;
        }
        pickerLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        indicatorImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        double distance = LocationUtils.distance(map.getCameraPosition().target, cameraTarget.getLocation());
        int selected = adapter.selectedIndex;
        // The camera is moved when the target is more than 250 m from the center for airports 0
        // and 1, or more than 100 m otherwise. At 180 m, airport 0 only runs the bounds check
        // while index 2 moves. The move sets pendingAddress so onCameraIdle completes it.
        if (selected == 0 || selected == 1 ? distance > 250 : distance > 100) {
            pendingCameraMove = true;
            pendingAddress = cameraTarget;
            moveCamera(CameraUpdates.newLatLngZoom(cameraTarget.getLocation(), 17.5f));
        } else {
            moveCameraIfNeeded(cameraTarget);
        }
    }

    // 標籤 marker 超出可見範圍時移動鏡頭，最多重試兩次
    public final void moveCameraIfNeeded(Address target) {
        // Nothing is done without a label, after two retries, or before the fragment has a view.
        if (map == null || target == null || target.getLocation() == null) return;
        if (labelMarker == null) return;
        if (cameraRetryCount >= 2 || mapFragment == null || mapFragment.getView() == null) return;

        View container = mapFragment.getView();
        // The safe margin is 8 dp; at density 3 that is 24 px.
        float d = getResources().getDisplayMetrics().density;
        int m = (int) (8 * d);
        int v = container.getWidth() - m;
        // The visible band lies between the top padding plus margin and the height minus bottom
        // padding and margin.
        int lower = Math.max(topPadding, 0) + m;
        int y = container.getHeight() - Math.max(bottomPadding, 0) - m;
        // A band with no width or height is skipped.
        if (v <= m || y <= lower) return;

        Point point = map.getProjection().toScreenLocation(target.getLocation());
        // The label is centred horizontally on the point and extends labelHeight pixels above it.
        int halfLabel = labelWidth / 2;
        boolean atMaxZoom = Math.abs(map.getCameraPosition().zoom - 17.5f) < 0.01f;

        boolean labelInBounds = point.x - halfLabel >= m && point.x + halfLabel <= v && point.y - labelHeight >= lower && point.y <= y;
        if (labelInBounds) return;

        // Each correction counts as a retry and sets pendingAddress, so the next idle runs this
        // check again.
        cameraRetryCount++;
        pendingCameraMove = true;
        pendingAddress = target;

        // When the camera is not at zoom 17.5, it first zooms there centred on the target; only at
        // that zoom does it scroll.
        if (!atMaxZoom) {
            CameraUpdate update = CameraUpdates.newLatLngZoom(target.getLocation(), 17.5f);
            if (map != null) {
                try {
                    map.animateCamera(update);
                } catch (Exception ignored) {
                }
            }
        } else {
            int v3 = y - lower;
            int i2 = (m + v) / 2;
            // Places the point so the label is centred in the band. Example: lower 100, y 1500,
            // labelHeight 200 gives 100 + (1400 + 200) / 2 = 900, so the label spans 700 to 900
            // around the band's centre at 800. A label taller than the band puts the point at the
            // bottom edge.
            int i3 = labelHeight < v3 ? (lower + (v3 + labelHeight) / 2) : y;
            // Scrolls by the offset between the point's screen position and the computed target
            // position.
            CameraUpdate update = CameraUpdates.scrollBy(point.x - i2, point.y - i3);
            if (map != null) {
                try {
                    map.animateCamera(update);
                } catch (Exception ignored) {
                }
            }
        }
    }

    public final void placeLocationMarker(LatLng point) {
        if (map == null || point == null) return;
        // The fixed center image is hidden while a real marker stands in for it.
        centerImage.setAlpha(0.0f);
        if (locationMarker != null) locationMarker.remove();

        MarkerFactory mapFactory = map;
        MarkerOptions options = new MarkerOptions();
        options.position = point;
        options.icon = getMarkerIcon(R.drawable.ic_user_location_marker);
        locationMarker = mapFactory.addMarker(options);
    }

    /**
     * Clears the pending flag, moves to the given center at zoom 17.5, and fetches addresses
     * unless the selected address is under 5 m away; at 3 m no fetch happens.
     */
    public static void onCameraSettled(BookingAirportMapEditActivity ms, LatLng center) {
        ms.pendingCameraMove = false;
        ms.moveCamera(CameraUpdates.newLatLngZoom(center, 17.5f));
        boolean near = false;
        if (ms.selectedAddress != null) {
            double distance = LocationUtils.distance(center, ms.selectedAddress.getLocation());
            near = distance >= 0 && distance < 5;
        }
        if (!near) ms.fetchAddressesAt(center);
    }

    public final BitmapDescriptor getMarkerIcon(int resId) {
        BitmapDescriptor cached = iconCache.get(resId);
        if (cached != null) return cached;

        BitmapDescriptor icon;
        // The orange marker is drawn from its drawable at intrinsic size into a bitmap. Other
        // icons are loaded by resource id. Both are cached.
        if (resId == R.drawable.ic_origin_orange_marker) {
            Drawable drawable = getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            drawable.draw(new Canvas(bitmap));
            icon = MapUtils.fromBitmap(bitmap);
        } else {
            icon = MapUtils.fromResourceId(resId);
        }

        iconCache.put(resId, icon);
        return icon;
    }

    public final void addMarker(Address address) {
        if (map == null || address == null || address.getLocation() == null) return;
        MarkerFactory mapFactory = map;
        MarkerOptions options = new MarkerOptions();
        options.setPosition(address.getLocation());
        options.title = address.getDisplay();
        options.icon = getMarkerIcon(isAirportFleet(address) ? R.drawable.ic_origin_orange_marker : R.drawable.ic_cloud_selected);
        // List markers sit at z-index 0.4 and are tagged with their address, so clicks select
        // them.
        options.zIndex = 0.4f;
        MarkerItem marker = mapFactory.addMarker(options);
        if (marker != null) {
            marker.setTag(address);
            markers.add(marker);
        }
    }

    public final void replaceMarkers(ArrayList<Address> addressList, Address target) {
        if (map == null || addressList == null) return;
        // Every old list marker is removed first, and the target is then added ahead of the list's
        // entries.
        for (MarkerItem marker : markers) marker.remove();
        markers.clear();
        highlightedMarker = null;

        addMarker(target);

        for (int i = 0; i < addressList.size(); i++)
            addMarker(addressList.get(i));
    }

    public final void syncWheelPosition(ArrayList<Address> list, Address target) {
        int index = indexOfAddress(list, target);
        // The wheel is moved only when the target is in the list and the wheel is not already on
        // it.
        if (index >= 0 && wheelLayout.getWheelView().getCurrentPosition() != index) {
            wheelLayout.setDefaultPosition(index);
        }
    }

    public final void bindFleetTabs(ArrayList<Address> allList) {
        // Rebuilds the three fleet lists. Entries with a fleet id other than B320 or B330 are not
        // placed in any list.
        if (b330Addresses != null) b330Addresses.clear();
        if (b320Addresses != null) b320Addresses.clear();
        if (taxiAddresses != null) taxiAddresses.clear();

        for (Address a : allList) {
            if (a.getDph() != null && a.getDph().getFleetId() != null && a.getDph().getFleetId().length() > 0) {
                String fleetId = a.getDph().getFleetId();
                String s2 = fleetId;
                switch (s2 != null ? fleetId : "") {
                    case "B320":
                        b320Addresses.add(a);
                        break;
                    case "B330":
                        b330Addresses.add(a);
                        break;
                }
            } else {
                taxiAddresses.add(a);
            }
        }
        int checkedIndex = 0;

        // For airports 0 and 1, selectedName is the third B330 entry, otherwise the first. It is
        // taken before sorting, so the index refers to the incoming order. With four B330 entries
        // at airport 0, that is the third as received.
        if (adapter.selectedIndex == 0 || adapter.selectedIndex == 1) checkedIndex = 2;
        selectedName = (checkedIndex < b330Addresses.size()) ? b330Addresses.get(checkedIndex).getName() : null;

        // 全部進行排序
        sortByNearest(b330Addresses, airportCenter);
        sortByNearest(b320Addresses, airportCenter);
        sortByNearest(taxiAddresses, airportCenter);
        // Tabs are rebuilt from scratch, and each addTab passes false so adding does not select
        // it.
        tabLayout.removeAllTabs();

        if (b330Addresses != null && b330Addresses.size() > 0) {
            if (selectedAddress != null) {
                // selectedWheelIndex becomes the B330 position whose name matches the selected
                // address.
                for (int i = 0; i < b330Addresses.size(); i++) {
                    if (b330Addresses.get(i).getName().equals(selectedAddress.getName())) {
                        selectedWheelIndex = i;
                        break;
                    }
                }
            }
            TabLayout.Tab addTab = tabLayout.newTab();
            addTab.setText(getString(R.string.booking_B330));
            addTab.setTag("B330");
            tabLayout.addTab(addTab, false);
        }
        if (b320Addresses != null && b320Addresses.size() > 0) {
            TabLayout.Tab addTab = tabLayout.newTab();
            addTab.setText(getString(R.string.booking_airport_title_type));
            addTab.setTag("B320");
            tabLayout.addTab(addTab, false);
        }
        int currentIdx;
        // The taxi tab is added whenever a fixed airport is selected, even when the taxi list is
        // empty, or otherwise when taxi entries exist.
        if ((adapter != null ? adapter.selectedIndex : -1) >= 0 && (currentIdx = adapter.selectedIndex) < airportLocations.length || (taxiAddresses != null && taxiAddresses.isEmpty() == false)) {
            TabLayout.Tab addTab = tabLayout.newTab();
            addTab.setText(getString(R.string.booking_taxi));
            addTab.setTag("");
            tabLayout.addTab(addTab, false);
        }

        // 將已選地址的 fleet 對應到 tab
        if (savedListMode == true) {
            String targetFleet = "";
            if (selectedAddress != null && selectedAddress.getDph() != null && selectedAddress.getDph().getFleetId() != null) targetFleet = selectedAddress.getDph().getFleetId();

            // Tabs are matched by tag, and an address without a fleet maps to the taxi tab, tagged
            // "".
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                if (tabLayout.getTabAt(i) != null && targetFleet.equals(tabLayout.getTabAt(i).getTag())) tabLayout.getTabAt(i).select();
            }
        } else if (tabLayout.getTabCount() > 0) {
            tabLayout.getTabAt(0);
        }
    }

    public final void sortAndMoveB320Last(ArrayList<Address> list) {
        // The list is first ordered by DistanceComparator; only after that are the B320 entries
        // pulled out and appended, so they end up last regardless of their distance.
        Collections.sort(list, new DistanceComparator(this));
        ArrayList<Address> achor = new ArrayList<>();
        for (Iterator<Address> iterator = list.iterator(); iterator.hasNext(); ) {
            Address w = iterator.next();
            if (w.getDph() != null && w.getDph().getFleetId() != null && w.getDph().getFleetId().equals("B320")) {
                // Every B320 entry is removed while iterating and collected in its sorted order,
                // so all of them are re-added at the end.
                iterator.remove();
                achor.add(w);
            }
        }
        // 加入末端
        list.addAll(achor);
    }

    public final void updateMapPadding() {
        View mapContainer = null;
        if (mapContainerView != null) {
            mapContainer = mapContainerView.findViewById(R.id.map_container);
        }
        // Padding needs both the map and its container.
        if (map == null || mapContainer == null) return;

        // 上方 padding：airportRecycler 底部到地圖 container 頂端的距離
        int newTop = 0;
        // The top padding is how far the airport list extends below the map's top edge, never
        // negative.
        if (airportRecycler.getVisibility() == View.VISIBLE) {
            int recyclerBottom = airportRecycler.getBottom();
            int mapTop = mapContainer.getTop();
            newTop = Math.max(0, recyclerBottom - mapTop);
        }

        // 底部 padding：地圖 container 底部到 pickerLayout 頂端的距離
        int newBottom = 0;
        // The bottom padding is how far the map extends below the picker's top edge.
        if (pickerLayout.getVisibility() == View.VISIBLE) {
            int pickerTop = pickerLayout.getTop();
            int mapBottom = mapContainer.getBottom();
            newBottom = Math.max(0, mapBottom - pickerTop);
        }

        // Unchanged values skip the map call.
        if (newTop == topPadding && newBottom == bottomPadding) return;

        // Padding shifts the visible centre. The center image moves by half the difference: top
        // 300 and bottom 500 give a shift of -100 px, upward.
        topPadding = newTop;
        bottomPadding = newBottom;

        // 地圖 view 不動，靠 padding 推動可見中心。
        map.setPadding(0, newTop, 0, newBottom);

        // 中心圖示跟著 padding 推出的可見區中心平移
        centerImage.setTranslationY((newTop - newBottom) / 2f);
    }
}
