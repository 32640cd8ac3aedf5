/*
 * Lets the user choose a place or a coordinate by panning a map whose center marks the choice,
 * then returns the chosen Address to the caller through finishWithAddress. The map arrives later
 * through the MapEditSetup callback registered in onCreate. After that the camera callbacks drive
 * the work: when a user pan settles, searchAddress starts an AddressLookupTask. Its searchCallback
 * draws nearby result markers and passes the main match to handleAddress, which shows it through
 * showAddressOnMap or falls back to a ReverseGeocodeTask. The cameraMoving flag is shared by these
 * paths: code that moves the camera itself clears it, so the following idle event only redraws the
 * center marker instead of searching again.
 */
package com.obtetec.gettaxi.callcar;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import com.energyworldlmited.save.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.gms.tasks.OnSuccessListener;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.AddressLookupTask;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import unnamed.BaseActivity2;
import unnamed.CameraUpdate;
import unnamed.CameraUpdates;
import unnamed.CloseClickListener;
import unnamed.ConfirmClickListener;
import unnamed.LocationUtils;
import unnamed.MapUtils;
import unnamed.MarkerFactory;
import unnamed.MarkerItem;
import unnamed.MarkerOptions;
import unnamed.ReverseGeocodeCallback;
import unnamed.ReverseGeocodeTask;
import unnamed.ResultCallback5;

public class MapEditActivity extends BaseActivity2 implements MarkerFactory.CameraMoveStartedListener, MarkerFactory.CameraIdleListener, MarkerFactory.CameraMoveListener {
    public static final int defaultValue = 0;
    public MtaxiButton closeButton;
    public TextView titleView;
    public MtaxiButton completeButton;
    public ConstraintLayout mapLayout;
    public CoordinatorLayout containerLayout;
    public TextView addressText;
    public MtaxiButton retargetButton;
    public ImageView centerImage;
    public TextView latitudeText;
    public TextView longitudeText;
    public LinearLayout messageLayout;
    public TextView hintText;
    public MtaxiButton confirmButton;
    public TextView messageText;
    /**
     * Selects the screen variant: 0 draws address markers, the info-window pin and the address
     * text; 1 instead shows the live latitude and longitude while moving and uses the edit-pin
     * icon for the center marker.
     */
    public int mode;
    /**
     * In mode 0, a value of 0 gives the start icon and origin hint; any other value gives the stop
     * icon and the destination/midway hint.
     */
    public int pointType;
    public MarkerFactory map;
    public AddressLookupTask lookupTask;
    /**
     * True means the next camera idle came from the user and must start a new address search; code
     * that moves the camera itself sets it to false first, and onCameraIdle sets it back to true
     * after consuming it.
     */
    public boolean cameraMoving = true;
    public Address selectedAddress;
    public MarkerItem selectedMarker;
    public MarkerItem locationMarker;
    public MarkerItem infoWindowMarker;
    public FusedLocationProviderClient locationClient2;
    /**
     * Device position from the location listener; onCameraIdle re-adds the point marker here after
     * each user pan.
     */
    public LatLng currentLatLng;
    public MarkerItem pinMarker;
    public boolean checkOrigin;
    public SupportMapFragment mapFragment;
    public String lastQuery;

    /**
     * Nearby-result markers from the last search, kept so both searchCallback and clearMarkers can
     * remove them all.
     */
    public final ArrayList<MarkerItem> markers = new ArrayList<>();
    public MarkerItem resultMarker;
    public Address pendingAddress;
    /**
     * Receives the AddressLookupTask result, replaces the previous result markers with one per
     * nearby address, then hands the main address and its exact-match flag to handleAddress. A
     * null result does nothing; a null nearby list leaves the old markers in place but still calls
     * handleAddress.
     */
    public final ResultCallback5 searchCallback = resultObj -> {
        AddressLookupTask.SearchResult result = (AddressLookupTask.SearchResult) resultObj;

        if (result != null) {
            ArrayList<Address> addressList = result.nearby;
            if (addressList != null) {
                // Every marker placed by the previous search is tracked in markers and removed
                // here.
                if (resultMarker != null) resultMarker.remove();
                for (MarkerItem markerItem : markers) markerItem.remove();
                markers.clear();

                for (int i = 0; i < addressList.size(); i++) {
                    Address address = addressList.get(i);
                    if (address != null) {
                        // Airport pickup entries get the orange origin bitmap; every other entry
                        // gets a pickup icon chosen by whether the app locale contains "zh". Both
                        // kinds carry the Address as tag and anchor near the bottom center (0.5,
                        // 0.9).
                        if(address.getPageId()!=null&&address.getPageId().equals("bookingairportpickup")){
                            MarkerFactory markerFactory = map;
                            MarkerOptions options = new MarkerOptions();
                            options.setPosition(address.getLocation());
                            options.title = address.getLocaleDisplay().length() > 0 ? address.getLocaleDisplay() : address.getDisplay();
                            options.icon = createOriginMarkerIcon(MapEditActivity.this);
                            options.anchorU = 0.5f;
                            options.anchorV = 0.9f;
                            resultMarker = markerFactory.addMarker(options);
                            resultMarker.setTag(address);
                            markers.add(resultMarker);
                        }else{
                            MarkerFactory markerFactory = map;
                            MarkerOptions options = new MarkerOptions();
                            options.setPosition(address.getLocation());
                            options.title = address.getLocaleDisplay().length() > 0 ? address.getLocaleDisplay() : address.getDisplay();
                            options.icon = MapUtils.fromResourceId(app.getLocale().contains("zh") ? R.drawable.ic_marker_pickup_zh : R.drawable.ic_marker_pickup_en);
                            options.anchorU = 0.5f;
                            options.anchorV = 0.9f;
                            resultMarker = markerFactory.addMarker(options);
                            resultMarker.setTag(address);
                            markers.add(resultMarker);
                        }
                    }
                }
            } else {
                int value = MapEditActivity.defaultValue;
            }

            handleAddress(result.address, result.exactMatch);
        }
    };

    public MapEditActivity() {
        new MarkerOptions();
    }

    /**
     * Centers the camera at zoom 17 on a found device position. Unless the selected address is
     * less than 5 away by LocationUtils.distanceBetween (for example 3.2, which returns early
     * after the camera move), it clears markers, searches around the position and adds the point
     * marker. Clearing cameraMoving first makes the idle after this move only redraw the center
     * marker, so no second search starts.
     */
    public static void onLocationFound( MapEditActivity activity,LatLng latLng) {
        activity.cameraMoving = false;
        activity.moveCamera(CameraUpdates.newLatLngZoom(latLng, 17F));
        if (activity.selectedAddress != null) {
            double distance = LocationUtils.distanceBetween(latLng, activity.selectedAddress.getLocation());
            if (distance >= 0 && distance < 5) {
                return;
            }
        }

        if (activity.map != null) activity.clearMarkers();
        activity.selectedMarker = null;
        activity.searchAddress(latLng);
        activity.currentLatLng = latLng;

        // The point marker is created only the first time; later calls keep the existing one.
        if (activity.pinMarker == null) {
            MarkerFactory markerFactory = activity.map;
            MarkerOptions options = new MarkerOptions();
            options.position = latLng;
            options.icon = MapUtils.fromResourceId(R.drawable.ic_marker_point);
            options.anchorU = 0.5f;
            options.anchorV = 0.9f;
            activity.pinMarker = markerFactory.addMarker(options);
        }
    }

    /**
     * Feeds a non-null location into onLocationFound; a null location is ignored.
     */
    public final OnSuccessListener<Location> locationListener = location -> {
        if (location != null) {
            LatLng latLng = LocationUtils.toLatLng(location);
            MapEditActivity.this.currentLatLng = latLng;
            onLocationFound(MapEditActivity.this, LocationUtils.toLatLng(location));
        }
    };

    /**
     * Rasterizes the orange origin drawable at its intrinsic size into an ARGB bitmap so it can
     * become a marker icon through MapUtils.fromBitmap.
     */
    public static BitmapDescriptor createOriginMarkerIcon(Context context) {
        Drawable drawable = context.getDrawable(R.drawable.ic_origin_orange_marker);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return MapUtils.fromBitmap(bitmap);
    }

    /**
     * Ends the screen with RESULT_OK and an extras bundle holding the serialized address, the
     * activity's checkOrigin flag and the given isOriginEditCustom flag.
     */
    public static void finishWithAddress( MapEditActivity activity,Address address,boolean isOriginEditCustom) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", address);
        bundle.putBoolean("isCheckOrigin", activity.checkOrigin);
        bundle.putBoolean("isOriginEditCustom", isOriginEditCustom);
        intent.putExtras(bundle);
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }


    /**
     * Failure counterpart to locationListener; it only logs.
     */
    public final LocationFailureListener failureListener = new LocationFailureListener();

    /**
     * Nothing happens until the map and its camera position exist. A missing address or location,
     * or a non-exact match without a street number, is replaced by reverse geocoding the camera
     * center. An exact match is shown at once; an inexact one only when within 300 of the camera
     * center, otherwise its own location is reverse geocoded.
     */
    public final void handleAddress(Address address, boolean fromAutocomplete) {
        if (this.map == null || map.getCameraPosition() == null) return;

        if (address == null || address.getLocation() == null || (!fromAutocomplete && address.getNumber().length() == 0)) {
            LatLng latLng = map.getCameraPosition().target;
            if (latLng != null) {
                // Each call starts a fresh single-thread executor, and the result goes to a
                // ReverseGeocodeCallback bound to this activity.
                new ReverseGeocodeTask(new ReverseGeocodeCallback(this)).executeOnExecutor(Executors.newSingleThreadExecutor(), latLng);
            }
        } else {
            if (fromAutocomplete) {
                showAddressOnMap(address);
            } else {
                double distance = LocationUtils.distanceBetween(map.getCameraPosition().target, address.getLocation());
                // Example: a non-exact address 120 away from the camera center is shown directly;
                // one 450 away is reverse geocoded from its own coordinates.
                if (distance <= 300) {
                    showAddressOnMap(address);
                } else {
                    LatLng latLng = address.getLocation();
                    if (latLng != null) {
                        new ReverseGeocodeTask(new ReverseGeocodeCallback(this)).executeOnExecutor(Executors.newSingleThreadExecutor(), latLng);
                    }
                }
            }
        }
    }

    /**
     * Replaces the selected-address marker and its info-window marker, records the address as
     * selectedAddress, updates the address text in mode 0, and pans the camera when the address
     * lies far from the center.
     */
    public final void showAddressOnMap(Address address) {
        if (selectedMarker != null) selectedMarker.remove();

        if (infoWindowMarker != null) infoWindowMarker.remove();

        // Markers are drawn only in mode 0 and only once the map exists.
        if (map != null && mode == 0) {
            BitmapDescriptor icon;
            if(address.getPageId()!=null&&address.getPageId().equals("bookingairportpickup")){
                icon = createOriginMarkerIcon(this);
            } else if (pointType == 0) {
                icon = MapUtils.fromResourceId(R.drawable.ic_marker_start);
            } else {
                icon = MapUtils.fromResourceId(R.drawable.ic_marker_stop);
            }

            MarkerFactory addressMarkerFactory = map;
            MarkerOptions addressOptions = new MarkerOptions();
            addressOptions.setPosition(address.getLocation());
            addressOptions.icon = icon;
            addressOptions.anchorV = 1.0f;
            selectedMarker = addressMarkerFactory.addMarker(addressOptions);

            MarkerFactory markerFactory = map;

            MarkerOptions options = new MarkerOptions();
            // The info-window marker takes the address latitude but the camera center longitude.
            options.position = new LatLng(address.getLocation().latitude, this.map.getCameraPosition().target.longitude);

            // The info window is drawn from an inflated layout into a bitmap icon
            View view = getLayoutInflater().inflate(R.layout.item_map_pin_infowindow_marker, null, false);
            ImageView markerImage = view.findViewById(R.id.img_marker);
            TextView markerHint = view.findViewById(R.id.text_hint);
            // pointType 0 gets the origin hint; any other value gets the destination/midway hint
            // and hides the image.
            if (mode == 0) {
                if (pointType != 0) {
                    markerHint.setText(app.getString(R.string.address_map_edit_destination_midway_hint));
                    if (mode == 0) {
                        markerImage.setVisibility(View.INVISIBLE);
                    }
                } else {
                    markerHint.setText(app.getString(R.string.address_map_edit_origin_hint));
                }
            } else {
                markerHint.setText(app.getString(R.string.address_map_edit_map_hint));
            }
            // Image choice: the orange origin marker for airport pickup; in mode 0 a start or stop
            // icon by pointType when the locale contains "zh", otherwise the end icon.
            markerImage.setImageDrawable(address.getPageId() != null && address.getPageId().equals("bookingairportpickup")
                    ? getResources().getDrawable(R.drawable.ic_origin_orange_marker)
                    : mode == 0
                    ? app.getLocale().contains("zh")
                    ? pointType == 0 ? getResources().getDrawable(R.drawable.ic_marker_start) : getResources().getDrawable(R.drawable.ic_marker_stop)
                    : getResources().getDrawable(R.drawable.ic_marker_end)
                    : getResources().getDrawable(R.drawable.ic_edit_map_pin));
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // A detached view must be measured and laid out, here against the screen size, before
            // its measured size is valid and it can be drawn into the bitmap.
            view.measure(metrics.widthPixels, metrics.heightPixels);
            view.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
            view.buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));

            options.icon = MapUtils.fromBitmap(bitmap);
            options.snippet = address.getDisplay();
            infoWindowMarker = markerFactory.addMarker(options);
            String display = address.getDisplay();
            infoWindowMarker.setTag(display);
        }

        // Recorded even outside mode 0, because onLocationFound compares new device positions
        // against it.
        this.selectedAddress = address;

        if (mode == 0) {
            addressText.setText(address.getLocaleDisplay().length() > 0 ? address.getLocaleDisplay() : address.getDisplay());
        }

        // The margin is 60% of the distance from the center to the visible far-right corner,
        // truncated to an int first. Example: a corner 1234.7 away gives 1234 and a margin of
        // 740.4; an address farther than that triggers a pan.
        int minLatDiff = 0;
        LatLng centerLatLng = map.getCameraPosition().target;
        if (centerLatLng != null) {
            VisibleRegion visibleRegion = map.getProjection().getVisibleRegion();
            minLatDiff = (int) LocationUtils.distanceBetween(visibleRegion.farRight, centerLatLng);
        }
        double margin = minLatDiff * 0.6;

        if (LocationUtils.distanceBetween(map.getCameraPosition().target, address.getLocation()) > margin) {
            // Mirror the address across the camera center so the bounds stay centered
            double newLat = map.getCameraPosition().target.latitude - (address.getLocation().latitude - map.getCameraPosition().target.latitude);
            double newLon = map.getCameraPosition().target.longitude - (address.getLocation().longitude - map.getCameraPosition().target.longitude);

            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            boundsBuilder.include(address.getLocation());
            boundsBuilder.include(new LatLng(newLat, newLon));

            // The padding is the stop-marker height in pixels, so the marker icon stays inside the
            // view after the pan.
            int padding = getResources().getDrawable(R.drawable.ic_marker_stop).getIntrinsicHeight();
            CameraUpdate cameraUpdate = CameraUpdates.newLatLngBounds(boundsBuilder.build(), padding);

            // Set before animating, so the idle event at the end of the pan does not start another
            // search.
            this.cameraMoving = false;
            if (map != null && !isInMultiWindowMode()) {
                try {
                    map.animateCamera(cameraUpdate);
                } catch (Exception ignored) {
                }
            }
        }
    }


    /**
     * Jumps the camera without animation; it is skipped entirely in multi-window mode, and any
     * exception from the map is swallowed.
     */
    public final void moveCamera(CameraUpdate cameraUpdate) {
        if (map == null || isInMultiWindowMode()) return;
        try {
            map.moveCamera(cameraUpdate);
        } catch (Exception ignored) {
        }
    }

    /**
     * Cancels a lookup that is still running, then starts a new AddressLookupTask on its own
     * executor; its result arrives in searchCallback.
     */
    public final void searchAddress(LatLng latLng) {
        if (lookupTask != null && lookupTask.getStatus() == AsyncTask.Status.RUNNING)
            lookupTask.cancel(true);
        // A new task is needed each time because an AsyncTask instance can be executed only once.
        lookupTask = new AddressLookupTask(app, searchCallback, app.networkState.mapApi);

        lookupTask.executeOnExecutor(Executors.newSingleThreadExecutor(), latLng);
    }

    @Override
    public final void onCameraMove() {
        // Shows the center image while the camera moves; refreshLocationMarker hides it again.
        centerImage.setAlpha(1F);

        if (mode == 1) {
            // In mode 1 the @latitude and @longitude placeholders in the string resources are
            // replaced with the live camera center.
            latitudeText.setText(app.getString(R.string.address_map_edit_latitude).replace("@latitude", String.valueOf(map.getCameraPosition().target.latitude)));
            latitudeText.setVisibility(View.VISIBLE);

            longitudeText.setText(app.getString(R.string.address_map_edit_longitude).replace("@longitude", String.valueOf(map.getCameraPosition().target.longitude)));
            longitudeText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCameraIdle() {
        // A programmatic move only redraws the center marker and re-arms the flag for the next
        // user pan.
        if (!cameraMoving) {
            refreshLocationMarker();
            cameraMoving = true;
        } else {
            // User pan: stops any animation, clears markers and searches at the new center.
            map.stopAnimation();

            LatLng newLatLng = map.getCameraPosition().target;
            if (map != null) clearMarkers();
            selectedMarker = null;
            searchAddress(newLatLng);

            if (mode == 0) {
                refreshLocationMarker();
            }

            // Re-adds the point marker at the device position after the markers were cleared.
            if (currentLatLng != null) {
                MarkerOptions options = new MarkerOptions();
                options.setPosition(this.currentLatLng);
                options.icon = MapUtils.fromResourceId(R.drawable.ic_marker_point);
                options.anchorU = 0.5f;
                options.anchorV = 0.9f;
                this.pinMarker = this.map.addMarker(options);
            }
        }
    }

    @Override
    public final void onCameraMoveStarted(int i) {
        // The center marker is removed as soon as any move starts. For user-driven moves a running
        // lookup is also cancelled and, in mode 0, the address text switches to the searching
        // message.
        MarkerItem fn = locationMarker;
        if (fn != null) fn.remove();

        if (cameraMoving) {
            if (lookupTask != null && lookupTask.getStatus() == AsyncTask.Status.RUNNING) {
                lookupTask.cancel(true);
            }

            if (mode == 0) {
                addressText.setText(app.getString(R.string.map_main_address_searching));
                centerImage.setAlpha(1F);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 returns an Address from another screen. It is shown as an exact match after a
        // zoom-17 jump, with cameraMoving cleared so that the jump does not trigger a search.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            Address address = (Address) data.getSerializableExtra("address");
            if (address != null) {
                clearMarkers();
                selectedMarker = null;
                cameraMoving = false;
                CameraUpdate cameraUpdate = CameraUpdates.newLatLngZoom(address.getLocation(), 17.0f);
                moveCamera(cameraUpdate);
                handleAddress(address, true);
            }
        }
    }

    /**
     * Binds the views and click listeners, then adds a SupportMapFragment and requests the map,
     * which arrives later through the MapEditSetup callback.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_map_edit);
        closeButton = findViewById(R.id.btn_close);
        titleView = findViewById(com.appsflyer.R.id.title);
        completeButton = findViewById(R.id.btn_complete);
        addressText = findViewById(R.id.text_address);
        containerLayout = findViewById(R.id.view_container);
        mapLayout = findViewById(R.id.view_map);
        retargetButton = findViewById(R.id.btn_retarget);
        centerImage = findViewById(R.id.img_center);
        latitudeText = findViewById(R.id.text_location_latitude);
        longitudeText = findViewById(R.id.text_location_longitude);
        messageLayout = findViewById(R.id.layout_msg);
        hintText = findViewById(R.id.text_hint);
        confirmButton = findViewById(R.id.btn_confirm);
        messageText = findViewById(R.id.text_msg);

        closeButton.setOnClickListener(new CloseClickListener(this));
        retargetButton.setOnClickListener(new MyLocationClickListener(this));
        completeButton.setOnClickListener(new MapEditSaveClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        MapsInitializer.initialize(this, MapsInitializer.Renderer.LATEST, null);
        locationClient2 = LocationServices.getFusedLocationProviderClient(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        mapFragment = new SupportMapFragment();

        fragmentManager.beginTransaction().add(R.id.map_container, mapFragment, null).commit();
        MarkerFactory.getMapAsync(mapFragment, new MapEditSetup(this));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 911 is handled here.
        if (requestCode != 911) {
            return;
        }
        // The retarget button is clicked once per granted result and the loop stops at the first
        // denied one: two grants give two clicks, and a first denial gives none.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) break;
            retargetButton.performClick();
        }
    }

    @Override
    public final void onStart() {
        // Exceptions from the base onStart are swallowed so the screen keeps starting.
        try {
            super.onStart();
        } catch (Exception ignored) {
        }
    }

    /**
     * Hides the center image and replaces the center marker with a map marker at the camera
     * target, so the pin stays fixed on the map at rest.
     */
    public final void refreshLocationMarker() {
        centerImage.setAlpha(0F);

        if (locationMarker != null) {
            locationMarker.remove();
        }

        // Mode 1 draws the edit-pin drawable into a bitmap of its intrinsic size; other modes use
        // the place icon resource.
        if (mode == 1) {
            Drawable icon = getDrawable(R.drawable.ic_edit_map_pin);

            Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);

            icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

            icon.draw(canvas);

            MarkerFactory googleMap = map;

            MarkerOptions options = new MarkerOptions();
            options.setPosition(map.getCameraPosition().target);
            options.icon = MapUtils.fromBitmap(bitmap);
            locationMarker = googleMap.addMarker(options);

        } else {
            MarkerFactory googleMap = map;

            MarkerOptions options = new MarkerOptions();
            options.setPosition(map.getCameraPosition().target);
            options.icon = MapUtils.fromResourceId(R.drawable.ic_marker_place);
            locationMarker = googleMap.addMarker(options);
        }
    }

    /**
     * Only the tracked markers and the markers list are removed. The pinMarker stays on the map.
     */
    public final void clearMarkers() {
        if (selectedMarker != null) selectedMarker.remove();
        if (locationMarker != null) locationMarker.remove();
        if (infoWindowMarker != null) infoWindowMarker.remove();
        for (MarkerItem markerItem : markers) markerItem.remove();
        markers.clear();
    }
}
