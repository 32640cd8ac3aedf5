package com.obtetec.gettaxi.rent;

import static com.obtetec.gettaxi.Steps.*;
import static com.obtetec.gettaxi.rent.RentalJobTest.enterRental;
import static com.obtetec.gettaxi.rent.RentalJobTest.loggedIn;
import static com.obtetec.gettaxi.rent.RentalJobTest.pick;
import static com.obtetec.gettaxi.rent.RentalJobTest.shown;
import static com.obtetec.gettaxi.rent.RentalJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obtetec.gettaxi.data.CreditPayDto;
import com.obtetec.gettaxi.menu.MenuPaySetting;
import com.obtetec.gettaxi.pay.PayNewCreditCard;
import com.obtetec.gettaxi.rent.calendar.RentalCalendarFragment;
import com.obtetec.gettaxi.rent.car.RentalCarListFragment;
import com.obtetec.gettaxi.rent.car.RentalCarListTextFragment;
import com.obtetec.gettaxi.rent.car.RentalCheckOutFragment;
import com.obtetec.gettaxi.rent.car.RentalOrderFragment;
import com.obtetec.gettaxi.rent.itinerary.RentalPaymentCreditCard;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.RentalSession;

/** The rental's card page and web page, reached from the checkout of a new order. */
@RunWith(RobolectricTestRunner.class)
public class RentalScreensJobTest {

    @Test
    public void aRenterWithTwoCardsPaysTheOrderWithTheOtherOne() throws Exception {
        loggedIn("0912002201");
        // The gateway's answer is set before any card is added, so both additions below meet the
        // same answer.
        call("POST", "http://localhost:8088/__stub/pay/gateway?answer=prime");
        MenuPaySetting settings = (MenuPaySetting) follow(launcher("gettaxi://deeplink?page=setcredit"), MenuPaySetting.class);
        addCard((PayNewCreditCard) next(settings, 0, PayNewCreditCard.class), settings, "4242424242424242", "1230", "123");
        tap("pay-settings-new-card", settings.btnNewCard);
        addCard((PayNewCreditCard) next(settings, 0, PayNewCreditCard.class), settings, "5555555555554444", "0629", "456");
        RentMainActivity rent = enterRental();
        // the bottom bar's four tabs, each with its word
        BottomNavigationView tabs = rent.findViewById(R.id.bottom_nav);
        seen("rental-tabs", word(tabs, R.id.menu_home), word(tabs, R.id.menu_wish), word(tabs, R.id.menu_itinerary), word(tabs, R.id.menu_more));
        // The bridge response arrives later and may still be null, so it is checked before its
        // card list is read. Both added cards must be listed and a default must be set before the
        // ids below are compared.
        waitFor(() -> RentalSession.getBridgeResponse() != null && RentalSession.getBridgeResponse().getCreditPay().size() == 2
                && RentalSession.getBridgeResponse().getUserDefault().getCreditPayId() != null);
        List<CreditPayDto> cards = RentalSession.getBridgeResponse().getCreditPay();
        int first = cards.get(0).getId();
        assertEquals(first, (int) RentalSession.getBridgeResponse().getUserDefault().getCreditPayId());
        CreditPayDto other = cards.get(1);

        // the checkout's payment row opens the card page, which lists both cards
        RentalCheckOutFragment checkout = checkout(rent, 20);
        // The payment button's text ends with the default card's last digits once the checkout has
        // loaded them.
        waitFor(() -> text(checkout, R.id.btn_payment).endsWith(cards.get(0).getLastDigits()));
        seen("rental-checkout-payment", checkout.requireView().findViewById(R.id.btn_payment));
        tap("rental-checkout-payment-row", checkout.requireView().findViewById(R.id.layout_payment));
        RentalPaymentCreditCard page = (RentalPaymentCreditCard) shown(rent, RentalPaymentCreditCard.class);
        RecyclerView list = page.requireView().findViewById(R.id.pay_credit_rv);
        // Rows are counted only after layout, because getChildAt returns null before then.
        waitFor(() -> list.getChildCount() == 2);
        seen("rental-cards", list.getChildAt(0).findViewById(R.id.text_credit_card), list.getChildAt(1).findViewById(R.id.text_credit_card),
                page.requireView().findViewById(R.id.create_pay_btn));
        // The row text is the credit_card string, then " ---- ---- ", then the card's last digits.
        assertEquals(page.getString(R.string.credit_card) + " ---- ---- " + other.getLastDigits(), ((TextView) list.getChildAt(1).findViewById(R.id.text_credit_card)).getText().toString());
        assertFalse(page.requireView().findViewById(R.id.create_pay_btn).isEnabled()); // no card was handed in

        // the other card is tapped: it becomes the default at the server and the checkout shows it
        tap("rental-card-picked", list.getChildAt(1).findViewById(R.id.layout_add_card));
        RentalCheckOutFragment back = (RentalCheckOutFragment) shown(rent, RentalCheckOutFragment.class);
        waitFor(() -> text(back, R.id.btn_payment).endsWith(other.getLastDigits()));
        seen("rental-checkout-other-card", back.requireView().findViewById(R.id.btn_payment));
        assertEquals(other.getId(), RentalSession.getBridgeResponse().getUserDefault().getCreditPayId());

        // and the order is paid with it
        tap("rental-checkout-confirmed", back.requireView().findViewById(R.id.btn_confirm));
        shown(rent, RentalSuccessfulFragment.class);
        JSONObject stored = get("http://localhost:8088/__stub/rental/order");
        assertEquals("paid", stored.getString("OrderState"));
        // The stored order must carry the id of the card picked on the card page, not the first
        // default.
        assertEquals((int) other.getId(), stored.getJSONObject("TransactionInfo").getInt("CreditPayId"));
    }

    @Test
    public void theTermsPageOpensOverTheCheckoutAndHandsOtherLinksOn() throws Exception {
        loggedIn("0912002202");
        RentMainActivity rent = enterRental();
        RentalCheckOutFragment checkout = checkout(rent, 25);

        // nothing in the checkout shows its terms link (its text is set on no view): the run
        // follows the link's navigation with the link's own arguments
        Bundle args = new Bundle();
        args.putString("url", "https://www.google.com/");
        Navigation.findNavController(checkout.requireView()).navigate(R.id.action_to_webViewFragment, args);
        RentalWebViewFragment web = (RentalWebViewFragment) shown(rent, RentalWebViewFragment.class);
        WebView view = web.requireView().findViewById(R.id.webView);
        assertEquals("https://www.google.com/", shadowOf(view).getLastLoadedUrl());
        // The bottom bar is hidden for as long as the web page covers the checkout.
        assertEquals(View.GONE, rent.findViewById(R.id.bottom_nav).getVisibility());

        // the page's title shows in the title bar; web links stay, other links go to another app
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "使用條款");
        waitFor(() -> "使用條款".equals(text(web, R.id.text_title)));
        seen("rental-terms", web.requireView().findViewById(R.id.text_title)); // Robolectric's WebView measures nothing
        // A false return means the WebView loads the https link itself. A true return for tel:
        // means the page handled it by starting the intent checked below.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link("https://www.google.com/terms")));
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link("tel:0800000123")));
        // This takes the started intent, so each dial check sees only the intent that this link
        // started.
        Intent dial = shadowOf(rent).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:0800000123", dial.getDataString());

        // back leaves the page for the checkout
        rent.getOnBackPressedDispatcher().onBackPressed();
        // Back pops only the web page, and the checkout below shows again.
        shown(rent, RentalCheckOutFragment.class);
    }

    /** The first car of a three-night search from the given day is ordered at its shop and goes on to the checkout. */
    private static RentalCheckOutFragment checkout(RentMainActivity rent, int fromToday) throws Exception {
        // Pending main-thread work on the rental home runs for a second before the address row is
        // tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap("rental-home-address", rent.findViewById(R.id.layout_address));
        waitFor(() -> rent.findViewById(R.id.sub_container).findViewById(R.id.recycler_city) != null);
        com.obtetec.util.ClickableRecyclerView cities = rent.findViewById(R.id.sub_container).findViewById(R.id.recycler_city);
        waitFor(() -> cities.getAdapter().getItemCount() == 3);
        tap("rental-city-tapped", cities.getChildAt(0));
        // The dates run from fromToday to fromToday + 3, which is three nights: 20 gives days 20
        // to 23.
        pick((RentalCalendarFragment) shown(rent, RentalCalendarFragment.class), fromToday, fromToday + 3);
        RentalCarListFragment list = (RentalCarListFragment) shown(rent, RentalCarListFragment.class);
        tap("rental-car-list-tab", ((com.google.android.material.tabs.TabLayout) list.requireView().findViewById(R.id.tab_layout)).getTabAt(1).view);
        // Tab 1 swaps the list in the child navigation host, so the run waits until the text list
        // is there before it reads its rows.
        waitFor(() -> list.getChildFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof RentalCarListTextFragment);
        RecyclerView rows = list.getChildFragmentManager().findFragmentById(R.id.nav_host_fragment).requireView().findViewById(R.id.recycler_view);
        waitFor(() -> rows.getChildCount() > 0);
        tap("rental-car-row-order", rows.getChildAt(0).findViewById(R.id.layout_open_order));
        RentalOrderFragment order = (RentalOrderFragment) shown(rent, RentalOrderFragment.class);
        // The order is placed only after the car's name shows, so the order page has its loaded
        // data.
        waitFor(() -> "Toyota Altis".equals(text(order, R.id.text_car_name)));
        tap("rental-order-placed", order.requireView().findViewById(R.id.btn_order));
        RentalCheckOutFragment checkout = (RentalCheckOutFragment) shown(rent, RentalCheckOutFragment.class);
        waitFor(() -> "Toyota Altis".equals(text(checkout, R.id.text_wish_car)));
        return checkout;
    }

    /** The word that the bottom bar shows on a tab (the selected tab's in its larger label). */
    private static View word(BottomNavigationView tabs, int tab) {
        // Only the selected tab shows its word in the large label view. Every other tab shows it
        // in the small one.
        return tabs.findViewById(tab).findViewById(tabs.getSelectedItemId() == tab
                ? com.google.android.material.R.id.navigation_bar_item_large_label_view : com.google.android.material.R.id.navigation_bar_item_small_label_view);
    }

    /** A tapped link of the page. */
    private static WebResourceRequest link(String url) {
        // A main-frame GET with a user gesture and no headers, like a plain tap on a link in the
        // page.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
