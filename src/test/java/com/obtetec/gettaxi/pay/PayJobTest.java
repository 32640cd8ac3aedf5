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
