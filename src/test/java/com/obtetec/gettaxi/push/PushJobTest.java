package com.obtetec.gettaxi.push;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.google.firebase.messaging.RemoteMessage;
import com.obtetec.gettaxi.FCMMessagingService;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.menu.TmpNotificationActivity;
import com.obtetec.util.ClickableRecyclerView;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    private static final String PHONE = "0912001501";
    private static final String PUSH = "http://localhost:8088/__stub/push";

    @Test
    public void aPushIsShownKeptAndItsTapOpensItsPageWhereItsLinkOpens() throws Exception {
        GmapMainActivity home = homeAtTheStation(PHONE);
        TaxiApp app = (TaxiApp) home.getApplication();
        FCMMessagingService service = Robolectric.setupService(FCMMessagingService.class);
        service.onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", app.fcmToken);

        // the server sends two pushes that the log keeps; the phone reports each as received
        JSONObject sale = send("title", "週末優惠", "msg", "搭車享九折", "type", "1", "page", "pushRecord", "save", "Y",
                "k1name", "看活動", "k1URL", "https://www.taxi.example/sale");
        service.onMessageReceived(message(sale));
        waitFor(() -> call("GET", PUSH + "?sn=" + sale.optString("pushSn")).optJSONArray("steps").length() == 1);
        assertEquals("receive", call("GET", PUSH + "?sn=" + sale.optString("pushSn")).optJSONArray("steps").optString(0));
        ShadowLooper.idleMainLooper();
        assertEquals("pushRecord", home.pushPageId);
        assertEquals("搭車享九折", home.pushMsg);
        JSONObject found = send("title", "Car found: ABC-123", "msg", "請至上車點", "type", "1", "save", "Y");
        service.onMessageReceived(message(found));
        // one without its text is neither shown nor kept
        service.onMessageReceived(message(send("page", "pushRecord", "save", "Y")));

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(2, shown.size());
        Notification saleShown = shown.get(0).extras.getString(Notification.EXTRA_TITLE).equals("週末優惠") ? shown.get(0) : shown.get(1);
        assertEquals("other", saleShown.getChannelId());

        // the tap goes through the launcher and the Controller to the notification log
        Intent tap = shadowOf(saleShown.contentIntent).getSavedIntent();
        TmpNotificationActivity log = (TmpNotificationActivity) follow(tap, TmpNotificationActivity.class);
        ClickableRecyclerView list = log.findViewById(R.id.list_notification);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("週末優惠".equals(((TextView) list.getChildAt(i).findViewById(R.id.text_notification_title)).getText().toString())) {
                row = list.getChildAt(i);
                list.performItemClick(row, i);
            }
        }
        ShadowLooper.idleMainLooper();
        waitFor(() -> withText(list, "看活動") != null);
        withText(list, "看活動").performClick();
        MWebView page = shows(log, MWebView.class);
        assertEquals("看活動", page.titleText.getText().toString());
        assertEquals("https://www.taxi.example/sale", shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(text("https://www.taxi.example/sale").contains("<h1>sale</h1>"));
    }

    /** The server's push to the member, of the fields name, value, ...: the data that the phone gets. */
    private static JSONObject send(String... fields) throws Exception {
        StringBuilder url = new StringBuilder(PUSH + "?phone=" + PHONE);
        for (int i = 0; i < fields.length; i += 2) {
            url.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        return call("POST", url.toString());
    }

    /** The message that Firebase hands the app's service for the data. */
    static RemoteMessage message(JSONObject data) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            builder.addData(key, data.optString(key));
        }
        return builder.build();
    }
}
