/*
 * Checks how a member's cards and wallets get bound, with the local server at STUB both answering
 * the app and reporting what it keeps per member through bound. Cards go through the card-settings
 * link and a new-card form; the gateway's answer is set on the server before each attempt. The
 * edit screen then moves the default or deletes a card, and every change is compared with the
 * settings list and the server. Wallets are bound from the call page's pay picker: each wallet
 * screen opens a link page, the test completes that link on the server, and the app learns of the
 * binding either on its next start or through a delivered result. One wallet is then unbound from
 * a settings switch, bound again, and a cancel with an unknown token is refused.
 */
package com.obtetec.gettaxi.pay;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Switch;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.callcar.MainActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.menu.MenuPaySetting;
import com.obtetec.gettaxi.pay.iCashPay.PayNewICashPay;
import com.obtetec.gettaxi.pay.select.PaySelectActivity;

import androidx.fragment.app.Fragment;


import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.PaySelectFragment;
import unnamed.ThirdPayItem;

/** A member's cards and wallets, bound at the stand-in gateway and wallets, as the call page's picker lists them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rTW")
public class PayJobTest {
    /**
     * Every path here is appended to this base, so "/gateway" and "/link" sit under /pay, and
     * bound adds only a query.
     */
    private static final String STUB = "http://localhost:8088/__stub/pay";
    /**
     * The destination of every call page that picker opens.
     */
    private static final Address TAIPEI_101 = new Address("台北101", new LatLng(25.033976, 121.564539));

    /**
     * Two cards are added, the default is moved to the first, and the second is deleted. Then the
     * first wallet of the pay picker is bound on its link page and chosen from the picker.
     */
    @Test
    public void aNewUserAddsTwoCardsKeepsOneAsDefaultAndBindsEzPayForTheCallPage() throws Exception {
        GmapMainActivity home = homeAtTheStation("0912001301");
        leaveOpenedScreens();
        // The prime answer must be set before the first card is sent, or the gateway would not
        // accept it.
        call("POST", STUB + "/gateway?answer=prime");
        // the link to the card settings opens them on a new card
        MenuPaySetting settings = (MenuPaySetting) follow(launcher("gettaxi://deeplink?page=setcredit"), MenuPaySetting.class);
        addCard((PayNewCreditCard) next(settings, 0, PayNewCreditCard.class), settings, "4242424242424242", "1230", "123");
        // The settings' test button stays hidden for this user.
        assertFalse(settings.btnTest.isShown());
        seen("card-settings", settings.btnNewCard, settings.listPersonCard);
        tap("card-settings-new", settings.btnNewCard);
        // The second card has its own number, expiry and code; the gateway still answers with a
        // prime.
        addCard((PayNewCreditCard) next(settings, 0, PayNewCreditCard.class), settings, "5555555555554444", "0629", "456");
        assertEquals(2, settings.personCardAdapter.getCount());
        assertEquals("台灣銀行", settings.personCardAdapter.items.get(0).getBankName()); // the bank of the card's first six digits
        // The newest card takes the default tag: after the second card is added it sits in row 1.
        assertEquals(1, defaultRow(settings)); // the newest card

        tap("card-settings-card", settings.listPersonCard.getChildAt(0));
        PayEditCreditCard edit = (PayEditCreditCard) next(settings, 0, PayEditCreditCard.class);
        seen("edit-card", edit.defaultCardCheckBox, edit.completeButton, edit.cardDeleteButton);
        // Checking the default box on the first card's edit screen moves the default tag to row 0
        // once completed.
        tap("edit-card-default", edit.defaultCardCheckBox);
        tap("edit-card-complete", edit.completeButton);
        closed(settings, edit);
        assertEquals(0, defaultRow(settings));

        // Row 1 is the second card, which is no longer the default.
        tap("card-settings-card", settings.listPersonCard.getChildAt(1));
        edit = (PayEditCreditCard) next(settings, 0, PayEditCreditCard.class);
        tap("edit-card-delete", edit.cardDeleteButton);
        // Deleting asks for confirmation; the yes button confirms it.
        press(edit.getString(R.string.yes));
        closed(settings, edit);
        assertEquals(1, settings.personCardAdapter.getCount());
        // Deleting a card that is not the default leaves the default on the remaining card.
        assertEquals(0, defaultRow(settings));
        // The server's list is waited for because the deletion reaches it later than the settings
        // list shows it.
        waitFor(() -> bound("0912001301", "cards").length() == 1);
        // The card left at the server is the first one, ending in 4242.
        assertEquals("4242", bound("0912001301", "cards").getJSONObject(0).getString("last_four"));

        // the call page's pay picker: the card and the wallets of the login; ezPay binds on its link page
        PaySelectFragment picker = picker(home);
        // The picker lists the single card that remains.
        assertEquals(1, picker.creditCardList.getAdapter().getCount());
        // Before binding, the first wallet row carries the wallet's code "ezpay" in its card
        // number.
        assertEquals("ezpay", wallet(picker, 0).getCardNum());
        // The picker has three wallet rows; the other tests use rows 1 and 2 for their wallets.
        assertEquals(3, picker.thirdPayList.getAdapter().getCount());
        tap("pay-picker-ezpay", picker.thirdPayList.getChildAt(0));
        PayNewEZPay ezPay = (PayNewEZPay) next(picker.getActivity(), 0, PayNewEZPay.class);
        tap("new-ezpay", ezPay.completeButton);
        // The wallet screen starts its link page only after its own work, so the wait is for the
        // started intent.
        waitFor(() -> shadowOf(ezPay).peekNextStartedActivity() != null);
        Intent linkPage = shadowOf(ezPay).getNextStartedActivity();
        // The link page is a VIEW intent; the app itself does not show it.
        assertEquals(Intent.ACTION_VIEW, linkPage.getAction());
        // The link page's "id" parameter names the binding that the server completes.
        call("POST", STUB + "/link?pass=1&id=" + linkPage.getData().getQueryParameter("id"));

        // back in the app, its next start confirms the binding; the picker now takes ezPay
        home = mapHomeOver((MainActivity) follow(launcher(null), MainActivity.class));
        picker = picker(home);
        // The token the server issued for the first wallet bound to this member.
        String token = bound("0912001301", "wallets").getJSONObject(0).getString("token");
        // The picker's wallet row now holds the server's token.
        assertEquals(token, wallet(picker, 0).getCardToken());
        tap("pay-picker-ezpay-bound", picker.thirdPayList.getChildAt(0));
        // A bound wallet is chosen straight away instead of opening its binding screen again.
        Activity screen = picker.getActivity();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The picker returns RESULT_OK with the chosen PayCardBean under "selectedCreditCard",
        // finishing itself.
        assertEquals("ezpay", ((PayCardBean) shadowOf(screen).getResultIntent().getSerializableExtra("selectedCreditCard")).getCardNum());
    }

    /**
     * A card is kept only once both the gateway and the holder's 3-D Secure check pass; a
     * malformed number is refused before the gateway is asked.
     */
    @Test
    public void aCardIsKeptOnlyOnceTheGatewayAndItsHolderPassItAndAWrongNumberIsNotSent() throws Exception {
        logIn("0912001302");
        leaveOpenedScreens();
        MenuPaySetting settings = (MenuPaySetting) follow(launcher("gettaxi://deeplink?page=setcredit"), MenuPaySetting.class);
        // The settings screen opened by this link starts the new-card form by itself.
        PayNewCreditCard form = (PayNewCreditCard) next(settings, 0, PayNewCreditCard.class);
        seen("new-card", form.cardNumberEdit, form.expiryEdit, form.securityCodeEdit, form.enNameEdit, form.completeButton);

        // the gateway refuses the card: the form says so and opens no check
        call("POST", STUB + "/gateway?answer=refuse");
        fill(form, "4242424242424242", "1230", "123");
        // The gateway's refusal text is shown as it is.
        assertEquals("Card refused by the gateway", message());
        press(form.getString(R.string.iknow));
        // No 3-D Secure page was started after a refusal.
        assertNull(opened(form));

        // a number that fails the card check is refused before anything is sent, though the gateway would give a prime now
        call("POST", STUB + "/gateway?answer=prime");
        // The number differs from the accepted one only in its last digit, which breaks its Luhn
        // check digit; the message below comes from the app before any gateway call.
        fill(form, "4242424242424241", "1230", "123");
        assertEquals("Parameter Wrong Format", message());
        press(form.getString(R.string.iknow));
        assertNull(opened(form));

        // the holder fails 3-D Secure: no card is kept
        fill(form, "4242424242424242", "1230", "123");
        // With a valid number and a prime, the form moves on to the 3-D Secure page.
        MWebView page = (MWebView) next(form, 0, MWebView.class);
        secure(page, form, false);
        // The failure message begins with the resource text and may carry more after it, so only
        // its start is compared.
        assertTrue(message().startsWith(form.getString(R.string.mpay_new_credit_card_3dcheck_fail)));
        press(form.getString(R.string.ok));
        // The form stays open after the failed check so the member can try again.
        assertFalse(form.isFinishing());
        tap("new-card-back", form.backButton);
        closed(settings, form);
        // Nothing is kept after the failed check, neither in the settings list nor at the server.
        assertEquals(0, settings.personCardAdapter.getCount());
        assertEquals(0, bound("0912001302", "cards").length());
    }

    /**
     * Two wallets are bound from the pay picker, the wallet in row 2 is unbound from the settings
     * switch and bound again. A cancel with a token the server does not know then leaves its
     * binding unchanged.
     */
    @Test
    public void iCashPayAndPxPayBindOnTheirLinkPagesPxPayUnbindsInTheSettingsAndBindsAgain() throws Exception {
        GmapMainActivity home = homeAtTheStation("0912001303");
        leaveOpenedScreens();
        PaySelectFragment picker = picker(home);
        // Row 1 of the picker's wallets.
        tap("pay-picker-icash-pay", picker.thirdPayList.getChildAt(1));
        PayNewICashPay iCash = (PayNewICashPay) next(picker.getActivity(), 0, PayNewICashPay.class);
        tap("new-icash-pay", iCash.btnComplete);
        // The link is completed at the server and the result delivered, after which the screen
        // shows its binding success.
        linkPassed(iCash);
        assertEquals(iCash.getString(R.string.mpay_icash_pay_binding_success), message());
        // Being the member's first wallet, it is entry 0 in the server's list.
        String iCashToken = bound("0912001303", "wallets").getJSONObject(0).getString("token");
        // ThirdPayItem's stored card for this wallet holds the same token.
        assertEquals(iCashToken, ThirdPayItem.getIcashPayCard(iCash).getCardToken());
        press(iCash.getString(R.string.iknow));

        // Row 2 of the picker's wallets.
        tap("pay-picker-px-pay", picker.thirdPayList.getChildAt(2));
        PayNewPxPay pxPay = (PayNewPxPay) next(picker.getActivity(), 0, PayNewPxPay.class);
        tap("new-px-pay", pxPay.completeButton);
        linkPassed(pxPay);
        assertEquals(pxPay.getString(R.string.mpay_px_pay_binding_success), message());
        // The app keeps this wallet's token in the "BankSetting" preferences (mode 0) under
        // "PxPayToken".
        SharedPreferences bank = pxPay.getSharedPreferences("BankSetting", 0);
        // Bound second, this wallet is entry 1 in the server's wallets.
        assertEquals(bound("0912001303", "wallets").getJSONObject(1).getString("token"), bank.getString("PxPayToken", ""));
        // The success dialog is closed by its own close button.
        tap("px-pay-bound-close", ShadowDialog.getLatestDialog().findViewById(R.id.btn_close));

        // the card settings' PX Pay switch cancels the binding at the wallet: the picker offers the binding again
        MenuPaySetting settings = (MenuPaySetting) follow(launcher("gettaxi://deeplink?page=setcredit"), MenuPaySetting.class);
        // Drops the screens started so far, including the new-card form that this link starts, so
        // the switch is used on the settings screen itself.
        leaveOpenedScreens();
        // Row 2 of the settings' wallet list holds the switch for the same wallet as the picker's
        // row 2.
        Switch pxPaySwitch = settings.listThirdPay.getChildAt(2).findViewById(R.id.switch_third_pay);
        tap("card-settings-px-pay", pxPaySwitch);
        // The first OK confirms the cancel; the second dismisses the notice that it succeeded.
        press(settings.getString(R.string.ok));
        assertEquals(settings.getString(R.string.mpay_px_pay_binding_cancel), message());
        press(settings.getString(R.string.ok));
        // Cancelling leaves an empty string in the preference, not a missing key: the null default
        // is not returned.
        assertEquals("", bank.getString("PxPayToken", null));
        // Only the wallet bound first remains at the server.
        assertEquals(1, bound("0912001303", "wallets").length());
        tap("card-settings-px-pay", pxPaySwitch);
        // A fresh call page gives a fresh picker that offers the binding again.
        picker = picker(home);
        tap("pay-picker-px-pay", picker.thirdPayList.getChildAt(2));
        pxPay = (PayNewPxPay) next(picker.getActivity(), 0, PayNewPxPay.class);
        tap("new-px-pay", pxPay.completeButton);
        linkPassed(pxPay);
        assertEquals(pxPay.getString(R.string.mpay_px_pay_binding_success), message());
        // Bound again, the wallet is once more entry 1 at the server.
        assertEquals(bound("0912001303", "wallets").getJSONObject(1).getString("token"), bank.getString("PxPayToken", ""));
        tap("px-pay-bound-close", ShadowDialog.getLatestDialog().findViewById(R.id.btn_close));

        // a token that the wallet doesn't know is refused: the app starts no cancel, so no notice comes and the binding stays
        bank.edit().putString("PxPayToken", "PXPAY2000000000000000000").commit();
        tap("card-settings-px-pay", pxPaySwitch);
        press(settings.getString(R.string.ok));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // About 1.5 s of real time with the looper idled every 50 ms, since the server's answer
        // arrives off the main thread.
        for (int i = 0; i < 30; i++) { // the screen runs on while the lookup is answered
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // The latest dialog is still the confirm, so no cancel notice was shown.
        assertSame(confirm, ShadowDialog.getLatestDialog());
        // The unknown token stays in the preference.
        assertEquals("PXPAY2000000000000000000", bank.getString("PxPayToken", ""));
        // The server still keeps both wallets.
        assertEquals(2, bound("0912001303", "wallets").length());
    }

    /** The wallet's link page, which the screen opened for a result, is completed; the member comes back to the screen. */
    private static void linkPassed(Activity screen) throws Exception {
        // Waits until the wallet screen has started its link page.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent linkPage = shadowOf(screen).getNextStartedActivity();
        // The link is completed at the server first, so when the result arrives the screen finds
        // the binding done.
        call("POST", STUB + "/link?pass=1&id=" + linkPage.getData().getQueryParameter("id"));
        // Delivers RESULT_OK to the screen as if the link page had returned to it, with no data
        // intent.
        shadowOf(screen).receiveResult(linkPage, Activity.RESULT_OK, null);
    }

    /** The call page of a call to Taipei 101 from the home opens its pay picker (on the company tab); its personal tab is touched. */
    private static PaySelectFragment picker(GmapMainActivity home) throws Exception {
        // Every picker comes from a new call page, so each holds the bindings as they stand now.
        CallCarActivity call = callTo(home, TAIPEI_101);
        tap("call-pay-method", call.payMethodButton);
        PaySelectActivity screen = (PaySelectActivity) next(call, 0, PaySelectActivity.class);
        // Tapping the first tab's custom view puts the pager on page 0, as asserted below.
        tap("pay-picker", screen.tabLayout.getTabAt(0).getCustomView());
        assertEquals(0, screen.viewPager.getCurrentItem());
        // The pager must be settled before its fragments are read.
        settled(screen.viewPager);
        // The first PaySelectFragment among the activity's fragments is taken; if there is none,
        // an AssertionError ends the test.
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof PaySelectFragment) {
                return (PaySelectFragment) page;
            }
        }
        throw new AssertionError("no personal pay page");
    }

    private static PayCardBean wallet(PaySelectFragment picker, int row) {
        // The wallet list's adapter item at that row, as a PayCardBean.
        return (PayCardBean) picker.thirdPayList.getAdapter().getItem(row);
    }

    /** The row of the settings' card list that shows the default tag, or -1. */
    private static int defaultRow(MenuPaySetting settings) {
        // Each row's view is built fresh with a null convertView, so the tag reflects the
        // adapter's data, not a recycled row. The first row showing the tag wins; with no rows or
        // no tag the answer is -1.
        for (int i = 0; i < settings.personCardAdapter.getCount(); i++) {
            View row = settings.personCardAdapter.getView(i, null, settings.listPersonCard);
            if (row.findViewById(R.id.text_default_card_icon).getVisibility() == View.VISIBLE) {
                return i;
            }
        }
        return -1;
    }

    /** What the stand-in keeps bound for the member: "cards" or "wallets". */
    private static JSONArray bound(String member, String kind) {
        // The member's record at the server; optJSONArray gives null if the record has no such
        // kind.
        return call("GET", STUB + "?member=" + member).optJSONArray(kind);
    }
}
