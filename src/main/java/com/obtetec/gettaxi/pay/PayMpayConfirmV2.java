/*
 * Drives the payment confirmation screen: it loads the pending request from the intent into
 * app.couponState, shows its sid, price and method, and starts the payment. Card payments with
 * payUi 1 ask the server for a portal URL that opens in a web view and returns as request 11.
 * Google Pay results arrive as request 1000 and are turned into a prime by the TPD client. Other
 * methods call PayStatusTask and then poll on payTimer, whose ticks check ECID state and whose
 * finish either queries the card pay state or reports failure. The fields isPaying, countingDown,
 * transactDone, successMessage and dialog are shared by these paths and decide what onResume shows
 * again; onTransactSuccess records a success in history, on the server and in the cached work
 * entry.
 */
package com.obtetec.gettaxi.pay;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.energyworldlmited.save.R;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.PaymentData;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.bean.PaySigningBean;
import com.obtetec.gettaxi.bean.PpeNegoMsgBean;
import com.obtetec.gettaxi.bean.PrePayBalanceP2;
import com.obtetec.gettaxi.data.MPayMethodItem;
import com.obtetec.gettaxi.data.MPointBalance;
import com.obtetec.gettaxi.data.Work;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.gettaxi.view.PayMethodView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDCard;
import tech.velreto.tpdirect.api.TPDConsumer;
import tech.velreto.tpdirect.api.TPDGooglePay;
import tech.velreto.tpdirect.api.TPDMerchant;
import tech.velreto.tpdirect.api.TPDServerType;
import tech.velreto.tpdirect.api.TPDSetup;

import unnamed.DismissOnClickListener;
import unnamed.PayResultCallback;
import unnamed.WidEcidTask;
import unnamed.MpayConfirmCallback;
import unnamed.PrepayBalanceTask;
import unnamed.ThirdPayItem;
import unnamed.EcIdTask;
import unnamed.ListUtil;
import unnamed.FinishDialogListener;
import unnamed.GooglePayReadyListener;
import unnamed.PointBalanceTask;
import unnamed.CardStateTask;
import unnamed.MpayConfirmFinishListener;
import unnamed.DialogHelper;
import unnamed.PayStateCallback;
import unnamed.BaseActivity2;
import unnamed.SigningEditFragment;
import unnamed.PaymentRequest;
import unnamed.DriverMidFetchTask;
import unnamed.EcidStateCallback;
import unnamed.PaymentAndBindingTask;
import unnamed.DismissOnClickListener2;
import unnamed.PayStateQueryTask;
import unnamed.ResultCallback5;
import unnamed.DiscountBalanceTask;
import unnamed.PrimeSuccessCallback;
import unnamed.SigningRecordTask;
import unnamed.WorkDao;
import unnamed.PrimeFailureCallback;
import unnamed.DiscountTicketTask;
import unnamed.StringFormatter2;
import unnamed.PayConfirmDialogClickListener;
import unnamed.AddFareFragment;
import unnamed.PayMpayConfirmCallback;
import unnamed.HistoryDao;
import unnamed.ESigningActionListener;
import unnamed.BackButtonClickListener;
import unnamed.CrashlyticsLogger;
import unnamed.PayStatusTask;
import unnamed.EcidStateTask;
import unnamed.MpayConfirmClickListener;
import unnamed.GooglePayClickListener;
import unnamed.PayConfirmClickListener;

/**
 * Confirmation screen activity; the payment under way is held in app.couponState, a PaymentRequest
 * kept on the application object, which is cleared when the user acknowledges a success or failure
 * dialog.
 */
public class PayMpayConfirmV2 extends BaseActivity2 {

    /**
     * Text of the last success dialog; onResume shows it again while transactDone is set and
     * neither a payment nor a countdown is active, and its OK handler sets it back to null.
     */
    public String successMessage;
    public String pendingMessage = "";
    public LinearLayout discountLayout;
    public LinearLayout discountPendingLayout;
    /**
     * Single dialog slot shared by the failure and success paths: showPayFailure opens a new
     * dialog only when this one is not showing, while onTransactSuccess dismisses it and stores
     * the success dialog here.
     */
    public Dialog dialog;
    /**
     * True while a polling window started by restartPayStateCheck is open; onFinish, onDestroy and
     * a failed balance check reset it, and onResume will not re-show success while it is set.
     */
    public boolean countingDown;

    // Basic views
    public RelativeLayout  maskLayout;
    public MtaxiButton     backButton;
    public MtaxiButton     payFareButton;
    public ImageButton     googlePayButton;

    // Fields
    public LinearLayout    signingLayout;
    public LinearLayout    balanceLayout;
    public TextView        titleText;
    public TextView        sidText;
    public TextView        priceText;
    public TextView        signingText;

    public TextView        balanceText;
    public PayMethodView   payMethodView;
    public TextView        changePayMethodText;
    public TextView        discountTitleText;
    public TextView        discountBalanceText;
    public TextView        discountPendingText;
    public MtaxiButton     pointHelpButton;

    // Others
    public SharedPreferences prefs;
    /**
     * Set when a payment starts or is resumed from the intent; it gates restartPayStateCheck,
     * makes handleGoolePay ignore a further OK result, and is cleared by success, failure and
     * expired-binding handling.
     */
    public boolean isPaying;
    /**
     * Set only by onTransactSuccess.
     */
    public boolean transactDone;
    /**
     * The pay-state query in flight; onFinish cancels a running one before replacing it, and
     * getPayStateParams needs it non-null to build its inner Params.
     */
    public PayStateQueryTask transactionTask;
    /**
     * Created in onCreate only when the request's card is a Google Pay card.
     */
    public TPDGooglePay googlePay;
    /**
     * Card networks and auth methods offered to Google Pay through the TPD merchant built in
     * onCreate.
     */
    public final TPDCard.CardType[] supportedNetworks = {TPDCard.CardType.Visa, TPDCard.CardType.MasterCard, TPDCard.CardType.JCB, TPDCard.CardType.AmericanExpress};
    public final TPDCard.AuthMethod[] supportedAuthMethods = {TPDCard.AuthMethod.Cryptogram3DS};
    public static final int DEFAULT_CODE = 0;
    /**
     * Cleared at the end of handleGoolePay for every result except an OK that arrives while a
     * payment is running.
     */
    public boolean primeInProgress = false;
    /**
     * From the isTips extra; switches the price label to the tips wording and makes
     * onTransactSuccess store the amount as tips instead of a fare.
     */
    public boolean isTipsMode = false;
    public MediaPlayer failSoundPlayer;
    /**
     * Latest balances from the lookup callbacks; starting as empty objects keeps them non-null
     * before the first result arrives.
     */
    public MPointBalance pointBalance = new MPointBalance();
    public PrePayBalanceP2 prePayBalance = new PrePayBalanceP2();

    /** Restarts the pay state check while a payment is in progress. */
    public void restartPayStateCheck() {
        // Does nothing unless a payment is under way; otherwise it covers the screen, disables
        // both pay buttons and cancels before starting, so the 6 s window begins again from full
        // instead of continuing an earlier countdown.
        if (isPaying) {
            // 再次顯示遮罩，防止使用者重複點擊付款
            maskLayout.setVisibility(View.VISIBLE);
            googlePayButton.setEnabled(false);
            payFareButton.setEnabled(false);

            countingDown = true;
            payTimer.cancel();
            payTimer.start();
        }
    }

    /**
     * Removes both the transProcess entry and the entry keyed by the given ecid from the PickTeam
     * preferences; both showPayFailure and onTransactSuccess call it.
     */
    public void clearTransProcess(final String ecid) {
        prefs.edit().remove("transProcess").remove(ecid).apply();
    }

    /**
     * Binds the views, loads the request from one of three intent shapes, sets up Google Pay when
     * needed, then runs the signing-bill checks that can stop payment with a notice.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_mpay_confirm_v2);

        // Basic views
        maskLayout          = findViewById(R.id.mask);
        backButton          = findViewById(R.id.btn_back);
        payFareButton       = findViewById(R.id.btn_pay_fare);
        googlePayButton     = findViewById(R.id.btn_google_pay);
        titleText           = findViewById(R.id.title_bar_title);

        // Fields

        LinearLayout bonusLayout = findViewById(R.id.view_bonus);
        signingLayout = findViewById(R.id.view_signing);
        balanceLayout = findViewById(R.id.view_balance);
        balanceText = findViewById(R.id.text_balance);
        payMethodView       = findViewById(R.id.view_paymethod);
        payMethodView.seteSigningAction(new ESigningActionListener(this));
        sidText = findViewById(R.id.text_sid);
        priceText = findViewById(R.id.text_price);
        signingText = findViewById(R.id.text_signing);
        CheckBox bonusCheckBox = findViewById(R.id.checkbox_use_bonus);
        changePayMethodText = findViewById(R.id.text_change_paymethod);
        discountLayout = findViewById(R.id.layout_discount);
        discountTitleText = findViewById(R.id.text_discount_title);
        discountBalanceText = findViewById(R.id.text_discount_balance);
        discountPendingLayout = findViewById(R.id.layout_discount_pending);
        discountPendingText = findViewById(R.id.text_discount_pending_balance);
        pointHelpButton = findViewById(R.id.btn_point_help);

        backButton.setOnClickListener(new BackButtonClickListener(this));
        payFareButton.setOnClickListener(new MpayConfirmClickListener(this));
        googlePayButton.setOnClickListener(new GooglePayClickListener(this));
        pointHelpButton.setOnClickListener(new MpayCsHelpClickListener(this));

        // The same preferences file that clearTransProcess edits.
        prefs = getSharedPreferences("PickTeam", MODE_PRIVATE);

        Intent intent = getIntent();
        int payStatus = intent.getIntExtra("PayStatus", 0);
        boolean isAddPoint = intent.getBooleanExtra("isAddPoint", false);
        dialog = new Dialog(this);
        String workId = null;

        if (intent.hasExtra("workId")) {
            workId = intent.getStringExtra("workId");
        }

        // Any exception while reading the extras is logged and creation continues; if
        // app.couponState is still null, refreshPayInfo below throws inside its own try and
        // finishes the activity.
        try {
            // First shape: a JSON string whose mTmpMpayBean field holds a serialized
            // PaymentRequest, from which the request is rebuilt.
            if (intent.hasExtra("instance")) {
                JSONObject instO = new JSONObject(intent.getStringExtra("instance"));
                app.couponState = new PaymentRequest(instO.getString("mTmpMpayBean"));

                if (app.couponState == null) {
                    finish();
                    return;
                }

                // A resumed payment sets isPaying first, because restartPayStateCheck does nothing
                // without it.
                if (intent.getBooleanExtra("isResumePayState", false)) {
                    isPaying = true;
                    restartPayStateCheck();
                }
            }
            else if (intent.hasExtra("mpaymethod") && intent.hasExtra("encode") && intent.hasExtra("qrid") && intent.hasExtra("card")) {
                if (app.couponState == null) app.couponState = new PaymentRequest();

                app.couponState.mpayMethod = (MPayMethodItem) intent.getSerializableExtra("mpaymethod");
                String encode = intent.getStringExtra("encode");
                // A missing encode becomes an empty string, so the request's encode is never null.
                app.couponState.encode = encode != null ? encode : "";
                app.couponState.setQrId(intent.getStringExtra("qrid"));
                app.couponState.payCard = (PayCardBean) intent.getSerializableExtra("card");

                if (intent.hasExtra("sid")) {
                    app.couponState.setSid(intent.getStringExtra("sid"));
                }

                if (intent.hasExtra("amt")) {
                    app.couponState.setAmount(intent.getStringExtra("amt"));
                }

                if (intent.hasExtra("dphwid")) {
                    app.couponState.dphwid = intent.getStringExtra("dphwid");
                }

                if (intent.hasExtra("isTips")) {
                    isTipsMode = intent.getBooleanExtra("isTips", false);
                }
            }
            else if (intent.hasExtra("mode")) {
                // Check for constant 'mode' and update UI correspondingly
                String mode = intent.getStringExtra("mode");
                // The help button is hidden for two app type values read from resources and shown
                // for all others.
                pointHelpButton.setVisibility(("173".equals(app.getString(R.string.appTypeNew)) || "123".equals(app.getString(R.string.appTypeNew))) ? View.GONE : View.VISIBLE);

                // A null mode throws here and is caught by the outer handler.
                switch (mode) {
                    case "0":
                        titleText.setText(app.getString(R.string.mpoint_third_pay_add));
                        break;
                    case "2":
                        titleText.setText(app.getString(R.string.prepay_signing_add_title));
                        break;
                    case "5":
                        titleText.setText(app.getString(R.string.discount_pay_add));
                        break;
                    default:
                        break;
                }
            }
        }
        catch (Exception e) {
	        CrashlyticsLogger.logDefault();
        }

        refreshPayInfo();

        // Google Pay cards are paid through TapPay
        if (app.couponState != null && app.couponState.payCard != null && ("ANDROIDPAY".equals(app.couponState.payCard.getCardType()) || ("ThirdPay".equals(app.couponState.payCard.getCardType()) && "androidpay".equals(app.couponState.payCard.getCardNum())))) {
            // Reached only for a Google Pay card, typed either ANDROIDPAY or ThirdPay with the
            // card number androidpay; the TPD client is set up with the app id and key from
            // resources against the production server.
            TPDSetup.initInstance(
                    this,
                    Integer.valueOf(app.getString(R.string.tappay_app_id)),
                    app.getString(R.string.tappay_app_key),
                    TPDServerType.Production);
            TPDMerchant mMerchant = new TPDMerchant();
            mMerchant.setSupportedNetworks(supportedNetworks);
            mMerchant.setSupportedAuthMethods(supportedAuthMethods);
            mMerchant.setMerchantName(app.getString(R.string.mpay_confirm_fare_title));

            // No phone number, shipping address or email is asked of the payer.
            TPDConsumer mConsumer = new TPDConsumer();
            mConsumer.setPhoneNumberRequired(false);
            mConsumer.setShippingAddressRequired(false);
            mConsumer.setEmailRequired(false);

            googlePay = new TPDGooglePay(this, mMerchant, mConsumer);
            googlePay.isGooglePayAvailable(new GooglePayReadyListener(this, null));

            // Exactly one pay button is visible: the Google Pay button for Google Pay cards, the
            // fare button otherwise.
            payFareButton.setVisibility(View.GONE);
            googlePayButton.setVisibility(View.VISIBLE);
        }
        else {
            payFareButton.setVisibility(View.VISIBLE);
            googlePayButton.setVisibility(View.GONE);
        }

        // A binding-success notice for the mode equal to the mpay_ez_pay string is shown once;
        // removing mode from the saved bundle keeps the next creation from repeating it.
        if (app.savedBundle != null && app.savedBundle.getString("mode") != null &&
            app.getString(R.string.mpay_ez_pay).equals(app.savedBundle.getString("mode"))) {
            app.savedBundle.remove("mode");
            DialogHelper.showDialogForResult(this, app.getString(R.string.note), app.getString(R.string.mpay_ez_pay_binding_success), app.getString(R.string.iknow), new DismissOnClickListener2());
        }

        if (app.couponState != null && app.couponState.mpayMethod != null) {
            // Signing or reimburse bills with a driver signing and a fare multiple above 1.05 open
            // the add-fare fragment with that multiple; "1.2" opens it, "1.05" does not.
            if ((app.couponState.mpayMethod.getmCode().equals("signing") || (app.couponState.mpayMethod.getmCode().equals("reimburse"))) && app.couponState.driverSigning != null && app.couponState.preFare != null && app.couponState.preFare.getFareMultiple() != null && app.couponState.preFare.getFareMultiple().length() > 0 && Double.valueOf(app.couponState.preFare.getFareMultiple()) > 1.05) {
                // 開啟加成
                AddFareFragment addFareFragment = new AddFareFragment();
                Bundle bundle = new Bundle();
                bundle.putString("addFarePercent", app.couponState.preFare.getFareMultiple());
                bundle.putBoolean("isSigning", true);
                bundle.putBoolean("isMpay", true);
                addFareFragment.setArguments(bundle);

                replaceFragment(addFareFragment, "preFareAddFareFragment", true);
            }

            // The checks below exclude each other, so only the first match shows its notice: a
            // required project, a memo task for one company id, a memo, then origin and
            // destination addresses. Companies in SigningEditFragment.requiredProjectCompanyIds
            // need a non-empty project id.
            if (app.couponState.mpayMethod.getmCode().equals("signing") && app.couponState.driverSigning != null && SigningEditFragment.requiredProjectCompanyIds.contains(app.couponState.driverSigning.getCompanyId()) && app.couponState.driverSigning.getProjectId().length() == 0) {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showDialogForResult(this, app.getString(R.string.note), app.getString(R.string.esigning_need_project_msg), app.getString(R.string.understand), new MpayConfirmFinishListener(this));
            }
            else if (app.couponState.mpayMethod.getmCode().equals("signing") && app.couponState.driverSigning != null && app.couponState.driverSigning.getCompanyId().equals("16446274") && app.couponState.driverSigning.getSigningTask() == null) {
                DialogHelper.showDialogForResult(this, app.getString(R.string.note), app.getString(R.string.esigning_need_memo_task_msg), app.getString(R.string.understand), new MpayConfirmFinishListener(this));
            }
            else if (app.couponState.mpayMethod.getmCode().equals("signing") && app.couponState.driverSigning != null && ((app.couponState.driverSigning.isNewVersion() && app.couponState.driverSigning.isMemoFlag()) || (!app.couponState.driverSigning.isNewVersion() && app.couponState.driverSigning.getCompanyId().equals("16446274"))) && app.couponState.driverSigning.getMemo().length() == 0) {
                DialogHelper.showDialogForResult(this, app.getString(R.string.note), app.getString(R.string.esigning_need_memo_msg), app.getString(R.string.understand), new MpayConfirmFinishListener(this));
            }
            else if (!(app.couponState.mpayMethod.getmCode().equals("signing") && app.couponState.driverSigning != null && app.couponState.driverSigning.isAddrMust() && (app.couponState.addresses == null || app.couponState.addresses.size() == 0 ? null : app.couponState.addresses.get(0)) == null)) {
                // Address-required bills also need at least two addresses and a non-null element
                // from ListUtil.getElementFromEnd(1, ...); with a single address the destination
                // hint is shown.
                if (app.couponState.mpayMethod.getmCode().equals("signing") && app.couponState.driverSigning != null && app.couponState.driverSigning.isAddrMust() && (app.couponState.addresses == null || app.couponState.addresses.size() < 2 ? null : ListUtil.getElementFromEnd(1, app.couponState.addresses)) == null) {
                    DialogHelper.dismissProgressDialog();
                    DialogHelper.showDialogForResult(this, app.getString(R.string.note), app.getString(R.string.esigning_bill_destination_call_car_hint), app.getString(R.string.understand), new MpayConfirmFinishListener(this));
                }
            }
            else {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showDialogForResult(this, app.getString(R.string.note), app.getString(R.string.esigning_bill_origin_call_car_hint), app.getString(R.string.understand), new FinishDialogListener(this));
            }
        }

        // A request with an empty or null mid but a non-empty driverMid gets its mid looked up by
        // DriverMidFetchTask, with the result passed to PayMpayConfirmCallback.
        if (app.couponState != null && (app.couponState.mid == null || (app.couponState.mid != null && app.couponState.mid.length() == 0)) && app.couponState.driverMid != null && app.couponState.driverMid.length() > 0) {
            new DriverMidFetchTask(new PayMpayConfirmCallback(this)).executeOnExecutor(
                    Executors.newSingleThreadExecutor(),
                    new DriverMidFetchTask.Params(app.couponState.driverMid));
        }
    }

    /**
     * Request 1000 carries the Google Pay result; request 11 is the return from the card portal
     * opened in startPayment's first branch.
     */
    @Override
    public void onActivityResult(int requestId, int resultCode, Intent result) {
        super.onActivityResult(requestId, resultCode, result);

        switch (requestId) {
            case 1000:
                handleGoolePay(requestId, resultCode, result);
                break;
            case 11:
                maskLayout.setVisibility(View.VISIBLE);
                googlePayButton.setEnabled(true);
                payFareButton.setEnabled(true);

                // On OK polling starts after a 1 s delay, and cancelling first drops any countdown
                // still running; any other result code reports the price lookup failure, which
                // also clears isPaying.
                if (resultCode == RESULT_OK) {
                    // Start timer
                    payTimer.cancel();
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            payTimer.start();
                        }
                    }, 1000);
                }
                else {
                    showPayFailure(getString(R.string.mpay_confirm_get_price_fail_msg));
                }

                break;
            default:
                break;
        }
    }

    /**
     * Stopping the timer here keeps ticks and onFinish from starting tasks or dialogs after the
     * activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        countingDown = false;
        payTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each return to the screen refreshes the balance of the chosen method: discount, mpoint,
        // or signing bills in mode "2"; other methods fetch nothing.
        if (app.couponState != null && app.couponState.mpayMethod != null) {
            discountLayout.setVisibility(View.GONE);

            if (app.couponState.mpayMethod.getmCode().equals("discount")) {
                discountLayout.setVisibility(View.VISIBLE);
                discountLayout.setAlpha(0.6f);
                discountLayout.setEnabled(false);

                // With a push target the ticket balance is fetched and the pending line hidden,
                // INVISIBLE keeping its space; without one the enterprise discount balance and its
                // pending amount are fetched.
                if (app.getPushTarget().length() > 0) {
                    discountTitleText.setText(app.getString(R.string.call_car_discount_ticket_title));
                    discountTitleText.setTextColor(getResources().getColor(R.color.teal));

                    discountPendingLayout.setVisibility(View.INVISIBLE);
                    new DiscountTicketTask(app, discountTicketCallback).executeOnExecutor(
                            Executors.newSingleThreadExecutor(),
                            new DiscountTicketTask.DiscountTicketParams(app.getPushTarget()));
                }
                else {
                    discountTitleText.setText(app.getString(R.string.call_car_discount_title));
                    discountTitleText.setTextColor(getResources().getColor(R.color.light_blue));

                    discountPendingLayout.setVisibility(View.VISIBLE);
                    new DiscountBalanceTask(app, discountBalanceCallback).executeOnExecutor(
                            Executors.newSingleThreadExecutor(),
                            app.regionInfo.enterpriseId);
                }
            }
            else if (app.couponState.mpayMethod.getmCode().equals("mpoint")) {
                // This progress dialog is closed by mPointBalanceCallback.
                DialogHelper.showProgressDialog(this, getString(R.string.waiting));
                new PointBalanceTask(app, mPointBalanceCallback).executeOnExecutor(
                        Executors.newSingleThreadExecutor());
            }
            else if (app.couponState.mpayMethod.getmCode().equals("signing") && app.couponState.driverSigning != null && app.couponState.driverSigning.getMode().equals("2")) {
                // This progress dialog is closed by prePayBalanceCallback.
                DialogHelper.showProgressDialog(this, getString(R.string.waiting));
                new PrepayBalanceTask(prePayBalanceCallback).executeOnExecutor(
                        Executors.newSingleThreadExecutor(),
                        new PrepayBalanceTask.SigningInfoParams(app.couponState.driverSigning.getCompanyId()));
            }
        }

        // Resuming during a payment restarts the 6 s polling window.
        if (isPaying) {
            restartPayStateCheck();
        }

        // Non top-up requests whose amount, mid or ecid is an empty string are completed by
        // CardStateTask, queried by dphwid, behind a progress dialog; a null field does not
        // trigger this.
        if (app.couponState != null && !app.couponState.getDeductType().equals("add") && ("".equals(app.couponState.amount) || "".equals(app.couponState.mid) || "".equals(app.couponState.ecid))) {
            DialogHelper.showProgressDialog(this, app.getString(R.string.waiting));
            new CardStateTask(app, new MpayConfirmCallback(this)).executeOnExecutor(
                    Executors.newSingleThreadExecutor(),
                    app.couponState.dphwid);
        }

        // Shows the success dialog again when the user returns after a finished payment that was
        // not acknowledged; OK clears successMessage and the request, so it repeats only until
        // tapped.
        if (transactDone && !isPaying && !countingDown && successMessage != null) {
            // 再顯示一次成功訊息的對話框
            DialogHelper.dismissProgressDialog();
            maskLayout.setVisibility(View.GONE);
            googlePayButton.setEnabled(true);
            payFareButton.setEnabled(true);

            DialogInterface.OnClickListener ddCancelCallback = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    successMessage = null;
                    app.couponState = null;
                    setResult(RESULT_OK, null);
                    finish();
                    dialog.dismiss();
                }
            };

            DialogHelper.showDialogForResult(this, app.getString(R.string.mpay_confirm_transact_success), successMessage, app.getString(R.string.ok), ddCancelCallback);
        }
    }

    public void refreshPayInfo() {

        // Fills the sid, price and method rows from app.couponState; any exception, such as a null
        // request, is logged and finishes the activity.
        try {
            if (!app.couponState.getDeductType().equals("add")) {
                // Payments show the sid when known; otherwise EcIdTask fetches it from encode and
                // qrId and payInfoCallback fills the text later.
                if (app.couponState.sid.length() > 0) {
                    sidText.setText(app.getString(R.string.mpay_confirm_pay_info_sid_msg)
                            .replace("@mvpn", app.couponState.sid));
                }
                else {
                    new EcIdTask(app, payInfoCallback).executeOnExecutor(
                            Executors.newSingleThreadExecutor(),
                            new String[]{app.couponState.encode, app.couponState.qrId});
                }

                // Pay UI 8 also shows the signing bill line.
                if (app.couponState.mpayMethod.getPayUi() == 8) {
                    showSigningInfo();
                }
            }
            else if (app.couponState.getDeductType().equals("add")) {
                // Top-ups show a fixed label chosen by addType; an unknown type leaves the text as
                // it was, and a null addType throws and finishes the screen.
                switch (app.couponState.addType) {
                    case "point_add":
                        sidText.setText(app.getString(R.string.mpoint_third_pay_add));
                        break;
                    case "dpoint_add":
                        sidText.setText(app.getString(R.string.discount_pay_add));
                        break;
                    case "voucher_add":
                        sidText.setText(app.getString(R.string.point_apply_prepay));
                        break;
                    default:
                        break;
                }
            }

            // Tips mode puts the amount in the tips wording. Otherwise getDisplayAmount is used
            // for type 3 methods other than reimburse and for type 6, and the raw amount for the
            // rest: a type 3 signing bill shows the display amount, a type 3 reimburse bill the
            // raw amount.
            priceText.setText(isTipsMode ? app.getString(R.string.rating_give_tips_cost_record)
                    .replace("@price", app.couponState.amount) : app
                    .getString(R.string.mpay_confirm_pay_info_price_msg)
                    .replace(
                            "@price",
                            app.couponState.mpayMethod.getmType() == 3
                                    && !app.couponState.mpayMethod.getmCode().equals(
                                    "reimburse")
                                    || app.couponState.mpayMethod.getmType() == 6 ? app.couponState
                                    .getDisplayAmount() : app.couponState.amount));
            // The method row is shown read-only, dimmed and disabled, with the change link hidden.
            payMethodView.bindPayMethodItem(app.couponState.mpayMethod, true, app.couponState.payCard != null ? app.couponState.payCard : null, app);
            payMethodView.setEnabled(false);
            payMethodView.setAlpha(0.6f);
            changePayMethodText.setVisibility(View.GONE);
            signingLayout.setVisibility(app.couponState.mpayMethod.getmCode().equals("signing")
                    || app.couponState.mpayMethod.getmCode().equals("reimburse") ? View.VISIBLE
                    : View.GONE);

            // The balance row is hidden for mpoint and discount; mPointBalanceCallback shows it
            // again for mpoint once the balance arrives.
            if (app.couponState.getPayType(app).equals("mpoint") || app.couponState.getPayType(app).equals("discount")) {
                balanceLayout.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            CrashlyticsLogger.logDefault();
            finish();
        }
    }

    public void showSigningInfo() {
        // Builds the one-line bill summary; for reimburse bills it also makes the fare button
        // fully opaque and clickable.
        signingLayout.setVisibility(View.VISIBLE);
        signingText.setVisibility(View.VISIBLE);
        signingText.setAlpha(0.6f);

        PaySigningBean signingBean = app.couponState.driverSigning;
        PpeNegoMsgBean negoBean = app.couponState.negoBean;
        if (app.couponState.mpayMethod.getmCode().equals("reimburse")) {
            signingBean = app.couponState.driverSigning;

            // A reimburse bill needs mode "4" and a signing number. Company names shorter than 4
            // characters are shown as they are; longer ones fill @cname with their first 4
            // characters, and @no takes the last 3 characters of the signing number, so a
            // 7-character number contributes characters 5 to 7.
            if (app.couponState.driverSigning != null && signingBean.getMode().equals("4") && signingBean.getSigningNo().length() > 0) {
                String text = (signingBean.getCompanyName().length() < 4 ? signingBean.getCompanyName() : app
                        .getString(R.string.reimburse_slide_msg)
                        .replace("@cname", signingBean.getCompanyName().substring(0, 4))).replace(
                        "@no", signingBean.getSigningNo().substring(Math.max(0, signingBean.getSigningNo().length() - 3)));
                signingText.setText(text);
                payFareButton.setAlpha(1.0f);
                payFareButton.setClickable(true);
            }
            else {
                signingText.setText(app.getString(R.string.reimburse_signing_bill_none));
            }
        }
        else {
            if (signingBean != null) {
                // Ride-time bills show entry-last3(offer), where offer is the negotiated address
                // and price or the meter wording when there is no negotiation, and entry is the
                // bill's app entry for new-version bills or a default label otherwise. Math.max
                // keeps substring valid for numbers shorter than 3 characters.
                if (signingBean.isRideTime()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append((signingBean.isNewVersion() ? signingBean.getAppEntry() : app
                            .getString(R.string.slide_call_car_esigning_bill_text_default)) + "-");
                    sb.append(signingBean.getSigningNo()
                            .substring(Math.max(0, signingBean.getSigningNo().length() - 3)));
                    sb.append("(");
                    sb.append(negoBean != null ? StringFormatter2.join(negoBean.getOf_addr(), "$", negoBean.getPrice()) : app.getString(R.string.call_car_esigning_bill_text_nego_meter));
                    sb.append(")");

                    signingText.setText(sb.toString());
                }
                else {
                    // Other bills show entry-department: ride-time message.
                    StringBuilder sb = new StringBuilder();
                    sb.append((signingBean.isNewVersion() ? signingBean.getAppEntry() : app
                            .getString(R.string.slide_call_car_esigning_bill_text_default)) + "-");
                    sb.append(signingBean.getDepartment());
                    sb.append(": ");
                    sb.append(signingBean.getRideTimeMsg());
                    signingText.setText(sb.toString());
                }

                // A negotiated price sets the price text to the fixed-pricing label followed by $
                // and that price.
                if (negoBean != null && negoBean.getPrice() != null && negoBean.getPrice().length() > 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(getString(R.string.esigning_bill_pricing_method_fixed));
                    sb.append("$" + negoBean.getPrice());
                    priceText.setText(sb.toString());
                }
            }
        }
    }

    public void showPayFailure(final String errMessage) {
        // Reports a failed payment: plays the failure sound, ends the payment state, clears the
        // stored transaction entry and shows a dialog whose OK drops the request and closes with
        // RESULT_CANCELED.
        DialogHelper.dismissProgressDialog();

        // Play sound
        AssetFileDescriptor afd = null;

        try {
            // A missing raw resource only skips the sound.
            afd = app.getResources().openRawResourceFd(R.raw.pay_failure);
        }
        catch (Exception e) {}

        if (afd != null) {
            try {
                final float loudness = 40;
                failSoundPlayer = new MediaPlayer();
                failSoundPlayer.setDataSource(afd.getFileDescriptor(),
                        afd.getStartOffset(), afd.getLength());
                failSoundPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(
                        AudioAttributes.CONTENT_TYPE_MUSIC).build());
                float max = 50;
                // Volume is log(40)/log(50), about 0.94 of full, applied to both channels.
                float volume = (float) (Math.log(loudness) / Math.log(max));
                failSoundPlayer.setVolume(volume, volume);
                // prepare runs synchronously, so start can follow at once; an IOException skips
                // the sound but not the steps after it.
                failSoundPlayer.prepare();
                failSoundPlayer.start();
                afd.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }

        isPaying = false;

        if (app.couponState != null && app.couponState.ecid != null) {
            clearTransProcess(app.couponState.ecid);
        }

        // If a success or failure dialog is already open, this failure adds no second one.
        if (!dialog.isShowing()) {
            final DialogInterface.OnClickListener ddCancelCallback = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    app.couponState = null;
                    dialog.dismiss();
                    setResult(RESULT_CANCELED, null);
                    finish();
                }
            };

            dialog = DialogHelper.showDialogForResult(this, app.getString(R.string.mpay_confirm_transact_fail),
                    errMessage, app.getString(R.string.ok), ddCancelCallback);
        }

        // The mask is removed and both buttons re-enabled so the screen is usable again.
        maskLayout.setVisibility(View.GONE);
        googlePayButton.setEnabled(true);
        payFareButton.setEnabled(true);
    }

    public void showBindingExpiredDialog(String payType) {
        // Handles an expired third-party binding: stops the payment, removes the stored binding
        // for payType and shows a two-button notice; an unrecognised payType gives an empty
        // message.
        isPaying = false;
        maskLayout.setVisibility(View.GONE);
        googlePayButton.setEnabled(true);
        payFareButton.setEnabled(true);
        // Reset the binding item
        ThirdPayItem.clearPayCard(this, payType);
        String payTypeName = "";

        if (payType.equals("ezpay")) {
            payTypeName = app.getString(R.string.mpay_ez_pay_binding_expired);
        }
        else if (payType.equals("icashpay")) {
            payTypeName = app.getString(R.string.mpay_icash_pay_binding_expired);
        }
        else if (payType.equals(app.getString(R.string.mpay_px_pay))) {
            payTypeName = app.getString(R.string.mpay_px_pay_binding_msg);
        }

        DialogHelper.showConfirmDialog(
                this,
                app.getString(R.string.note),
                payTypeName,
                app.getString(R.string.iknow),
                app.getString(R.string.to_edit),
                new DismissOnClickListener(),
                true,
                new PayConfirmDialogClickListener(this, payType));
    }

    /**
     * OK sends the payment data to the TPD client for a prime, with PrimeSuccessCallback and
     * PrimeFailureCallback receiving the outcome; code 1 shows the status code from the
     * AutoResolveHelper extra as a toast; other codes, such as a cancel, only reset
     * primeInProgress.
     */
    protected void handleGoolePay(int request_code, int result_code, Intent data)
    {
        switch (result_code)
        {
            case RESULT_OK:
                // A result arriving while a payment is already running is ignored, and
                // primeInProgress keeps its value.
                if(isPaying){
                    return;
                }
                // If the result carries no payment data, null is passed on to getPrime.
                PaymentData paymentData = PaymentData.getFromIntent(data);

                // Send paymentData to get prime from TapPay
                googlePay.getPrime(
                        paymentData,
                        new PrimeSuccessCallback(this),
                        new PrimeFailureCallback(this));
                break;

            case 1:
                Status status = null;
                if (data != null) {
                    status = (Status) data.getParcelableExtra("com.google.android.gms.common.api.AutoResolveHelper.status");
                }
                if (status != null)
                    Toast.makeText(this, "Error: " + status.getStatusCode(), Toast.LENGTH_LONG)
                            .show();
                break;
        }
        primeInProgress = false;
    }

    public void startPayment() {
        // Marks the payment as running before either branch starts its task.
        isPaying = true;
        // Check payUI, ANDROIDPAY indicate original 3rd party Prime, others is CreditCard
        if (app.couponState.mpayMethod.getPayUi() == 1 && (!"ANDROIDPAY".equals(app.couponState.payCard.getCardType()) || "ThirdPay".equals(app.couponState.payCard.getCardType())))
        {
            // With payUi 1 and a card not typed ANDROIDPAY, for example VISA or a ThirdPay card,
            // the server creates the payment and returns a portal link; an ANDROIDPAY card takes
            // the else branch.
            final ResultCallback5 onPay = new ResultCallback5() {
                @Override
                public void onResult(Object result) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        // Success needs both Svc and Api_ret equal to "1"; the portal opens under
                        // request 11 so its return reaches onActivityResult. Otherwise the
                        // server's Msg is shown, and unparsable JSON or a missing key falls back
                        // to the generic failure text.
                        if ("1".equals(jsonObject.getString("Svc")) && "1".equals(jsonObject.getString("Api_ret"))) {
                            // App go to CreditCard Portal
                            MWebView.openUrl(PayMpayConfirmV2.this, 11, "", jsonObject.getString("PaymentUrl"), false);
                        }
                        else {
                            showPayFailure(jsonObject.getString("Msg"));
                        }
                    }
                    catch (Exception e) {
                        showPayFailure(getString(R.string.mpay_confirm_transact_fail_msg));
                    }
                }
            };

            PaymentAndBindingTask paymentTask = new PaymentAndBindingTask();
            paymentTask.app = app;
            paymentTask.callback = onPay;
            // Arguments in order: amount, ecid, card key, card token, bonus flag "1" or "0", card
            // number and the app card token for the region's enterprise id.
            paymentTask.executeOnExecutor(
                Executors.newSingleThreadExecutor(),
                app.couponState.amount,
                app.couponState.ecid,
                app.couponState.payCard.getCardKey(),
                app.couponState.payCard.getCardToken(),
                app.couponState.useBonus ? "1" : "0",
                app.couponState.payCard.getCardNum(),
                app.couponState.payCard.getAppCardToken(app.regionInfo.enterpriseId)
                );
        }
        else {
            final ResultCallback5 payStatusCallback = new ResultCallback5() {

                @Override
                public void onResult(Object object) {
                    // A non-empty message from PayStatusTask is shown as a notice and starts no
                    // polling; an empty one starts polling after 1 s; a null result shows the
                    // no-response notice.
                    PayStatusTask.Result result = (PayStatusTask.Result) object;

                    if (result != null) {
                        if (result.message != null && result.message.length() > 0) {
                            DialogHelper.showConfirmDialog(
                                    PayMpayConfirmV2.this,
                                    app.getString(R.string.note),
                                    result.message,
                                    app.getString(R.string.ok),
                                    null,
                                    new PayDismissListener(),
                                    false,
                                    null);
                        }
                        else {
                            // Cancel before the delayed start so the new 6 s window begins from
                            // full.
                            payTimer.cancel();
                            new Handler().postDelayed(new PayMpayConfirmTimerStarter(PayMpayConfirmV2.this), 1000);
                        }
                    }
                    else {
                        DialogHelper.showConfirmDialog(
                                PayMpayConfirmV2.this,
                                app.getString(R.string.note),
                                app.getString(R.string.no_resp),
                                app.getString(R.string.ok),
                                null,
                                new PayNoticeDismissListener(),
                                false,
                                null);
                    }
                }
            };

            new PayStatusTask(app, payStatusCallback).executeOnExecutor(Executors.newSingleThreadExecutor());
        }
    }

    private PayStateQueryTask.Params getPayStateParams() {
        // Builds the pay-state query for today's date in yyyy-MM-dd form, with the ecid in both id
        // positions; Params is an inner class, so transactionTask must already be set, as onFinish
        // does just before calling this.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN);
        Date date = new Date(System.currentTimeMillis());

        return transactionTask.new Params(sdf.format(date), app.couponState.ecid, app.couponState.ecid);
    }

    /** 已嘗試取得 pay_info 資訊。 */
    public final ResultCallback5 payInfoCallback = new ResultCallback5() {

        @Override
        public void onResult(Object result) {
            // Takes rt_mvpn from the first pkt_json element as the sid and shows it; a bad or
            // empty response is only printed and leaves the sid text unchanged.
            try {
                JSONObject pktJsonObject = new JSONObject((String) result);
                JSONArray jsonArray = pktJsonObject.getJSONArray("pkt_json");

                app.couponState.setSid(jsonArray.getJSONObject(0).getString(
                        "rt_mvpn"));
                sidText.setText(app.getString(R.string.mpay_confirm_pay_info_sid_msg).replace("@mvpn",
                        app.couponState.sid));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public final ResultCallback5 discountBalanceCallback = new ResultCallback5() {

        // Stores and shows the discount balance and pending points, but only if discount is still
        // the chosen method when the result arrives; a null result only closes the progress
        // dialog.
        @Override
        public void onResult(Object result) {
            PrePayBalanceP2 prePayBalance = (PrePayBalanceP2) result;
            DialogHelper.dismissProgressDialog();

            if (prePayBalance != null) {
                if (PayMpayConfirmV2.this.app.couponState.mpayMethod.getmCode().equals("discount")) {
                    PayMpayConfirmV2.this.prePayBalance = prePayBalance;
                    discountBalanceText.setText(app.getString(R.string.call_car_discount_balance).replace("@balance", String.valueOf(PayMpayConfirmV2.this.prePayBalance.getBalance())));
                    // Pending Balance
                    PayMpayConfirmV2.this.discountPendingText.setText(PayMpayConfirmV2.this.app.getString(R.string.discount_unimplemented_point_msg).replace("@point", String.valueOf(PayMpayConfirmV2.this.prePayBalance.getPendingBalance())));
                }
            }
        }
    };

    public final ResultCallback5 discountTicketCallback = new ResultCallback5() {

        // Ticket-balance path: stores and shows the balance with no method check and no pending
        // line, and touches no progress dialog.
        @Override
        public void onResult(Object result) {
            PrePayBalanceP2 prePayBalance = (PrePayBalanceP2) result;

            if (prePayBalance != null) {
                PayMpayConfirmV2.this.prePayBalance = prePayBalance;
                discountBalanceText.setText(app.getString(R.string.call_car_discount_balance).replace("@balance", String.valueOf(PayMpayConfirmV2.this.prePayBalance.getBalance())));
            }
        }
    };

    /**
     * PrePayBalanceListener closes the progress dialog shown for the mode "2" signing lookup.
     */
    public final ResultCallback5 prePayBalanceCallback = new PrePayBalanceListener();

    public final ResultCallback5 mPointBalanceCallback = new ResultCallback5() {

        // Shows the point balance in a dimmed, disabled row while mpoint is still the chosen
        // method, making visible again the row that refreshPayInfo hid.
        @Override
        public void onResult(Object result) {
            MPointBalance pointBalance = (MPointBalance) result;
            DialogHelper.dismissProgressDialog();

            if (pointBalance != null) {
                if (PayMpayConfirmV2.this.app.couponState.mpayMethod.getmCode().equals("mpoint")) {
                    PayMpayConfirmV2.this.pointBalance = pointBalance;
                    balanceLayout.setVisibility(View.VISIBLE);
                    balanceLayout.setAlpha(0.6f);
                    balanceLayout.setEnabled(false);
                    balanceText.setText(PayMpayConfirmV2.this.app.getString(R.string.mpoint_balance_note).replace("@balance", String.valueOf(PayMpayConfirmV2.this.pointBalance.getBalance())));
                }
            }
        }
    };

    public final ResultCallback5 balanceCheckCallback = new ResultCallback5() {

        // A true result starts another ECID state check; false reports a data error, hides the
        // mask and ends the countdown.
        @Override
        public void onResult(Object result) {
            boolean suc = (boolean) result;

            if (suc) {
                if (app.couponState != null) {
                    new EcidStateTask(app, new EcidStateCallback(PayMpayConfirmV2.this)).executeOnExecutor(
                            Executors.newSingleThreadExecutor());
                }
                return;
            }

            showPayFailure(app.getString(R.string.data_error));
            maskLayout.setVisibility(View.GONE);
            countingDown = false;
            payTimer.cancel();
        }
    };

    /**
     * Polling window of 6000 ms with a 3000 ms interval: each tick checks ECID state through
     * EcidStateTask, and onFinish makes the final decision.
     */
    public final CountDownTimer payTimer = new CountDownTimer(6000, 3000) {

        // A payment still running with a type 1 method and no third-party card number gets one
        // pay-state query, replacing any query still running; every other case shows the pay-state
        // failure.
        @Override
        public void onFinish() {
            countingDown = false;

            if (isPaying && app.couponState != null && app.couponState.mpayMethod.getmType() == 1 && app.couponState.getThirdPayCardNum().length() == 0) {
                // Credit card payment still pending: query its state
                if (app.couponState != null && app.couponState.mpayMethod.getmType() == 1) {
                    if (transactionTask != null && transactionTask.getStatus() == AsyncTask.Status.RUNNING) {
                        transactionTask.cancel(true);
                    }

                    transactionTask = new PayStateQueryTask(new PayStateCallback(PayMpayConfirmV2.this));
                    transactionTask.executeOnExecutor(Executors.newSingleThreadExecutor(), getPayStateParams());
                }
            }
            else {
                showPayFailure(app.getString(R.string.mpay_confirm_pay_state_fail));
            }
        }

        @Override
        public void onTick(long arg0) {
            // Ticks do nothing once the request has been cleared.
            if (app.couponState != null) {
                new EcidStateTask(app, new EcidStateCallback(PayMpayConfirmV2.this)).executeOnExecutor(
                        Executors.newSingleThreadExecutor());
            }
        }
    };

    /**
     * Completes a successful payment: records booking signing payments, sets the success state and
     * dialog, builds a pay method label, writes the price or tips to history and updates the
     * cached work entry; activity.app.couponState must be non-null.
     */
    public static void onTransactSuccess(PayMpayConfirmV2 activity, String msg) {
        DialogHelper.dismissProgressDialog();
        PaymentRequest couponState = activity.app.couponState;
        int paymentType = 0;
        String payMethod = "";

        // Record the signing payment of a booking order
        if ((couponState != null && couponState.bookingTitle != null &&
                (couponState.bookingTitle.equals(activity.app.getString(R.string.booking_delivery_title)) ||
                        couponState.bookingTitle.equals(activity.app
                                .getString(R.string.map_main_form_booking_airport_pickup)) ||
                        couponState.bookingTitle.equals(activity.app
                                .getString(R.string.booking_drop_off_title)) ||
                        couponState.bookingTitle.equals(activity.app.getString(R.string.booking_title)) ||
                        couponState.bookingTitle.equals(activity.app.getString(R.string.booking_tour_title)))) && couponState.orderAmount > 0 && couponState.orderId != null && couponState.mpayMethod.getmType() == 3 && !couponState.mpayMethod.getmCode().equals("discount")) {
            // Runs only for the five booking titles, a positive order amount, an order id and a
            // type 3 method other than discount; it sends the order id, amount and the bill's
            // signing number.
            SigningRecordTask.Params params = new SigningRecordTask.Params();
            params.orderId = couponState.orderId;
            params.amount = couponState.orderAmount;
            params.signingNo = couponState.driverSigning.getSigningNo();
            new SigningRecordTask().executeOnExecutor(
                    Executors.newSingleThreadExecutor(),
                    params);
        }

        // transactDone and successMessage let onResume show this dialog again if the user leaves
        // before tapping OK.
        activity.isPaying = false;
        activity.transactDone = true;
        activity.successMessage = msg;
        activity.clearTransProcess(activity.app.couponState.ecid);

        // Any open dialog is dismissed first so the success dialog takes the shared slot.
        if (activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }

        activity.dialog = DialogHelper.showDialogForResult(activity,
                activity.app.getString(R.string.mpay_confirm_transact_success), msg,
                activity.app.getString(R.string.ok), new PayConfirmClickListener(activity));
        activity.maskLayout.setVisibility(View.GONE);
        activity.googlePayButton.setEnabled(true);
        activity.payFareButton.setEnabled(true);

        MPayMethodItem mPayMethodItem = activity.app.couponState.mpayMethod;

        if (mPayMethodItem != null) {
            payMethod = mPayMethodItem.getmTitle();
        }

        // Card payments are labelled with the memo, or the bank name when the memo is empty,
        // joined by - to the card tail: the last 4 characters, or 5 for AE, so a number ending
        // 1234 gives the tail 1234. ANDROIDPAY uses the card number, ThirdPay its memo, and other
        // types keep the method title.
        if (mPayMethodItem != null && mPayMethodItem.getmType() == 1) {
            PayCardBean payCardBean = activity.app.couponState.payCard;

            switch (payCardBean.getCardType()) {
                case "MASTER":
                    payMethod = StringFormatter2.join((payCardBean.getMemoInfo() == null ||
                                    payCardBean.getMemoInfo().length() == 0 ? payCardBean.getBankName() :
                                    payCardBean.getMemoInfo()), "-", payCardBean.getCardNum()
                            .substring(payCardBean.getCardNum().length() - 4));
                    break;
                case "AE":
                    payMethod = StringFormatter2.join((payCardBean.getMemoInfo() == null ||
                                    payCardBean.getMemoInfo().length() == 0 ? payCardBean.getBankName() :
                                    payCardBean.getMemoInfo()), "-", payCardBean.getCardNum()
                            .substring(payCardBean.getCardNum().length() - 5));
                    break;
                case "JCB":
                    payMethod = StringFormatter2.join((payCardBean.getMemoInfo() == null ||
                                    payCardBean.getMemoInfo().length() == 0 ? payCardBean.getBankName() :
                                    payCardBean.getMemoInfo()), "-", payCardBean.getCardNum()
                            .substring(payCardBean.getCardNum().length() - 4));
                    break;
                case "VISA":
                    payMethod = StringFormatter2.join((payCardBean.getMemoInfo() == null ||
                                    payCardBean.getMemoInfo().length() == 0 ? payCardBean.getBankName() :
                                    payCardBean.getMemoInfo()), "-", payCardBean.getCardNum()
                            .substring(payCardBean.getCardNum().length() - 4));
                    break;
                case "ANDROIDPAY":
                    payMethod = payCardBean.getCardNum();
                    break;
                case "ThirdPay":
                    payMethod = payCardBean.getMemoInfo();
                default:
                    break;
            }
        }
        else if (mPayMethodItem != null && mPayMethodItem.getmCode().equals("signing")) {
            // Type 3 signing bills in mode "2" or "3" get the prepay or credit-pay title; other
            // signing bills keep the method title.
            if (mPayMethodItem.getmType() == 3 && couponState.driverSigning != null && couponState.driverSigning.getMode().equals("2")) {
                payMethod = activity.app.getString(R.string.prepay_signing_title);
            }
            else if (mPayMethodItem.getmType() == 3 && couponState.driverSigning != null && couponState.driverSigning.getMode().equals("3")) {
                payMethod = activity.app.getString(R.string.esigning_creditpay_title);
            }
        }

        // History is opened once here and closed after either branch has written to it.
        HistoryDao historyDao = new HistoryDao(activity);
        historyDao.open();

        // Synchronize with API
        if (!activity.isTipsMode) {
            int price = 0;
            String amountString = "";

            // Recorded fare: a negotiated price wins; otherwise the same display-amount rule as
            // the price text applies. parseInt takes only whole numbers, so "350" gives 350 and an
            // empty string keeps 0.
            if (couponState.negoBean != null && couponState.negoBean.getPrice() != null && couponState.negoBean.getPrice().length() > 0) {
                price = Integer.valueOf(couponState.negoBean.getPrice());
            }
            else {
                if (mPayMethodItem != null && (mPayMethodItem.getmType() == 3 &&
                        !mPayMethodItem.getmCode().equals("reimburse") ||
                        mPayMethodItem.getmType() == 6)) {
                    amountString = activity.app.couponState.getDisplayAmount();
                }
                else {
                    amountString = activity.app.couponState.amount;
                }

                if (amountString != null && amountString.length() > 0) {
                    price = Integer.parseInt(amountString);
                }
            }

            final String recordMethodItem = payMethod;
            final int recordPrice = price;
            final String qrId = activity.app.couponState.qrId;
            // The price goes to PayResultCallback in a one-element array; WidEcidTask runs with
            // qrId and passes its result there, while the local history row is updated right away.
            final PayResultCallback payResultCallback = new PayResultCallback(
                    activity,
                    new int[]{recordPrice},
                    qrId,
                    payMethod);

            // Record amount set on App AND upload to API also
            new WidEcidTask(payResultCallback).executeOnExecutor(Executors.newSingleThreadExecutor(),
                    new WidEcidTask.Params(qrId));
            historyDao.updatePriceAndPayMethod(recordPrice, qrId, recordMethodItem);
        }
        else {
            // Tips mode stores the amount in the tips column of the History row whose workId
            // equals qrId; an empty amount stores 0 and any database error is ignored.
            int recordTips = 0;

            if (activity.app.couponState.amount != null && activity.app.couponState.amount.length() > 0) {
                recordTips = Integer.parseInt(activity.app.couponState.amount);
            }

            try {
                ContentValues values = new ContentValues();

                values.put("tips", recordTips);
                historyDao.database.update("History", values, "workId" + "=?", new String[]{activity.app.couponState.qrId});
            }
            catch (Exception e) {}
        }

        historyDao.close();

        // 取得匹配的委派項目
        Work mappedWork = activity.app.workCache.get(couponState.dphwid);

        // Only a work cached under dphwid is updated. Payment type codes: method type 1 or 5 gives
        // 1; type 2 gives 5 for mpoint, else 1; type 3 gives 7 for discount, else 8 for bill mode
        // "4" and 4 otherwise; any other type gives 0, as does a null method.
        if (mappedWork != null) {
            if (mPayMethodItem != null) {
                switch (mPayMethodItem.getmType()) {
                    case 1:
                        paymentType = 1;
                        break;
                    case 2:
                        if (mPayMethodItem.getmCode().equals("mpoint")) {
                            paymentType = 5;
                        }
                        else {
                            paymentType = 1;
                        }

                        break;
                    case 3:
                        if (mPayMethodItem.getmCode().equals("discount")) {
                            paymentType = 7;
                        }
                        else {
                            paymentType = couponState.driverSigning.getMode().equals("4") ? 8 : 4;
                        }

                        break;
                    case 5:
                        paymentType = 1;
                        break;
                    default:
                        paymentType = 0;
                        break;
                }
            }

            String cardNum = "";
            String encodeNum = "";

            // Type 1 keeps the raw card number for ThirdPay cards and the encoded number for
            // others; the other value stays empty.
            if (paymentType == 1) {
                if ("ThirdPay".equals(couponState.payCard.getCardType())) {
                    cardNum = couponState.payCard.getCardNum();
                }
                else {
                    encodeNum = couponState.payCard.getEncodeNum();
                }
            }

            // State 1 is set with the method and card and saved through WorkDao, then this work
            // becomes app.currentWork and pendingPayUrl is cleared.
            mappedWork.getPayState().setPaymethod(paymentType, cardNum);
            mappedWork.getPayState().setState(1);
            mappedWork.getPayState().setCard(encodeNum, false);
            WorkDao db = new WorkDao(activity);
            db.open();
            db.updatePayMethod(mappedWork.getWorkId(), mappedWork
                    .getPayState().getPaymethod(), mappedWork
                    .getPayState().getPaymethodV2(), mappedWork
                    .getPayState().getEncodeCardNo(), mappedWork
                    .getPayState().isBonus());
            db.close();

            activity.app.currentWork = mappedWork;
            activity.app.pendingPayUrl = "";
        }
    }
}
