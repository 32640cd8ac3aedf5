package com.obtetec.gettaxi.callcase;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.energyworldlmited.save.R;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.obtetec.gettaxi.Controller;
import com.obtetec.gettaxi.callcar.AutocompleteAddress;
import com.obtetec.gettaxi.callcase.data.CallCaseAddress;
import com.obtetec.util.ClickableRecyclerView;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AddressListFragment;
import unnamed.CallCaseAddressAdapter;
import unnamed.CallCaseFragment;
import unnamed.CallCaseSearchFragment;
import unnamed.PickupAddressListFragment;

@RunWith(RobolectricTestRunner.class)
public class CallCaseJobTest {
    private static final String DEEP_LINK = "gettaxi://deeplink?page=callcase";

    @Test
    public void anAccountOrdersTwiceFindsTheBillsAndReusesAPastPickup() throws Exception {
        ActivityCallCaseLogin login = logInTo("0912002301", "A1001", "pw1000");
        seen("call-case-login", login.accountInput, login.passwordInput, login.loginButton);
        assertEquals(login.getString(R.string.call_case_login_error_msg), message());
        press(login.getString(R.string.ok));
        login.passwordInput.setText("pw1001");
        tap("call-case-login-again", login.loginButton);
        ActivityMainCallCase main = (ActivityMainCallCase) next(login, 0, ActivityMainCallCase.class);
        CallCaseFragment form = main.tabHelper;
        // the pick-up starts as the account's own address
        assertTrue(form.pickupInfoText.getText().toString().contains("台北市信義區信義路五段7號"));
        for (View view : new View[] {form.timeEdit, form.pickupInfoText, form.pickupSameButton, form.pickupHistoryButton, form.pickupEditButton,
                form.deliveryHistoryButton, form.deliveryEditButton, form.packageKindButton, form.payMethodButton}) {
            // the form scrolls: one at a time, with the send button below it
            seen("call-case-form-" + view.getResources().getResourceEntryName(view.getId()), view, main.completeButton);
        }

        // 1: now, to a new party found on the address search; the first kind and pay method
        editParty(main, form.deliveryEditButton, "故宮文物商店", "陳小姐", "0228812021", "故宮", true);
        choose(form, form.packageKindButton, 0);
        choose(form, form.payMethodButton, 0);
        tap("call-case-time-edit", form.timeEdit);
        seen("call-case-time", form.deliverySelectDateButton);
        tap("call-case-time-instant", form.deliveryInstantButton);
        String bill1 = order(main);

        // 2: booked, the account's info edited for the pick-up, the last delivery party from the
        // history, the third kind and the second pay method
        tap("call-case-tab-form", main.tabLayout.getTabAt(0).view);
        tap("call-case-pickup-same", form.pickupSameButton);
        editParty(main, form.pickupEditButton, null, "李秘書", null, "台北車站", true);
        tap("call-case-delivery-history", form.deliveryHistoryButton);
        pickFromHistory(main, 0, "台北市士林區至善路二段221號");
        choose(form, form.packageKindButton, 2);
        choose(form, form.payMethodButton, 1);
        tap("call-case-time-edit", form.timeEdit);
        tap("call-case-time-date", form.deliverySelectDateButton);
        tap("call-case-date-day", form.dialog.findViewById(R.id.btn_dialog_ok));
        tap("call-case-date-time", form.dialog.findViewById(R.id.btn_dialog_ok));
        String bill2 = order(main);

        JSONArray stored = get("http://localhost:8088/__stub/callcase?account=A1001").getJSONArray("orders");
        assertEquals(2, stored.length());
        JSONObject first = stored.getJSONObject(0);
        JSONObject second = stored.getJSONObject(1);
        assertEquals(bill1, first.getString("bill"));
        assertEquals("台北101", first.getJSONObject("pickup").getString("name"));
        assertEquals("國立故宮博物院", first.getJSONObject("delivery").getString("name"));
        assertEquals("1", first.getString("paymenttype"));
        assertEquals("1", first.getString("caseCategory"));
        assertEquals("", first.getString("reservationDate"));
        assertEquals("台北車站", second.getJSONObject("pickup").getString("name"));
        assertEquals("信義貿易股份有限公司", second.getString("pickupCompany"));
        assertEquals("李秘書", second.getString("pickupContact"));
        assertEquals("國立故宮博物院", second.getJSONObject("delivery").getString("name"));
        assertEquals("2", second.getString("paymenttype"));
        assertEquals("現金", second.getString("paymenttypeShow"));
        assertEquals("3", second.getString("caseCategory"));
        assertEquals(form.textT, second.getString("reservationTime"));

        // the search finds each bill
        CallCaseSearchFragment search = page(main, CallCaseSearchFragment.class);
        for (String bill : new String[] {bill1, bill2}) {
            search.receiptEdit.setText(bill);
            tap("call-case-search-complete", search.rootView.findViewById(R.id.btn_complete));
            waitFor(() -> search.adapter.getItemCount() == 1 && bill.equals(search.adapter.items.get(0).first));
            waitFor(() -> search.recyclerView.getChildCount() == 1);
            seen("call-case-search", search.receiptEdit, search.rootView.findViewById(R.id.btn_complete), search.recyclerView.getChildAt(0));
        }
        // a number that no order has finds nothing: the last bill goes from the list
        search.receiptEdit.setText("99999999");
        tap("call-case-search-none", search.rootView.findViewById(R.id.btn_complete));
        waitFor(() -> search.adapter.getItemCount() == 0 && search.recyclerView.getChildCount() == 0);

        // a past pick-up from the history: the pick-up tab lists both, the newest first
        tap("call-case-tab-form", main.tabLayout.getTabAt(0).view);
        tap("call-case-pickup-history", form.pickupHistoryButton);
        pickFromHistory(main, 1, "台北市信義區信義路五段7號");
        assertTrue(form.pickupInfoText.getText().toString().contains("台北市信義區信義路五段7號"));
    }

    @Test
    public void aStoredAccountOpensOnTheFormWhichSendsNoIncompleteOrderAndShowsTheServersRefusal() throws Exception {
        next(logInTo("0912002302", "B2002", "pw2002"), 0, ActivityMainCallCase.class);

        // the next time the link logs the stored account in and opens on the form
        Activity controller = follow(launcher(DEEP_LINK), Controller.class);
        ActivityMainCallCase main = (ActivityMainCallCase) next(controller, 0, ActivityMainCallCase.class);
        CallCaseFragment form = main.tabHelper;
        tap("call-case-incomplete", main.completeButton);
        assertEquals(main.getString(R.string.call_case_info_incomplete_msg), message());
        press(main.getString(R.string.iknow));

        editParty(main, form.deliveryEditButton, "月球書局", "張先生", "0223456789", "月球路1號", false);
        choose(form, form.packageKindButton, 0);
        choose(form, form.payMethodButton, 0);
        tap("call-case-refused", main.completeButton);
        assertEquals("找不到地址：月球路1號", message());
        assertEquals(0, get("http://localhost:8088/__stub/callcase?account=B2002").getJSONArray("orders").length());
    }

    /** A new user of the app opens the call case link, where the account logs in with the password. */
    private static ActivityCallCaseLogin logInTo(String phone, String account, String password) throws Exception {
        logIn(phone);
        ActivityCallCaseLogin login = (ActivityCallCaseLogin) follow(launcher(DEEP_LINK), ActivityCallCaseLogin.class);
        login.accountInput.setText(account);
        login.passwordInput.setText(password);
        tap("call-case-login", login.loginButton);
        return login;
    }

    /**
     * The form's edit button opens the party's info, where the contact and the fields given are typed
     * over and the address is searched (its first suggestion taken) or typed; complete hands it back.
     */
    private static void editParty(ActivityMainCallCase main, View button, String company, String contact, String tel,
                                  String address, boolean searched) throws Exception {
        tap("call-case-party-edit", button);
        Intent editing = shadowOf(main).getNextStartedActivity();
        ActivityCallCaseInfoEdit edit = (ActivityCallCaseInfoEdit) open(editing);
        seen("call-case-party", edit.companyInput, edit.contactInput, edit.telInput, edit.addressInput, edit.completeButton);
        if (company != null) {
            edit.companyInput.setText(company);
        }
        edit.contactInput.setText(contact);
        if (tel != null) {
            edit.telInput.setText(tel);
        }
        if (searched) {
            searchAddress(edit, address);
        } else {
            edit.addressInput.setText(address);
        }
        tap("call-case-party-complete", edit.completeButton);
        handBack(main, editing, edit);
    }

    /** The address field opens the address search, whose first suggestion for the text is taken. */
    private static void searchAddress(ActivityCallCaseInfoEdit edit, String text) throws Exception {
        tap("call-case-info-address", edit.addressInput);
        Intent searching = shadowOf(edit).getNextStartedActivity();
        AutocompleteAddress search = (AutocompleteAddress) open(searching);
        search.addressInput.setText(text);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the search waits for typing to pause
        waitFor(() -> search.autocompleteAdapter.items.size() > 0 && search.autocompleteList.findViewHolderForAdapterPosition(0) != null);
        tap("call-case-address-suggestions", search.autocompleteList.findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> search.selectedAddress != null);
        tap("call-case-address-complete", search.completeButton);
        handBack(edit, searching, search);
    }

    /** The option sheet of the button: a touch on the wheel's option at position, and the sheet's OK takes it. */
    private static void choose(CallCaseFragment form, View button, int position) throws Exception {
        Dialog before = form.optionSheet;
        tap("call-case-form", button);
        waitFor(() -> form.optionSheet != before && form.optionSheet.isShowing());
        WheelView wheel = form.wheelLayout.getWheelView();
        tap("call-case-option-" + position, wheel, wheel.getWidth() / 2f, wheel.getHeight() * (position + 0.5f) / wheel.getData().size());
        tap("call-case-chosen-" + position, form.optionSheet.findViewById(R.id.btn_ok));
    }

    /** The form is sent; the saved order's dialog leads to the records (the search tab). */
    private static String order(ActivityMainCallCase main) throws Exception {
        int before = get("http://localhost:8088/__stub/callcase?account=" + main.tabHelper.callCaseAccount).getJSONArray("orders").length();
        tap("call-case-send", main.completeButton);
        assertEquals(main.getString(R.string.call_case_save_complete), message());
        press(main.getString(R.string.call_case_to_record));
        assertEquals(1, main.viewPager.getCurrentItem());
        JSONArray orders = get("http://localhost:8088/__stub/callcase?account=" + main.tabHelper.callCaseAccount).getJSONArray("orders");
        assertEquals(before + 1, orders.length());
        return orders.getJSONObject(before).getString("bill");
    }

    /** The address history opened from the form: the row at position of the list on its tab, whose address holds address, goes back. */
    private static void pickFromHistory(ActivityMainCallCase main, int position, String address) throws Exception {
        Intent picking = shadowOf(main).getNextStartedActivity();
        ActivityCallCaseAddressHistory history = (ActivityCallCaseAddressHistory) open(picking);
        ClickableRecyclerView list;
        CallCaseAddressAdapter rows;
        if (history.viewPager.getCurrentItem() == 0) {
            PickupAddressListFragment page = page(history, PickupAddressListFragment.class);
            list = page.recyclerView;
            rows = page.adapter;
        } else {
            AddressListFragment page = page(history, AddressListFragment.class);
            list = page.recyclerView;
            rows = page.adapter;
        }
        waitFor(() -> rows.getItemCount() > position && ((CallCaseAddress) rows.items.get(position)).getAddress().contains(address));
        // the page loads its list on create and again on resume, and a load that lands as the row is touched loses the touch: both land first
        loadsLanded();
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        tap("call-case-history", list.findViewHolderForAdapterPosition(position).itemView);
        handBack(main, picking, history);
    }

    private static <T extends Fragment> T page(FragmentActivity screen, Class<T> type) throws Exception {
        waitFor(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(screen.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static String message() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString();
    }
}
