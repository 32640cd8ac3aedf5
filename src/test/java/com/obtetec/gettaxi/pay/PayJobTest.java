package com.obtetec.gettaxi.pay;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.menu.MenuPaySetting;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PayJobTest {

    @Test
    public void aNewUserAddsCards() throws Exception {
        logIn("0912001301");
        call("POST", "http://localhost:8088/__stub/pay/gateway?answer=prime");
        MenuPaySetting menu = (MenuPaySetting) follow(launcher("gettaxi://deeplink?page=setcredit"), MenuPaySetting.class);
        PayNewCreditCard form = (PayNewCreditCard) next(menu, 0, PayNewCreditCard.class);
        addCard(form, "4242424242424242", "1230", "123");
        back(form, menu);
        System.out.println("TRY cards " + menu.personCardAdapter.items.size());
        menu.btnNewCard.performClick();
        form = (PayNewCreditCard) next(menu, 0, PayNewCreditCard.class);
        addCard(form, "5555555555554444", "0629", "456");
        back(form, menu);
        System.out.println("TRY cards " + menu.personCardAdapter.items.size() + " " + menu.personCardAdapter.items.get(0).getCardNum() + " " + menu.personCardAdapter.items.get(1).getCardNum());
        System.out.println("TRY server " + get("http://localhost:8088/__stub/pay?member=0912001301"));
        System.out.println("TRY default " + defaultRow(menu));
        menu.listPersonCard.performItemClick(null, 0, 0);
        PayEditCreditCard edit = (PayEditCreditCard) next(menu, 0, PayEditCreditCard.class);
        System.out.println("TRY edit " + edit.cardNumberText.getText() + " checked=" + edit.defaultCardCheckBox.isChecked());
        edit.defaultCardCheckBox.performClick();
        edit.completeButton.performClick();
        back(edit, menu);
        System.out.println("TRY default " + defaultRow(menu));
        menu.listPersonCard.performItemClick(null, 1, 1);
        edit = (PayEditCreditCard) next(menu, 0, PayEditCreditCard.class);
        edit.cardDeleteButton.performClick();
        press(edit.getString(R.string.yes));
        back(edit, menu);
        System.out.println("TRY cards " + menu.personCardAdapter.items.size() + " default " + defaultRow(menu));
        waitFor(() -> get0("http://localhost:8088/__stub/pay?member=0912001301").optJSONArray("cards").length() == 1);
        System.out.println("TRY server " + get("http://localhost:8088/__stub/pay?member=0912001301"));
    }

    @Test
    public void picker() throws Exception {
        com.obtetec.gettaxi.callcar.GmapMainActivity home = homeAtTheStation("0912001302");
        com.obtetec.gettaxi.callcar.CallCarActivity call = callTo(home, new com.obtetec.gettaxi.data.Address("台北101", new com.google.android.gms.maps.model.LatLng(25.033976, 121.564539)));
        call.payMethodButton.performClick();
        com.obtetec.gettaxi.pay.select.PaySelectActivity picker = (com.obtetec.gettaxi.pay.select.PaySelectActivity) next(call, 0, com.obtetec.gettaxi.pay.select.PaySelectActivity.class);
        for (androidx.fragment.app.Fragment f : picker.getSupportFragmentManager().getFragments()) {
            System.out.println("TRY fragment " + f);
            if (f instanceof unnamed.PaySelectFragment) {
                unnamed.PaySelectFragment p = (unnamed.PaySelectFragment) f;
                System.out.println("TRY cards " + (p.creditCardList.getAdapter() == null ? -1 : p.creditCardList.getAdapter().getCount()) + " third " + (p.thirdPayList.getAdapter() == null ? -1 : p.thirdPayList.getAdapter().getCount()) + " cashvis " + p.cashLayout.getVisibility() + " cardvis " + p.creditCardLayout.getVisibility());
                if (p.thirdPayList.getAdapter() != null) for (int i = 0; i < p.thirdPayList.getAdapter().getCount(); i++) System.out.println("TRY third " + ((com.obtetec.gettaxi.bean.PayCardBean) p.thirdPayList.getAdapter().getItem(i)).getCardNum());
            }
        }
    }

    private static JSONObject get0(String url) {
        return call("GET", url);
    }

    /** The position of the card row that shows the default tag, or -1. */
    private static int defaultRow(MenuPaySetting menu) {
        for (int i = 0; i < menu.personCardAdapter.getCount(); i++) {
            if (menu.personCardAdapter.getView(i, null, menu.listPersonCard).findViewById(R.id.text_default_card_icon).getVisibility() == android.view.View.VISIBLE) {
                return i;
            }
        }
        return -1;
    }

    private static void addCard(PayNewCreditCard form, String number, String expiry, String ccv) throws Exception {
        form.cardNumberEdit.setText(number);
        form.expiryEdit.setText(expiry);
        form.securityCodeEdit.setText(ccv);
        form.enNameEdit.setText("WANG DA MING");
        form.completeButton.performClick();
        MWebView page = (MWebView) next(form, 0, MWebView.class);
        String url = page.getIntent().getStringExtra("url");
        JSONObject result = call("POST", "http://localhost:8088/__stub/pay/3ds?pass=1&ec_id=" + url.substring(url.indexOf("ec_id=") + 6));
        ((MWebView.JsBridge) shadowOf(page.webView).getJavascriptInterface("param")).card3dCheckReturn(result.toString());
        assertTrue(page.isFinishing());
        back(page, form);
        Dialog d = null;
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        System.out.println("TRY dialog " + ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText());
        press(form.getString(R.string.ok));
        assertTrue(form.isFinishing());
    }
}
