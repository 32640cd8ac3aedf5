/*
 * Screen that binds a payment account in two stages. First, resultCallback receives a
 * PayBindingTask result, stores its binding token and opens the authorization URL with
 * startActivityForResult under request code 1. When any result for that code comes back,
 * onActivityResult starts a PaymentAndBindingTask, whose callback stores or clears PxPayToken and
 * shows a success or failure dialog. The returned resultCode and data are not examined, so the
 * second stage runs however the viewer was left. onCreate checks the launch extras for each "page"
 * kind and finishes when a required one is missing.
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
import unnamed.PayBindingTask;
import unnamed.PaymentAndBindingTask;
import unnamed.PxPayBackClickListener;
import unnamed.PxPayCompleteClickListener;
import unnamed.ResultCallback5;

public class PayNewPxPay extends BaseActivity2 {
    public static final int NONE = 0;
    /**
     * Request code given to startActivityForResult; the switch in onActivityResult matches it as
     * the literal 1.
     */
    private static final int BINDING = 1;

    public MtaxiButton backButton;
    public MtaxiButton completeButton;
    public SharedPreferences bankPrefs;
    public String bindingToken;
    public String page;
    public String mvpn;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_new_pxpay);

        backButton = findViewById(R.id.btn_back);
        completeButton = findViewById(R.id.btn_complete);
        backButton.setOnClickListener(new PxPayBackClickListener(this));
        completeButton.setOnClickListener(new PxPayCompleteClickListener(this));

        bankPrefs = getSharedPreferences("BankSetting", MODE_PRIVATE);
        // The BusSetting preferences are opened but the handle is not kept.
        getSharedPreferences("BusSetting", MODE_PRIVATE);

        Intent intent = getIntent();
        page = intent.getStringExtra("page");
        if (page != null) {
            if (page.equals("paymethod")) {
                // The address and amt values are only checked for presence and then dropped; mvpn
                // is the only extra kept in a field.
                Address originAddr = (Address) intent.getSerializableExtra("originAddr");
                if (originAddr == null) {
                    finish();
                }
            } else if (page.equals("payconfirm")) {
                mvpn = intent.getStringExtra("mvpn");
                String amt = intent.getStringExtra("amt");
                if (mvpn == null || amt == null) {
                    finish();
                }
            } else if (page.equals("mpointpaycomfirm")) {
                String amt = intent.getStringExtra("amt");
                if (amt == null) {
                    finish();
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, and every other code falls to the empty default.
        switch (requestCode) {
            case 1:
                // The task's result is a token string. A null result produces no UI at all, the
                // literal text "null" means failure, and any other value is the token to keep.
                PaymentAndBindingTask task = new PaymentAndBindingTask(app, new ResultCallback5() {
                    @Override
                    public void onResult(Object result) {
                        String token = (String) result;
                        if (token != null) {
                            if (token.equals("null")) {
                                // 绑定失败
                                getSharedPreferences("BankSetting", MODE_PRIVATE)
                                        .edit().putString("PxPayToken", "").commit();
                                DialogHelper.showDialogForResult(
                                    PayNewPxPay.this,
                                    app.getString(R.string.note),
                                        app.getString(R.string.mpay_px_pay_binding_msg),
                                    app.getString(R.string.understand),
                                    new DismissOnClickListener()
                                );
                            } else {
                                // 绑定成功
                                getSharedPreferences("BankSetting", MODE_PRIVATE)
                                        .edit().putString("PxPayToken", token).commit();
                                // On success the token is saved the same way, and the dialog
                                // button uses BindingSuccessListener for this activity instead of
                                // a plain dismiss.
                                DialogHelper.showDialogForResult(
                                    PayNewPxPay.this,
                                    app.getString(R.string.note),
                                        app.getString(R.string.mpay_px_pay_binding_success),
                                    app.getString(R.string.cancel),
                                    new BindingSuccessListener(PayNewPxPay.this)
                                );
                            }
                        }
                    }
                });
                // Each result creates a new single-thread executor just for this task.
                task.executeOnExecutor(java.util.concurrent.Executors.newSingleThreadExecutor());
                return;
            default:
        }
    }

    public final ResultCallback5 resultCallback = new ResultCallback5() {
        @Override
        public void onResult(Object result) {
            PayBindingTask.BindingResult bindingResult = (PayBindingTask.BindingResult) result;
            DialogHelper.dismissProgressDialog();

            if (bindingResult != null) {
                String authUrl = bindingResult.authUrl;
                int apiRet = bindingResult.apiRet;

                // Success needs return code 1 and an authUrl other than the literal text "null";
                // every other case falls through to the error dialog below.
                if (apiRet == 1 && !"null".equals(authUrl)) {
                    // 绑定令牌回调
                    bindingToken = bindingResult.bindingToken;
                    // The binding token is written to preferences before the viewer opens, so it
                    // can still be read after the user returns.
                    bankPrefs.edit().putString("PxPayBindingToken", bindingToken).apply();
                    Uri uri = Uri.parse(authUrl);
                    Uri.Builder builder = uri.buildUpon();
                    Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
                    startActivityForResult(intent, BINDING);
                    return;
                }
            }
            String msg;
            // The server's message is preferred. The generic link-failure text is used when the
            // result is null or its msg is empty, and the assignment inside the condition only
            // runs for a non-null result.
            if (bindingResult == null || (msg = bindingResult.msg).length() <= 0) {
                msg = app.getString(R.string.mpay_px_pay_account_get_link_fail);
            }
            DialogHelper.showDialogForResult(
                PayNewPxPay.this,
                app.getString(R.string.note),
                    msg,
                app.getString(R.string.iknow),
                new DismissOnClickListener()
            );
        }
    };

}
