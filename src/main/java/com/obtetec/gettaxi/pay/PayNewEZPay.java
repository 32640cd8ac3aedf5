/*
 * Screen that checks its launch extras and then handles the result of an EzPayLinkTask delivered
 * through resultCallback. On failure it shows a dialog; on success it saves the member and intent
 * ids to the BankSetting preferences and opens the returned link in an external viewer. onCreate
 * reads the "page" extra and finishes the activity when the extras that page kind needs are
 * missing. memberId is not assigned in this class, so the value held when the callback runs is the
 * one saved.
 */
package com.obtetec.gettaxi.pay;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.DismissOnClickListener;
import unnamed.BaseActivity2;
import unnamed.DialogHelper;
import unnamed.EzPayCompleteClickListener;
import unnamed.EzPayLinkTask;
import unnamed.FinishOnClickListener5;
import unnamed.ResultCallback5;

public class PayNewEZPay extends BaseActivity2 {
    public static final int NONE = 0;

    // ========== 成员变量 ==========
    public MtaxiButton backButton;
    public MtaxiButton completeButton;
    public String memberId;
    public String amount;
    public String mvpn;
    public String page;
    public Address originAddress;
    public String intendId;
    public SharedPreferences bankPrefs;
    public SharedPreferences busPrefs;

    // ========== 生命周期 ==========
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_new_ezpay);

        backButton = findViewById(R.id.btn_back);
        completeButton = findViewById(R.id.btn_complete);
        backButton.setOnClickListener(new FinishOnClickListener5(this));
        completeButton.setOnClickListener(new EzPayCompleteClickListener(this));

        bankPrefs = getSharedPreferences("BankSetting", MODE_PRIVATE);
        busPrefs = getSharedPreferences("BusSetting", MODE_PRIVATE);

        Intent intent = getIntent();
        page = intent.getStringExtra("page");
        // A null page skips every check, and so does an unrecognised value, so the activity stays
        // open with mvpn, amount and originAddress left null.
        if (page != null) {
            if (page.equals("paymethod")) {
                originAddress = (Address) intent.getSerializableExtra("originAddr");
                if (originAddress == null) {
                    // finish() only schedules the close; onCreate still runs to its end.
                    finish();
                }
            } else if (page.equals("payconfirm")) {
                mvpn = intent.getStringExtra("mvpn");
                amount = intent.getStringExtra("amt");
                // The payconfirm page needs both mvpn and amt, and missing either closes the
                // screen.
                if (mvpn == null || amount == null) {
                    finish();
                }
            } else if (page.equals("mpointpaycomfirm")) {
                amount = intent.getStringExtra("amt");
                if (amount == null) {
                    finish();
                }
            }
        }
    }

    // ========== 绑定结果回调 ==========
    public final ResultCallback5 resultCallback = new ResultCallback5() {
        @Override
        public void onResult(Object result) {
            EzPayLinkTask.EzPayLinkResponse response = (EzPayLinkTask.EzPayLinkResponse) result;
            // The progress dialog is closed first so it is gone in both the error branch and the
            // success branch.
            DialogHelper.dismissProgressDialog();

            boolean isError = false;
            String linkUrl = null;

            if (response != null) {
                linkUrl = response.linkUrl;
                // Failure is any return code other than 1, or a link that is the literal text
                // "null".
                isError = (response.apiReturnCode != 1) || "null".equals(linkUrl);
            } else {
                isError = true;
            }

            if (isError) {
                final String msg = app.getString(R.string.mpay_ez_pay_account_get_link_fail);
                DialogHelper.showDialogForResult(
                        PayNewEZPay.this,
                        app.getString(R.string.note),
                        msg,
                        app.getString(R.string.iknow),
                        new DismissOnClickListener()
                );
            } else {
                // 成功：启动网页跳转
                intendId = response.intentId;
                // Each id goes through its own edit, and apply() writes in the background; both
                // writes are queued before the viewer is started.
                bankPrefs.edit().putString("EZPayMemberId", memberId).apply();
                bankPrefs.edit().putString("EZPayIntendId", intendId).apply();
                Uri uri = Uri.parse(linkUrl);
                Uri.Builder builder = uri.buildUpon();
                // ACTION_VIEW hands the link to whatever app handles it, and buildUpon().build()
                // rebuilds the same URI without adding parameters.
                Intent i = new Intent(Intent.ACTION_VIEW, builder.build());
                startActivity(i);
            }
        }
    };

}
