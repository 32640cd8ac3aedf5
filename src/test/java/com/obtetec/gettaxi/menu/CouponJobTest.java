package com.obtetec.gettaxi.menu;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.pay.PaySelectCoupon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CouponListFragment;

@RunWith(RobolectricTestRunner.class)
public class CouponJobTest {

    @Test
    public void aMemberRedeemsTwoCouponsCallsWithOneAndSharesTheReferralLink() throws Exception {
        GmapMainActivity home = homeAtTheStation("0912001601");
        TaxiApp app = (TaxiApp) home.getApplication();
        home.findViewById(R.id.btn_personal).performClick();
        MenuMainPage menu = shows(home, MenuMainPage.class);
        menu.couponButton.performClick();
        MenuEnterCoupon coupons = shows(menu, MenuEnterCoupon.class);
        EnterCouponFragment entry = (EnterCouponFragment) coupons.pagerAdapter.fragments.get(0);

        // an empty code is the app's own message; a known code is redeemed, twice is refused
        assertEquals(app.getString(R.string.coupon_enable_num_empty), enter(entry, " "));
        System.out.println("MSG " + enter(entry, "welcome100"));
        System.out.println("MSG " + enter(entry, "RIDE50"));
        System.out.println("MSG " + enter(entry, "WELCOME100"));
        System.out.println("MSG " + enter(entry, "NOSUCHCODE"));

        coupons.viewPager.setCurrentItem(1);
        CouponListFragment list = (CouponListFragment) coupons.pagerAdapter.fragments.get(1);
        waitFor(() -> list.couponAdapter != null && list.couponAdapter.getItemCount() == 2);

        MenuShareCoupon share = (MenuShareCoupon) follow(launcher("gettaxi://deeplink?page=share_coupon"), MenuShareCoupon.class);
        share.shareView.performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        System.out.println("SHARE " + chooser + " " + ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT) + " code " + app.sessionState.referCode);

        CallCarActivity call = callTo(home, new Address("台北101", new LatLng(25.033976, 121.564539)));
        call.couponButton.performClick();
        PaySelectCoupon picker = shows(call, PaySelectCoupon.class);
        waitFor(() -> picker.adapter.getItemCount() == 3);
        picker.couponList.getOnItemClickListener().onItemClick(null, 1, 0);
        closed(call, picker);
        System.out.println("COUPON " + call.couponButton.getText());
        call.callCarButton.performClick();
        waitFor(() -> call.dispatchSucceeded);
        JSONObject trip = trip("GET", app.currentWork.getWorkId());
        System.out.println("TRIP " + trip);
        while (opened(call) != null) { }

        com.obtetec.gettaxi.mPoint.ActivityPointAdd add = (com.obtetec.gettaxi.mPoint.ActivityPointAdd) follow(launcher("gettaxi://deeplink?page=mpoint_add&mode=0"), com.obtetec.gettaxi.mPoint.ActivityPointAdd.class);
        add.priceInput.setText("300");
        add.otherThirdPayButton.performClick();
        Intent web = shadowOf(add).getNextStartedActivity();
        System.out.println("WEB " + web + " " + web.getStringExtra("url"));
        String page = text(web.getStringExtra("url"));
        System.out.println("PAGE " + page);
        String order = page.replaceAll("(?s).*<span id=\"order\">(\\d+)</span>.*", "$1");
        System.out.println("PAY " + call("POST", "http://localhost:8088/__stub/wallet/pay?order=" + order));
        shadowOf(add).receiveResult(web, android.app.Activity.RESULT_OK, null);
        waitFor(() -> add.balanceText.getText().toString().contains("300"));
        System.out.println("BAL " + add.balanceText.getText());
        add.mpointRecordButton.performClick();
        com.obtetec.gettaxi.mPoint.ActivityPointRecord record = shows(add, com.obtetec.gettaxi.mPoint.ActivityPointRecord.class);
        waitFor(() -> record.adapter.getItemCount() == 1);

        com.obtetec.gettaxi.discount.DiscountMainRecordActivity discounts = (com.obtetec.gettaxi.discount.DiscountMainRecordActivity) follow(launcher("gettaxi://deeplink?page=discount_record&did=DISC300"), com.obtetec.gettaxi.discount.DiscountMainRecordActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null);
        System.out.println("REDEEM " + ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText());
        Thread.sleep(2000);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Types the code on the entry tab, presses its button and answers the message it shows. */
    private static String enter(EnterCouponFragment entry, String code) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        entry.couponInput.setText(code);
        entry.activeButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog shown = ShadowDialog.getLatestDialog();
        String message = ((TextView) shown.findViewById(R.id.msg)).getText().toString();
        shown.dismiss();
        return message;
    }
}
