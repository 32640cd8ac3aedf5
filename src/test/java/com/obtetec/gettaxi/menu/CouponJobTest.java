/*
 * Walks a member's coupon, referral, points and discount jobs end to end, each test starting on
 * the home for its own phone number. Screens are reached from the side menu, by following launcher
 * deep links, or by opening the intent a tap started. Server answers are checked by their literal
 * message text, which message reads from the newest dialog and then dismisses, so the next step
 * starts with no dialog open. Steps depend on earlier ones: a redeemed code is refused later, and
 * balances and record lists grow in the order things were done. PhoneContacts serves a two-person
 * contact book to the invite screen.
 */
package com.obtetec.gettaxi.menu;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PayCouponBean;
import com.obtetec.gettaxi.bean.PointRecord;
import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.discount.ActivityPointPartnerAdd;
import com.obtetec.gettaxi.discount.DiscountMainRecordActivity;
import com.obtetec.gettaxi.mPoint.ActivityPointAdd;
import com.obtetec.gettaxi.mPoint.ActivityPointRecord;
import com.obtetec.gettaxi.pay.PaySelectCoupon;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppSession;
import unnamed.CouponCallCarFragment;
import unnamed.CouponListFragment;
import unnamed.DialogHelper;
import unnamed.TextSource2;

@RunWith(RobolectricTestRunner.class)
public class CouponJobTest {

    @Test
    public void aMemberRedeemsCouponsCallsWithOneSharesTheLinkAndTopsUpPointsAndDiscounts() throws Exception {
        GmapMainActivity home = homeAtTheStation("0912001601");
        TaxiApp app = (TaxiApp) home.getApplication();

        // the side menu's coupon button: two codes are redeemed; an empty, a repeated and an
        // unknown code are refused with a message
        tap("home-menu", home.findViewById(R.id.btn_personal));
        // shows returns the screen of the given class that the tap on home started.
        MenuMainPage menu = shows(home, MenuMainPage.class);
        tap("side-menu-coupon", menu.couponButton);
        MenuEnterCoupon coupons = shows(menu, MenuEnterCoupon.class);
        // The pager's fragment 0 is the code entry tab, and fragment 1 is the coupon list.
        EnterCouponFragment entry = (EnterCouponFragment) coupons.pagerAdapter.fragments.get(0);
        seen("coupon-entry", entry.couponInput, entry.activeButton);
        // A code of one space counts as empty.
        assertEquals(app.getString(R.string.coupon_enable_num_empty), enter(entry, " "));
        // Lower-case welcome100 is accepted; the upper-case try at 361 is refused as already used,
        // so both count as the same code.
        assertEquals("已獲得「新朋友乘車折抵 100 元」，可在優惠券列表查看。", enter(entry, "welcome100"));
        assertEquals("已獲得「折抵 50 元」，可在優惠券列表查看。", enter(entry, "RIDE50"));
        assertEquals("此優惠碼已使用過。", enter(entry, "WELCOME100"));
        assertEquals("查無此優惠碼，請確認後再輸入。", enter(entry, "NOSUCHCODE"));
        // the coupon list link opens on the member's coupons
        MenuEnterCoupon mine = (MenuEnterCoupon) follow(launcher("gettaxi://deeplink?page=chkcoupon"), MenuEnterCoupon.class);
        assertEquals(1, mine.viewPager.getCurrentItem());
        CouponListFragment list = (CouponListFragment) mine.pagerAdapter.fragments.get(1);
        // The two redeemed coupons are listed in the order they were redeemed.
        waitFor(() -> texts(list.coupons).equals(List.of("新朋友乘車折抵 100 元", "折抵 50 元")));
        seen("coupon-list", list.getView());

        // the share page hands the member's referral link to Android's share sheet
        MenuShareCoupon share = (MenuShareCoupon) follow(launcher("gettaxi://deeplink?page=share_coupon"), MenuShareCoupon.class);
        tap("share-coupon", share.shareView);
        // The share tap starts a chooser, and the actual ACTION_SEND intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        String code = app.sessionState.referCode;
        assertTrue(code.length() > 0);
        // The shared text must hold the referral link built from the session's referral code.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://m.ride.example/" + code));
        assertEquals("好友用你的推薦碼 " + code + " 註冊，雙方都得乘車優惠", share.shareExtraMsgText.getText().toString());
        // its QR button shows the link as a QR code, whole, on a sheet that its complete button hides
        tap("share-coupon-qr-button", share.qrView);
        // The sheet animates open, so its expanded state is waited for.
        waitFor(() -> share.sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED);
        seen("share-coupon-qr", share.qrMsgText, share.barcodeImage, share.completeButton);
        Rect drawn = new Rect();
        // The visible rect's height equals the view's height only when none of the QR image is
        // clipped.
        assertTrue(share.barcodeImage.getGlobalVisibleRect(drawn) && drawn.height() == share.barcodeImage.getHeight());
        // Decoding the drawn bitmap must give back exactly the referral link.
        assertEquals("https://m.ride.example/" + code, QrcodeJobTest.decoded(((BitmapDrawable) share.barcodeImage.getDrawable()).getBitmap()));
        tap("share-coupon-qr-complete", share.completeButton);
        // The complete button hides the sheet, again only after its animation.
        waitFor(() -> share.sheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN);

        // a call to Taipei 101 takes the first coupon from the call page's picker
        CallCarActivity call = callTo(home, new Address("台北101", new LatLng(25.033976, 121.564539)));
        tap("call-page-coupon", call.couponButton);
        PaySelectCoupon picker = shows(call, PaySelectCoupon.class);
        // The picker's first item is the no-coupon option, so the coupons start at position 1, in
        // list order.
        waitFor(() -> texts(picker.adapter.items).equals(List.of(app.getString(R.string.coupon_type_no_use), "新朋友乘車折抵 100 元", "折抵 50 元")));
        // The picked coupon's id is kept to match it against the trip the server records.
        String picked = picker.adapter.items.get(1).getCoupon();
        seen("coupon-picker", picker.couponList);
        // Tapping the row view of adapter position 1 picks the first real coupon.
        tap("coupon-picker-first", picker.couponList.findViewHolderForAdapterPosition(1).itemView);
        closed(call, picker);
        assertEquals("新朋友乘車折抵 100 元", call.couponButton.getText().toString());
        tap("call-page-call", call.callCarButton);
        waitFor(() -> call.dispatchSucceeded);
        // The server's record of the dispatched work must carry the picked coupon and its amount
        // of 100.
        JSONObject coupon = trip("GET", app.currentWork.getWorkId()).getJSONObject("coupon");
        assertEquals(picked, coupon.getString("id"));
        assertEquals("100", coupon.getString("amt"));
        while (opened(call) != null) {
            // the found car's screens are not this job's
        }

        // points: a top-up of 300 is paid on its web page; it counts once the payment went through
        ActivityPointAdd add = (ActivityPointAdd) follow(launcher("gettaxi://deeplink?page=mpoint_add&mode=0"), ActivityPointAdd.class);
        // A new member starts with a balance of 0 points.
        waitFor(() -> add.balanceText.getText().toString().equals("Balance: 0 points"));
        add.priceInput.setText("300");
        tap("points-add-pay", add.otherThirdPayButton);
        // The pay button starts a web view screen, which is opened from its intent to read the
        // page it loaded.
        MWebView pay = (MWebView) open(shadowOf(add).getNextStartedActivity());
        String url = shadowOf(pay.webView).getLastLoadedUrl();
        String page = text(url);
        assertTrue(page, page.contains("加值 300 元，尚未付款"));
        // Leaving the payment page before paying and returning to the top-up screen must leave the
        // balance at 0.
        leave(pay);
        backTo(add);
        // Waiting until the progress dialog closes means the balance is read after the screen
        // refreshed it.
        waitFor(() -> !DialogHelper.progressDialog.isShowing());
        assertEquals("Balance: 0 points", add.balanceText.getText().toString());
        // The order number is cut from the page's order span; (?s) lets .* cross lines, and with
        // no match replaceAll returns the page unchanged.
        call("POST", "http://localhost:8088/__stub/wallet/pay?order=" + page.replaceAll("(?s).*<span id=\"order\">(\\d+)</span>.*", "$1"));
        backTo(add);
        // Once the server marks the order paid, returning to the screen shows 300.
        waitFor(() -> add.balanceText.getText().toString().equals("Balance: 300 points"));
        tap("points-add-records", add.mpointRecordButton);
        ActivityPointRecord points = shows(add, ActivityPointRecord.class);
        // The points records hold the one 300 top-up.
        waitFor(() -> amounts(points.records).equals(List.of(300)));

        // discounts: the discount bill link redeems its code; a second one adds to the records
        redeem("DISC300", "已兌換 300 點折扣點數，目前共 300 點。");
        // 300 from the first code plus 500 from this one gives the 800 in the message.
        DiscountMainRecordActivity discounts = redeem("DISC500", "已兌換 500 點折扣點數，目前共 800 點。");
        // The discount link opens the records screen on tab 2.
        assertEquals(2, discounts.tabLayout.getSelectedTabPosition());
        // Records list newest first: 500, then 300.
        waitFor(() -> discounts.recordFragment != null && amounts(discounts.recordFragment.discountRecords).equals(List.of(500, 300)));
    }

    @Test
    public void friendsWhoUseTheReferralCodeAreCountedOnceAndOwnOrUsedUpCodesAreRefused() throws Exception {
        TaxiApp app = (TaxiApp) homeAtTheStation("0912001611").getApplication();
        String code = app.sessionState.referCode;
        // two friends enter the member's referral code on their phones; the first tries again, and
        // takes the last coupon of a code that only one member may have
        assertEquals("推薦碼使用成功，已獲得「好友推薦乘車折抵 50 元」。", promo("0912001612", code));
        assertEquals("推薦碼使用成功，已獲得「好友推薦乘車折抵 50 元」。", promo("0912001613", code));
        // The first friend's second try is refused, so each friend counts once.
        assertEquals("您已使用過推薦碼。", promo("0912001612", code));
        // LUCKY1 may be held by only one member, and this friend takes its last coupon.
        assertEquals("已獲得「幸運乘車折抵 200 元」，可在優惠券列表查看。", promo("0912001612", "LUCKY1"));

        // the coupon link with a code checks it at once
        Dialog before = ShadowDialog.getLatestDialog();
        MenuEnterCoupon coupons = (MenuEnterCoupon) follow(launcher("gettaxi://deeplink?page=opencoupon&coupon=LUCKY1"), MenuEnterCoupon.class);
        // With its one coupon taken, LUCKY1 is reported as used up.
        assertEquals("此優惠碼已兌換完畢。", message(before));
        // A member entering their own referral code is refused.
        assertEquals("不能使用自己的推薦碼。", enter((EnterCouponFragment) coupons.pagerAdapter.fragments.get(0), code));

        // the share page counts the friends; its friends' list names them
        MenuShareCoupon share = (MenuShareCoupon) follow(launcher("gettaxi://deeplink?page=share_coupon"), MenuShareCoupon.class);
        waitFor(() -> share.countText.getText().toString().equals("2"));
        // Two friends counted and three more wanted puts the super member mark at five.
        assertEquals("Invite 3 more friends to become a super member", share.missingHintText.getText().toString());
        seen("share-friends", share.countText, share.missingHintText);
        seen("share-friends-rows", share.mgmView, share.inviteView);
        tap("share-friends-list", share.mgmView);
        MenuInviteQry friends = shows(share, MenuInviteQry.class);
        // The invited friends' phones are listed in the order they used the code.
        waitFor(() -> friends.phones.equals(List.of("0912001612", "0912001613")));
        seen("invited-friends", friends.countText, friends.phoneList.getChildAt(1));

        // the invite page asks for the phone's contacts, lists both and texts the referral to the one picked
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        tap("share-invite", share.inviteView);
        MenuInviteFriend invite = shows(share, MenuInviteFriend.class);
        String[] asked = shadowOf(invite).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        // Robolectric does not answer a permission request, so the grant is made on the app and
        // then told to the screen directly.
        invite.onRequestPermissionsResult(913, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        waitFor(() -> invite.numberList.getCount() == 2);
        // Names come in the provider's row order.
        assertEquals(List.of("王小明", "李小華"), invite.names);
        seen("invite-friend", invite.numberList.getChildAt(1), invite.completeButton);
        tap("invite-friend-first", invite.numberList.getChildAt(0));
        tap("invite-friend-complete", invite.completeButton);
        Intent text = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, text.getAction());
        // Only the first contact has a phone number, and the text goes to it.
        assertEquals("smsto:0912001699", text.getDataString());
        // The message body carries the member's referral code.
        assertTrue(text.getStringExtra("sms_body").contains(code));
    }

    /** A contact tapped again is unchecked and stays off the invite when another is checked (MenuInviteFriend). */
    @Test
    public void aContactUncheckedAgainStaysOffTheInvite() throws Exception {
        TaxiApp app = (TaxiApp) homeAtTheStation("0912001641").getApplication();
        MenuShareCoupon share = (MenuShareCoupon) follow(launcher("gettaxi://deeplink?page=share_coupon"), MenuShareCoupon.class);
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        tap("share-invite", share.inviteView);
        MenuInviteFriend invite = shows(share, MenuInviteFriend.class);
        String[] asked = shadowOf(invite).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        invite.onRequestPermissionsResult(913, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        waitFor(() -> invite.numberList.getCount() == 2);
        tap("invite-friend-first", invite.numberList.getChildAt(0));
        tap("invite-friend-first-again", invite.numberList.getChildAt(0));
        // A second tap on the same contact removes its chip, leaving none.
        assertTrue(invite.chipView.chipModel.chips.isEmpty());
        tap("invite-friend-second", invite.numberList.getChildAt(1));
        List<String> invited = new ArrayList<>();
        for (TextSource2 chip : invite.chipView.chipModel.chips) {
            invited.add(chip.getText());
        }
        // Only the contact checked last is on the invite.
        assertEquals(List.of("李小華"), invited);
    }

    /** The phone's contacts: 王小明 with a phone number, 李小華 with an e-mail address. */
    public static final class PhoneContacts extends ContentProvider {
        /**
         * Each row holds an id, a name, the data kind it answers (matched with the URI's last
         * segment) and that data's value.
         */
        private static final String[][] DATA = {{"1", "王小明", "phones", "0912001699"}, {"2", "李小華", "emails", "hua@mail.example"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A URI whose first path segment is contacts lists the people with _id and
            // display_name, whatever projection was asked; any other is a data query.
            boolean people = uri.getPathSegments().get(0).equals("contacts");
            MatrixCursor rows = new MatrixCursor(people ? new String[] {"_id", "display_name"} : projection);
            // The contact id comes from the first selection argument, else from the text after '='
            // in the selection (contact_id=2 gives 2), else null, which matches no row.
            String id = args != null ? args[0] : selection == null ? null : selection.substring(selection.indexOf('=') + 1);
            for (String[] row : DATA) {
                if (people) {
                    rows.addRow(new Object[] {row[0], row[1]});
                } else if (row[0].equals(id) && row[2].equals(uri.getLastPathSegment())) {
                    MatrixCursor.RowBuilder line = rows.newRow();
                    for (String column : projection) {
                        // The data1 column gets the value, and every other projected column gets
                        // the name.
                        line.add(column.equals("data1") ? row[3] : row[1]);
                    }
                }
            }
            return rows;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Only queries are served; the write methods change nothing.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void usedOrUnknownDiscountCodesAndUnknownPartnersAreRefused() throws Exception {
        homeAtTheStation("0912001621");
        redeem("DISC300", "已兌換 300 點折扣點數，目前共 300 點。");
        // The second try of the same code is refused as already redeemed.
        redeem("DISC300", "此兌換碼已兌換過。");
        DiscountMainRecordActivity records = redeem("NOSUCHCODE", "查無此兌換碼。");
        // Only the one successful redemption of 300 is recorded.
        waitFor(() -> records.recordFragment != null && amounts(records.recordFragment.discountRecords).equals(List.of(300)));

        // a partner's discount points for sale are listed; an unknown partner's page can't pay
        ActivityPointPartnerAdd partner = (ActivityPointPartnerAdd) follow(launcher("gettaxi://deeplink?page=dpurse_buy&pid=P100"), ActivityPointPartnerAdd.class);
        // The pay button is enabled only once the partner's two items have loaded.
        waitFor(() -> partner.saleItemAdapter.getItemCount() == 2 && partner.payButton.isEnabled());
        // An item worth 550 points is preselected.
        assertEquals(550, partner.selectedSaleItem.getPoints());
        ActivityPointPartnerAdd unknown = (ActivityPointPartnerAdd) follow(launcher("gettaxi://deeplink?page=dpurse_buy&pid=P999"), ActivityPointPartnerAdd.class);
        waitFor(() -> unknown.messageText.getText().toString().equals("查無此合作夥伴的商品。"));
        // With no items to sell, the unknown partner's pay button stays disabled.
        assertFalse(unknown.payButton.isEnabled());
    }

    @Test
    public void aCouponOfTheListCallsACarWithItFromTheCouponCallScreen() throws Exception {
        TaxiApp app = (TaxiApp) homeAtTheStation("0912001631").getApplication();
        // The member redeems the code through the promo service, as their own app would.
        assertEquals("已獲得「新朋友乘車折抵 100 元」，可在優惠券列表查看。", promo("0912001631", "WELCOME100"));
        MenuEnterCoupon mine = (MenuEnterCoupon) follow(launcher("gettaxi://deeplink?page=chkcoupon"), MenuEnterCoupon.class);
        CouponListFragment list = (CouponListFragment) mine.pagerAdapter.fragments.get(1);
        waitFor(() -> texts(list.coupons).equals(List.of("新朋友乘車折抵 100 元")));
        // no first-commit code opens the coupon call screen: it is opened over the list with a coupon
        Bundle arguments = new Bundle();
        // The coupon call screen reads its mode and the coupon from these arguments.
        arguments.putInt("mode", 0);
        arguments.putSerializable("selectedPayCouponBean", list.coupons.get(0));
        CouponCallCarFragment screen = new CouponCallCarFragment();
        screen.setArguments(arguments);
        // commitNow adds the fragment at once, so its call button exists before the tap.
        mine.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        // the call goes from the home's pick-up with the fleet and condition of the coupon's call flag
        tap("coupon-call-car", screen.callTaxiButton);
        CallCarActivity call = (CallCarActivity) next(mine, 0, CallCarActivity.class);
        assertEquals("新朋友乘車折抵 100 元", call.couponButton.getText().toString());
        // The dispatch condition comes from the coupon's call flag, not from any choice made on
        // the call page.
        assertEquals("coupon_B_compPay_Mtaxi", AppSession.dispatchInfo.getSelectedCondition().getCode());
        tap("coupon-call-page-call", call.callCarButton);
        waitFor(() -> call.dispatchSucceeded);
        JSONObject coupon = trip("GET", app.currentWork.getWorkId()).getJSONObject("coupon");
        // The dispatched trip carries the list's coupon and its amount of 100.
        assertEquals(list.coupons.get(0).getCoupon(), coupon.getString("id"));
        assertEquals("100", coupon.getString("amt"));
    }

    /** A promo code entered on the member's phone, as that phone's app sends it: the answer's message. */
    private static String promo(String phone, String code) throws Exception {
        String json = new JSONObject().put("phone", phone).put("code", code).toString();
        // The JSON with phone and code is URL-encoded into the query, and the answer's Message
        // field is returned.
        return get("https://custapp.taxi.example/ReferDef/promocode.ashx?json=" + URLEncoder.encode(json, "UTF-8")).getString("Message");
    }

    /** Types the code on the entry tab, presses its button and closes the message it shows; the message. */
    private static String enter(EnterCouponFragment entry, String code) throws Exception {
        // The current dialog is captured before typing, so the message read is the one the button
        // produced.
        Dialog before = ShadowDialog.getLatestDialog();
        entry.couponInput.setText(code);
        // The tap label uses the trimmed code, so the one-space entry is labelled coupon-entry-.
        tap("coupon-entry-" + code.trim(), entry.activeButton);
        return message(before);
    }

    /** The discount bill's deep link with a redemption code: the records screen and its message. */
    private static DiscountMainRecordActivity redeem(String did, String message) throws Exception {
        // Captured before the link is followed, so the message read is the one the link produced.
        Dialog before = ShadowDialog.getLatestDialog();
        DiscountMainRecordActivity screen = (DiscountMainRecordActivity) follow(launcher("gettaxi://deeplink?page=discount_bill_open&did=" + did), DiscountMainRecordActivity.class);
        assertEquals(message, message(before));
        return screen;
    }

    private static String message(Dialog before) throws Exception {
        // A dialog only counts once it is newer than before, showing, and has an R.id.msg view; a
        // newer dialog without that view is waited past.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null);
        Dialog shown = ShadowDialog.getLatestDialog();
        String message = ((TextView) shown.findViewById(R.id.msg)).getText().toString();
        // Dismissing it means the next wait starts with this dialog closed.
        shown.dismiss();
        return message;
    }

    private static List<String> texts(List<PayCouponBean> coupons) {
        List<String> texts = new ArrayList<>();
        for (PayCouponBean coupon : coupons) {
            // The coupon's display text, kept in list order.
            texts.add(coupon.getS_txt());
        }
        return texts;
    }

    private static List<Integer> amounts(List<PointRecord> records) {
        List<Integer> amounts = new ArrayList<>();
        for (PointRecord record : records) {
            // Each record's quota, in the order the records list holds them.
            amounts.add(record.getQuota());
        }
        return amounts;
    }
}
