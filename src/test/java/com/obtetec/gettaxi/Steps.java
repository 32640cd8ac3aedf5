package com.obtetec.gettaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.zxing.BarcodeFormat;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.callcar.AutocompleteAddress;
import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.callcar.CarComing;
import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.callcar.MainActivity;
import com.obtetec.gettaxi.callcar.OnCar;
import com.obtetec.gettaxi.callcar.Rating;
import com.obtetec.gettaxi.callcar.PlaceActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.login.ActivityLaunch;
import com.obtetec.gettaxi.login.ActivityPhoneRegister;
import com.obtetec.gettaxi.login.ActivityRegister;
import com.obtetec.gettaxi.menu.MenuMainPage;
import com.obtetec.gettaxi.menu.MenuPaySetting;
import com.obtetec.gettaxi.menu.MenuQrcode;
import com.obtetec.gettaxi.pay.PayNewCreditCard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import unnamed.AppSession;
import unnamed.BaseWorkActivity;
import unnamed.PlaceItem;
import unnamed.QrCodeUtil;
import unnamed.QrcodeCameraManager;

/** What the job tests share: a user's steps through the app's screens, and the run's calls to the stand-in server. */
public final class Steps {

    private static final LatLng STATION = new LatLng(25.047760, 121.517050);

    public static View withText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A user sees each view: it is shown and has room on the screen (scrolled to where its page
     * scrolls). With -Dshots (and -Drobolectric.graphicsMode=NATIVE) the screen is saved as
     * target/shots/name.png.
     */
    public static void seen(String name, View... views) throws Exception {
        for (View view : views) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        }
        ShadowLooper.idleMainLooper();
        for (View view : views) {
            assertTrue(name + ": " + view + " is not on the screen", view.isShown() && view.getGlobalVisibleRect(new Rect()));
        }
        if (System.getProperty("shots") != null) {
            View screen = views[0].getRootView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            new File("target/shots").mkdirs();
            try (OutputStream out = new FileOutputStream("target/shots/" + name + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** A user's tap on view, which is seen (see seen): a touch at its middle, given to the screen. */
    public static void tap(String name, View view) throws Exception {
        tap(name, view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** A user's tap at (x, y) of view, which is seen: a touch there, given to the screen. */
    public static void tap(String name, View view, float inX, float inY) throws Exception {
        seen(name, view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + inX;
        float y = at[1] + inY;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // a list's row clicks once its press has shown
        ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS);
    }

    /** The pager's scroll to its page ends (a phone's frames run it; here nothing draws). */
    public static void settled(View pager) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pager.computeScroll();
        pager.computeScroll();
    }

    /** A new user logs in and lands on the map home with the phone at the station. */
    public static GmapMainActivity homeAtTheStation(String phone) throws Exception {
        return mapHomeOver(textHomeAtTheStation(phone));
    }

    /** The text home under it opens the map home (its request 10). */
    public static GmapMainActivity mapHomeOver(MainActivity text) throws Exception {
        GmapMainActivity home = (GmapMainActivity) follow(shadowOf(text).getNextStartedActivity(), GmapMainActivity.class);
        waitFor(() -> AppSession.dispatchInfo != null && AppSession.dispatchInfo.getOrigin() != null);
        return home;
    }

    public static MainActivity textHomeAtTheStation(String phone) throws Exception {
        AppSession.dispatchInfo = null; // a fresh process: no order from an earlier test
        SHOWN.clear(); // nor its screens
        BEHIND.clear();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(STATION.latitude);
        here.setLongitude(STATION.longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        logIn(phone);
        return (MainActivity) follow(new Intent(app, ActivityLaunch.class), MainActivity.class);
    }

    /**
     * From the map home the pick-up's label hands the pick-up back to the text home, where the
     * destination row is touched and typed into and its first suggestion touched; the action
     * button calls.
     */
    public static CallCarActivity searchTo(MainActivity text, String typed) throws Exception {
        Intent map = shadowOf(text).peekNextStartedActivity();
        GmapMainActivity home = mapHomeOver(text);
        // the label is on the map once the map's address is looked up; its address text lies above
        // the pick-up's pin (the part of it on the map: the map is short, and the label may reach above it)
        waitFor(() -> home.infoWindowMarker != null && home.destinationMarker != null
                && home.googleMapHelper.map.getMarkers().containsAll(List.of(home.infoWindowMarker.marker, home.destinationMarker.marker)));
        View view = home.mapFragment.getView();
        Projection projection = home.googleMapHelper.getProjection();
        Rect label = home.infoWindowMarker.marker.image(view.getResources(), projection.toScreenLocation(home.infoWindowMarker.getPosition())).getBounds();
        Rect pin = home.destinationMarker.marker.image(view.getResources(), projection.toScreenLocation(home.destinationMarker.getPosition())).getBounds();
        tap("map-home-pick-up", view, label.centerX(), (Math.max(label.top, 0) + pin.top) / 2f);
        waitFor(home::isFinishing);
        shadowOf(text).receiveResult(map, shadowOf(home).getResultCode(), shadowOf(home).getResultIntent());
        EditText field = text.pointsLayout.getChildAt(1).findViewById(R.id.text_address);
        tap("text-home", field);
        field.setText(typed);
        // the suggestions of typed, not those of an earlier search still listed
        waitFor(() -> text.autocompleteAdapter.items.size() > 0
                && (((PlaceItem) text.autocompleteAdapter.items.get(0)).name + ((PlaceItem) text.autocompleteAdapter.items.get(0)).address).contains(typed)
                && text.binding.autocompleteList.findViewHolderForAdapterPosition(0) != null);
        tap("text-home-suggestions", text.binding.autocompleteList.findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> AppSession.dispatchInfo.getDestination() != null
                && (AppSession.dispatchInfo.getDestination().getDisplay() + AppSession.dispatchInfo.getDestination().getAddress()).contains(typed));
        tap("text-home-call", text.findViewById(R.id.btn_call_car));
        return (CallCarActivity) next(text, 0, CallCarActivity.class);
    }

    /**
     * A ride from the text home to the first suggestion of typed: the car is called, and the
     * dispatch centre moves the trip through CarComing and OnCar to its end, where the rating opens.
     */
    public static Rating ride(MainActivity text, String typed) throws Exception {
        CallCarActivity call = searchTo(text, typed);
        tap("call-page-call", call.callCarButton);
        waitFor(() -> call.dispatchSucceeded);
        String wid = ((TaxiApp) call.getApplication()).currentWork.getWorkId();
        trip("POST", wid);
        Activity coming = next(call, CallCarActivity.POLL_INTERVAL, CarComing.class);
        trip("POST", wid);
        trip("POST", wid);
        Activity onCar = next(coming, BaseWorkActivity.POLL_INTERVAL, OnCar.class);
        trip("POST", wid);
        return (Rating) next(onCar, BaseWorkActivity.POLL_INTERVAL, Rating.class);
    }

    /**
     * On the address screen that screen opened (PlaceActivity), the point is searched for on its
     * search screen (AutocompleteAddress), the first suggestion taken and the stops handed back.
     */
    public static void searchPlace(Activity screen, String typed) throws Exception {
        Intent open = opened(screen);
        PlaceActivity place = (PlaceActivity) open(open);
        Intent opened = shadowOf(place).getNextStartedActivity();
        AutocompleteAddress search = (AutocompleteAddress) open(opened);
        search.addressInput.setText(typed);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        waitFor(() -> search.autocompleteAdapter.items.size() > 0 && search.autocompleteList.findViewHolderForAdapterPosition(0) != null);
        tap("address-search-suggestion", search.autocompleteList.findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> search.selectedAddress != null);
        tap("address-search-complete", search.completeButton);
        waitFor(search::isFinishing);
        shadowOf(place).receiveResult(opened, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        tap("address-screen-complete", place.completeButton);
        waitFor(place::isFinishing);
        shadowOf(screen).receiveResult(open, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
    }

    /** The address screen hands the stops back to the home (its request 0), which opens the call screen. */
    public static CallCarActivity callTo(GmapMainActivity home, Address destination) throws Exception {
        ArrayList<Address> points = new ArrayList<>();
        points.add(AppSession.dispatchInfo.getOrigin());
        if (destination != null) {
            points.add(destination);
        }
        home.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("point", points));
        return (CallCarActivity) next(home, 0, CallCarActivity.class);
    }

    /** A new user at the station calls a car to 台北101; the dispatch centre finds one and the call screen opens CarComing. */
    public static CarComing carComing(String phone) throws Exception {
        return carComing(phone, new Address("台北101", new LatLng(25.033976, 121.564539)), "");
    }

    /** The same to destination (null for none), with the car that car names for the dispatch centre (e.g. "&meter=01"). */
    public static CarComing carComing(String phone, Address destination, String car) throws Exception {
        CallCarActivity call = callTo(homeAtTheStation(phone), destination);
        tap("call-page-call", call.callCarButton);
        waitFor(() -> call.dispatchSucceeded);
        trip("POST", ((TaxiApp) call.getApplication()).currentWork.getWorkId() + car);
        return (CarComing) next(call, 3100, CarComing.class);
    }

    /**
     * Lets the screen run (its clock moved on by ms, then on with the time that passes) until it
     * opens a screen, then follows it (via the Controller) to end.
     */
    public static Activity next(Activity screen, long ms, Class<? extends Activity> end) throws Exception {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        Intent intent = null;
        for (int i = 0; i < 200 && intent == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            intent = opened(screen);
        }
        assertNotNull("no screen opened from " + screen, intent);
        behind(screen, intent);
        return follow(intent, end);
    }

    /** The next screen of the app that was opened (a link that the app's manifest takes opens its screen; the dialer and other outside apps are passed over). */
    public static Intent opened(Activity screen) {
        Intent intent;
        while ((intent = shadowOf(screen).getNextStartedActivity()) != null) {
            if (intent.getComponent() == null) {
                ResolveInfo own = screen.getPackageManager().resolveActivity(intent, 0);
                if (own == null || !own.activityInfo.packageName.equals(screen.getPackageName())) {
                    continue;
                }
                intent = new Intent(intent).setClassName(screen, own.activityInfo.name);
            }
            return intent;
        }
        return null;
    }

    /** The screens in front, by their controllers: the one that opens another goes to the back, as on a phone. */
    public static final Map<Activity, ActivityController<? extends Activity>> SHOWN = new HashMap<>();

    /** The screens left behind, by the intent that each opened, until that screen comes back (see back). */
    public static final Map<Intent, ActivityController<? extends Activity>> BEHIND = new HashMap<>();

    /** The screen opened intent and goes behind it. */
    public static void behind(Activity screen, Intent intent) {
        if (SHOWN.containsKey(screen)) {
            BEHIND.put(intent, SHOWN.get(screen));
        }
        leave(screen);
    }

    /**
     * The screen has finished: the screen behind it gets its result and comes to the front again,
     * as on a phone; whatever that opens is followed to end.
     */
    public static Activity back(Activity finished, Class<? extends Activity> end) throws Exception {
        assertTrue(finished + " has not finished", finished.isFinishing());
        SHOWN.remove(finished);
        Intent started = null;
        for (Intent intent : BEHIND.keySet()) {
            if (intent.filterEquals(finished.getIntent())) {
                started = intent;
            }
        }
        assertNotNull("nothing behind " + finished, started);
        ActivityController<? extends Activity> opener = BEHIND.remove(started);
        // starts that no step followed (the queue is shared by all screens) are stale now
        while (shadowOf(finished).getNextStartedActivity() != null) {
            // dropped
        }
        shadowOf(opener.get()).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        opener.restart().resume();
        SHOWN.put(opener.get(), opener);
        ShadowLooper.idleMainLooper();
        Intent intent = opened(opener.get());
        if (end.isInstance(opener.get()) || intent == null) {
            return opener.get();
        }
        behind(opener.get(), intent);
        return follow(intent, end);
    }

    public static void leave(Activity screen) {
        ActivityController<? extends Activity> shown = SHOWN.remove(screen);
        if (shown != null && !screen.isFinishing()) {
            shown.pause().stop();
        }
    }

    /** The screen that host opened with intent for a result has ended: its result goes back to host. */
    public static void handBack(Activity host, Intent intent, Activity screen) {
        leave(screen);
        shadowOf(host).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The screen in front of host has gone (its user went back): host comes to the front again. */
    public static void backTo(Activity host) {
        SHOWN.get(host).pause().resume();
        ShadowLooper.idleMainLooper();
    }

    public static Activity follow(Intent intent, Class<? extends Activity> end) throws Exception {
        Activity screen = null;
        for (int hops = 0; intent != null && hops < 10; hops++) {
            if (screen != null) {
                behind(screen, intent);
            }
            ActivityController<? extends Activity> shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            screen = shown.get();
            SHOWN.put(screen, shown);
            ShadowLooper.idleMainLooper();
            if (end.isInstance(screen)) {
                return screen;
            }
            intent = opened(screen);
        }
        throw new AssertionError("ended on " + screen);
    }

    /** The screen that opener opened last, shown in front of it; opener stays as it is. */
    public static <T extends Activity> T shows(Activity opener, Class<T> screen) throws Exception {
        ShadowLooper.idleMainLooper();
        Intent intent = opened(opener);
        assertNotNull("nothing opened from " + opener, intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return screen.cast(open(intent));
    }

    /** The screen has closed: the screen that opened it gets its result, for the request that opened it. */
    public static void closed(Activity opener, Activity screen) {
        assertTrue(screen + " is still open", screen.isFinishing());
        shadowOf(opener).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** On the address search, typed is searched for and its first suggestion taken (geocoded), then confirmed. */
    public static void pickAddress(AutocompleteAddress search, String typed) throws Exception {
        search.addressInput.setText(typed);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        waitFor(() -> search.autocompleteAdapter.items.size() > 0 && search.autocompleteList.findViewHolderForAdapterPosition(0) != null);
        Address before = search.selectedAddress;
        tap("address-search-suggestion", search.autocompleteList.findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> search.selectedAddress != before);
        tap("address-search-complete", search.completeButton);
        waitFor(search::isFinishing);
    }

    public static void logIn(String phone) throws Exception {
        ActivityRegister hub = (ActivityRegister) follow(new Intent(RuntimeEnvironment.getApplication(), ActivityLaunch.class), ActivityRegister.class);
        tap("login-hub-phone", hub.findViewById(R.id.btn_phone_register));
        ActivityPhoneRegister screen = (ActivityPhoneRegister) follow(shadowOf(hub).getNextStartedActivity(), ActivityPhoneRegister.class);
        EditText field = screen.phoneNoTwEditText.getVisibility() == View.VISIBLE ? screen.phoneNoTwEditText : screen.phoneEditText;
        field.setText(phone);
        tap("login-phone-register", screen.registerButton);
        // a device that the phone was verified on before is in without a code
        waitFor(() -> screen.isFinishing() || screen.inputDialog != null && screen.inputDialog.isShowing());
        if (!screen.isFinishing()) {
            ((EditText) screen.inputDialog.findViewById(1001)).setText(get("http://localhost:8088/__stub/sms?phone=" + phone).getString("code"));
            tap("login-code-ok", screen.inputDialog.getButton(AlertDialog.BUTTON_POSITIVE));
            waitFor(screen::isFinishing);
        }
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // the screen that the login opens: the run starts the app again from the launcher
        }
    }

    /** Presses the button with the text on the dialog in front, once it shows. */
    public static void press(String text) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        tap("dialog-" + text, withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** The screens opened so far that the run has not followed (the login's own way home) are passed over. */
    public static void leaveOpenedScreens() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // passed over
        }
    }

    /** Types the card, passes 3-D Secure and confirms the saved card; the settings list it. */
    public static void addCard(PayNewCreditCard form, MenuPaySetting settings, String number, String expiry, String ccv) throws Exception {
        fill(form, number, expiry, ccv);
        MWebView page = (MWebView) next(form, 0, MWebView.class);
        secure(page, form, true);
        assertEquals(form.getString(R.string.mpay_new_credit_card_3dcheck_success), message());
        press(form.getString(R.string.ok));
        assertTrue(form.isFinishing());
        closed(settings, form);
    }

    public static void fill(PayNewCreditCard form, String number, String expiry, String ccv) throws Exception {
        form.cardNumberEdit.setText(number);
        form.expiryEdit.setText(expiry);
        form.securityCodeEdit.setText(ccv);
        form.enNameEdit.setText("WANG DA MING");
        tap("new-card-complete", form.completeButton);
    }

    /** The holder on the bank's 3-D Secure page of a card binding; the page hands its result to the app's script bridge. */
    public static void secure(MWebView page, PayNewCreditCard form, boolean pass) throws Exception {
        String url = page.getIntent().getStringExtra("url");
        JSONObject result = call("POST", "http://localhost:8088/__stub/pay/3ds?pass=" + (pass ? 1 : 0) + "&ec_id=" + url.substring(url.indexOf("ec_id=") + 6));
        ((MWebView.JsBridge) shadowOf(page.webView).getJavascriptInterface("param")).card3dCheckReturn(result.toString());
        assertTrue(page.isFinishing());
        closed(form, page);
    }

    /** The message of the app's dialog in front (DialogHelper's), once it shows. */
    public static String message() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null);
        return ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString();
    }

    /** The dispatch centre: GET reads the trip, POST moves it to its next state. */
    public static JSONObject trip(String method, String wid) {
        return call(method, "http://localhost:8088/__stub/trip" + (method.equals("POST") ? "/advance" : "") + "?wid=" + wid);
    }

    public static JSONObject get(String url) throws Exception {
        return new JSONObject(text(url));
    }

    /** The body of the page at url. */
    public static String text(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A second of real time for the replies of the loads that a screen started to land, the main looper running what they post. */
    public static void loadsLanded() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The launcher's intent; uri, when given, is a deep link that it reopens. */
    public static Intent launcher(String uri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityLaunch.class);
        if (uri != null) {
            intent.putExtra("uri", uri);
        }
        return intent;
    }

    /** Opens the screen that intent names (or that the app's manifest resolves it to). */
    public static Activity open(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        ActivityController<? extends Activity> shown = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
        SHOWN.put(shown.get(), shown);
        ShadowLooper.idleMainLooper();
        return shown.get();
    }

    /** The services that the app runs, by class, as the phone keeps one of each. */
    public static final Map<String, ServiceController<? extends Service>> SERVICES = new HashMap<>();

    /** Runs each service that the app asked to start since the last call: created once, then started with each intent. */
    public static void runStartedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = SERVICES.get(name);
            if (service == null || service.get().getApplication() != app) {
                if (service != null) {
                    service.destroy(); // an earlier test's phone
                }
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                SERVICES.put(name, service);
            }
            service.withIntent(intent).startCommand(0, 1);
        }
    }

    /** A call to the stand-in server (a run's own /__stub/... call), answered as JSON. */
    public static JSONObject call(String method, String url) {
        return call(method, url, null);
    }

    /** A call to the stand-in server as the app makes it, signed in with bearer when one is given. */
    public static JSONObject call(String method, String url, String bearer) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            if (bearer != null) {
                c.setRequestProperty("Authorization", "Bearer " + bearer);
            }
            try (InputStream in = c.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The phone lets the app use its camera; it is silent, so the scanners play no beep. */
    public static void silentWithCamera() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    /** The menu's QR button opens the scanner; the phone then creates its camera preview. */
    public static MenuQrcode scanner(MenuMainPage menu) throws Exception {
        tap("side-menu-qrcode", menu.qrcodeButton);
        MenuQrcode scanner = shows(menu, MenuQrcode.class);
        assertFalse(scanner.isFinishing());
        surfaceCreated(scanner.previewView);
        return scanner;
    }

    public static void surfaceCreated(SurfaceView view) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        assertNotNull(QrcodeCameraManager.instance.camera);
    }

    /** The image held in front of the camera: its preview frame (NV21) goes to the scanner, which reads it. */
    public static void scan(Activity scanner, Bitmap image) throws Exception {
        Camera camera = QrcodeCameraManager.instance.camera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0xff);
        int left = (size.width - image.getWidth()) / 2;
        int top = (size.height - image.getHeight()) / 2;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int c = image.getPixel(x, y);
                frame[(top + y) * size.width + left + x] = (byte) (Color.alpha(c) == 0 ? 0xff : (Color.red(c) + Color.green(c) + Color.blue(c)) / 3);
            }
        }
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(camera).invokePreviewCallback(frame);
        // the decoder's thread reads the frame; the scanner acts on the main thread
        for (int i = 0; i < 10 && !scanner.isFinishing() && ShadowDialog.getLatestDialog() == before; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    public static Bitmap qr(String text) throws Exception {
        return QrCodeUtil.generateQrCode(text, BarcodeFormat.QR_CODE, 250, 250);
    }
}
