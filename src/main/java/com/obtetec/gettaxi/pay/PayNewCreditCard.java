/*
 * Adds a credit card after a 3D Secure check and stores it in the local payment database. Text
 * watchers and updateSubmitState keep the complete button disabled until the number, security code
 * and expiry have valid lengths, and a card scan result (request code 100) fills those fields.
 * threeDResultCallback parses the server's JSON, keeps CardKey, CardToken and Ec_id, and opens the
 * returned PaymentUrl through MWebView.openUrl with 1, the value onActivityResult handles as
 * REQUEST_CODE_THREED. There a passing check with a matching ecId starts IinInfoTask with
 * tradeToken, and cardResultCallback then builds a masked PayCardBean, inserts it with
 * PayDbManager, may save it as the default card, and returns it to the caller with RESULT_OK.
 * fullCardNumber, cardExpiry, cardType, encodeNum and tradeToken must be set before these
 * callbacks run.
 */
package com.obtetec.gettaxi.pay;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.energyworldlmited.save.R;
import com.google.android.gms.wallet.CreditCardExpirationDate;
import com.google.android.gms.wallet.PaymentCardRecognitionResult;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDCard;
import tech.velreto.tpdirect.api.TPDServerType;
import tech.velreto.tpdirect.api.TPDSetup;

import unnamed.BaseActivity2;
import unnamed.CardNumberWatcher;
import unnamed.CardTokenCipher;
import unnamed.CommentWatcher;
import unnamed.CompleteCardClickListener;
import unnamed.CrashlyticsLogger;
import unnamed.DialogHelper;
import unnamed.ExpiryDateWatcher;
import unnamed.IinInfoTask;
import unnamed.NewCardBackClickListener;
import unnamed.PayDbManager;
import unnamed.ResultCallback5;
import unnamed.ScanCardClickListener;
import unnamed.SecurityCodeWatcher;

public class PayNewCreditCard extends BaseActivity2 {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Request code for the 3D check result; it equals the 1 passed to MWebView.openUrl.
     */
    private static final int REQUEST_CODE_THREED = 1;

    public PaymentsClient paymentClient;
    /**
     * Comes from the "filterMode" extra, or 0 when absent; it is stored on the card and used to
     * list cards, and a value of 8 skips the saved-default update.
     */
    public int filterMode;
    public MtaxiButton backButton;
    public MtaxiButton scanCardButton;
    public MtaxiButton completeButton;
    public EditText cardNumberEdit;
    public EditText expiryEdit;
    public EditText securityCodeEdit;
    public EditText commentEdit;
    public EditText enNameEdit;
    /**
     * Passed to IinInfoTask after a successful 3D check.
     */
    public String tradeToken;
    public String fullCardNumber;
    public String cardExpiry;
    public String cardType;
    public String cardName;
    public String encodeNum;
    public String bankName;
    /**
     * cardKey, cardToken and ecId come from a successful 3D response; ecId is later compared with
     * the "ecId" extra, and the other two are copied onto the saved card.
     */
    public String cardToken;
    public String cardKey;
    public String ecId;
    public TPDCard tpdCard;
    public MtaxiButton testButton;

    /**
     * Runs after IinInfoTask with an IinInfo result whose bankName labels the card; a null result
     * still saves the card, with the masked bank name.
     */
    public final ResultCallback5 cardResultCallback = new CardResultCallback(this) {
        @Override
        public final void onResult(Object result) {
            IinInfoTask.IinInfo iinInfo = (IinInfoTask.IinInfo) result;
            try {
                int flag = PayNewCreditCard.DEFAULT_FLAG;
                // The success dialog is shown before the card is saved, and its listener receives
                // this callback object, not the activity.
                DialogHelper.showConfirmDialog(PayNewCreditCard.this,
                        app.getString(R.string.note),
                        app.getString(R.string.mpay_new_credit_card_3dcheck_success),
                        app.getString(R.string.ok),
                        null,
                        new PayCreditCardExitListener(this), false, null);

                String memoInfo = commentEdit.getText().toString().trim();
                PayCardBean cardBean = new PayCardBean();

                cardBean.setCardType(cardType);
                // Masks the middle digits and needs a number without spaces: AMEX
                // "378282246310005" gives "378282●●●●0005", and "4111111111111111" gives
                // "411111●●●●●●1111"; a shorter number throws here and falls to the outer catch,
                // so nothing is saved.
                if (cardType.equals("AE")) { // AMEX
                    cardBean.setCardNum(fullCardNumber.substring(0, 6) + "●●●●" + fullCardNumber.substring(11, 15));
                } else {
                    cardBean.setCardNum(fullCardNumber.substring(0, 6) + "●●●●●●" + fullCardNumber.substring(12, 16));
                }

                cardBean.setEncodeNum(encodeNum);
                // Encrypts the number and expiry, joined as number/expiry/, with CardTokenCipher.
                cardBean.setAppCardToken(CardTokenCipher.encrypt(fullCardNumber + "/" + cardExpiry + "/"));
                cardBean.setCardLimitDate(cardExpiry);
                cardBean.setCardAuthNum("");
                cardBean.setCardPass("");
                cardBean.setMemoInfo(memoInfo);

                // The inner try lets a null iinInfo or a failed lookup still save the card, with
                // "●●●●" as the bank name, the same label used for a null or empty name.
                try {
                    bankName = iinInfo.bankName;
                    if (bankName == null || "".equals(bankName)) {
                        cardBean.setBankName("●●●●");
                    } else {
                        cardBean.setBankName(bankName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cardBean.setBankName("●●●●");
                }

                // Set to true because, in this class, the callback is only started after the 3D
                // result has passed.
                cardBean.setIs3dChecked(true);
                cardBean.setCardKey(cardKey);
                cardBean.setCardToken(cardToken);
                cardBean.setIsEnabled(true);
                cardBean.setFilterMode(filterMode);

                PayDbManager dbManager = new PayDbManager(PayNewCreditCard.this);
                dbManager.open();
                dbManager.insertCard(cardBean);

                // Lists this filterMode's cards restricted to the "creditcard" filter; the id of
                // the last entry is the one saved and returned.
                ArrayList<String> filterList = new ArrayList<>();
                filterList.add("creditcard");
                ArrayList<PayCardBean> cardList = dbManager.listCardsByFilterMode(filterMode, filterList);
                String lastCardId = cardList.get(cardList.size() - 1).getId();

                // With filterMode 8, the stored default id in the BankSetting preferences is left
                // unchanged.
                if (cardList.size() > 0 && filterMode != 8) {
                    SharedPreferences.Editor editor = getSharedPreferences("BankSetting", MODE_PRIVATE).edit();
                    editor.putString("id", lastCardId);
                    editor.apply();
                }

                dbManager.close();

                // Reuses the launching intent, so its original extras go back to the caller
                // together with card_id and selectedCard.
                Intent resultIntent = getIntent();
                Bundle resultBundle = new Bundle();
                resultBundle.putString("card_id", lastCardId);
                resultBundle.putSerializable("selectedCard", cardBean);
                resultIntent.putExtras(resultBundle);
                setResult(RESULT_OK, resultIntent);
            } catch (Exception e) {
                CrashlyticsLogger.logDefault();
            }
        }
    };

    /**
     * Each path dismisses the progress dialog: Api_ret 1 opens the 3D page, any other value shows
     * the server's Msg, and unparsable text or a missing key throws JSONException and shows the
     * no-response dialog.
     */
    public final ResultCallback5 threeDResultCallback = new ResultCallback5() {
        @Override
        public final void onResult(Object result) {
            try {
                JSONObject jsonResponse = new JSONObject((String) result);
                jsonResponse.toString();

                if (jsonResponse.getInt("Api_ret") == 1) {
                    DialogHelper.dismissProgressDialog();
                    // These values are kept in fields for onActivityResult and cardResultCallback.
                    cardKey = jsonResponse.getString("CardKey");
                    cardToken = jsonResponse.getString("CardToken");
                    ecId = jsonResponse.getString("Ec_id");
                    MWebView.openUrl(PayNewCreditCard.this, 1, "信用卡3D認證",
                            jsonResponse.getString("PaymentUrl"), false);
                } else {
                    DialogHelper.dismissProgressDialog();
                    int flag = PayNewCreditCard.DEFAULT_FLAG;
                    DialogHelper.showConfirmDialog(PayNewCreditCard.this,
                            app.getString(R.string.note),
                            jsonResponse.getString("Msg"),
                            app.getString(R.string.iknow),
                            null,
                            new OkDismissListener(), false, null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                DialogHelper.dismissProgressDialog();
                int flag = PayNewCreditCard.DEFAULT_FLAG;
                DialogHelper.showConfirmDialog(PayNewCreditCard.this,
                        app.getString(R.string.note),
                        app.getString(R.string.no_resp),
                        app.getString(R.string.iknow),
                        null,
                        new ErrorDismissListener(), false, null);
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_new_credit_card);

        backButton = (MtaxiButton) findViewById(R.id.btn_back);
        scanCardButton = (MtaxiButton) findViewById(R.id.layout_scan_credit_card);
        completeButton = (MtaxiButton) findViewById(R.id.btn_complete);
        cardNumberEdit = (EditText) findViewById(R.id.edit_credit_card_number);
        expiryEdit = (EditText) findViewById(R.id.edit_credit_expiration_date);
        securityCodeEdit = (EditText) findViewById(R.id.edit_credit_security_code);
        commentEdit = (EditText) findViewById(R.id.edit_credit_comment);
        enNameEdit = (EditText) findViewById(R.id.edit_en_name);
        testButton = (MtaxiButton) findViewById(R.id.btn_test);

        cardNumberEdit.addTextChangedListener(new CardNumberWatcher(this));
        expiryEdit.addTextChangedListener(new ExpiryDateWatcher(this));
        securityCodeEdit.addTextChangedListener(new SecurityCodeWatcher(this));
        commentEdit.addTextChangedListener(new CommentWatcher(this));

        testButton.setOnClickListener(new TestModeClickListener(this));

        backButton.setOnClickListener(new NewCardBackClickListener(this));

        scanCardButton.setOnClickListener(new ScanCardClickListener(this));

        completeButton.setOnClickListener(new CompleteCardClickListener(this));

        // Called once here so the button starts unclickable at 0.3 alpha while every field is
        // empty.
        updateSubmitState();

        Intent intent = getIntent();
        if (intent.hasExtra("filterMode")) {
            filterMode = intent.getIntExtra("filterMode", 0);
        } else {
            filterMode = 0;
        }

        // app must be set before TPDSetup reads its string resources below.
        app = (TaxiApp) getApplicationContext();

        // tappay_app_id must parse as an integer or Integer.valueOf throws; a tappay_test value of
        // "1" picks the sandbox key and server, and any other value picks the production ones.
        TPDSetup.initInstance(getApplicationContext(),
                Integer.valueOf(app.getString(R.string.tappay_app_id)),
                "1".equals(app.getString(R.string.tappay_test))
                        ? app.getString(R.string.tappay_app_key_test)
                        : app.getString(R.string.tappay_app_key),
                "1".equals(app.getString(R.string.tappay_test)) ? TPDServerType.Sandbox : TPDServerType.Production);

        // The Wallet client uses the production environment whatever tappay_test holds.
        Wallet.WalletOptions config = new Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                .build();
        paymentClient = Wallet.getPaymentsClient(this, config);
    }

    /**
     * Enables submit only for 16 digits with a 3-digit code, or 15 digits with a 4-digit code,
     * plus a 5-character expiry, ignoring spaces in the number: "4111 1111 1111 1111" with "123"
     * and "12/27" enables it, but 15 digits with "123" do not.
     */
    public final void updateSubmitState() {
        boolean canSubmit = false;

        if ((cardNumberEdit.getText().toString().replace(" ", "").length() == 16
                && securityCodeEdit.getText().length() == 3)
                || (cardNumberEdit.getText().toString().replace(" ", "").length() == 15
                && securityCodeEdit.getText().length() == 4)) {
            if (expiryEdit.getText().length() == 5) {
                canSubmit = true;
            }
        }

        // Disabled means not clickable and drawn at 0.3 alpha.
        if (canSubmit) {
            completeButton.setClickable(true);
            completeButton.setAlpha(1.0F);
        } else {
            completeButton.setClickable(false);
            completeButton.setAlpha(0.3F);
        }
    }

    /**
     * Returns false, focuses the field and shows errorMessage when the field is empty; whitespace
     * alone counts as filled because nothing is trimmed.
     */
    public static boolean checkNotEmpty(PayNewCreditCard activity, EditText editText, String errorMessage) {
        if (editText.getText().toString().length() == 0) {
            editText.requestFocus();
            DialogHelper.showOkDialog(activity,
                    activity.app.getString(R.string.note),
                    errorMessage);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The progress dialog closes whatever the result is, and a cancelled check ends here with
        // no message.
        if (requestCode == REQUEST_CODE_THREED) {
            DialogHelper.dismissProgressDialog();
            if (resultCode == RESULT_OK) {
                try {
                    String checkStatus = data.getStringExtra("svc");
                    String cardStatus = data.getStringExtra("apiRet");
                    String httpStatus = data.getStringExtra("status");
                    data.getStringExtra("errCode"); // unused
                    String resultMsg = data.getStringExtra("msg");
                    // The failure text puts msg and status on separate lines below the fixed
                    // failure heading.
                    String dialogMsg = app.getString(R.string.mpay_new_credit_card_3dcheck_fail) + "\n" + resultMsg + "\n" + httpStatus;

                    // "svc" and "apiRet" must both be "1", and the returned ecId must match the
                    // stored one; a missing extra or null data throws on equals and lands in the
                    // catch below.
                    if (checkStatus.equals("1") && cardStatus.equals("1")) {
                        if (ecId.equals(data.getStringExtra("ecId"))) {
                            // The lookup runs on its own single-thread executor and hands its
                            // result to cardResultCallback.
                            new IinInfoTask(app, cardResultCallback)
                                    .executeOnExecutor(Executors.newSingleThreadExecutor(), tradeToken);
                        } else {
                            DialogHelper.showOkDialog(this,
                                    app.getString(R.string.note),
                                    dialogMsg);
                        }
                    } else {
                        DialogHelper.showOkDialog(this,
                                app.getString(R.string.note),
                                dialogMsg);
                    }
                } catch (Exception e) {
                    DialogHelper.showOkDialog(this,
                            app.getString(R.string.note),
                            app.getString(R.string.mpay_new_credit_card_3dcheck_error));
                }
            }
        } else if (requestCode == 100) {
            // Only RESULT_OK with data is read, and a null recognition result is silently ignored.
            if (resultCode == RESULT_OK && data != null) {
                PaymentCardRecognitionResult cardResult = PaymentCardRecognitionResult.getFromIntent(data);

                if (cardResult != null) {
                    CreditCardExpirationDate validDate = cardResult.getCreditCardExpirationDate();
                    String cardNumber = cardResult.getPan();
                    int length = cardNumber.length();
                    // Formats 15 digits as 4-6-5, e.g. "378282246310005" becomes "3782 822463
                    // 10005", formats 16 digits as 4-4-4-4, and leaves any other length
                    // unformatted.
                    if (length != 15) {
                        if (length != 16) {
                            cardNumberEdit.setText(cardNumber);
                        } else {
                            String formattedCard = cardNumber.substring(0, 4) + " " +
                                    cardNumber.substring(4, 8) + " " +
                                    cardNumber.substring(8, 12) + " " +
                                    cardNumber.substring(12, 16);
                            cardNumberEdit.setText(formattedCard);
                        }
                    } else {
                        String formattedCard = cardNumber.substring(0, 4) + " " +
                                cardNumber.substring(4, 10) + " " +
                                cardNumber.substring(10, 15);
                        cardNumberEdit.setText(formattedCard);
                    }

                    if (validDate != null) {
                        // Builds MM/YY, so month 3 and year 2027 give "03/27"; the year needs at
                        // least four characters for substring(2, 4).
                        String month = String.valueOf(validDate.getMonth());
                        if (month.length() < 2) {
                            month = "0" + month;
                        }
                        String year = String.valueOf(validDate.getYear());
                        String formattedDate = month + "/" + year.substring(2, 4);
                        expiryEdit.setText(formattedDate);
                        // Focus moves to the next field to fill, and the keyboard is toggled 300
                        // ms later by a Handler on this thread.
                        securityCodeEdit.requestFocus();
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                InputMethodManager inputMethodManager =
                                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                            }
                        }, 300L);
                    } else {
                        expiryEdit.requestFocus();
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                InputMethodManager inputMethodManager =
                                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                            }
                        }, 300L);
                    }
                }
            } else {
                // Any non-OK result, or OK without data, is reported as a cancelled scan.
                DialogHelper.showOkDialog(this,
                        app.getString(R.string.note),
                        app.getString(R.string.credit_card_cancel_scan));
            }
        }
    }
}
