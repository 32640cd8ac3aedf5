package com.obtetec.gettaxi.booking;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.PayMethod;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppSession;

/**
 * The airport booking's estimate page (B330): nothing in the first commit opens it, so the run
 * opens it as the phone would, over the home of a logged-in user, with the extras that it reads.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingEstimateJobTest {

    @Test
    public void theAirportEstimateIsConfirmedAndDispatched() throws Exception {
        // The same number is passed below as the "phone" extra, and the contact line is checked as
        // name, space, phone.
        homeAtTheStation("0912004201");
        ArrayList<Address> points = new ArrayList<>();
        points.add(new Address("台北車站", new LatLng(25.047675, 121.517055)));
        points.add(new Address("桃園機場第一航廈", new LatLng(25.079651, 121.234217)));
        // The page reads only these extras. The empty flight number goes with the flight row being
        // hidden (asserted below). The "cash" of 1200 in jsonBook is what the button shows as
        // "Book: NT$1200".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingEstimateB330Activity.class)
                .putExtra("date", "2026/12/15 08:00").putExtra("type", "AirportSeeOff").putExtra("fightNumber", "")
                .putExtra("point", points).putExtra("pay", new PayMethod(PayMethod.PAY_UI_CASH))
                .putExtra("name", "王小明").putExtra("phone", "0912004201").putExtra("carType", "轎車")
                .putExtra("passengers", 2).putExtra("baggage", 1)
                .putExtra("jsonBook", new JSONObject().put("cash", 1200).put("Memo", "兩件行李").toString());
        BookingEstimateB330Activity estimate = (BookingEstimateB330Activity) open(intent);

        // the page shows the booking and asks the airport fleet's fixed fare for its route
        assertEquals("Book: NT$1200", estimate.completeButton.getText().toString());
        assertEquals("王小明 0912004201", estimate.contactText.getText().toString());
        assertEquals(View.GONE, estimate.fightLayout.getVisibility());
        seen("booking-estimate", estimate.contactText);
        // The fare arrives later on the shared static session. Matching the fleet id as well means
        // a fare from any other fleet will not satisfy the wait.
        waitFor(() -> AppSession.dispatchInfo.getPreFare() != null
                && "pack-gacha".equals(AppSession.dispatchInfo.getPreFare().getBfeetId()));
        // This fare is read once so it can be compared with the dispatched trip's fixFare below.
        int fare = AppSession.dispatchInfo.getPreFare().getFare();
        assertTrue(fare > 0);

        // "complete" dispatches it with the airport condition, the fare and the booking's memo
        tap("booking-estimate-complete", estimate.completeButton);
        // Dispatch finishes asynchronously. Only then is the trip read back by the app's current
        // work id.
        waitFor(() -> estimate.dialogShowing);
        JSONObject trip = trip("GET", ((TaxiApp) RuntimeEnvironment.getApplication()).currentWork.getWorkId());
        assertEquals("airport_b330", trip.getString("condition_code"));
        assertEquals("pack-gacha", trip.getString("bfleet_id"));
        assertEquals(fare, trip.getInt("fixFare"));
        assertTrue(trip.getString("memo").contains("兩件行李"));
        assertEquals("桃園機場第一航廈", trip.getJSONObject("destination").getString("name"));
        leaveOpenedScreens();
    }
}
