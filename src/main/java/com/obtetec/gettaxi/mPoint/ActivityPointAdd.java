/*
 * Lets a signed-in user top up one of three balances, chosen by the "mode" extra: ordinary points
 * ("0"), points tied to a contracted company ("2"), or discount points ("5"). onCreate sets up the
 * screen for that mode. In mode 2 it also picks the company from the extras, or loads the company
 * list when none was passed. onResume and a successful return from the pay page fetch the balance
 * through a background task, and that task's callback fills the balance label. Paying either
 * starts PayMpayMainPage with a Bundle describing the top-up, or opens the web pay URL with the
 * same data as query parameters through openPayMethodWebView. The shared fields mode, qrId,
 * signing and prepayBillType are set in onCreate, and the pay and balance paths read them.
 */
package com.obtetec.gettaxi.mPoint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.bean.PaySigningBean;
import com.obtetec.gettaxi.bean.PrePayBalanceP2;
import com.obtetec.gettaxi.data.MPayMethodItem;
import com.obtetec.gettaxi.data.MPointBalance;
import com.obtetec.gettaxi.pay.PayMpayMainPage;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executors;

import unnamed.TaxiHelper;
import unnamed.BalanceClickListener;
import unnamed.BaseActivity2;
import unnamed.CallTaxiClickListener;
import unnamed.DialogHelper;
import unnamed.DiscountBalanceTask;
import unnamed.HelpClickListener;
import unnamed.JoinSigningClickListener;
import unnamed.MpointRecordClickListener;
import unnamed.OkClickListener;
import unnamed.OpenDiscountRecordClickListener;
import unnamed.PaymentRequest;
import unnamed.PointAddBackClickListener;
import unnamed.PointBalanceTask;
import unnamed.PrepayBalanceTask;
import unnamed.PriceTextWatcher;
import unnamed.ResultCallback5;
import unnamed.SigningClickListener;
import unnamed.SigningListTask;
import unnamed.UnderstandClickListener;

public class ActivityPointAdd extends BaseActivity2
{
    public LinearLayout callTaxiButton;
    public EditText priceInput;
    public LinearLayout discountRecordLayout;
    public LinearLayout callPrepayTaxiButton;
    public MtaxiButton signingButton;
    public MtaxiButton backButton;
    public MtaxiButton helpButton;
    public TextView titleText;
    public TextView descText;
    public TextView balanceText;
    public TextView noActiveBalanceText;
    public ConstraintLayout callTaxiLayout;
    public MtaxiButton defaultThirdPayButton;
    public MtaxiButton otherThirdPayButton;
    public MtaxiButton mpointRecordButton;

    /**
     * Set by pointBalanceCallback even when the result carries an error message; canPayAvailable
     * reads it in mode 0 and treats null as no restriction.
     */
    public MPointBalance pointBalance;              // 點數帳號資訊
    /**
     * Chosen company in mode 2; its company id feeds the voucher balance query, the pay bundle and
     * the web pay URL, so those paths need it non-null.
     */
    public PaySigningBean signing;                    //付款項目
    /**
     * Comes from the intent or from signingListCallback; when it comes from the intent, only
     * entries whose mode is "2" are kept.
     */
    public ArrayList<PaySigningBean> signingList;   // 支付廠商列表
    public SharedPreferences bankSettings;

    /**
     * Stays null for guests, which makes onResume skip all balance loading.
     */
    public String mode;         // 0:點數  2:簽約廠商點數  5:折扣點數
    /**
     * Sent unchanged as qrid, sid and mvpn to the pay page, and as both xa and xc in the web pay
     * URL.
     */
    public String qrId;        //載具 id
    public String payUrl;        //支付網址
    /**
     * Empty in mode 0, "2" in mode 2 and "5" in mode 5; sent as ppe_prepaid_bill_type in the web
     * pay URL.
     */
    public String prepayBillType;
    public final String emptyValue = "";

    /**
     * Request code for the pay page started by openPayPage; onActivityResult matches it to refresh
     * the balance.
     */
    public static final int NO_REQUEST = 0;

    /**
     * Shows a waiting dialog and fetches the company list on its own single-thread executor. The
     * dialog is dismissed in signingListCallback, which selects the first entry or, on an empty
     * result, offers to join a company.
     */
    public final void loadSigningList()
    {
        DialogHelper.showProgressDialog(this, getString(R.string.waiting));
        new SigningListTask(this.app, this.signingListCallback).executeOnExecutor(Executors.newSingleThreadExecutor(), new SigningListTask.PayInfoParams[]{
                // 只使用類型為 2 的支付項目
                new SigningListTask.PayInfoParams("2")});
    }

    /**
     * Stores the company in every mode, but only mode 2 labels the button as "name - id" and
     * fetches that company's voucher balance, so passing null in mode 2 throws.
     */
    public final void setSigning(PaySigningBean signing)
    {
        this.signing = signing;
        if (this.mode.equals("2"))
        {
            this.signingButton.setText(this.signing.getCompanyName() + " - " + this.signing.getCompanyId());
            this.loadVoucherBalance();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_point_add);
        this.backButton = findViewById(R.id.btn_back);
        this.titleText = findViewById(com.appsflyer.R.id.title);
        this.descText = findViewById(R.id.text_desc);
        this.balanceText = findViewById(R.id.text_balance);
        this.signingButton = findViewById(R.id.btn_signing);
        this.defaultThirdPayButton = findViewById(R.id.btn_default_third_pay);
        this.otherThirdPayButton = findViewById(R.id.btn_other_third_pay);
        this.priceInput = findViewById(R.id.edit_price);
        this.mpointRecordButton = findViewById(R.id.btn_mpoint_record);
        this.callTaxiButton = findViewById(R.id.btn_call_taxi);
        this.callPrepayTaxiButton = findViewById(R.id.btn_call_prepay_taxi);
        this.helpButton = findViewById(R.id.btn_help);
        this.discountRecordLayout = findViewById(R.id.layout_discount_record);
        this.callTaxiLayout = findViewById(R.id.layout_call_taxi);
        this.noActiveBalanceText = findViewById(R.id.text_no_active_balance);
        this.backButton.setOnClickListener(new PointAddBackClickListener(this));
        this.defaultThirdPayButton.setOnClickListener(new PointAddClickListener(this));
        this.otherThirdPayButton.setOnClickListener(new PointAddConfirmListener(this));
        this.priceInput.addTextChangedListener(new PriceTextWatcher(this));
        this.balanceText.setOnClickListener(new BalanceClickListener(this));
        this.mpointRecordButton.setOnClickListener(new MpointRecordClickListener(this));
        this.signingButton.setOnClickListener(new SigningClickListener(this));
        this.callTaxiButton.setOnClickListener(new CallTaxiClickListener(this));
        this.callPrepayTaxiButton.setOnClickListener(new unnamed.PointAddClickListener(this));
        this.helpButton.setOnClickListener(new HelpClickListener(this));
        this.discountRecordLayout.setOnClickListener(new OpenDiscountRecordClickListener(this));
        this.bankSettings = this.getSharedPreferences("BankSetting", Context.MODE_PRIVATE);
        // Guests only get a login prompt and nothing else is set up, so mode stays null.
        if (this.app.regionInfo.isGuest())
        {
            TaxiHelper.showLoginDialog(this);
        }
        else
        {
            // For non-guests the extras must exist and carry "mode"; switching on a null mode
            // string throws a NullPointerException.
            Bundle bundle = this.getIntent().getExtras();
            this.mode = bundle.getString("mode");
            if ("173".equals(this.app.getString(R.string.appTypeNew)))
            {
                this.balanceText.setTextColor(this.getResources().getColor(R.color.text_btn));
                this.mpointRecordButton.setTextColor(this.getResources().getColor(R.color.text_btn));
                this.mpointRecordButton.setBackground(this.getResources().getDrawable(R.drawable.background_white_stroke_green_round_corner));
            }

            // Web pay URL from the session; openPayMethodWebView opens nothing when it is null or
            // empty.
            this.payUrl = this.app.sessionState.webPayUrl;
            switch (this.mode)
            {
                case "0":
                    //點數
                    this.prepayBillType = "";
                    this.qrId = this.app.sessionState.purse;
                    this.titleText.setText(this.app.getString(R.string.mpoint_third_pay_add));
                    this.signingButton.setVisibility(View.GONE);
                    this.discountRecordLayout.setVisibility(View.GONE);
                    this.callTaxiLayout.setVisibility(View.VISIBLE);
                    this.helpButton.setVisibility(View.VISIBLE);
                    if (this.app.sessionState.qrDesc != null && this.app.sessionState.qrDesc.length() > 0)
                    {
                        this.descText.setVisibility(View.VISIBLE);
                        // The regex matches a literal backslash followed by n, so stored text
                        // holding those two characters between two sentences shows them on
                        // separate lines.
                        this.descText.setText(this.app.sessionState.qrDesc.replaceAll("\\\\n", "\n"));
                    }
                    else
                    {
                        this.descText.setVisibility(View.GONE);
                    }
                    break;
                case "2":
                    //簽約廠商點數
                    this.prepayBillType = "2";
                    this.qrId = this.app.sessionState.paymvpnEbill;
                    this.titleText.setText(this.app.sessionState.epurseName);
                    this.signingButton.setVisibility(View.VISIBLE);
                    this.discountRecordLayout.setVisibility(View.GONE);
                    this.callTaxiLayout.setVisibility(View.VISIBLE);
                    if (this.app.sessionState.epurseDesc != null && this.app.sessionState.epurseDesc.length() > 0)
                    {
                        this.descText.setVisibility(View.VISIBLE);
                        this.descText.setText(this.app.sessionState.epurseDesc.replaceAll("\\\\n", "\n"));
                    }

                    // A company passed in by the caller takes precedence; otherwise the first
                    // entry of the passed list is used, and with no list the companies are loaded
                    // from the server.
                    this.signing = (PaySigningBean) this.getIntent().getSerializableExtra("signing");
                    this.signingList = (ArrayList<PaySigningBean>) this.getIntent().getSerializableExtra("signingList");
                    // Filters the list from the intent in place, so only mode "2" companies can be
                    // chosen.
                    keepOnlyModeTwoSignings(this.signingList);
                    if (this.signing != null)
                    {
                        this.setSigning(this.signing);
                    }
                    else
                    {
                        if (this.signingList == null || this.signingList.size() == 0)
                        {
                            this.loadSigningList();
                            // Returning here skips disabling the pay buttons and skips the "amt"
                            // preload below; the company arrives later through
                            // signingListCallback.
                            return;
                        }
                        keepOnlyModeTwoSignings(this.signingList);
                        if (this.signingList.size() > 0)
                        {
                            // Picks the first remaining company; if filtering left none, nothing
                            // is selected and signing stays null.
                            this.setSigning(this.signingList.get(0));
                        }
                    }
                    break;
                case "5":
                    //折扣點數
                    if (this.app.sessionState.discountDesc != null && this.app.sessionState.discountDesc.length() > 0)
                    {
                        this.descText.setVisibility(View.VISIBLE);
                        this.descText.setText(this.app.sessionState.discountDesc.replaceAll("\\\\n", "\n"));
                    }
                    // Starts the discount balance fetch before the remaining fields are set; the
                    // result lands in discountBalanceCallback.
                    this.loadDiscountBalance();
                    this.prepayBillType = "5";
                    this.qrId = this.app.sessionState.paymvpnEbill;
                    this.titleText.setText(this.app.getString(R.string.discount_pay_add));
                    this.signingButton.setVisibility(View.GONE);
                    this.helpButton.setVisibility(View.VISIBLE);
                    this.discountRecordLayout.setVisibility(View.VISIBLE);
                    this.callTaxiLayout.setVisibility(View.GONE);
                    break;
            }

            // Both pay buttons start disabled and dimmed to half opacity.
            this.defaultThirdPayButton.setEnabled(false);
            this.defaultThirdPayButton.setAlpha(0.5f);
            this.otherThirdPayButton.setEnabled(false);
            this.otherThirdPayButton.setAlpha(0.5f);
            // A preset amount fills the price field and goes straight to the pay page without
            // waiting for a tap.
            String amount = bundle.getString("amt");
            if (amount != null)
            {
                this.priceInput.setText(amount);
                this.openPayPage();
            }
        }
    }

    /**
     * Starts PayMpayMainPage for a top-up. A fresh PaymentRequest replaces app.couponState, and
     * the mode picks the pay type and pay mode strings plus the voucher code (company id in mode
     * 2, enterprise id in mode 5). Example: mode "2" sends addPointType "dpoint_voucher",
     * addPointPayMode "voucher_add" and ppeComid set to the company id.
     */
    public final void openPayPage()
    {
        Intent payNextPageIntent = new Intent(this, PayMpayMainPage.class);
        this.app.couponState = new PaymentRequest();
        String addPointType = "";
        String addPointPayMode = "";
        switch (this.mode)
        {
            case "0":
                addPointType = "point";              // 支付Type_1 point / dpoint_voucher / dpoint
                addPointPayMode = "point_add";       // 新增支付Mode
                break;
            case "2":
                // signing must be non-null here, or this line throws.
                this.app.couponState.voucherCode = this.signing.getCompanyId();
                addPointType = "dpoint_voucher";     // 支付Type_1 point / dpoint_voucher / dpoint
                addPointPayMode = "voucher_add";     // 新增支付Mode
                break;
            case "5":
                this.app.couponState.voucherCode = this.app.regionInfo.enterpriseId;
                addPointType = "dpoint";             // 支付Type_1 point / dpoint_voucher / dpoint
                addPointPayMode = "dpoint_add";      // 新增支付Mode
                break;
        }

        Bundle newBundle = new Bundle();
        newBundle.putString("mode", this.mode);
        newBundle.putSerializable("mpaymethod", MPayMethodItem.tmpThirdPayMPayMethodItem());
        newBundle.putString("encode", "2");
        newBundle.putString("qrid", this.qrId);
        newBundle.putString("sid", this.qrId);
        newBundle.putString("mvpn", this.qrId);
        newBundle.putString("cmd", "add");
        newBundle.putString("addPointType", addPointType);      //新增支付判斷參數
        newBundle.putString("addPointPayMode", addPointPayMode);
        if (this.mode.equals("2"))
        {
            newBundle.putString("ppeComid", this.signing.getCompanyId());
        }
        // The amount is sent as typed; it is not parsed or checked in this method.
        newBundle.putString("amt", this.priceInput.getText().toString());
        newBundle.putBoolean("isAddPoint", true);

        payNextPageIntent.putExtras(newBundle);
        this.startActivityForResult(payNextPageIntent, ActivityPointAdd.NO_REQUEST);
    }

    /**
     * A successful return from the pay page reloads the balance for the current mode. Request code
     * 3 with RESULT_OK takes a chosen company from the "signing" extra and applies it through
     * setSigning.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case ActivityPointAdd.NO_REQUEST:
                if (resultCode == Activity.RESULT_OK)
                {
                    switch (this.mode)
                    {
                        case "0":
                            DialogHelper.showProgressDialog(this, this.getString(R.string.waiting));
                            // Mode 0 has no load helper, so the points task is started inline, the
                            // same way onResume does it.
                            new PointBalanceTask(this.app, this.pointBalanceCallback).executeOnExecutor(Executors.newSingleThreadExecutor(), new String[]{});
                            break;
                        case "2":
                            this.loadVoucherBalance();
                            break;
                        case "5":
                            this.loadDiscountBalance();
                            break;
                    }
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK)
                {
                    this.setSigning((PaySigningBean) data.getSerializableExtra("signing"));
                }
                break;
        }
    }

    /**
     * Reloads the balance each time the screen comes to the front. In mode 2 without a company it
     * fetches the company list instead, and its callback then selects a company and loads that
     * balance.
     */
    @Override
    public final void onResume()
    {
        super.onResume();
        if (this.mode != null)
        {
            switch (this.mode)
            {
                case "0":
                    DialogHelper.showProgressDialog(this, this.getString(R.string.waiting));
                    new PointBalanceTask(this.app, this.pointBalanceCallback).executeOnExecutor(Executors.newSingleThreadExecutor(), new String[]{});
                    break;
                case "2":
                    if (this.signing != null)
                    {
                        this.loadVoucherBalance();
                    }
                    else
                    {
                        this.loadSigningList();
                    }
                    break;
                case "5":
                    this.loadDiscountBalance();
                    break;
            }
        }
    }

    /**
     * Queries the discount balance for the region's enterprise id; discountBalanceCallback
     * dismisses the waiting dialog.
     */
    public final void loadDiscountBalance()
    {
        DialogHelper.showProgressDialog(this, this.getString(R.string.waiting));
        new DiscountBalanceTask(this.app, this.discountBalanceCallback).executeOnExecutor(Executors.newSingleThreadExecutor(), new String[]{this.app.regionInfo.enterpriseId});
    }

    /**
     * Queries the chosen company's voucher balance, so signing must be set; the result goes to
     * prepayBalanceCallback.
     */
    public final void loadVoucherBalance()
    {
        DialogHelper.showProgressDialog(this, this.getString(R.string.waiting));
        new PrepayBalanceTask(this.prepayBalanceCallback).executeOnExecutor(Executors.newSingleThreadExecutor(),
                new PrepayBalanceTask.SigningInfoParams(this.signing.getCompanyId()));
    }

    public final ResultCallback5 pointBalanceCallback = new ResultCallback5()
    {
        @Override
        public void onResult(Object result)
        {
            MPointBalance mPointBalance = (MPointBalance) result;
            DialogHelper.dismissProgressDialog();
            if (mPointBalance != null)
            {
                if (mPointBalance.getErrMsg().length() > 0)
                {
                    // 錯誤
                    showErrorDialog(ActivityPointAdd.this, mPointBalance.getErrMsg());
                }

                ActivityPointAdd.this.pointBalance = mPointBalance;
                ActivityPointAdd.this.balanceText.setText(ActivityPointAdd.this.app.getString(R.string.discount_balance)
                        .replace("@point", String.valueOf(pointBalance.getBalance())));
            }

        }
    };

    /**
     * Receives the loaded company list. A null or empty list shows the not-selected dialog with a
     * join option. Otherwise the list is kept and its first entry selected, which in mode 2 also
     * loads that company's balance.
     */
    public final ResultCallback5 signingListCallback = new ResultCallback5()
    {
        @Override
        public void onResult(Object result)
        {
            ArrayList<PaySigningBean> signingList = (ArrayList<PaySigningBean>) result;
            DialogHelper.dismissProgressDialog();
            if (signingList == null || signingList.size() <= 0)
            {
                // 錯誤
                ActivityPointAdd.showSigningNotSelectedDialog(ActivityPointAdd.this);
                return;
            }

            ActivityPointAdd.this.signingList = signingList;
            ActivityPointAdd.this.setSigning(signingList.get(0));
        }
    };

    /**
     * Removes in place every entry whose mode is not "2", using the iterator so removing while
     * walking the list is allowed. Null or empty lists are left alone, and an entry with a null
     * mode throws.
     */
    public static void keepOnlyModeTwoSignings(ArrayList<PaySigningBean> signingList)
    {
        if (signingList != null && signingList.size() > 0)
        {
            Iterator<PaySigningBean> it = signingList.iterator();
            while (it.hasNext())
            {
                PaySigningBean b = it.next();
                if (!b.getMode().equals("2"))
                {
                    it.remove();
                }
            }
        }
    }

    /**
     * Two-button dialog under the note title; the understand button and the join button each get a
     * listener bound to this activity.
     */
    public static void showSigningNotSelectedDialog(ActivityPointAdd activity)
    {
        DialogHelper.showDialogForResult(
                activity,
                activity.app.getString(R.string.note),
                activity.app.getString(R.string.prepay_signing_not_selected),
                activity.app.getString(R.string.understand),
                new UnderstandClickListener(activity),
                activity.app.getString(R.string.prepay_signing_join_title),
                new JoinSigningClickListener(activity));
    }

    /**
     * Single-button dialog that shows the given message under the note title.
     */
    public static void showErrorDialog(ActivityPointAdd activity, String errMsg)
    {
        DialogHelper.showDialogForResult(
                activity,
                activity.app.getString(R.string.note),
                errMsg,
                activity.app.getString(R.string.ok),
                new OkClickListener());
    }

    // Mode 2
    public final ResultCallback5 prepayBalanceCallback = new ResultCallback5()
    {
        // Voucher balance for mode 2. The label is reset to 0 first, so a null result or a failure
        // with a message leaves 0 shown. A failure with an empty message falls through and shows
        // its balance.
        @Override
        public void onResult(Object result)
        {
            PrePayBalanceP2 prePayBalanceP2 = (PrePayBalanceP2) result;
            DialogHelper.dismissProgressDialog();
            ActivityPointAdd.this.balanceText.setText(ActivityPointAdd.this.app.getString(R.string.discount_balance)
                    .replace("@point", String.valueOf(0)));
            if (prePayBalanceP2 == null)
            {
                // 錯誤
                return;
            }
            else if (!prePayBalanceP2.isSuccess() && prePayBalanceP2.getStatusMessage().length() > 0)
            {
                showErrorDialog(ActivityPointAdd.this, prePayBalanceP2.getStatusMessage());
                return;
            }

            ActivityPointAdd.this.balanceText.setText(ActivityPointAdd.this.app.getString(R.string.discount_balance)
                    .replace("@point", String.valueOf(prePayBalanceP2.getBalance())));
        }
    };

    // Mode 5
    public final ResultCallback5 discountBalanceCallback = new ResultCallback5()
    {
        // Handled like the mode 2 callback, but on success it also shows the pending balance
        // through the discount_unimplemented_point_msg text, e.g. a pending balance of 30 fills
        // "@point" with 30.
        @Override
        public void onResult(Object result)
        {
            PrePayBalanceP2 prePayBalance = (PrePayBalanceP2) result;
            DialogHelper.dismissProgressDialog();
            ActivityPointAdd.this.balanceText.setText(ActivityPointAdd.this.app.getString(R.string.discount_balance)
                    .replace("@point", String.valueOf(0)));
            if (prePayBalance == null)
            {
                // 錯誤
                return;
            }
            else if (!prePayBalance.isSuccess() && prePayBalance.getStatusMessage().length() > 0)
            {
                showErrorDialog(ActivityPointAdd.this, prePayBalance.getStatusMessage());
                return;
            }

            ActivityPointAdd.this.balanceText.setText(ActivityPointAdd.this.app.getString(R.string.discount_balance)
                    .replace("@point", String.valueOf(prePayBalance.getBalance())));
            ActivityPointAdd.this.noActiveBalanceText.setVisibility(View.VISIBLE);
            ActivityPointAdd.this.noActiveBalanceText.setText(ActivityPointAdd.this.app.getString(R.string.discount_unimplemented_point_msg)
                    .replace("@point", String.valueOf(prePayBalance.getPendingBalance())));
        }
    };

    /**
     * Opens the web pay page in MWebView, passing as query parameters: the carrier id as xa and
     * xc, the typed amount as xd, the app type, the refer code, the company id (empty in mode 0),
     * the bill type, and a ver_e-wallet value picked by mode. Without a pay URL nothing opens.
     */
    public static void openPayMethodWebView(ActivityPointAdd activity)
    {
        // 呼叫廠商ID
        String comId = "";
        switch (activity.mode)
        {
            case "0":
                comId = "";
                break;
            case "2":
                comId = activity.signing.getCompanyId();
                break;
            case "5":
                comId = activity.app.regionInfo.enterpriseId;
                break;
        }

        if (activity.payUrl != null && activity.payUrl.length() > 0)
        {
            Uri.Builder aUri = Uri.parse(activity.payUrl).buildUpon();
            aUri.appendQueryParameter("xa", activity.qrId);
            aUri.appendQueryParameter("xb", "2");
            aUri.appendQueryParameter("xc", activity.qrId);
            aUri.appendQueryParameter("xd", activity.priceInput.getText().toString());
            aUri.appendQueryParameter("apid", activity.app.getString(R.string.appTypeNew));
            aUri.appendQueryParameter("refid", activity.app.sessionState.referCode);
            aUri.appendQueryParameter("compid", comId);
            aUri.appendQueryParameter("ppe_prepaid_bill_type", activity.prepayBillType);
            // Modes 0 and 2 share one version value, while mode 5 sends its own.
            if (activity.mode.equals("0") || activity.mode.equals("2"))
            {
                aUri.appendQueryParameter("ver_e-wallet", "20220411");
            }
            else if (activity.mode.equals("5"))
            {
                aUri.appendQueryParameter("ver_e-wallet", "dpointP2");
            }
            MWebView.openUrl(activity, activity.app.getString(R.string.mpoint_paymethod), aUri.toString());
        }
    }

    /**
     * Returns false only in mode 0, when the known balance is negative and stays negative after
     * adding the typed amount. E.g. a balance of -100 plus 50 gives -50 and false, while plus 100
     * gives 0 and true. Other modes, or a null pointBalance, return true.
     */
    public static boolean canPayAvailable(ActivityPointAdd activity)
    {
        // 點數為負且加值後仍不足時回傳 false
        int pointAdd = Integer.valueOf(activity.priceInput.getText().toString());
        boolean ok = true;
        if (activity.mode.equals("0"))
        {
            if (activity.pointBalance != null)
            {
                if (activity.pointBalance.getBalance() < 0)
                {
                    if (activity.pointBalance.getBalance() + pointAdd < 0)
                    {
                        ok = false;
                    }
                }
            }
        }
        return ok;
    }
}
