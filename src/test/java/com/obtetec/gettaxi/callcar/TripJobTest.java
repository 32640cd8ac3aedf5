/*
 * Robolectric tests walk a rider through the ride screens and check what the server stores,
 * reading the work back with trip("GET", wid) and moving it on with trip("POST", wid). Each test
 * starts from a helper that logs a phone number in and opens a home, call page or car-coming
 * screen. Each later screen is reached by letting its polls run until it opens. The shared state
 * the assertions read is TaxiApp's currentWork and workCache, the dispatch state of CarComing, and
 * the JSON the server holds for the work id.
 */
package com.obtetec.gettaxi.callcar;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.PreFare;
import com.obtetec.gettaxi.login.ActivityLaunch;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BaseWorkActivity;
import unnamed.DispatchDialog;

@RunWith(RobolectricTestRunner.class)
public class TripJobTest {

    @Test
    public void aNewUserCallsACarRidesAndRatesTheTrip() throws Exception {
        MainActivity text = textHomeAtTheStation("0912000601");
        CallCarActivity call = searchTo(text, "101");
        seen("call-page", call.businessTabs, call.conditionList, call.payMethodButton, call.callCarButton);
        tap("call-page-call", call.callCarButton);
        TaxiApp app = (TaxiApp) call.getApplication();
        // The call is sent off the main thread, so the work cache fills first and the dispatch
        // dialog shows afterwards; both waits are needed before the work id can be read.
        waitFor(() -> !app.workCache.isEmpty());
        waitFor(() -> call.dispatchDialog != null);
        seen("calling-dialog", ((DispatchDialog) call.dispatchDialog).pointLayout.getChildAt(1));
        String wid = app.currentWork.getWorkId();
        assertEquals(25.033976, trip("GET", wid).getJSONObject("destination").getDouble("lat"), 1e-6); // 台北101, the first suggestion

        // the dispatch centre finds a car: the search screen polls and opens the work page
        trip("POST", wid);
        // 3100 ms of main-looper time is allowed for the search screen's poll to see the found car
        // and open CarComing.
        Activity coming = next(call, 3100, CarComing.class);
        assertEquals(2, app.currentWork.getState());
        // the trip screens poll the running work and follow its state
        trip("POST", wid);
        // Two moves of the work come before the trip screens switch to OnCar, and one more before
        // Rating.
        trip("POST", wid);
        Activity onCar = next(coming, BaseWorkActivity.POLL_INTERVAL, OnCar.class);
        trip("POST", wid);
        Rating rating = (Rating) next(onCar, BaseWorkActivity.POLL_INTERVAL, Rating.class);
        seen("rating", rating.travelText, rating.ratingBar);

        // two stars (a touch on the second of five) need a question type before the comment can be sent
        View stars = rating.ratingBar;
        // The x lands 1.6/5 of the way across the bar's inner width, inside the second of five
        // equal stars; with an inner width of 500 px that is 160 px past the left padding, between
        // 100 and 200, so two stars are set.
        tap("rating-stars", stars, stars.getPaddingLeft() + (stars.getWidth() - stars.getPaddingLeft() - stars.getPaddingRight()) * 1.6f / 5, stars.getHeight() / 2f);
        // With a low rating, sending stays disabled until a question type is picked.
        assertFalse(rating.commentButton.isEnabled());
        seen("rating-two-stars", rating.ratingBar, rating.questionRecycler);
        tap("rating-question", rating.questionRecycler.getChildAt(1));
        assertTrue(rating.commentButton.isEnabled());
        rating.adviceEdit.setText("rude driver");
        seen("rating-comment", rating.adviceEdit, rating.commentButton);
        tap("rating-send", rating.commentButton);
        // The comment is stored asynchronously, so the server is polled until the work has a
        // rating before its fields are read.
        waitFor(() -> !trip("GET", wid).isNull("rating"));
        JSONObject stored = trip("GET", wid).getJSONObject("rating");
        assertEquals(2, stored.getInt("rate"));
        // The stored type is the one belonging to the question row tapped at position 1.
        assertEquals("48", stored.getString("cmplt_type"));
        assertEquals("rude driver", stored.getString("comment"));
    }

    @Test
    public void cancellingAComingCarAsksAndCancelsTheTripOnTheServer() throws Exception {
        CarComing coming = carComing("0912000602");
        String wid = coming.app.currentWork.getWorkId();
        seen("car-coming", coming.getFoundTimeView(), coming.findViewById(R.id.text_car_no));
        seen("car-coming-cancel", coming.findViewById(R.id.text_driver_no), coming.findViewById(R.id.btn_cancel));
        seen("car-coming-destination", coming.getPointLayout().getChildAt(1));

        tap("car-coming-cancel", coming.findViewById(R.id.btn_cancel));
        waitFor(() -> coming.getCancelDialog() != null && coming.getCancelDialog().isShowing());
        // The cancel check runs before the dialog shows, and its code picks the dialog's wording.
        assertEquals("BELOW_3MIN", coming.getCancelCheckResult().code);
        // The confirm button is found by its text inside the dialog's window, because the dialog
        // exposes no field for it.
        View confirm = withText(coming.getCancelDialog().getWindow().getDecorView(), coming.getString(R.string.call_car_cancel));
        tap("car-coming-cancel-confirm", confirm);
        waitFor(coming::isFinishing);
        JSONObject stored = trip("GET", wid);
        assertEquals(100, stored.getInt("state"));
        // The cancelled work keeps the option id that the earlier cancel check returned.
        assertEquals(coming.getCancelCheckResult().cancelId, stored.getJSONObject("cancel").getString("option_id"));
    }

    @Test
    public void theComingCarScreenHearsOfLocationSwitchesOnceAfterItComesBack() throws Exception {
        CarComing coming = carComing("0912000605");
        // The screen is left and brought back, so any re-registration on resume would show up as a
        // duplicate receiver.
        backTo(coming);
        Intent switched = new Intent(LocationManager.PROVIDERS_CHANGED_ACTION);
        // Exactly one registration of the screen's own receiver must match the providers-changed
        // intent.
        assertEquals(1, Collections.frequency(shadowOf(coming.getApplication()).getReceiversForIntent(switched), coming.getProvidersChangedReceiver()));
    }

    @Test
    public void aCallWithoutDestinationGoesOutAndStopsWithoutPickUpOpenNoCallScreen() throws Exception {
        GmapMainActivity home = homeAtTheStation("0912000603");
        seen("map-home", home.findViewById(R.id.map_container), home.addressText, home.callCarLayout);
        CallCarActivity call = callTo(home, null);
        tap("call-page-call", call.callCarButton);
        TaxiApp app = (TaxiApp) call.getApplication();
        waitFor(() -> call.dispatchSucceeded);
        JSONObject stored = trip("GET", app.currentWork.getWorkId());
        assertEquals(0, stored.getInt("state"));
        // A call without a destination leaves the work at state 0 with a null destination.
        assertTrue(stored.isNull("destination"));

        // Drains the started-activity queue so the final check sees only screens opened after the
        // result below.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        // An OK result carrying an empty point list must open no call screen.
        home.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("point", new ArrayList<Address>()));
        ShadowLooper.idleMainLooper();
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aCarWithoutAMeterAsksTheFareOfTheRouteWithoutThePointHiddenFromTheRider() throws Exception {
        CarComing coming = carComing("0912000606", new Address("台北101", new LatLng(25.033976, 121.564539)), "&meter=01&hidden=25.04,121.55");
        // The dispatch state holds three points, including the hidden one given in the query
        // string.
        assertEquals(3, coming.getDispatchState().getPoint().size());
        waitFor(() -> coming.getDispatchState().getPreFare() != null);
        JSONArray route = fareRoute(coming.getDispatchState().getPreFare());
        assertEquals(2, route.length());
        // The estimated route has two points; the second is the destination, so the hidden point
        // was left out.
        assertEquals("25.033976,121.564539", route.getString(1));
    }

    @Test
    public void aCarWithoutAMeterAsksTheFareOfTheEnteredDestinationWithoutThePointHiddenFromTheRider() throws Exception {
        CarComing coming = carComing("0912000607", null, "&meter=01&hidden=25.04,121.55");
        press(coming.getString(R.string.car_coming_off_addr_enter_n_edit_destination));
        AutocompleteAddress search = shows(coming, AutocompleteAddress.class);
        search.addressInput.setText("101");
        // 600 ms lets the search's pause-after-typing delay pass before suggestions are awaited.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        waitFor(() -> search.autocompleteAdapter.items.size() > 0 && search.autocompleteList.findViewHolderForAdapterPosition(0) != null);
        tap("address-search-suggestion", search.autocompleteList.findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> search.selectedAddress != null);
        tap("address-search-complete", search.completeButton);
        // Agreeing confirms the entered destination, which closes the search and sends back the
        // new pre-fare.
        press(coming.getString(R.string.agree));
        waitFor(search::isFinishing);
        // The pre-fare handed back estimates a route of two points, again without the hidden one.
        assertEquals(2, fareRoute((PreFare) shadowOf(search).getResultIntent().getSerializableExtra("pre_fare")).length());
    }

    @Test
    public void theNextStartOfTheAppWithACarOnItsWayOpensCarComing() throws Exception {
        TaxiApp app = carComing("0912000604").app;
        String wid = app.currentWork.getWorkId();
        trip("POST", wid);

        // A fresh start from ActivityLaunch is followed through its screens until CarComing shows,
        // and it must carry the same running work.
        CarComing coming = (CarComing) follow(new Intent(app, ActivityLaunch.class), CarComing.class);
        assertEquals(wid, coming.getWork().getWorkId());
    }

    /** The points of the route whose fare the stand-in estimated, as "lat,lng", in the order it received them. */
    private static JSONArray fareRoute(PreFare fare) throws Exception {
        // The fare id is put in a JSON object and URL-encoded, so an id "u1" is sent as
        // json={"fareid":"u1"}; the shape of the first section of the first route is returned.
        return get("https://estfare.fleet.example/estfare/cgi/get.do/getFareInfo?json=" + URLEncoder.encode("{\"fareid\":\"" + fare.getUuid() + "\"}", "UTF-8"))
                .getJSONObject("route_api_response").getJSONArray("routes").getJSONObject(0).getJSONArray("sections").getJSONObject(0).getJSONArray("shape");
    }
}
