package com.obtetec.gettaxi.callcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.login.ActivityLaunch;
import com.obtetec.gettaxi.login.ActivityPhoneRegister;
import com.obtetec.gettaxi.login.ActivityRegister;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppSession;
import unnamed.BaseWorkActivity;

@RunWith(RobolectricTestRunner.class)
public class TripJobTest {

    private static final LatLng STATION = new LatLng(25.047760, 121.517050);

    @Test
    public void aNewUserCallsACarRidesAndRatesTheTrip() throws Exception {
        MainActivity text = textHomeAtTheStation("0912000601");
        CallCarActivity call = searchTo(text, "101");
        call.callCarButton.performClick();
        TaxiApp app = (TaxiApp) call.getApplication();
        waitFor(() -> !app.workCache.isEmpty());
        String wid = app.currentWork.getWorkId();
        assertEquals(25.033976, trip("GET", wid).getJSONObject("destination").getDouble("lat"), 1e-6); // 台北101, the first suggestion

        // the dispatch centre finds a car: the search screen polls and opens the work page
        trip("POST", wid);
        Activity coming = next(call, 3100, CarComing.class);
        assertEquals(2, app.currentWork.getState());
        // the trip screens poll the running work and follow its state
        trip("POST", wid);
        trip("POST", wid);
        Activity onCar = next(coming, BaseWorkActivity.POLL_INTERVAL, OnCar.class);
        trip("POST", wid);
        Rating rating = (Rating) next(onCar, BaseWorkActivity.POLL_INTERVAL, Rating.class);

        rating.ratingBar.setRating(4f);
        rating.adviceEdit.setText("clean car");
        rating.commentButton.performClick();
        waitFor(() -> !trip("GET", wid).isNull("rating"));
        JSONObject stored = trip("GET", wid).getJSONObject("rating");
        assertEquals(4, stored.getInt("rate"));
        assertEquals("clean car", stored.getString("comment"));
    }

    @Test
    public void cancellingAComingCarAsksAndCancelsTheTripOnTheServer() throws Exception {
        GmapMainActivity home = homeAtTheStation("0912000602");
        CallCarActivity call = callTo(home, new Address("台北101", new LatLng(25.033976, 121.564539)));
        call.callCarButton.performClick();
        TaxiApp app = (TaxiApp) call.getApplication();
        waitFor(() -> !app.workCache.isEmpty());
        String wid = app.currentWork.getWorkId();
        trip("POST", wid);
        CarComing coming = (CarComing) next(call, 3100, CarComing.class);

        coming.findViewById(R.id.btn_cancel).performClick();
        waitFor(() -> coming.getCancelDialog() != null && coming.getCancelDialog().isShowing());
        assertEquals("BELOW_3MIN", coming.getCancelCheckResult().code);
        View confirm = withText(coming.getCancelDialog().getWindow().getDecorView(), coming.getString(R.string.call_car_cancel));
        confirm.performClick();
        waitFor(coming::isFinishing);
        JSONObject stored = trip("GET", wid);
        assertEquals(100, stored.getInt("state"));
        assertEquals(coming.getCancelCheckResult().cancelId, stored.getJSONObject("cancel").getString("option_id"));
    }

    @Test
    public void aCallWithoutDestinationGoesOutAndStopsWithoutPickUpOpenNoCallScreen() throws Exception {
        GmapMainActivity home = homeAtTheStation("0912000603");
        CallCarActivity call = callTo(home, null);
        call.callCarButton.performClick();
        TaxiApp app = (TaxiApp) call.getApplication();
        waitFor(() -> call.dispatchSucceeded);
        JSONObject stored = trip("GET", app.currentWork.getWorkId());
        assertEquals(0, stored.getInt("state"));
        assertTrue(stored.isNull("destination"));

        while (shadowOf(home).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        home.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("point", new ArrayList<Address>()));
        ShadowLooper.idleMainLooper();
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theNextStartOfTheAppWithACarOnItsWayOpensCarComing() throws Exception {
        GmapMainActivity home = homeAtTheStation("0912000604");
        CallCarActivity call = callTo(home, new Address("台北101", new LatLng(25.033976, 121.564539)));
        call.callCarButton.performClick();
        TaxiApp app = (TaxiApp) call.getApplication();
        waitFor(() -> call.dispatchSucceeded);
        String wid = app.currentWork.getWorkId();
        trip("POST", wid);
        next(call, 3100, CarComing.class);
        trip("POST", wid);

        CarComing coming = (CarComing) follow(new Intent(app, ActivityLaunch.class), CarComing.class);
        assertEquals(wid, coming.getWork().getWorkId());
    }

    static View withText(View view, String text) {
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

    /** A new user logs in and lands on the map home with the phone at the station. */
    static GmapMainActivity homeAtTheStation(String phone) throws Exception {
        return mapHomeOver(textHomeAtTheStation(phone));
    }

    /** The text home under it opens the map home (its request 10). */
    static GmapMainActivity mapHomeOver(MainActivity text) throws Exception {
        GmapMainActivity home = (GmapMainActivity) follow(shadowOf(text).getNextStartedActivity(), GmapMainActivity.class);
        waitFor(() -> AppSession.dispatchInfo != null && AppSession.dispatchInfo.getOrigin() != null);
        return home;
    }

    static MainActivity textHomeAtTheStation(String phone) throws Exception {
        AppSession.dispatchInfo = null; // a fresh process: no order from an earlier test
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
     * From the map home the pick-up bar hands the pick-up back to the text home, where the
     * destination row is typed into and its first suggestion taken; the action button calls.
     */
    static CallCarActivity searchTo(MainActivity text, String typed) throws Exception {
        Intent map = shadowOf(text).peekNextStartedActivity();
        GmapMainActivity home = mapHomeOver(text);
        home.hintLayout.performClick();
        shadowOf(text).receiveResult(map, shadowOf(home).getResultCode(), shadowOf(home).getResultIntent());
        ((EditText) text.pointsLayout.getChildAt(1).findViewById(R.id.text_address)).setText(typed);
        waitFor(() -> text.autocompleteAdapter.items.size() > 0);
        text.binding.autocompleteList.performItemClick(text.binding.autocompleteList, 0);
        waitFor(() -> AppSession.dispatchInfo.getDestination() != null);
        text.findViewById(R.id.btn_call_car).performClick();
        return (CallCarActivity) next(text, 0, CallCarActivity.class);
    }

    /** The address screen hands the stops back to the home (its request 0), which opens the call screen. */
    static CallCarActivity callTo(GmapMainActivity home, Address destination) throws Exception {
        ArrayList<Address> points = new ArrayList<>();
        points.add(AppSession.dispatchInfo.getOrigin());
        if (destination != null) {
            points.add(destination);
        }
        home.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("point", points));
        return (CallCarActivity) next(home, 0, CallCarActivity.class);
    }

    /** Lets the screen run (its clock moved on by ms) until it opens a screen, then follows it (via the Controller) to end. */
    static Activity next(Activity screen, long ms, Class<? extends Activity> end) throws Exception {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        Intent intent = null;
        for (int i = 0; i < 200 && intent == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            intent = opened(screen);
        }
        assertNotNull("no screen opened from " + screen, intent);
        leave(screen);
        return follow(intent, end);
    }

    /** The next screen of the app that was opened (the dialer and other outside apps are passed over). */
    static Intent opened(Activity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(screen).getNextStartedActivity();
        }
        return intent;
    }

    /** The screens in front, by their controllers: the one that opens another goes to the back, as on a phone. */
    static final Map<Activity, ActivityController<? extends Activity>> SHOWN = new HashMap<>();

    static void leave(Activity screen) {
        ActivityController<? extends Activity> shown = SHOWN.remove(screen);
        if (shown != null && !screen.isFinishing()) {
            shown.pause().stop();
        }
    }

    static Activity follow(Intent intent, Class<? extends Activity> end) throws Exception {
        Activity screen = null;
        for (int hops = 0; intent != null && hops < 10; hops++) {
            leave(screen);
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

    static void logIn(String phone) throws Exception {
        ActivityRegister hub = (ActivityRegister) follow(new Intent(RuntimeEnvironment.getApplication(), ActivityLaunch.class), ActivityRegister.class);
        hub.findViewById(R.id.btn_phone_register).performClick();
        ActivityPhoneRegister screen = (ActivityPhoneRegister) follow(shadowOf(hub).getNextStartedActivity(), ActivityPhoneRegister.class);
        EditText field = screen.phoneNoTwEditText.getVisibility() == View.VISIBLE ? screen.phoneNoTwEditText : screen.phoneEditText;
        field.setText(phone);
        screen.registerButton.performClick();
        waitFor(() -> screen.inputDialog != null && screen.inputDialog.isShowing());
        ((EditText) screen.inputDialog.findViewById(1001)).setText(get("http://localhost:8088/__stub/sms?phone=" + phone).getString("code"));
        screen.inputDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(screen::isFinishing);
    }

    /** The dispatch centre: GET reads the trip, POST moves it to its next state. */
    static JSONObject trip(String method, String wid) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:8088/__stub/trip"
                    + (method.equals("POST") ? "/advance" : "") + "?wid=" + wid).openConnection();
            c.setRequestMethod(method);
            try (InputStream in = c.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static JSONObject get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
