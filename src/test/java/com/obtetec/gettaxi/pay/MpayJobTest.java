/*
 * Drives the ride payment flow end to end under Robolectric against the local server at STUB,
 * which each test both configures and reads back. Every test logs in with its own phone number,
 * then runs onBoardWithACard: a card is added through the card-settings link, a car is called, and
 * the server advances the work until the on-car screen opens. From there a test pays the fare by
 * scanning the driver's QR from the side menu, or types the driver's code and has the driver
 * refuse, or pays a custom tip from the rating screen. Every payment passes through charge, which
 * answers the 3-D Secure page through its JavaScript bridge before the server is told to settle or
 * refuse. The server's record of the work is then compared with what the app held.
 */
package com.obtetec.gettaxi.pay;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.callcar.MainActivity;
import com.obtetec.gettaxi.callcar.OnCar;
import com.obtetec.gettaxi.callcar.Rating;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.menu.MenuMainPage;
import com.obtetec.gettaxi.menu.MenuPaySetting;
import com.obtetec.gettaxi.menu.MenuQrcode;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.BaseWorkActivity;


/** At the end of a ride the rider pays the driver from the app (MPay) with a card on file. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rTW")
public class MpayJobTest {
    /**
     * Base of every HTTP call to the local server; the paths after it (/mpay, /pay/settle,
     * /pay/refuse, /pay/3ds, /pay/gateway) either set how the server answers or read what it
     * recorded.
     */
    private static final String STUB = "http://localhost:8088/__stub";

    /** The phone has the app's sounds (the beep, the failure tone). */
    @Before
    public void phoneSounds() {
        // Runs before each test and gives every data source an empty MediaInfo, because
        // ShadowMediaPlayer cannot prepare a source it has no info for, and the payment screens
        // play sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * Scanner path: the QR read from the server leads the app straight to the payment of the
     * current work, already priced and carrying the card added during onBoardWithACard.
     */
    @Test
    public void aRiderPaysTheRideByCardOnceTheDriversCodeIsScannedWithTheMenusScannerAndTheGatewaySettles() throws Exception {
        GmapMainActivity home = homeAtTheStation("0912001401");
        OnCar onCar = onBoardWithACard(home);
        String wid = onCar.work.getWorkId();
        // The server's record of the work's payment, read before anything is paid; its "qr" feeds
        // the scan and its "amt" is the price expected on every later screen.
        JSONObject payment = call("GET", STUB + "/mpay?wid=" + wid);

        // the driver shows his payment's code; the side menu's scanner opens the payment of the
        // ride with its amount and the card on file
        silentWithCamera();
        // The side menu is opened from the map home's personal button, not from the on-car screen.
        tap("map-home-personal", home.findViewById(R.id.btn_personal));
        MenuMainPage menu = shows(home, MenuMainPage.class);
        seen("side-menu-qrcode", menu.qrcodeButton);
        MenuQrcode scanner = scanner(menu);
        seen("menu-scanner", scanner.previewView);
        // Scanning the "qr" value is what selects the payment, so no driver code is typed on this
        // path.
        scan(scanner, qr(payment.getString("qr")));
        PayMpayMainPage hub = shows(scanner, PayMpayMainPage.class);
        // The hub is not tapped here: once opened from a scan it forwards at once to the pay
        // method screen.
        PayMpaySelectPaymethod select = (PayMpaySelectPaymethod) next(hub, 0, PayMpaySelectPaymethod.class);
        // The card preselected on the pay method screen is the one added in onBoardWithACard,
        // whose test number ends in 4242.
        assertTrue(select.selectedCard.getCardNum().endsWith("4242"));
        // The price row is only made visible once the app has the amount, so the price text is
        // read only after that.
        waitFor(() -> select.priceLayout.getVisibility() == View.VISIBLE);
        // The expected text is the resource string with its @price placeholder replaced by the
        // server's amount; for an amt of "250" the placeholder becomes 250.
        assertEquals(select.getString(R.string.mpay_confirm_pay_info_price_msg).replace("@price", payment.getString("amt")), select.priceText.getText().toString());
        seen("mpay-pay-method", select.priceText, select.confirmButton);
        tap("mpay-pay-method-confirm", select.confirmButton);
        PayMpayConfirmV2 confirm = (PayMpayConfirmV2) next(select, 0, PayMpayConfirmV2.class);
        seen("mpay-confirm", confirm.payFareButton);
        // The confirm screen keeps the payment in the application-wide couponState, whose amount
        // is a string equal to the server's "amt". Its ecid is kept to match the server's record
        // after settlement.
        assertEquals(payment.getString("amt"), confirm.app.couponState.amount);
        String ecid = confirm.app.couponState.ecid;

        // The charge passes 3-D Secure first; only afterwards does the server settle, and the main
        // looper idles a second so the app's pending callbacks can run before transactDone is
        // awaited.
        charge(confirm);
        call("POST", STUB + "/pay/settle?wid=" + wid);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> confirm.transactDone);
        // The success message carries the amount as an integer between the fixed prefix and
        // suffix.
        assertEquals("已付款 " + payment.getInt("amt") + " 元", message());
        press(confirm.getString(R.string.ok));
        assertTrue(confirm.isFinishing());
        // Pressing OK finishes the confirm screen and sets couponState back to null, so no payment
        // remains pending.
        assertNull(confirm.app.couponState);
        JSONObject paid = call("GET", STUB + "/mpay?wid=" + wid);
        assertEquals("paid", paid.getString("state"));
        // The ecid the app held during the charge is the one the server recorded with the settled
        // payment.
        assertEquals(ecid, paid.getString("ecid"));
    }

    /**
     * Code path: a wrong driver code is rejected while the entry screen stays open; the right code
     * leads to a charge that the driver refuses. The hub's customer service then opens the
     * refused-payment page.
     */
    @Test
    public void aChargeTheDriverRefusesStopsWithHisRefusalAndTheHubsCustomerServiceOpensTheDriverRefusedPage() throws Exception {
        // onBoardWithACard takes the home screen directly, since this test never returns to it.
        OnCar onCar = onBoardWithACard(homeAtTheStation("0912001402"));
        String wid = onCar.work.getWorkId();
        PayMpayMainPage first = hub(onCar);
        seen("mpay-hub", first.mvpnButton, first.customerServiceButton);
        // The code entry is opened for a result, so it is given the hub as its caller.
        PayMpayMvpnV2 entry = codeEntry(first);
        seen("mpay-driver-code", entry.mvpnInput1, entry.mvpnInput2, entry.mvpnInput3, entry.mvpnInput4, entry.mvpnInput5, entry.nextStepButton);

        // a code that no driver has: the lookup's message, and the entry stays
        type(entry, "99999");
        // The lookup's message for a code that matches no driver.
        assertEquals("查無此司機代碼，請確認後重新輸入。", message());
        press(entry.getString(R.string.understand));
        // After the notice the entry stays open, so the same screen takes the right code next.
        assertFalse(entry.isFinishing());
        // The driver's real code is the work's "mvpn" field on the server.
        type(entry, call("GET", STUB + "/mpay?wid=" + wid).getString("mvpn"));
        PayMpaySelectPaymethod select = (PayMpaySelectPaymethod) next(entry, 0, PayMpaySelectPaymethod.class);
        tap("mpay-pay-method-confirm", select.confirmButton);
        PayMpayConfirmV2 confirm = (PayMpayConfirmV2) next(select, 0, PayMpayConfirmV2.class);
        charge(confirm);

        // The server is told the driver refused; the app learns of it on its own after the main
        // looper idles.
        call("POST", STUB + "/pay/refuse?wid=" + wid);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("司機拒絕本次行動支付，請改用其他方式付款。", message());
        press(confirm.getString(R.string.ok));
        assertTrue(confirm.isFinishing());
        // A refused charge leaves the work unpaid at the server.
        assertEquals("unpaid", call("GET", STUB + "/mpay?wid=" + wid).getString("state"));

        // The on-car screen is brought back to the front so its pay button can open a fresh hub.
        backTo(onCar);
        PayMpayMainPage hub = hub(onCar);
        tap("mpay-hub-customer-service", hub.customerServiceButton);
        PayMpayCustomerService service = (PayMpayCustomerService) next(hub, 0, PayMpayCustomerService.class);
        tap("mpay-customer-service", service.driverRefusedButton);
        PayMpayDriverRefused refused = (PayMpayDriverRefused) next(service, 0, PayMpayDriverRefused.class);
        seen("mpay-driver-refused", refused.payMethodView, refused.payFareButton, refused.callCsButton);
        // The refused-payment page preselects the pay method whose code is "creditcard".
        assertEquals("creditcard", refused.selectedPayMethod.getmCode());
    }

    /**
     * Tip path: a custom tip on the rating screen is charged to the card on file as a payment of
     * its own. Only after it settles is the five-star rating sent, and the ride's own payment is
     * left as it was.
     */
    @Test
    public void aFiveStarRatingWithATipOfOnesOwnPaysTheDriverTheTipWithTheCardOnFileAndThenSendsTheRating() throws Exception {
        OnCar onCar = onBoardWithACard(homeAtTheStation("0912001403"));
        String wid = onCar.work.getWorkId();
        JSONObject payment = call("GET", STUB + "/mpay?wid=" + wid);
        trip("POST", wid); // the car at the destination: the rating screen (five stars preselected)
        // The rating screen opens only on the on-car screen's next poll, so the wait is
        // BaseWorkActivity.POLL_INTERVAL instead of 0.
        Rating rating = (Rating) next(onCar, BaseWorkActivity.POLL_INTERVAL, Rating.class);
        tap("rating-tip-custom", rating.tipsCustomButton);
        ((EditText) ((ViewGroup) rating.tipDialog.findViewById(R.id.layout_dialog)).getChildAt(0)).setText("40");
        // The tip of 40 typed into the dialog's first child field is confirmed here.
        tap("rating-tip-ok", rating.tipDialog.findViewById(R.id.btn_dialog_ok));
        tap("rating-comment", rating.commentButton);
        press(rating.getString(R.string.ok)); // the tip's confirm

        // the tip's own payment, to the driver of the work, opens in tip mode
        PayMpayConfirmV2 confirm = (PayMpayConfirmV2) next(rating, 0, PayMpayConfirmV2.class);
        // The tip opens PayMpayConfirmV2 in tips mode instead of going through the hub and the pay
        // method screen.
        assertTrue(confirm.isTipsMode);
        seen("mpay-tip-confirm", confirm.payFareButton);
        // Without a scan, the tip's payment is addressed by the work id as qrId and by the
        // driver's code (the work's "mvpn") as sid.
        assertEquals(wid, confirm.app.couponState.qrId);
        assertEquals(payment.getString("mvpn"), confirm.app.couponState.sid);
        // The card's key is kept to compare with the card the server records on the tip.
        String card = confirm.app.couponState.payCard.getCardKey();
        assertTrue(confirm.app.couponState.payCard.getCardNum().endsWith("4242"));

        charge(confirm);
        call("POST", STUB + "/pay/settle?wid=" + wid);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> confirm.transactDone);
        // The settled amount is the tip's 40, not the fare.
        assertEquals("已付款 40 元", message());
        press(confirm.getString(R.string.ok));
        // The confirm screen closes back onto the rating screen.
        closed(rating, confirm);
        // The server's work has no rating until the tip is paid, so this waits for it to appear.
        waitFor(() -> !trip("GET", wid).isNull("rating"));
        assertEquals(5, trip("GET", wid).getJSONObject("rating").getInt("rate"));
        // the five stars' feedback asks for the store's review, which this phone can't give: the
        // rating screen closes, the ride is done, and the next start goes to the home
        waitFor(rating::isFinishing);
        // The rating screen finishes by itself and leads back to MainActivity.
        back(rating, MainActivity.class);
        // A plain launch with no link lands on MainActivity, since the ride is done.
        follow(launcher(null), MainActivity.class);

        JSONObject ride = call("GET", STUB + "/mpay?wid=" + wid);
        // The tip is recorded as its own "tip" object inside the work's payment, with its own
        // amount, state, mid and card.
        JSONObject tip = ride.getJSONObject("tip");
        assertEquals(40, tip.getInt("amt"));
        assertEquals("paid", tip.getString("state"));
        // The tip goes to the same mid as the fare and is charged to the card whose key the
        // confirm screen held.
        assertEquals(payment.getString("mid"), tip.getString("mid"));
        assertEquals(card, tip.getString("card"));
        // The fare's amount and state are exactly as they were before the tip, so paying the tip
        // neither pays nor changes the fare.
        assertEquals(payment.getInt("amt"), ride.getInt("amt"));
        assertEquals(payment.getString("state"), ride.getString("state"));
    }

    /** A new user at home adds a card, calls a car to 台北101 and rides until the car is on its way to it (OnCar). */
    private static OnCar onBoardWithACard(GmapMainActivity home) throws Exception {
        // Drops the screens that the login left started, so the card-settings link below is the
        // next one followed.
        leaveOpenedScreens();
        // The gateway is set to answer with a prime, so the card below is accepted.
        call("POST", STUB + "/pay/gateway?answer=prime");
        MenuPaySetting settings = (MenuPaySetting) follow(launcher("gettaxi://deeplink?page=setcredit"), MenuPaySetting.class);
        // The new-card form opens from the settings by itself; the card is 4242424242424242 with
        // expiry 1230 and code 123.
        addCard((PayNewCreditCard) next(settings, 0, PayNewCreditCard.class), settings, "4242424242424242", "1230", "123");
        leave(settings); // back to the home
        // The call is made from the map home to the coordinates of 台北101.
        CallCarActivity call = callTo(home, new Address("台北101", new LatLng(25.033976, 121.564539)));
        tap("call-call-car", call.callCarButton);
        // dispatchSucceeded is awaited before reading currentWork, which holds the dispatched
        // work.
        waitFor(() -> call.dispatchSucceeded);
        String wid = ((TaxiApp) call.getApplication()).currentWork.getWorkId();
        // Each POST advances the server's work by one step; three steps bring it to the rider on
        // board.
        for (int i = 0; i < 3; i++) {
            trip("POST", wid); // a driver and car, the car at the pick-up, the rider on board
        }
        // the call screen polls the work every few seconds and opens its page
        waitFor(() -> {
            // Each check idles the looper half a second so the call screen's poll timer can fire;
            // the wait ends once that screen has started another activity.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return shadowOf(call).peekNextStartedActivity() != null;
        });
        leave(call);
        // The activity that the call screen started is followed, and it must be OnCar.
        return (OnCar) follow(opened(call), OnCar.class);
    }

    /** The on-car screen's pay button opens the pay hub. */
    private static PayMpayMainPage hub(OnCar onCar) throws Exception {
        tap("on-car-pay", onCar.findViewById(R.id.btn_pay));
        // The hub is shown over the on-car screen, which is the one that keeps the current work.
        return (PayMpayMainPage) shows(onCar, PayMpayMainPage.class);
    }

    /** The hub's code button opens the code entry for its result. */
    private static PayMpayMvpnV2 codeEntry(PayMpayMainPage hub) throws Exception {
        tap("mpay-hub-code", hub.mvpnButton);
        // The hub's code button starts the entry for a result, so it is built with the hub as its
        // caller.
        return (PayMpayMvpnV2) forResultOf(hub);
    }

    /** The screen that opener opened for a result, as the phone shows it: it knows its caller. */
    private static Activity forResultOf(Activity opener) throws Exception {
        // The activity is built from the intent that the opener started. Its caller is then set
        // explicitly, so that getCallingActivity names the opener as it would after a start for a
        // result.
        Activity screen = open(opened(opener));
        shadowOf(screen).setCallingActivity(opener.getComponentName());
        return screen;
    }

    /** The digits go into the five-digit code's fields, one each, and the next step is taken. */
    private static void type(PayMpayMvpnV2 entry, String code) throws Exception {
        // The code must have at least five characters: substring throws on a shorter one, and any
        // beyond the fifth are ignored. For "99999" each field gets "9".
        EditText[] fields = {entry.mvpnInput1, entry.mvpnInput2, entry.mvpnInput3, entry.mvpnInput4, entry.mvpnInput5};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(code.substring(i, i + 1));
        }
        // The next-step button sends all five fields as one code; nothing is sent while they are
        // being filled.
        tap("mpay-driver-code-next", entry.nextStepButton);
    }

    /** The card is charged; the holder passes the charge's 3-D Secure page, which hands its result to the app. */
    private static void charge(PayMpayConfirmV2 confirm) throws Exception {
        // Paying opens the 3-D Secure page as an MWebView, started from the confirm screen.
        tap("mpay-confirm-pay", confirm.payFareButton);
        MWebView page = (MWebView) next(confirm, 0, MWebView.class);
        seen("web-view-3ds", page.closeButton);
        // The page's address must contain "ec_id=" followed by the id and nothing else, since
        // everything after it is taken. Adding 6 skips the six characters of "ec_id=", so for
        // "...?ec_id=A1" the id is "A1".
        String url = page.getIntent().getStringExtra("url");
        // The server's 3-D Secure step is passed for that ec_id, and its JSON answer is what the
        // page hands to the app.
        JSONObject result = call("POST", STUB + "/pay/3ds?pass=1&ec_id=" + url.substring(url.indexOf("ec_id=") + 6));
        ((MWebView.JsBridge) shadowOf(page.webView).getJavascriptInterface("param")).mpay3dCheckReturn(result.toString());
        // Once the bridge has delivered the result, the page closes back onto the confirm screen,
        // which goes on with the charge.
        closed(confirm, page);
    }
}
