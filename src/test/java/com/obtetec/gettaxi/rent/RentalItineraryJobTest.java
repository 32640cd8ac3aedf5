/*
 * Follows rental orders through the itinerary of the rental app, against the local server at STUB,
 * reusing the rental home, place picker and text helpers of RentalJobTest. The checkout helper
 * places one order for a span of days; one order is paid, one is left unpaid and then cancelled by
 * backing out of its checkout. The itinerary's three tabs are checked before and after, the paid
 * order is handed over by the shop and set returning, and a message and a reply go through its
 * room. The last order, for the freed days, is declined by the shop, after which backing out of
 * its checkout is refused with the app's message. The list, tab and page helpers wait for pagers
 * and lists to settle before any child view is read.
 */
package com.obtetec.gettaxi.rent;

import static com.obtetec.gettaxi.Steps.*;
import static com.obtetec.gettaxi.rent.RentalJobTest.deliveryPlaces;
import static com.obtetec.gettaxi.rent.RentalJobTest.rentalHome;
import static com.obtetec.gettaxi.rent.RentalJobTest.shown;
import static com.obtetec.gettaxi.rent.RentalJobTest.text;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.obtetec.gettaxi.rent.car.RentalCarListFragment;
import com.obtetec.gettaxi.rent.car.RentalCheckOutFragment;
import com.obtetec.gettaxi.rent.car.RentalOrderFragment;
import com.obtetec.gettaxi.rent.itinerary.RentalItineraryFragment;
import com.obtetec.gettaxi.rent.itinerary.RentalItineraryListFragment;
import com.obtetec.gettaxi.rent.itinerary.RentalOrderDetailFragment;
import com.obtetec.gettaxi.rent.itinerary.RentalOrderMessageFragment;
import com.obtetec.gettaxi.rent.mainFragment.RentHomeFragment;
import com.obtetec.util.ClickableRecyclerView;
import com.obtetec.util.MyDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Unlike the pay tests, this class sets no locale qualifier.
 */
@RunWith(RobolectricTestRunner.class)
public class RentalItineraryJobTest {
    /**
     * Ends with a slash, so paths such as "rental/order" and "zulip/reply" are appended directly.
     */
    private static final String STUB = "http://localhost:8088/__stub/";

    @Test
    @SuppressWarnings("unchecked")
    public void aRenterFollowsTwoOrdersInTheItineraryCancelsOneReturnsTheOtherAndAsksInItsRoom() throws Exception {
        RentMainActivity rent = rentalHome("0912002211");

        // the first order is paid at its checkout, whose success page leads on to the itinerary
        tap("rental-checkout-confirmed", checkout(rent, 20, 23).requireView().findViewById(R.id.btn_confirm));
        // The success page's btn_store leads on to the itinerary list.
        tap("rental-successful-itinerary", shown(rent, RentalSuccessfulFragment.class).requireView().findViewById(R.id.btn_store));
        // Read right after placing an order, "rental/order" with no id gives the order just
        // placed.
        String paid = get(STUB + "rental/order").getString("OrderId");
        shown(rent, RentalItineraryListFragment.class);

        // back at the home, the second is left unpaid at its checkout: the itinerary lists it to be confirmed
        rent.getOnBackPressedDispatcher().onBackPressed();
        // The second order spans days 25 to 27 from today and stays unpaid at its checkout.
        checkout(rent, 25, 27);
        String unpaid = get(STUB + "rental/order").getString("OrderId");
        // the checkout hides the bottom bar (its enabled is false): no touch reaches the tab there
        ((BottomNavigationView) rent.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.menu_itinerary);
        // The itinerary is reached through the bottom bar's selection itself, since the bar
        // ignores touches while the checkout shows.
        RentalItineraryListFragment itinerary = (RentalItineraryListFragment) shown(rent, RentalItineraryListFragment.class);
        // Tab 0 holds only the unpaid order.
        assertEquals(List.of("待付款"), states(itinerary, 0, 1));
        // The itinerary's tab bar and the unpaid order's row are captured together.
        seen("rental-itinerary-list", itinerary.requireView().findViewById(R.id.tab_layout), list(itinerary, 0, 1).getChildAt(0));
        // Tab 1 holds only the paid order.
        assertEquals(List.of("已付款"), states(itinerary, 1, 1));
        assertEquals(List.of(), states(itinerary, 2, 0));

        // back at its checkout, the unpaid order is cancelled; it moves to the past orders
        tap("rental-tab-home", rent.findViewById(R.id.menu_home));
        // Going back from the checkout cancels its order at the server and shows the order screen
        // again.
        tap("rental-checkout-back", shown(rent, RentalCheckOutFragment.class).requireView().findViewById(R.id.btn_back));
        shown(rent, RentalOrderFragment.class);
        // The unpaid order is now cancelled at the server.
        assertEquals("cancelled", get(STUB + "rental/order?id=" + unpaid).getString("OrderState"));
        rent.getOnBackPressedDispatcher().onBackPressed(); // the order's screen hides the bottom bar; the car list shows it
        shown(rent, RentalCarListFragment.class);
        // With the car list showing, the bottom bar accepts the tap.
        tap("rental-tab-itinerary", rent.findViewById(R.id.menu_itinerary));
        RentalItineraryListFragment after = (RentalItineraryListFragment) shown(rent, RentalItineraryListFragment.class);
        // The cancelled order has moved to the past tab and left tab 0 empty.
        assertEquals(List.of("已取消"), states(after, 2, 1));
        assertEquals(List.of(), states(after, 0, 0));

        // the shop hands the paid car over; the order's screen prepares its return
        call("POST", STUB + "rental/shop?action=handover&id=" + paid);
        // Called only to refresh tab 1 and wait for its row after the handover; the states are not
        // compared.
        states(after, 1, 1);
        // Tab 1 of the order's screen is its detail page.
        RentalOrderDetailFragment detail = (RentalOrderDetailFragment) tab(openFirst(rent, after, 1), 1);
        // The start button's text changes only once the handed-over state has loaded.
        waitFor(() -> "準備還車".equals(text(detail, R.id.btn_start)));
        assertEquals("租用中", text(detail, R.id.text_status));
        JSONObject mileage = get(STUB + "rental/order?id=" + paid).getJSONObject("ExceededMileagePolicy");
        // The policy text is built from the server's values; with ExceededKmPerDay 200 and
        // FeePerKm 5 it reads "Over 200 km a day: NT$ 5 a km".
        assertEquals("Over " + mileage.getInt("ExceededKmPerDay") + " km a day: NT$ " + mileage.getInt("FeePerKm") + " a km",
                text(detail, R.id.text_mileage_policy));
        // The tab bar belongs to the order's screen, which is the detail page's parent fragment.
        seen("rental-order-screen", detail.getParentFragment().requireView().findViewById(R.id.tab_layout),
                detail.requireView().findViewById(R.id.text_status));
        seen("rental-order-screen-policy", detail.requireView().findViewById(R.id.text_mileage_policy));
        // Starting the return sends the order to the returning state and shows the itinerary list
        // again.
        tap("rental-order-return", detail.requireView().findViewById(R.id.btn_start));
        RentalItineraryListFragment returning = (RentalItineraryListFragment) shown(rent, RentalItineraryListFragment.class);
        assertEquals("returning", get(STUB + "rental/order?id=" + paid).getString("OrderState"));

        // a message in the order's room; the agent's answer shows when the room is opened again
        RecyclerView asked = room(openFirst(rent, returning, 1));
        ((EditText) asked.getRootView().findViewById(R.id.edit_message)).setText("Where is the car parked?");
        // The message is sent from the room's own input and send button.
        tap("rental-order-room-send", asked.getRootView().findViewById(R.id.send_button));
        // Both the adapter's count and the laid-out rows must reach 1 before the first child can
        // be read.
        waitFor(() -> asked.getAdapter().getItemCount() == 1 && asked.getChildCount() == 1);
        seen("rental-order-room", asked.getChildAt(0), asked.getRootView().findViewById(R.id.edit_message));
        // The member's own messages show in the right-hand text.
        assertEquals("Where is the car parked?", ((TextView) asked.getChildAt(0).findViewById(R.id.rightText)).getText().toString());
        // The server adds a reply from the agent; the URL-encoded content "At%20gate%202" becomes
        // "At gate 2".
        call("POST", STUB + "zulip/reply?content=At%20gate%202");
        // Leaving the order's screen lets the room read the reply when it is opened again.
        rent.getOnBackPressedDispatcher().onBackPressed();
        RecyclerView answered = room(openFirst(rent, (RentalItineraryListFragment) shown(rent, RentalItineraryListFragment.class), 1));
        // The unchecked cast that the test's SuppressWarnings covers.
        RecyclerView.Adapter<RecyclerView.ViewHolder> messages = (RecyclerView.Adapter<RecyclerView.ViewHolder>) answered.getAdapter();
        waitFor(() -> messages.getItemCount() == 2);
        // The reply at position 1 may not be laid out, so a holder for its view type is created
        // and bound directly instead of reading a child.
        RecyclerView.ViewHolder answer = messages.createViewHolder(answered, messages.getItemViewType(1));
        messages.bindViewHolder(answer, 1);
        // The agent's messages show in the left-hand text.
        assertEquals("At gate 2", ((TextView) answer.itemView.findViewById(R.id.leftText)).getText().toString());

        // back at the home, the car is ordered again for the cancelled order's days, which that
        // freed; while its checkout is open the shop declines the order, so cancelling it is
        // refused, with the app's own message, and the checkout stays
        rent.getOnBackPressedDispatcher().onBackPressed();
        // Two backs, from the itinerary list to the rental home.
        rent.getOnBackPressedDispatcher().onBackPressed();
        // The same days 25 to 27 can be booked again because the cancelled order freed them.
        RentalCheckOutFragment declined = checkout(rent, 25, 27);
        String third = get(STUB + "rental/order").getString("OrderId");
        // The shop declines the order while its checkout is still open.
        call("POST", STUB + "rental/shop?action=decline&id=" + third);
        tap("rental-checkout-back-declined", declined.requireView().findViewById(R.id.btn_back));
        // The checkout shows its error dialog in its child fragment manager, tagged "dialog", once
        // the server's answer arrives.
        waitFor(() -> declined.getChildFragmentManager().findFragmentByTag("dialog") != null);
        MyDialog message = (MyDialog) declined.getChildFragmentManager().findFragmentByTag("dialog");
        // The message names the order and the server's HTTP 409.
        assertEquals("Failed to update order " + third + " (HTTP 409)", message.getMsg());
        // The order stays declined at the server; the refused cancel changed nothing.
        assertEquals("declined", get(STUB + "rental/order?id=" + third).getString("OrderState"));
        // The checkout is still the fragment shown.
        shown(rent, RentalCheckOutFragment.class);
    }

    /**
     * From the rental home: the first city, the days from today, the nearest car of the list,
     * delivered to its shop's second place; the order is placed and its checkout shown (the
     * layouts' own texts stand until the car is loaded).
     */
    private static RentalCheckOutFragment checkout(RentMainActivity rent, int first, int last) throws Exception {
        // Each order starts at the rental home; first and last are the days from today passed to
        // deliveryPlaces.
        shown(rent, RentHomeFragment.class);
        Fragment places = deliveryPlaces(rent, first, last);
        RecyclerView delivery = places.requireView().findViewById(R.id.recycler_delivery);
        // Row 1 of the delivery list is the shop's second place.
        tap("rental-place-picked", delivery.getChildAt(1).findViewById(R.id.container));
        tap("rental-places-closed", places.requireView().findViewById(R.id.btn_close));
        RentalOrderFragment placed = (RentalOrderFragment) shown(rent, RentalOrderFragment.class);
        // The location text starts as the layout's address resource; any other text means the
        // order has loaded.
        waitFor(() -> !text(placed, R.id.text_location).equals(rent.getString(R.string.order_itinerary_address)));
        // Placing the order opens its checkout, where the server holds it as just placed.
        tap("rental-order-placed", placed.requireView().findViewById(R.id.btn_order));
        RentalCheckOutFragment checkout = (RentalCheckOutFragment) shown(rent, RentalCheckOutFragment.class);
        // "Wish car" is the layout's own text, replaced once the car is loaded.
        waitFor(() -> !text(checkout, R.id.text_wish_car).equals("Wish car"));
        return checkout;
    }

    /** The list of the itinerary's tab (0 to be confirmed, 1 under way, 2 past), once it shows count orders. */
    private static RecyclerView list(RentalItineraryListFragment itinerary, int tab, int count) throws Exception {
        // The tab is touched through its own view so that the tap goes through the tab bar.
        tap("rental-itinerary-tab-" + tab, ((TabLayout) itinerary.requireView().findViewById(R.id.tab_layout)).getTabAt(tab).view);
        // The page is found by the class of the pager's page at that tab, not by that instance,
        // since the manager may hold a restored one.
        Fragment page = page(itinerary.getChildFragmentManager(), itinerary.getPages().get(tab).getSecond().getClass());
        // The past tab's page uses rv_itinerary; the other two use recycler_view.
        RecyclerView list = page.requireView().findViewById(tab == 2 ? R.id.rv_itinerary : R.id.recycler_view);
        // Both the adapter's count and the laid-out children must match, so every row up to count
        // can be read with getChildAt.
        waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    /** The states that the itinerary's tab shows for its orders, once it shows count of them. */
    private static List<String> states(RentalItineraryListFragment itinerary, int tab, int count) throws Exception {
        // Waits through list, so every row up to count is laid out before it is read.
        RecyclerView list = list(itinerary, tab, count);
        List<String> states = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each row's status text, in the list's order.
            states.add(((TextView) list.getChildAt(i).findViewById(R.id.text_status)).getText().toString());
        }
        return states;
    }

    /** Taps the first order of the itinerary's tab, which opens its screen. */
    private static RentalItineraryFragment openFirst(RentMainActivity rent, RentalItineraryListFragment itinerary, int tab) throws Exception {
        // Waits for exactly one order in the tab, so the first row is the order meant.
        ClickableRecyclerView list = (ClickableRecyclerView) list(itinerary, tab, 1);
        // The itinerary's pager is settled first, so the tap reaches the row of the page in front.
        settled(itinerary.requireView().findViewById(R.id.view_pager));
        tap("rental-itinerary-open", list.getChildAt(0));
        // The order's screen replaces the list as the fragment shown.
        return (RentalItineraryFragment) shown(rent, RentalItineraryFragment.class);
    }

    /** Touches the order screen's tab (0 owner, 1 customer, 2 room) and answers its page. */
    private static Fragment tab(RentalItineraryFragment order, int tab) throws Exception {
        // Each of the order screen's tabs is touched through its view.
        tap("rental-order-tab-" + tab, ((TabLayout) order.requireView().findViewById(R.id.tab_layout)).getTabAt(tab).view);
        // Idling a second lets the pager finish scrolling before the page is looked for.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the pager's scroll to the page ends
        // Tab 1 gives the detail page and tab 2 the room page.
        return page(order.getChildFragmentManager(), tab == 1 ? RentalOrderDetailFragment.class : RentalOrderMessageFragment.class);
    }

    /** The page of the type that a pager shows (the fragment manager's, which may be one restored), once it is resumed. */
    private static Fragment page(FragmentManager pages, Class<? extends Fragment> type) throws Exception {
        // Only a page that is both of the type and resumed counts; one merely held by the manager
        // does not.
        waitFor(() -> pages.getFragments().stream().anyMatch(f -> type.isInstance(f) && f.isResumed()));
        // Takes the first page that matches, the same test as the wait above.
        return pages.getFragments().stream().filter(f -> type.isInstance(f) && f.isResumed()).findFirst().get();
    }

    /** The order's room: its message list, once it is signed in and has read the messages. */
    private static RecyclerView room(RentalItineraryFragment order) throws Exception {
        RentalOrderMessageFragment room = (RentalOrderMessageFragment) tab(order, 2);
        // The room's message list, read from the room page's own view.
        RecyclerView list = room.requireView().findViewById(R.id.message_list);
        // The list's adapter is set only after the room has signed in and read its messages.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }
}
