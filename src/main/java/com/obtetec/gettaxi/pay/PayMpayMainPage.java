/*
 * Runs the payment main screen. onCreate binds the layout's views and gives each button a listener
 * built with this activity. It then fills a new PaymentRequest in app.couponState from the
 * launching Intent's extras, and reads them a second time from the extras Bundle when both "qrid"
 * and "amt" are set. A request with a non-empty encode and either twdd or a sid goes straight to
 * PayMpaySelectPaymethod under request code 0, and this page closes when that screen returns.
 * refreshDefaultCard fills the card row and runs again on each onResume and after request code
 * 201; onResume also starts both balance tasks, or closes the page if app.couponState is null.
 */
package com.obtetec.gettaxi.pay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.data.PreFare;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppSession;
import unnamed.BalanceObserver;
import unnamed.CallPhoneHelper;
import unnamed.CloseActivityListener;
import unnamed.DialogHelper;
import unnamed.CustomerServiceClickListener;
import unnamed.DefaultCardClickListener;
import unnamed.DiscountBalanceTask;
import unnamed.MpointAddClickListener;
import unnamed.MpointBalanceObserver;
import unnamed.MvpnPayClickListener;
import unnamed.OpenRecentRecordListener;
import unnamed.OpenRecordsClickListener;
import unnamed.PayDbManager;
import unnamed.PayMainClickListener;
import unnamed.PaySettingClickListener;
import unnamed.PaymentRequest;
import unnamed.PointBalanceTask;
import unnamed.PrefUtils;
import unnamed.QrPayClickListener;
import unnamed.ReimburseClickListener;
import unnamed.SigningClickListener;
import unnamed.TaxiHelper;

public class PayMpayMainPage extends AppSession {

    public MtaxiButton closeButton;
    public MtaxiButton helpButton;

    public LinearLayout signingButton;
    public LinearLayout discountAddButton;
    public LinearLayout mpointAddButton;

    public LinearLayout reimburseButton;
    public LinearLayout paySettingButton;
    public LinearLayout recordButton;
    public LinearLayout mvpnButton;
    public LinearLayout qrButton;
    public LinearLayout customerServiceButton;

    public LinearLayout defaultCardLayout;

    public TextView defaultCardText;
    public TextView defaultCardNoText;
    public TextView defaultCardImgText;
    public TextView defaultCardMsgText;
    public TextView defaultCardIconText;
    /**
     * mpointBalanceText and dpointBalanceText are set to "..." in onResume just before
     * PointBalanceTask and DiscountBalanceTask start with observers built on this page.
     */
    public TextView mpointBalanceText;
    public TextView dpointBalanceText;

    public static final int DEFAULT_FLAG = 0;

    /**
     * Picks the card to show with TaxiHelper.pickDefaultCard, passing a preference list of
     * "creditcard" only, and redraws the card row. With a card it shows the name, masked number,
     * brand image and lock message; with none it hides those views and shows the new-card prompt.
     * It is called from onCreate, from onResume and after request code 201.
     */
    public final void refreshDefaultCard() {
        PayCardBean defaultPayCardBean;
        // The database stays open only across the card lookup and the preference check, and is
        // closed before any view is touched.
        PayDbManager db = new PayDbManager(app);
        db.open();

        ArrayList<String> cardTypePrefer = new ArrayList<>();
        cardTypePrefer.add("creditcard");

        SharedPreferences defaultCardSharedPreferences = app.getSharedPreferences("BankSetting", Context.MODE_PRIVATE);
        // Token saved under "id" in the "BankSetting" preferences; an empty string means none is
        // stored.
        String preDefaultCardToken = defaultCardSharedPreferences.getString("id", "");
        defaultPayCardBean = TaxiHelper.pickDefaultCard(app, cardTypePrefer);

        String defaultCardToken = "";
        if (!preDefaultCardToken.isEmpty()) {
            defaultCardToken = preDefaultCardToken;
        }

        if (!defaultCardToken.isEmpty() && !defaultCardToken.equals(defaultCardSharedPreferences.getString("id", ""))) {
            PrefUtils.putString(defaultCardSharedPreferences, "id", defaultCardToken);
        }

        db.close();

        if (defaultPayCardBean != null) {
            defaultCardImgText.setVisibility(View.VISIBLE);
            defaultCardNoText.setVisibility(View.VISIBLE);
            defaultCardIconText.setVisibility(View.VISIBLE);
            defaultCardText.setTextColor(getResources().getColor(R.color.text_normal));

            // A card with a null or empty memo is labelled with its bank name followed by "信用卡".
            String memoText = defaultPayCardBean.getMemoInfo();
            if (memoText == null || memoText.isEmpty()) {
                memoText = defaultPayCardBean.getBankName() + "信用卡";
            }
            defaultCardText.setText(memoText);
            String origin = defaultPayCardBean.getCardNum();
            // Only the last four characters are kept, so "1234567812345678" becomes "5678" and
            // shows as "**** **** **** 5678". A number shorter than four characters, such as "12",
            // is shown whole after the mask.
            if (origin.length() >= 4) {
                origin = origin.substring(origin.length() - 4);
            }
            defaultCardNoText.setText("**** **** **** " + origin);

            // VISA and MASTER get their own drawables with empty text. Any other type string gets
            // the generic background with the type itself written on it. The match is on exact
            // strings, so "Visa" lands in the default branch.
            switch (defaultPayCardBean.getCardType()) {
                case "VISA":
                    defaultCardImgText.setBackgroundResource(R.drawable.ic_pay_method_card_default);
                    defaultCardImgText.setText("");
                    break;
                case "MASTER":
                    defaultCardImgText.setBackgroundResource(R.drawable.ic_pay_method_card);
                    defaultCardImgText.setText("");
                    break;
                default:
                    defaultCardImgText.setBackgroundResource(R.drawable.ic_credit_background);
                    defaultCardImgText.setText(defaultPayCardBean.getCardType());
            }

            // A non-empty lock message is shown under the card. An empty one sets the view to
            // GONE, which also frees its space in the layout.
            if (defaultPayCardBean.getLockMsg().length() > 0) {
                defaultCardMsgText.setText(defaultPayCardBean.getLockMsg());
                defaultCardMsgText.setVisibility(View.VISIBLE);
            } else {
                defaultCardMsgText.setVisibility(View.GONE);
            }
        } else {
            defaultCardImgText.setVisibility(View.GONE);
            defaultCardNoText.setVisibility(View.GONE);
            defaultCardIconText.setVisibility(View.GONE);
            defaultCardMsgText.setVisibility(View.GONE);
            defaultCardText.setText(getString(R.string.mpay_new_credit_card));
        }
    }

    /**
     * Dispatches on request code. 1 passes RESULT_OK up and closes, 0 is the payment-method screen
     * started from onCreate, 200 carries a chosen card, and 201 redraws the default card. Other
     * codes are ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only RESULT_OK closes this page; any other result leaves it open.
            case 1:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK); finish();
                }
                break;
            // Whatever result PayMpaySelectPaymethod returns, this page finishes. Before that,
            // when the current work carries a push timestamp, the timestamp is copied into the
            // "BusSetting" preferences under "PayPushTimeStamp". Each null check guards one level
            // of the chain, so a missing pay state just skips the save.
            case 0:
                if (app.currentWork != null && app.currentWork.getPayState() != null && app.currentWork.getPayState().getPayPushTimeStamp() != null) {
                    SharedPreferences pref = getSharedPreferences("BusSetting", MODE_PRIVATE);
                    pref.edit().putString("PayPushTimeStamp", app.currentWork.getPayState().getPayPushTimeStamp()).apply();
                }
                finish();
                break;
            case 200:
                if (resultCode == RESULT_OK) {
                    // The "selectedCreditCard" extra is stored on the static
                    // AppSession.dispatchInfo rather than on this instance.
                    PayCardBean card = (PayCardBean) data.getSerializableExtra("selectedCreditCard");
                    AppSession.dispatchInfo.setReimburseCardBean(card);
                }
                break;
            case 201:
                refreshDefaultCard();
                break;
        }
    }

    /**
     * Order matters here. Views are bound before listeners are attached, the PaymentRequest is
     * built before the auto-launch check reads it, and refreshDefaultCard runs last, once the card
     * views exist.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_mpay_main_page);
        closeButton = findViewById(R.id.btn_close);
        helpButton = findViewById(R.id.btn_pay_fare_help);
        qrButton = findViewById(R.id.btn_pay_fare_qr);
        mvpnButton = findViewById(R.id.btn_pay_fare_mvpn);
        customerServiceButton = findViewById(R.id.btn_customer_service);
        paySettingButton = findViewById(R.id.btn_pay_setting);
        recordButton = findViewById(R.id.btn_record);
        signingButton = findViewById(R.id.btn_signing);
        discountAddButton = findViewById(R.id.btn_discount_add);
        mpointAddButton = findViewById(R.id.btn_mpoint_add);
        reimburseButton = findViewById(R.id.btn_reimburse);

        defaultCardText = findViewById(R.id.text_default_card);
        defaultCardNoText = findViewById(R.id.text_default_card_no);
        defaultCardImgText = findViewById(R.id.text_default_card_img);
        defaultCardMsgText = findViewById(R.id.text_default_card_msg);
        defaultCardIconText = findViewById(R.id.text_default_card_icon);

        defaultCardLayout = findViewById(R.id.layout_default_card);

        mpointBalanceText = findViewById(R.id.text_mpoint_balance);
        dpointBalanceText = findViewById(R.id.text_dpoint_balance);

        // Each listener is built with this activity, and the default card row is clickable as a
        // whole.
        closeButton.setOnClickListener(new CloseActivityListener(this));
        helpButton.setOnClickListener(new PayMainClickListener(this));
        qrButton.setOnClickListener(new QrPayClickListener(this));
        mvpnButton.setOnClickListener(new MvpnPayClickListener(this));
        customerServiceButton.setOnClickListener(new CustomerServiceClickListener(this));
        paySettingButton.setOnClickListener(new PaySettingClickListener(this));
        recordButton.setOnClickListener(new OpenRecentRecordListener(this));
        signingButton.setOnClickListener(new SigningClickListener(this));
        discountAddButton.setOnClickListener(new OpenRecordsClickListener(this));
        mpointAddButton.setOnClickListener(new MpointAddClickListener(this));
        reimburseButton.setOnClickListener(new ReimburseClickListener(this));
        defaultCardLayout.setOnClickListener(new DefaultCardClickListener(this));

        Bundle extras;
        Intent intent = getIntent();
        // A new PaymentRequest replaces any previous one. Every field below therefore starts from
        // the PaymentRequest defaults, and only keys present in the Intent change it.
        app.couponState = new PaymentRequest();
        // sid comes from "sid" when that key is present, otherwise from "mvpn"; it is null if
        // neither is set.
        app.couponState.setSid(intent.hasExtra("sid") ? intent.getStringExtra("sid") : intent.getStringExtra("mvpn"));
        if (intent.hasExtra("mid")) {
            app.couponState.mid = intent.getStringExtra("mid");
        }
        PaymentRequest paymentRequest = app.couponState;
        // A missing "encode" becomes the empty string, which later blocks the auto-launch check.
        String stringExtra = intent.getStringExtra("encode");
        if (stringExtra != null) {
            paymentRequest.encode = stringExtra;
        } else {
            paymentRequest.encode = "";
        }

        app.couponState.setQrId(intent.getStringExtra("qrid"));
        app.couponState.setAmount(intent.getStringExtra("amt"));

        PaymentRequest paymentRequest2 = app.couponState;
        // oldAmount is "" when "old" is absent, and falls back to amount only when "old" is
        // present but holds null. For example, amt "150" with no "old" gives oldAmount "", while
        // an "old" key mapped to null gives "150".
        String stringExtra2 = intent.hasExtra("old") ? intent.getStringExtra("old") : "";
        if (stringExtra2 != null) {
            paymentRequest2.oldAmount = stringExtra2;
        } else {
            paymentRequest2.oldAmount = paymentRequest2.amount;
        }
        // preFare is set to null whenever the "prefare" extra is missing.
        app.couponState.preFare = intent.hasExtra("prefare") ? (PreFare) intent.getSerializableExtra("prefare") : null;
        PaymentRequest paymentRequest3 = app.couponState;
        String string = intent.hasExtra("tip") ? intent.getStringExtra("tip") : "";
        paymentRequest3.getClass();
        app.couponState.dphwid = intent.getStringExtra("dphwid");

        if (intent.hasExtra("isMeterCallCar")) {
            intent.getBooleanExtra("isMeterCallCar", false);
            paymentRequest3.getClass();
        }

        if (intent.hasExtra("isTwdd")) {
            app.couponState.twdd = intent.getBooleanExtra("isTwdd", false);
        }
        if (intent.hasExtra("ppeComid")) {
            app.couponState.voucherCode = intent.getStringExtra("ppeComid");
        }
        if (intent.hasExtra("addPointType")) {
            app.couponState.addPointType = intent.getStringExtra("addPointType");
        }
        if (intent.hasExtra("addPointPayMode")) {
            app.couponState.promoCode = intent.getStringExtra("addPointPayMode");
        }
        if (intent.hasExtra("cmd")) {
            app.couponState.deductType = intent.getStringExtra("cmd");
        }
        // lockDiscountPay is only ever set to true here; a false or absent extra leaves the
        // default.
        if (intent.hasExtra("isLockDiscountPay") && intent.getBooleanExtra("isLockDiscountPay", false)) {
            app.couponState.lockDiscountPay = true;
        }
        // The presence of the key alone sets showChangeCashMsg, even if the extra holds false.
        if (intent.hasExtra("showChangeCashMsg")) {
            app.couponState.showChangeCashMsg = true;
        }
        if (intent.hasExtra("isOnCarChangePay")) {
            app.couponState.onCarChangePay = intent.getBooleanExtra("isOnCarChangePay", false);
        }
        // The "isDriverDebt" extra is stored as skipConfirm.
        if (intent.hasExtra("isDriverDebt")) {
            app.couponState.skipConfirm = intent.getBooleanExtra("isDriverDebt", false);
        }
        if (intent.hasExtra("point")) {
            app.couponState.addresses = (ArrayList) intent.getSerializableExtra("point");
        }
        if (intent.hasExtra("isAddPoint")) {
            app.couponState.bonusFlag = intent.getBooleanExtra("isAddPoint", false);
        }
        if (intent.hasExtra("bankAllowedList")) {
            app.couponState.bankAllowedList = (ArrayList) intent.getSerializableExtra("bankAllowedList");
        }
        if (intent.hasExtra("ecid")) {
            app.couponState.ecid = intent.getStringExtra("ecid");
        }

        // Second pass over the raw Bundle, run only when "qrid" and "amt" are both non-null
        // strings; it overwrites the values set above. Unlike the first pass, sid here prefers
        // "mvpn" and falls back to "qrid", and "addPointPayMode" goes to addPointPayMode rather
        // than promoCode.
        if ((extras = intent.getExtras()) != null && extras.getString("qrid") != null && extras.getString("amt") != null) {
            app.couponState.setSid(extras.getString("mvpn") != null ? extras.getString("mvpn") : extras.getString("qrid"));
            PaymentRequest paymentRequest4 = app.couponState;
            String string2 = extras.getString("encode");
            if (string2 != null) {
                paymentRequest4.encode = string2;
            } else {
                paymentRequest4.encode = "";
            }
            app.couponState.setQrId(extras.getString("qrid"));
            app.couponState.setAmount(extras.getString("amt"));
            PaymentRequest paymentRequest5 = app.couponState;
            String string3 = extras.containsKey("old") ? extras.getString("old") : "";
            if (string3 != null) {
                paymentRequest5.oldAmount = string3;
            } else {
                paymentRequest5.oldAmount = paymentRequest5.amount;
            }
            app.couponState.preFare = extras.containsKey("prefare") ? (PreFare) extras.getSerializable("prefare") : null;
            PaymentRequest paymentRequest6 = app.couponState;
            String string4 = extras.containsKey("tip") ? extras.getString("tip") : "";
            paymentRequest6.getClass();
            app.couponState.dphwid = extras.getString("dphwid");
            PaymentRequest paymentRequest7 = app.couponState;
            HashMap<String, String> hashMap = (HashMap<String, String>) extras.getSerializable("dynamicParamMap");
            paymentRequest7.getClass();
            // mvpn itself is set only in this pass.
            if (extras.containsKey("mvpn")) {
                app.couponState.mvpn = extras.getString("mvpn");
            }
            if (extras.containsKey("mid")) {
                app.couponState.mid = extras.getString("mid");
            }
            if (extras.containsKey("ppeComid")) {
                app.couponState.voucherCode = extras.getString("ppeComid");
            }
            if (extras.containsKey("cmd")) {
                app.couponState.deductType = extras.getString("cmd");
            }

            if (extras.containsKey("addPointType")) {
                app.couponState.addPointType = extras.getString("addPointType");
            }
            if (extras.containsKey("addPointPayMode")) {
                app.couponState.addPointPayMode = extras.getString("addPointPayMode");
            }
            // bookingType and bookingOrderId are read only in this pass. A missing or non-int
            // bookingOrderId reads as 0.
            if (extras.containsKey("bookingType")) {
                app.couponState.bookingType = extras.getString("bookingType");
            }
            if (extras.containsKey("bookingOrderId")) {
                app.couponState.bookingOrderId = extras.getInt("bookingOrderId", 0);
            }
            if (extras.containsKey("point")) {
                app.couponState.addresses = (ArrayList) extras.getSerializable("point");
            }
            if (extras.containsKey("isAddPoint")) {
                app.couponState.bonusFlag = extras.getBoolean("isAddPoint");
            }
            if (extras.containsKey("bankAllowedList")) {
                app.couponState.bankAllowedList = (ArrayList) extras.getSerializable("bankAllowedList");
            }
            if (extras.containsKey("ecid")) {
                app.couponState.ecid = extras.getString("ecid");
            }
            if (extras.containsKey("isMeterCallCar")) {
                extras.getBoolean("isMeterCallCar");
                paymentRequest7.getClass();
            }
            if (extras.containsKey("isTwdd")) {
                app.couponState.twdd = extras.getBoolean("isTwdd");
            }
            if (extras.containsKey("isOnCarChangePay")) {
                app.couponState.onCarChangePay = extras.getBoolean("isOnCarChangePay");
            }
            if (extras.containsKey("isDriverDebt")) {
                app.couponState.skipConfirm = extras.getBoolean("isDriverDebt");
            }
        }

        // Auto-launch rule: a twdd request, or one with a non-empty sid, goes to
        // PayMpaySelectPaymethod, but only if encode is non-empty. The result comes back as
        // request code 0, which finishes this page. For example, sid "A1" with encode "" stays on
        // this page.
        if (app.couponState.twdd || (app.couponState.sid != null && !"".equals(app.couponState.sid))) {
            if (!"".equals(app.couponState.encode)) {
                startActivityForResult(new Intent(this, PayMpaySelectPaymethod.class), 0);
            }
        }
        // extras is null when the Intent carries none. An "action" value of "qr" simulates a tap
        // on the QR button, which runs its listener as if the user had pressed it.
        if (extras != null) {
            String string5 = extras.getString("action");
            if (string5 != null && string5.equals("qr")) {
                qrButton.performClick();
            }
        }
        // For the "123" and "168" appTypeNew values the discount-add button is hidden; any other
        // value keeps it visible.
        switch (app.getString(R.string.appTypeNew)) {
            case "123":
            case "168":
                discountAddButton.setVisibility(View.GONE);
                break;
        }
        // Runs after the card views are bound, and onResume calls it again right after.
        refreshDefaultCard();
    }

    /** The device can place the call: it has telephony, a voice radio and a ready SIM. */
    public final boolean isCallAvailable() {
        return new CallPhoneHelper().checkPhoneReady(app);
    }

    /** Says why the customer service cannot be called from this device. */
    public final void handleCallUnavailable() {
        CallPhoneHelper helper = new CallPhoneHelper();
        // The boolean result of checkPhoneReady is not used here; the call comes before
        // helper.errorMessage is read for the OK dialog under the "note" title.
        helper.checkPhoneReady(app);
        DialogHelper.showOkDialog(this, app.getString(R.string.note), (String) helper.errorMessage);
    }

    /**
     * Request code 103 opens PayMpayPaperSigning and 910 calls customer service. For either code,
     * each granted entry triggers the action and denied entries do nothing. The loop stops at the
     * shorter of the two arrays, and super runs after the handling.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 103:
                for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        startActivity(new Intent(this, PayMpayPaperSigning.class));
                    }
                }
                break;
            case 910:
                for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        // Even with the permission granted, the phone state is checked. A ready
                        // phone gets the call dialog for app.loginInfo.serviceTel; otherwise the
                        // dialog explaining the reason is shown.
                        if (isCallAvailable()) {
                            TaxiHelper.showCallDialog(this, app.loginInfo.serviceTel, "9");
                        } else {
                            handleCallUnavailable();
                        }
                    }
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs each time the page comes to the front. With no PaymentRequest the page closes;
     * otherwise both balances read "..." while their tasks run, and the card row is redrawn.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (app.couponState == null) {
            finish();
        } else {
            mpointBalanceText.setText("...");
            new PointBalanceTask(this.app, new MpointBalanceObserver(this)).execute();

            dpointBalanceText.setText("...");
            new DiscountBalanceTask(this.app, new BalanceObserver(this)).execute();

            refreshDefaultCard();
        }
    }
}
