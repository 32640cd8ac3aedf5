package com.obtetec.gettaxi.web;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.AdPopupActivity;
import com.obtetec.gettaxi.Controller;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.callcar.AutocompleteAddress;
import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.callcar.MainActivity;
import com.obtetec.gettaxi.callcar.WebCallCarActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.menu.MenuMainPage;
import com.obtetec.util.ClickableRecyclerView;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppSession;

@RunWith(RobolectricTestRunner.class)
public class WebJobTest {

    private static final String PHONE = "0912002701";

    @Test
    public void aWebLinkOpensItsPageWithTheMembersSessionAndItsWebCallCarCalls() throws Exception {
        GmapMainActivity home = homeAtTheStation(PHONE);
        TaxiApp app = (TaxiApp) home.getApplication();

        // the link's page gets the member's web session in place of ss=%%
        Controller controller = (Controller) follow(launcher("gettaxi://deeplink?page=web&title=" + encode("最新消息")
                + "&url=" + encode("https://www.taxi.example/news?ss=%%")), Controller.class);
        MWebView news = (MWebView) open(opens(controller, MWebView.class));
        assertEquals("最新消息", news.titleText.getText().toString());
        String url = shadowOf(news.webView).getLastLoadedUrl();
        assertTrue(url, url.matches("https://www\\.taxi\\.example/news\\?ss=[0-9a-f]+"));
        assertTrue(text(url).contains("會員 " + PHONE));
        // a link without its address opens no page, only the home
        follow(launcher("gettaxi://deeplink?page=web&title=" + encode("最新消息")), MainActivity.class);

        // the main menu shows the offers' ads; a tap on one opens its page
        waitFor(() -> app.configState.benefitAds != null);
        tap("home-menu", home.findViewById(R.id.btn_personal));
        MenuMainPage menu = shows(home, MenuMainPage.class);
        ClickableRecyclerView ads = menu.findViewById(R.id.list_ad);
        waitFor(() -> ads.getAdapter() != null && ads.getChildCount() > 0);
        assertEquals(2, ads.getAdapter().getItemCount());
        tap("side-menu-ad", ads.findViewHolderForAdapterPosition(0).itemView);
        MWebView offer = shows(menu, MWebView.class);
        assertEquals("Weekend offer", offer.titleText.getText().toString());
        assertEquals("https://www.taxi.example/benefit/weekend", shadowOf(offer.webView).getLastLoadedUrl());

        // the pop-up ads' page (nothing in the build opens it) opens its ad's page on a tap
        AdPopupActivity popup = (AdPopupActivity) open(new Intent(app, AdPopupActivity.class));
        RecyclerView cards = (RecyclerView) popup.adPager.getChildAt(0);
        waitFor(() -> cards.getChildCount() > 0);
        tap("popup-ad", cards.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("https://www.taxi.example/airport", shadowOf(shows(popup, MWebView.class).webView).getLastLoadedUrl());

        // the page's link to the web call car opens it through the launcher
        assertTrue(shadowOf(news.webView).getWebViewClient().shouldOverrideUrlLoading(news.webView, "gettaxi://deeplink?page=webcallcar"));
        WebCallCarActivity linked = (WebCallCarActivity) follow(opened(news), WebCallCarActivity.class);
        waitFor(() -> app.addressDrafts != null);
        assertEquals(2, app.addressDrafts.size());
        assertEquals("pack-gacha", app.addressDrafts.get(0).business);
        assertEquals("coupon_B_compPay_Mtaxi", app.addressDrafts.get(1).condition);
        // a link carries no address, so a call is refused until there is one
        while (shadowOf(linked).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        tap("web-call-car-no-address", linked.callTaxiButton);
        press(app.getString(R.string.understand));
        assertNull(opened(linked));
        tap("web-call-car-back", linked.backButton);
        assertTrue(linked.isFinishing());

        // with the addresses that the screen is handed, the pick-up and the destination are changed and a car called
        Address station = AppSession.dispatchInfo.getOrigin();
        WebCallCarActivity web = (WebCallCarActivity) open(new Intent(app, WebCallCarActivity.class)
                .putExtra("origin_address", station)
                .putExtra("destination_address", new Address("台北101", new LatLng(25.033976, 121.564539))));
        seen("web-call-car", web.callTaxiButton, web.callPrepayTaxiButton, web.bookingWithin30Button, web.bookingAfter30Button);
        tap("web-call-car-tapped", web.bookingWithin30Button);
        press(app.getString(R.string.understand));
        tap("web-call-car-origin", web.originEdit);
        AutocompleteAddress search = shows(web, AutocompleteAddress.class);
        pickAddress(search, "台北車站");
        closed(web, search);
        tap("web-call-car-destination", web.destinationEdit);
        search = shows(web, AutocompleteAddress.class);
        pickAddress(search, "國父紀念館");
        closed(web, search);
        assertEquals("國父紀念館", web.addresses.get(1).getName());
        assertEquals(web.addresses.get(1).getDisplay(), web.destinationEdit.getText().toString());
        tap("web-call-car-call", web.callTaxiButton);
        Intent call = opened(web);
        assertEquals(CallCarActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(web.originEdit.getText().toString(), ((Address) call.getSerializableExtra("currentAddress")).getDisplay());
        assertEquals("國父紀念館", AppSession.dispatchInfo.getPoint().get(1).getName());

        // the call page takes the web call's own condition, the fixed fare without markup; once
        // it has loaded (the fare, the stop missions) and the fare is confirmed, the car is called
        // with it at that fare
        CallCarActivity page = (CallCarActivity) follow(call, CallCarActivity.class);
        waitFor(() -> AppSession.dispatchInfo.getPreFare() != null && AppSession.dispatchInfo.getStopMissions() != null);
        assertEquals("fix0_auto_cond", AppSession.dispatchInfo.getSelectedCondition().getCode());
        int fare = AppSession.dispatchInfo.getPreFare().getFare();
        tap("call-page-call", page.callCarButton);
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("fixFareFragment") != null);
        ShadowLooper.idleMainLooper();
        tap("call-page-fixed-fare", page.getSupportFragmentManager().findFragmentByTag("fixFareFragment").getView().findViewById(R.id.btn_confirm));
        waitFor(() -> page.dispatchSucceeded);
        JSONObject trip = trip("GET", app.currentWork.getWorkId());
        assertEquals("pack-gacha", trip.getString("bfleet_id"));
        assertEquals("fix0_auto_cond", trip.getString("condition_code"));
        assertEquals(fare, trip.getInt("fixFare"));
    }

    @Test
    public void thePagesScriptAndLinksAreHandledByTheWebView() throws Exception {
        MWebView page = (MWebView) open(new Intent(RuntimeEnvironment.getApplication(), MWebView.class)
                .putExtra("title", "說明").putExtra("url", "https://www.taxi.example/help"));
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(page.webView, "https://www.taxi.example/next"));
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "https://www.taxi.example/redirect-duplicate"));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "tel:0800123123"));
        assertEquals("tel:0800123123", shadowOf(page).getNextStartedActivity().getDataString());

        MWebView.JsBridge bridge = page.new JsBridge();
        script(() -> bridge.setTitleBarTitle("付款"));
        assertEquals("付款", page.titleText.getText().toString());
        script(() -> bridge.showTitleBar(false));
        assertEquals(View.GONE, page.titleBar.getVisibility());
        script(bridge::closeWebView);
        assertTrue(page.isFinishing());
        // a page without an address closes at once
        assertTrue(open(new Intent(page, MWebView.class).putExtra("title", "說明")).isFinishing());
    }

    /** The page's script calls the bridge on the web view's own thread; what it posts then runs on the main thread. */
    private static void script(Runnable call) throws Exception {
        Throwable[] thrown = new Throwable[1];
        Thread bridge = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable e) {
                thrown[0] = e;
            }
        });
        bridge.start();
        bridge.join();
        if (thrown[0] != null) {
            throw new AssertionError(thrown[0]);
        }
        ShadowLooper.idleMainLooper();
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    /** The screen of the class that screen opens, once it has (the ones it opened before are passed over). */
    private static Intent opens(Activity screen, Class<? extends Activity> type) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent intent; found[0] == null && (intent = opened(screen)) != null; ) {
                if (type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
