/*
 * Activity that walks the user through binding an account with an external pay app, and can be
 * opened from several pages. onCreate reads the calling page from the intent and keeps the extras
 * that page supplies. When linkCallback receives a link, it dismisses the progress dialog and
 * hands the link to another app with request code 1. onActivityResult responds to that code by
 * calling ThirdPayItem.bindIcashPay.
 */
package com.obtetec.gettaxi.pay.iCashPay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.BaseActivity2;
import unnamed.DialogHelper;
import unnamed.ICashBackClickListener;
import unnamed.ICashCompleteClickListener;
import unnamed.PayICashDismissListener;
import unnamed.ResultCallback5;
import unnamed.ThirdPayItem;

public class PayNewICashPay extends BaseActivity2 {
    public static final int defaultFlag = 0;
    public String amount;
    public MtaxiButton btnBack;
    public MtaxiButton btnComplete;
    // Opens the received link, falls back to the store page, or reports the failure
    public final ResultCallback5 linkCallback = new ResultCallback5() {
        @Override
        public void onResult(Object result) {
            // The result is expected to be a String; a null or empty value falls through to the
            // failure dialog below.
            String link = (String) result;
            DialogHelper.dismissProgressDialog();
            PayNewICashPay pay = PayNewICashPay.this;
            if (link != null && link.length() > 0) {
                try {
                    // Request code 1 is the code onActivityResult checks, so returning from the
                    // opened app triggers the binding step.
                    pay.startActivityForResult(new Intent("android.intent.action.VIEW", Uri.parse(link)), 1);
                    return;
                } catch (Exception e) {
                    pay.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=tw.com.icash.a.icashpay")));
                    return;
                }
            }
            String message = pay.app.getString(R.string.mpay_icash_pay_account_get_link_fail);
            DialogHelper.showDialogForResult(pay, pay.app.getString(R.string.note), message,
                    pay.app.getString(R.string.iknow), new PayICashDismissListener());
        }
    };
    public Address originAddr;
    public String page;
    public String mvpn;
    public SharedPreferences settings;
    public TextView titleView;
    public TextView messageView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pay_new_ezpay);
        this.btnBack = (MtaxiButton) findViewById(R.id.btn_back);
        this.btnComplete = (MtaxiButton) findViewById(R.id.btn_complete);
        this.titleView = (TextView) findViewById(com.appsflyer.R.id.title);
        this.messageView = (TextView) findViewById(R.id.text_msg);
        this.btnBack.setOnClickListener(new ICashBackClickListener(this));
        this.btnComplete.setOnClickListener(new ICashCompleteClickListener(this));
        this.settings = getSharedPreferences("BusSetting", Context.MODE_PRIVATE);
        Intent intent = getIntent();
        this.page = intent.getStringExtra("page");
        // The page extra is compared directly, so the intent must carry it; a value that matches
        // no branch stores no extras.
        if (this.page.equals("paymethod")) {
            this.originAddr = (Address) intent.getSerializableExtra("originAddr");
        } else if (this.page.equals("payconfirm")) {
            this.mvpn = intent.getStringExtra("mvpn");
            this.amount = intent.getStringExtra("amt");
            // finish() only schedules the close, so onCreate still runs to its end and sets the
            // texts below.
            if (this.mvpn == null || this.amount == null) {
                finish();
            }
        } else if (this.page.equals("mpointpaycomfirm")) {
            this.amount = intent.getStringExtra("amt");
            if (this.amount == null) {
                finish();
            }
        }
        this.titleView.setText(this.app.getString(R.string.mpay_icash_pay_binding));
        this.messageView.setText(this.app.getString(R.string.mpay_icash_pay_binding_msg));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, and neither the result code nor the data is checked, so
        // bindIcashPay runs whenever the opened app returns.
        if (requestCode == 1) {
            ThirdPayItem.bindIcashPay(this, true);
        }
    }
}
