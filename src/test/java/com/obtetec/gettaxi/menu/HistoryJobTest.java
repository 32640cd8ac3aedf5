package com.obtetec.gettaxi.menu;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Address;
import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.callcar.CarComing;
import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.callcar.MainActivity;
import com.obtetec.gettaxi.callcar.Rating;
import com.obtetec.gettaxi.callcar.RatingRecordActivity;


import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BlackListPagerAdapter;
import unnamed.HistoryListFragment;
import unnamed.ReceiptFragment;
import unnamed.TravelHelpFragment;

/**
 * Rides are taken, rated and complained about through the UI; each step is then checked against
 * the trip the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobTest {

    @Test
    public void afterTwoRidesTheHistoryShowsThemWithTheirRecordHelpPathReceiptAndBlacklist() throws Exception {
        MainActivity text = textHomeAtTheStation("0912000901");
        Rating first = ride(text, "101");
        String firstWid = first.workId;
        // Tapping at 3.5/5 of the width lands mid-star. On a 500 px bar, x = 350, inside the
        // 300–400 span, so no boundary between two ratings is hit.
        tap("rating-first-stars", first.ratingBar, first.ratingBar.getWidth() * 3.5f / 5, first.ratingBar.getHeight() / 2f); // the fourth star
        first.adviceEdit.setText("clean car");
        tap("rating-black-driver", first.blackDriverCheck);
        tap("rating-first", first.commentButton);
        // The rating must reach the server before the dialog is closed and the next ride starts.
        waitFor(() -> !trip("GET", firstWid).isNull("rating"));
        close(first.getString(R.string.ok));

        Rating second = ride((MainActivity) back(first, MainActivity.class), "故宮");
        String secondWid = second.workId;
        tap("rating-second-stars", second.ratingBar, second.ratingBar.getWidth() * 2.5f / 5, second.ratingBar.getHeight() / 2f); // the third star
        tap("rating-second", second.commentButton);
        waitFor(() -> !trip("GET", secondWid).isNull("rating"));
        close(second.getString(R.string.ok));
        back(second, MainActivity.class);

        // the side menu's history lists both rides, the newest first
        GmapMainActivity home = (GmapMainActivity) follow(launcher(null), GmapMainActivity.class);
        // Empties the started-activity queue so that the next screen taken from home is the menu.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        tap("home-menu", home.findViewById(R.id.btn_personal));
        MenuMainPage menu = (MenuMainPage) next(home, 0, MenuMainPage.class);
        tap("side-menu-history", menu.historyButton);
        MenuHistory history = (MenuHistory) next(menu, 0, MenuHistory.class);
        HistoryListFragment list = (HistoryListFragment) history.getSupportFragmentManager().getFragments().get(0);
        // The list is newest first: child 0 is the second ride, child 1 the first, rated four
        // stars.
        assertEquals(2, list.recyclerView.getChildCount());
        assertEquals("4 stars", ((TextView) list.recyclerView.getChildAt(1).findViewById(R.id.text_rating)).getText().toString());
        showsBothEnds(list.recyclerView.getChildAt(0).findViewById(R.id.layout_point), "國立故宮博物院");
        showsBothEnds(list.recyclerView.getChildAt(1).findViewById(R.id.layout_point), "台北101");
        seen("history", list.recyclerView.getChildAt(0), list.recyclerView.getChildAt(1).findViewById(R.id.text_rating));

        // the first ride's help page: its rating record, where a question about it is sent
        tap("history-first-ride", list.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        TravelHelpActivity help = (TravelHelpActivity) next(history, 0, TravelHelpActivity.class);
        assertEquals(firstWid, help.history.getWorkId());
        showsBothEnds(help.pointLayout, "台北101");
        seen("trip-help", help.pointLayout, help.complainLayout, help.findLostCsLayout);
        tap("trip-help-record", help.recordButton);
        RatingRecordActivity record = (RatingRecordActivity) next(help, 0, RatingRecordActivity.class);
        waitFor(() -> record.ratingItems != null);
        assertEquals("clean car", record.ratingItems.get(0).question);
        // Stays disabled until a question is typed.
        assertFalse(record.completeButton.isEnabled());
        seen("rating-record", record.adviceEdit, record.completeButton, record.backButton);
        record.adviceEdit.setText("the driver was very kind");
        tap("rating-record-complete", record.completeButton);
        close(record.getString(R.string.iknow));
        // The record then holds two entries: the advice given at the rating and the new question.
        waitFor(() -> record.ratingItems.size() == 2);
        assertEquals("the driver was very kind", trip("GET", firstWid).getJSONArray("complaints").getJSONObject(0).getString("question"));

        tap("rating-record-back", record.backButton);
        back(record, TravelHelpActivity.class);

        // a rated trip takes no further complaint: a note says so
        tap("trip-help-complain", help.complainLayout);
        close(help.getString(R.string.understand));
        // Because the trip is already rated, the complaint opens no form, only the note.
        assertEquals(null, help.ratingFragment);

        // a lost item: the form asks for a way to answer before it sends the complaint
        tap("trip-help-lost-item", help.findLostCsLayout);
        waitFor(() -> help.ratingFragment != null && help.ratingFragment.isResumed());
        TravelHelpFragment form = help.ratingFragment;
        // The form cannot be completed while the question is empty.
        assertFalse(form.completeButton.isEnabled());
        form.adviceInput.setText("I left my umbrella");
        tap("trip-help-lost-no-answer", form.completeButton);
        close(help.getString(R.string.understand));
        // Completing without picking a way to answer shows a note and sends nothing, so the count
        // stays at one.
        assertEquals(1, trip("GET", firstWid).getJSONArray("complaints").length());
        waitFor(() -> form.recallList.getChildCount() == 3);
        seen("trip-help-lost", form.adviceInput, form.recallList.getChildAt(2), form.completeButton);
        tap("trip-help-lost-answer", form.recallList.getChildAt(1).findViewById(R.id.checkbox));
        tap("trip-help-lost-complete", form.completeButton);
        waitFor(() -> trip("GET", firstWid).optJSONArray("complaints").length() == 2);
        JSONArray complaints = trip("GET", firstWid).getJSONArray("complaints");
        assertEquals("I left my umbrella", complaints.getJSONObject(1).getString("question"));
        assertEquals("65", complaints.getJSONObject(1).getString("type"));
        assertEquals("1", complaints.getJSONObject(1).getString("recall"));
        close(help.getString(R.string.ok));

        // the trip's page (its deep link): the path, the driver's score, the rating and the receipt
        MenuTravelDetail detail = (MenuTravelDetail) follow(launcher("gettaxi://deeplink?page=taxi_order_detail&wid=" + firstWid), MenuTravelDetail.class);
        String score = trip("GET", firstWid).getJSONObject("driver").getString("score");
        // Path, map and driver score arrive separately, so all three are awaited together.
        waitFor(() -> detail.path != null && detail.map != null && score.equals(detail.scoreText.getText().toString()));
        assertEquals(detail.path, detail.map.map.getPolylines().get(0).getPoints());
        // The path ends at the destination: 台北101 lies at latitude 25.033976.
        assertEquals(25.033976, detail.path.get(detail.path.size() - 1).latitude, 1e-6);
        assertEquals("4 stars", detail.ratingText.getText().toString());
        showsBothEnds(detail.addressContainer, "台北101");
        seen("trip-page", detail.scoreText, detail.ratingText, detail.addressContainer);
        tap("trip-page-receipt", detail.receiptButton);
        ReceiptFragment receipt = (ReceiptFragment) detail.getSupportFragmentManager().findFragmentByTag("ReceiptFragment");
        seen("trip-receipt", receipt.getView());
        String url = shadowOf(receipt.webView).getLastLoadedUrl();
        assertEquals("https://ec-receipt.example/wids/" + firstWid + "/receipt", url);
        String page = text(url);
        assertTrue(page, page.contains("台北101") && page.contains("車資"));
        // the driver blacklisted at the rating (its deep link): listed, then taken off
        MenuBlackListActivity blackList = (MenuBlackListActivity) follow(launcher("gettaxi://deeplink?page=blacklist_drv"), MenuBlackListActivity.class);
        BlackListPagerAdapter pages = (BlackListPagerAdapter) blackList.viewPager.getAdapter();
        String plate = trip("GET", firstWid).getJSONObject("driver").getString("plate");
        // The driver blacklisted at the first rating is the only entry.
        waitFor(() -> pages.blackListFragment.adapter != null && pages.blackListFragment.adapter.getItemCount() == 1);
        assertEquals(plate, pages.blackListFragment.adapter.items.get(0).getDriver());
        tap("blacklist-tab", blackList.tabLayout.getTabAt(1).view);
        // The pager must settle on the new tab before its list is read.
        settled(blackList.viewPager);
        waitFor(() -> pages.blackListFragment.blackListView.getChildCount() == 1);
        tap("blacklist-remove", pages.blackListFragment.blackListView.getChildAt(0).findViewById(R.id.btn_black));
        close(blackList.getString(R.string.ok));
        waitFor(() -> pages.blackListFragment.adapter.getItemCount() == 0);
        String member = ((TaxiApp) blackList.getApplication()).regionInfo.memberId;
        // The removal must reach the server as well, not only the screen's list.
        assertEquals(0, get("https://drvmsgapi.example/BlackListAction/GetBlackListFromCust.ashx?memid=" + member).getJSONArray("BlackList").length());
    }

    @Test
    public void aTripCancelledAtThePickUpHasItsCancelReceiptAndOneCancelledFreeSendsToCustomerService() throws Exception {
        // Two trips are cancelled. The first is cancelled once the car is at the pick-up, the
        // second before it arrives.
        String[] wids = new String[2];
        for (int i = 0; i < 2; i++) {
            GmapMainActivity home = i == 0 ? homeAtTheStation("0912000902") : (GmapMainActivity) follow(launcher(null), GmapMainActivity.class);
            CallCarActivity call = callTo(home, new Address("台北101", new LatLng(25.033976, 121.564539)));
            tap("call-page-call", call.callCarButton);
            waitFor(() -> call.dispatchSucceeded);
            String wid = ((TaxiApp) call.getApplication()).currentWork.getWorkId();
            wids[i] = wid;
            trip("POST", wid);
            if (i == 0) {
                trip("POST", wid); // the car is at the pick-up: a cancel now costs the base fare
            }
            // The car-coming screen opens only after one poll of the call page.
            CarComing coming = (CarComing) next(call, CallCarActivity.POLL_INTERVAL, CarComing.class);
            tap("car-coming-cancel", coming.findViewById(R.id.btn_cancel));
            close(coming.getString(R.string.call_car_cancel));
            waitFor(() -> trip("GET", wid).optInt("state") == 100);
            waitFor(coming::isFinishing);
        }

        MenuTravelDetail paid = (MenuTravelDetail) follow(launcher("gettaxi://deeplink?page=taxi_order_detail&wid=" + wids[0]), MenuTravelDetail.class);
        // A cancelled trip has no fare receipt, only a cancel receipt once it becomes available.
        assertEquals(View.GONE, paid.receiptButton.getVisibility());
        waitFor(() -> paid.canCancelReceipt);
        tap("trip-page-cancel-receipt", paid.cancelReceiptButton);
        // Runs the pending fragment transaction so the receipt fragment can be found by tag.
        ShadowLooper.idleMainLooper();
        ReceiptFragment receipt = (ReceiptFragment) paid.getSupportFragmentManager().findFragmentByTag("CancelReceiptFragment");
        assertEquals("https://ec-receipt.example/wids/" + wids[0] + "/cancel-receipt", shadowOf(receipt.webView).getLastLoadedUrl());

        MenuTravelDetail free = (MenuTravelDetail) follow(launcher("gettaxi://deeplink?page=taxi_order_detail&wid=" + wids[1]), MenuTravelDetail.class);
        tap("trip-page-free-cancel-receipt", free.cancelReceiptButton);
        // A cancel that cost nothing has no cancel receipt: a note shows and no fragment is added.
        close(free.getString(R.string.understand));
        assertEquals(null, free.getSupportFragmentManager().findFragmentByTag("CancelReceiptFragment"));
    }

    /** The points of a ride, as the screen draws them: the pick-up at the station, then the destination. */
    private static void showsBothEnds(View points, String destination) throws Exception {
        // A ride shows exactly two points: the pick-up at the station first, then the destination.
        ViewGroup rows = (ViewGroup) points;
        assertEquals(2, rows.getChildCount());
        String first = ((TextView) rows.getChildAt(0)).getText().toString();
        String last = ((TextView) rows.getChildAt(1)).getText().toString();
        assertTrue(first, first.startsWith("台北車站"));
        assertTrue(last, last.startsWith(destination));
        seen("both-ends-" + destination, rows.getChildAt(0), rows.getChildAt(1));
    }

    /** Taps the button of the dialog in front once it shows. */
    private static void close(String button) throws Exception {
        // Dialogs may appear only after async work, so the wait covers the dialog showing and the
        // button being present.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button) != null);
        tap("dialog-" + button, withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button));
    }
}
