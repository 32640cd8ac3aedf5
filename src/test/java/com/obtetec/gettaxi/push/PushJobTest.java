/*
 * Drives the app's push handling under Robolectric. Each test hands FCMMessagingService a
 * RemoteMessage built by message(), most often from the data that send() gets back from the local
 * push server, and then checks what came of it. The checks cover the notifications posted and
 * their channels, the broadcasts with pageId and para extras, the screens that a tap or a push
 * opens, the notification log, and the receipt the server records. Tests that send through the
 * server first register a token with onNewToken, because the server's record of a push names that
 * token as its addressee. They also bring a phone to a logged-in screen before sending to it.
 */
package com.obtetec.gettaxi.push;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.energyworldlmited.save.R;
import com.google.firebase.messaging.RemoteMessage;
import com.obtetec.gettaxi.FCMMessagingService;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.callcar.CarComing;
import com.obtetec.gettaxi.callcar.CarComingService;
import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.callcar.MainActivity;
import com.obtetec.gettaxi.callcar.OnCar;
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

    /**
     * Phone of the first test's member; the other tests that send through the server use numbers
     * of their own.
     */
    private static final String PHONE = "0912001501";
    /**
     * Local push endpoint. A POST with phone and field parameters sends a push and answers with
     * its data, including pushSn. A GET with sn set to that pushSn answers the server's record of
     * the push, whose to and steps fields the first test reads.
     */
    private static final String PUSH = "http://localhost:8088/__stub/push";

    @Test
    public void aPushIsShownKeptAndItsTapOpensItsPageWhereItsLinkOpens() throws Exception {
        // the phone's token, which the login hands the server
        FCMMessagingService service = Robolectric.setupService(FCMMessagingService.class);
        // The server's record of the sale push must later name exactly this token in its to field.
        service.onNewToken("fcm-token-1");
        GmapMainActivity home = homeAtTheStation(PHONE);
        TaxiApp app = (TaxiApp) home.getApplication();

        // the server sends two pushes that the log keeps; the phone reports each as received
        JSONObject sale = send(PHONE, "title", "週末優惠", "msg", "搭車享九折", "type", "1", "page", "pushRecord", "save", "Y",
                "k1name", "看活動", "k1URL", "https://www.taxi.example/sale");
        service.onMessageReceived(message(sale));
        // The phone's receipt reaches the server only after the message is handled, so the record
        // is read once it lists one step, and that step must be receive.
        waitFor(() -> call("GET", PUSH + "?sn=" + sale.optString("pushSn")).optJSONArray("steps").length() == 1);
        JSONObject sent = call("GET", PUSH + "?sn=" + sale.optString("pushSn"));
        assertEquals("fcm-token-1", sent.getString("to"));
        assertEquals("receive", sent.getJSONArray("steps").getString(0));
        // Runs the main looper's pending work so the pushed page and message have reached the home
        // activity's pushPageId and pushMsg fields before they are compared.
        ShadowLooper.idleMainLooper();
        assertEquals("pushRecord", home.pushPageId);
        assertEquals("搭車享九折", home.pushMsg);
        // Its title puts it on the call_car channel (checked below), and it names no page, so its
        // tap must open the home at the end of the test.
        JSONObject found = send(PHONE, "title", "Car found: ABC-123", "msg", "請至上車點", "type", "1", "save", "Y");
        service.onMessageReceived(message(found));
        // one without its text is neither shown nor kept
        service.onMessageReceived(message(send(PHONE, "page", "pushRecord", "save", "Y")));

        // Only the sale and the car-found pushes are posted; the push with no title or msg adds
        // nothing.
        assertEquals(2, notifications(app).size());
        Notification saleShown = shown(app, "週末優惠");
        // The sale lands on other while the car-found push lands on call_car;
        // eachPushGoesOnTheChannelThatItsWordsName covers the remaining channels.
        assertEquals("other", saleShown.getChannelId());
        assertEquals("call_car", shown(app, "Car found: ABC-123").getChannelId());

        // the tap goes through the launcher and the Controller to the notification log
        Intent tap = shadowOf(saleShown.contentIntent).getSavedIntent();
        // getSavedIntent gives the Intent wrapped in the notification's PendingIntent; follow must
        // end on TmpNotificationActivity for the cast to hold.
        TmpNotificationActivity log = (TmpNotificationActivity) follow(tap, TmpNotificationActivity.class);
        ClickableRecyclerView list = log.findViewById(R.id.list_notification);
        // Two rows: the two pushes that were sent with save=Y and shown. The push without text
        // left no row.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        // the list shows at once and again when the booking states come, which closes an open row: they come first
        loadsLanded();
        // a touch on the row opens it; one on its link button opens the link
        tap("notification-log", withText(list, "週末優惠"));
        // The link button, labelled with the push's k1name, appears only once its row has been
        // opened.
        waitFor(() -> withText(list, "看活動") != null);
        tap("notification-link", withText(list, "看活動"));
        MWebView page = shows(log, MWebView.class);
        seen("push-web-page", page.titleText, page.closeButton);
        assertEquals("看活動", page.titleText.getText().toString());
        // The web view must have loaded the sale's k1URL, and that address must serve a page whose
        // heading is sale.
        assertEquals("https://www.taxi.example/sale", shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(text("https://www.taxi.example/sale").contains("<h1>sale</h1>"));

        // a push that names no page opens the home
        follow(shadowOf(shown(app, "Car found: ABC-123").contentIntent).getSavedIntent(), MainActivity.class);
    }

    @Test
    public void aPushForTheRunningWorkMovesTheTripScreenOnBeforeItsNextPoll() throws Exception {
        String phone = "0912001502";
        FCMMessagingService service = Robolectric.setupService(FCMMessagingService.class);
        service.onNewToken("fcm-token-2");
        CarComing coming = carComing(phone);
        String wid = coming.app.currentWork.getWorkId();
        // Each trip POST moves the work on at the server. The screen's clock does not run, so only
        // the push below can bring CarComing forward.
        trip("POST", wid);
        trip("POST", wid);
        // getNextStartedActivity removes each recorded start, so after this loop the next start
        // seen must be one that the push caused.
        while (shadowOf(coming).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        // the driver has picked the member up; the screen's clock stands still, so no poll runs
        service.onMessageReceived(message(send(phone, "title", "上車", "msg", "祝您旅途愉快", "type", "1", "page", "widStateGet")));
        // peek leaves the start recorded, so opened(coming) can still take it.
        waitFor(() -> shadowOf(coming).peekNextStartedActivity() != null);
        follow(opened(coming), OnCar.class);
    }

    @Test
    public void aPushAboutTheRunningWorkRefreshesItsStateWhileTheAppIsInTheBackground() throws Exception {
        String phone = "0912001503";
        CarComingService.running = false; // a fresh process: no tracking service runs
        FCMMessagingService service = Robolectric.setupService(FCMMessagingService.class);
        service.onNewToken("fcm-token-3");
        TaxiApp app = carComing(phone).app;
        String wid = app.currentWork.getWorkId();
        // The cached state before the trips; the push counts as handled once the cached state
        // differs from it.
        int coming = app.workCache.get(wid).getState();
        trip("POST", wid);
        trip("POST", wid);
        // Reports the app's own process as IMPORTANCE_CACHED to any code that asks the
        // ActivityManager for running processes, so the app reads as being in the background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
        // a push of only its page: no screen hears of it, the app asks for the work's state itself
        service.onMessageReceived(message(send(phone, "page", "carArrive")));
        waitFor(() -> app.workCache.get(wid).getState() != coming);
        // A change is not enough: the cached state must equal the state the server now reports for
        // the work.
        assertEquals(trip("GET", wid).getInt("state"), app.workCache.get(wid).getState());
    }

    @Test
    public void eachPushGoesOnTheChannelThatItsWordsName() throws Exception {
        FCMMessagingService service = Robolectric.setupService(FCMMessagingService.class);
        // No phone is logged in here. These pushes are built directly and never sent through the
        // server.
        service.onMessageReceived(message(new JSONObject().put("title", "Car called for you").put("msg", "稍候").put("type", "1")));
        // A title saying a car was called goes on call_car, a msg saying the car has arrived goes
        // on car_arrive, and a type 2 push with page remind goes on remind.
        assertEquals("call_car", shown(service, "Car called for you").getChannelId());
        service.onMessageReceived(message(new JSONObject().put("title", "行程").put("msg", "The car has arrived").put("type", "1")));
        assertEquals("car_arrive", shown(service, "行程").getChannelId());
        service.onMessageReceived(message(new JSONObject().put("title", "預約提醒").put("msg", "明天 8:00").put("type", "2").put("page", "remind")));
        assertEquals("remind", shown(service, "預約提醒").getChannelId());
        // a push of only its para is broadcast but not shown
        int count = notifications(service).size();
        service.onMessageReceived(message(new JSONObject().put("para", "{}").put("page", "referpage")));
        assertEquals(count, notifications(service).size());
        // The para-only push's broadcast is the latest one. It carries the page as pageId and the
        // para text unchanged.
        Intent broadcast = last(shadowOf(service.getApplication()).getBroadcastIntents());
        assertEquals("referpage", broadcast.getStringExtra("pageId"));
        assertEquals("{}", broadcast.getStringExtra("para"));
    }

    @Test
    public void aMobilePayPushCarriesThePaymentOfItsQrCode() throws Exception {
        FCMMessagingService service = Robolectric.setupService(FCMMessagingService.class);
        // The payment is read from the query of the qrcode URL: xb, xc and xd.
        service.onMessageReceived(message(new JSONObject().put("page", "mpay").put("para", "1")
                .put("qrcode", "https://qrcode.example/pay?xb=ENC9&xc=Q77&xd=150")));
        Intent broadcast = last(shadowOf(service.getApplication()).getBroadcastIntents());
        assertEquals("mpay", broadcast.getStringExtra("pageId"));
        assertEquals(service.getString(R.string.mpay_push_msg), broadcast.getStringExtra("msg"));
        // The para is JSON built from that query. xc=Q77 becomes Qrid, xb=ENC9 becomes encode, and
        // xd=150 becomes amt and is also kept as xd under dynamicMap.
        JSONObject para = new JSONObject(broadcast.getStringExtra("para"));
        assertEquals("Q77", para.getString("Qrid"));
        assertEquals("ENC9", para.getString("encode"));
        assertEquals("150", para.getString("amt"));
        assertEquals("150", para.getJSONObject("dynamicMap").getString("xd"));
        // Besides the broadcast, a notification with the mpay push title is posted on the other
        // channel.
        assertEquals("other", shown(service, service.getString(R.string.mpay_push_title)).getChannelId());
    }

    /**
     * All notifications recorded by the shadow of the context's NotificationManager.
     */
    private static List<Notification> notifications(Context context) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Notification shown(Context context, String title) {
        // Returns the first notification whose EXTRA_TITLE equals the title. If none matches, the
        // AssertionError fails the test and names the missing title.
        for (Notification notification : notifications(context)) {
            if (title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) {
                return notification;
            }
        }
        throw new AssertionError("not shown: " + title);
    }

    private static Intent last(List<Intent> broadcasts) {
        // The newest broadcast is the last one recorded; an empty list throws
        // IndexOutOfBoundsException.
        return broadcasts.get(broadcasts.size() - 1);
    }

    /** The server's push to the member of the phone, of the fields name, value, ...: the data that the phone gets. */
    private static JSONObject send(String phone, String... fields) throws Exception {
        StringBuilder url = new StringBuilder(PUSH + "?phone=" + phone);
        for (int i = 0; i < fields.length; i += 2) {
            url.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        return call("POST", url.toString());
    }

    /** The message that Firebase hands the app's service for the data. */
    static RemoteMessage message(JSONObject data) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        // Each key becomes a data entry whose value is the optString of the JSON value, because
        // RemoteMessage data holds only strings.
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            builder.addData(key, data.optString(key));
        }
        return builder.build();
    }
}
