package com.obtetec.gettaxi.menu;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.Controller;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.callcar.CarComing;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.LatestTicketIdTask;

/**
 * Each test drives the app's screens on Robolectric through the shared Steps helpers, tapping
 * views as a rider would and checking what the server side recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpJobTest {

    private static final String TICKETS = "http://localhost:8088/__stub/helpdesk/ticket";

    @Test
    public void theHelpCentreListsItsPagesAndOpensThemAndTheChat() throws Exception {
        homeAtTheStation("0912001901");
        MenuHelp help = (MenuHelp) follow(launcher("gettaxi://deeplink?page=csr_entry"), MenuHelp.class);
        // The help centre fills its rows only after it loads, so an empty layout must be waited
        // out before counting buttons.
        waitFor(() -> help.functionLayout.getChildCount() > 0);
        // three buttons a row; the chat's unread badge stays hidden while nothing is unread
        assertEquals(2, help.functionLayout.getChildCount());
        assertEquals(3, ((ViewGroup) help.functionLayout.getChildAt(0)).getChildCount());
        assertEquals(3, ((ViewGroup) help.functionLayout.getChildAt(1)).getChildCount());
        assertEquals(View.GONE, button(help, "線上客服").findViewById(R.id.layout_zendesk_unread_count).getVisibility());
        seen("help-centre", button(help, "車資說明"), button(help, "遺失物協尋"), button(help, "線上客服"));

        tap("help-centre-tapped", button(help, "車資說明"));
        MWebView fare = (MWebView) open(shadowOf(help).getNextStartedActivity());
        String url = fare.getIntent().getStringExtra("url");
        // The web view must load exactly the url handed in through the intent extra.
        assertEquals(url, shadowOf(fare.webView).getLastLoadedUrl());
        seen("web-view", fare.titleText, fare.closeButton); // (a WebView keeps no bounds under Robolectric)
        assertTrue(text(url).contains("<h1>車資說明</h1>"));

        // a page with an alert opens once the alert is confirmed
        tap("help-centre-lost", button(help, "遺失物協尋"));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertNotNull(withText(alert.getWindow().getDecorView(), "請先準備好乘車時間與車號，再填寫協尋單。"));
        // Drains every activity started so far. None may be the web view, so the lost-item page
        // must stay closed until the alert is confirmed.
        for (Intent opened; (opened = shadowOf(help).getNextStartedActivity()) != null; ) {
            assertNotEquals(MWebView.class.getName(), opened.getComponent().getClassName());
        }
        tap("help-centre-lost-alert", withText(alert.getWindow().getDecorView(), help.getString(R.string.ok)));
        // Because the queue was drained above, the next started activity is the one opened by
        // confirming the alert.
        Intent lost = shadowOf(help).getNextStartedActivity();
        assertEquals(MWebView.class.getName(), lost.getComponent().getClassName());
        assertTrue(text(lost.getStringExtra("url")).contains("<h1>遺失物協尋</h1>"));

        // the chat entry opens the chat of the signed-in member over the help centre
        tap("help-centre-chat", button(help, "線上客服"));
        assertTrue(chatShownOver(MenuHelp.class));

        // so does the deep link zendesk, a moment after the app has opened
        follow(launcher("gettaxi://deeplink?page=zendesk"), Controller.class);
        // The deep link shows the chat a moment after the app opens, so the main looper is run one
        // second ahead.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(chatShownOver(Controller.class));
    }

    @Test
    public void onlineHelpOnAComingCarLinksTheTripToTheMembersLatestTicket() throws Exception {
        CarComing coming = carComing("0912001902");
        TaxiApp app = coming.app;
        String wid = app.currentWork.getWorkId();

        // without a ticket the lookup finds none
        AtomicReference<Object> found = new AtomicReference<>("none yet");
        new LatestTicketIdTask(app, found::set).executeOnExecutor(Executors.newSingleThreadExecutor());
        waitFor(() -> !"none yet".equals(found.get()));
        assertNull(found.get());

        String member = app.regionInfo.custId;
        JSONObject older = call("POST", TICKETS + "?custid=" + member + "&subject=fare");
        JSONObject latest = call("POST", TICKETS + "?custid=" + member + "&subject=lost");
        // A ticket of another member must never be picked as the latest.
        call("POST", TICKETS + "?custid=someone-else&subject=other");
        ShadowLooper.idleMainLooper(app.loginInfo.callCsHintDelay, TimeUnit.SECONDS); // the help button shows once the rider has waited that long
        tap("car-coming-help", coming.findViewById(R.id.btn_call_cs));
        tap("car-coming-help-online", withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.menu_help_online)));
        // Only the newest of the member's tickets takes the trip's work id. The older one keeps an
        // empty work_id.
        waitFor(() -> wid.equals(call("GET", TICKETS + "?id=" + latest.optLong("id")).optString("work_id")));
        assertEquals("", call("GET", TICKETS + "?id=" + older.getLong("id")).getString("work_id"));
        waitFor(() -> chatShownOver(CarComing.class));
    }

    /**
     * The label's parent is the whole button, which also holds the unread badge.
     */
    private static View button(MenuHelp help, String name) {
        return (View) withText(help.functionLayout, name).getParent();
    }

    /**
     * The chat counts as shown only if a log line under the "Zendesk" tag matches this exact text
     * with the screen's class name.
     */
    private static boolean chatShownOver(Class<?> screen) {
        return ShadowLog.getLogsForTag("Zendesk").stream().anyMatch(log -> log.msg.equals("showMessaging over " + screen.getName()));
    }
}
