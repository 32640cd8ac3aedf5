/*
 * Runs a payment screen where the user picks how to pay: it chooses one entry from the app's
 * payment method list, maps it to a pay mode, shows only the section that entry needs, and loads
 * that section's data through background tasks. Each task returns to one of the callback fields,
 * which fill in texts and enable or dim the step-two and step-three layouts; steps start dimmed.
 * The order is always refreshPayMethod first, then checkPayMethod, both in onCreate and after a
 * picker returns in onActivityResult. The fields selectedPayMethod, selectedSigning, selectedNego,
 * signingList, reimburseSigning and reimburseCard are shared by the callbacks, the result handler
 * and refreshSigningView.
 */
package com.obtetec.gettaxi.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.bean.PaySigningBean;
import com.obtetec.gettaxi.bean.PpeNegoMsgBean;
import com.obtetec.gettaxi.bean.PrePayBalanceP2;
import com.obtetec.gettaxi.data.MPayMethodItem;
import com.obtetec.gettaxi.data.MPointBalance;
import com.obtetec.gettaxi.data.PreFare;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.gettaxi.view.PayMethodView;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import unnamed.BaseActivity2;
import unnamed.DialogHelper;
import unnamed.DiscountBalanceTask;
import unnamed.DiscountTicketTask;
import unnamed.DriverRefusedCallback;
import unnamed.ESigningActionListener2;
import unnamed.FetchAmountTask;
import unnamed.FinishClickListener4;
import unnamed.CallCsClickListener;
import unnamed.PayDbManager;
import unnamed.PayMethodClickListener3;
import unnamed.PayMethodSelectListener;
import unnamed.PointBalanceTask;
import unnamed.ResultCallback5;
import unnamed.ReimburseSigningTask;
import unnamed.SigningListTask;
import unnamed.StringFormatter2;
import unnamed.TextFormatter;

public class PayMpayDriverRefused extends BaseActivity2 {
    public static final int DEFAULT_PAY_TYPE = 0;
    public RelativeLayout maskLayout;
    public PayMethodView payMethodView;
    public LinearLayout bonusLayout;
    public LinearLayout signingLayout;
    public LinearLayout step2Layout;
    public LinearLayout step3Layout;
    public MtaxiButton backButton;
    public MtaxiButton cancelButton;
    public MtaxiButton payFareButton;
    public MtaxiButton callCsButton;
    public TextView signingText;
    public CheckBox bonusCheckBox;

    public LinearLayout balanceLayout;
    public TextView balanceText;

    public LinearLayout discountLayout;
    public TextView discountTitleText;
    public TextView discountBalanceText;
    public LinearLayout discountPendingLayout;
    public TextView discountPendingText;

    public boolean initialized;

    /**
     * The "BankSetting" preferences hold the remembered signing company id; refreshSigningView
     * also reads the saved reimbursement card id from the same file.
     */
    public SharedPreferences bankPrefs;
    /**
     * The "BusSetting" preferences hold "MPayUi", the payUi of the last method the user chose,
     * which refreshPayMethod uses as the default.
     */
    public SharedPreferences busPrefs;

    public int pauseCount = 0;

    /**
     * Chosen by refreshPayMethod; its mCode ("signing", "ebillqr", "reimburse", "mpoint",
     * "discount" or another) decides which branch every other method takes.
     */
    public MPayMethodItem selectedPayMethod;

    /**
     * At most one running amount fetch is kept: fetchAmount cancels a running one before starting
     * the next, and onPause cancels it too.
     */
    public FetchAmountTask fetchAmountTask;
    public CountDownTimer countDownTimer;

    public String workId;

    /**
     * Set together with selectedNego, either from a picker result or by auto-selection in
     * refreshSigningView; a null selectedNego makes the signing text show the meter message
     * instead of a negotiated price.
     */
    public PaySigningBean selectedSigning;
    public PpeNegoMsgBean selectedNego;
    public ArrayList<PaySigningBean> signingList;
    /**
     * Becomes true only when a non-empty signing list arrives while the signing method is
     * selected; refreshSigningView then auto-selects from signingList.
     */
    public boolean hasSigningList;
    /**
     * Makes the automatic click on the signing layout happen at most once per activity instance,
     * even though refreshSigningView can run many times.
     */
    public boolean signingAutoClicked;
    /**
     * Read from the "dispatchPayUi" intent extra; refreshPayMethod maps 4 to "signing" and 7 to
     * "discount", and leaves dispatchCode null for other values.
     */
    public int dispatchPayUi;
    public String dispatchCode;

    public PaySigningBean reimburseSigning;
    public PayCardBean selectedCard;
    public PayCardBean reimburseCard;

    /**
     * Derived from the chosen method's mCode: 4 for signing, 3 for discount, 5 for reimburse, 0
     * for everything else.
     */
    public int payMode;

    public boolean pendingFlag;

    /**
     * Its pending callbacks and messages are removed in onDestroy.
     */
    public Handler handler = new Handler();

    /**
     * Handles the signing list returned by SigningListTask. For signing it stores the list and
     * redraws; for reimburse it takes the first entry as reimburseSigning and redraws even when
     * the list is empty. For "ebillqr" the result only dismisses the progress dialog.
     */
    public final ResultCallback5 payInfoCallback = new ResultCallback5() {
        @Override
        public void onResult(Object result) {
            ArrayList<PaySigningBean> signingList = (ArrayList<PaySigningBean>) result;

            DialogHelper.dismissProgressDialog();

            if (signingList != null && signingList.size() > 0) {
                if (selectedPayMethod.getmCode().equals("signing")) {
                    hasSigningList = true;

                    PayMpayDriverRefused.this.signingList = signingList;
                    refreshSigningView();
                }
            }

            if (selectedPayMethod.getmCode().equals("reimburse")) {
                if (signingList != null && signingList.size() > 0) {
                    reimburseSigning = signingList.get(0);
                }

                refreshSigningView();
            }
        }
    };

    /**
     * Shows the point balance only if the method is still "mpoint" when the result arrives,
     * because the user may have switched meanwhile; a balance of zero or less dims both steps, a
     * positive one enables them.
     */
    public final ResultCallback5 mPointCallback = new ResultCallback5() {
        @Override
        public void onResult(Object result) {
            MPointBalance balance = (MPointBalance) result;
            DialogHelper.dismissProgressDialog();

            if (balance != null && selectedPayMethod.getmCode().equals("mpoint")) {
                balanceLayout.setVisibility(View.VISIBLE);
                balanceText.setText(app.getString(R.string.mpoint_balance_note)
                .replace("@balance", String.valueOf(balance.getBalance())));
                if (balance.getBalance() > 0) {
                    setStepTwoEnabled(true);
                    setStepThreeEnabled(true);
                } else {
                    setStepTwoEnabled(false);
                    setStepThreeEnabled(false);
                }
            }
        }
    };

    /**
     * Fills the plain discount balance and pending point texts; a null result changes nothing, so
     * the steps stay as they were.
     */
    public final ResultCallback5 prePayCallback = new ResultCallback5() {
        @Override
        public void onResult(Object result) {
            PrePayBalanceP2 preBalance = (PrePayBalanceP2) result;

            if (preBalance != null) {
                discountBalanceText.setText(
                        app.getString(R.string.call_car_discount_balance)
                                .replace("@balance",
                                        String.valueOf(preBalance.getBalance())));
                discountPendingText.setText(
                        app.getString(R.string.discount_unimplemented_point_msg)
                                .replace("@point",
                                        String.valueOf(preBalance.getPendingBalance())));

                if (preBalance.getBalance() > 0) {
                    setStepTwoEnabled(true);
                    setStepThreeEnabled(true);
                } else {
                    setStepTwoEnabled(false);
                    setStepThreeEnabled(false);
                }
            }
        }
    };

    /**
     * A null ticket result falls back to the plain discount balance: it restores the plain title
     * and colour, starts loadDiscountBalance and clears the selected ticket id, so prePayCallback
     * then sets the texts and steps.
     */
    public final ResultCallback5 ticketCallback = new ResultCallback5() {
        @Override
        public void onResult(Object result) {
            PrePayBalanceP2 preBalance = (PrePayBalanceP2) result;

            if (preBalance != null) {
                discountBalanceText.setText(
                        app.getString(R.string.call_car_discount_balance)
                        .replace("@balance",
                                String.valueOf(preBalance.getBalance())));
                if (preBalance.getBalance() > 0) {
                    setStepTwoEnabled(true);
                    setStepThreeEnabled(true);
                } else {
                    setStepTwoEnabled(false);
                    setStepThreeEnabled(false);
                }
            } else {
                discountTitleText.setText(app.getString(R.string.call_car_discount_title));
                discountTitleText.setTextColor(getResources().getColor(R.color.light_blue));

                loadDiscountBalance();
                app.selectedTicketId = "";
            }
        }
    };

    /**
     * Stores a non-empty result as the region's reimbursement signing URL, but only while
     * reimburse is still chosen and no signing has been selected.
     */
    public final ResultCallback5 reimburseNoCallback = new ResultCallback5() {
        @Override
        public void onResult(Object result) {
            String reimburseNo = (String) result;

            DialogHelper.dismissProgressDialog();

            if (reimburseNo != null && reimburseNo.length() > 0) {
                if (selectedPayMethod.getmCode().equals("reimburse")) {
                    if (selectedSigning == null) {
                        app.regionInfo.reimburseSigningUrl = reimburseNo;
                    }
                }
            }
        }
    };

    /**
     * Each call builds a new single-thread executor, so this task never waits behind another task;
     * the result goes to prePayCallback.
     */
    public final void loadDiscountBalance() {
        new DiscountBalanceTask(app, prePayCallback).executeOnExecutor(
                Executors.newSingleThreadExecutor(),
                app.regionInfo.enterpriseId);
    }

    /**
     * Passes the app's push target to the ticket lookup; the result goes to ticketCallback.
     */
    public final void loadTicketDiscount() {
        new DiscountTicketTask(app, ticketCallback).executeOnExecutor(
                Executors.newSingleThreadExecutor(),
                new DiscountTicketTask.DiscountTicketParams(app.getPushTarget()));
    }

    /**
     * Signing and e-bill QR redraw at once when a signing is already chosen and otherwise fetch
     * the list with an empty mode; reimburse always fetches with mode "4". Any other code needs no
     * signing data and returns without doing anything.
     */
    public final void checkPayMethod() {
        if (selectedPayMethod == null || selectedPayMethod.getmCode() == null) {
            return;
        }

        if (selectedPayMethod.getmCode().equals("signing") ||
                selectedPayMethod.getmCode().equals("ebillqr")) {
            if (selectedSigning != null) {
                refreshSigningView();
            } else {
                requestPayInfo("");
            }
        } else if (selectedPayMethod.getmCode().equals("reimburse")) {
            requestPayInfo("4");
        }
    }

    public final void requestPayInfo(String mode) {
        // The dialog is shown only while the activity is alive, because showing a dialog on a
        // finishing or destroyed activity fails; the task still runs, and payInfoCallback
        // dismisses the dialog.
        if (!isActivityDestroyed() && !isFinishing()) {
            DialogHelper.showProgressDialog(this, getString(R.string.waiting));
        }
        new SigningListTask(app, payInfoCallback).executeOnExecutor(
                Executors.newSingleThreadExecutor(),
                new SigningListTask.PayInfoParams(mode));
    }

    /**
     * Chooses selectedPayMethod, sets payMode, resets the optional sections and starts the balance
     * load that the method needs. Without a dispatch extra the saved "MPayUi" wins; with one, the
     * mapped code wins. Example: dispatchPayUi 7 gives "discount", so the first item whose mCode
     * is "discount" is chosen, or item 0 if none matches.
     */
    public final void refreshPayMethod() {
        if (!getIntent().hasExtra("dispatchPayUi")) {
            // Falling back to the first item's payUi makes the loop below pick item 0 when no
            // preference has been saved yet.
            int defPaymentUi = busPrefs.getInt("MPayUi", app.selectedPayMethod.mMPayMethodItem.get(0).getPayUi());

            selectedPayMethod = app.selectedPayMethod.mMPayMethodItem.get(0);

            for (MPayMethodItem item : app.selectedPayMethod.mMPayMethodItem) {
                if (item.getPayUi() == defPaymentUi) {
                    selectedPayMethod = item;
                    break;
                }
            }
        } else {
            dispatchPayUi = getIntent().getIntExtra("dispatchPayUi", 0);

            // 預設第一筆
            if (app.selectedPayMethod != null && app.selectedPayMethod.mMPayMethodItem != null
                    && app.selectedPayMethod.mMPayMethodItem.size() > 0) {
                switch (dispatchPayUi) {
                    case 4:
                        dispatchCode = "signing";
                        break;
                    case 7:
                        dispatchCode = "discount";
                        break;
                }

                // An unmapped dispatch value, such as 0, leaves dispatchCode null and keeps
                // whatever selectedPayMethod already held.
                if (dispatchCode != null) {
                    selectedPayMethod = app.selectedPayMethod.mMPayMethodItem.get(0);

                    for (MPayMethodItem item : app.selectedPayMethod.mMPayMethodItem) {
                        if (dispatchCode.equals(item.getmCode())) {
                            selectedPayMethod = item;
                            break;
                        }
                    }
                }
            }
        }

        switch (selectedPayMethod.getmCode()) {
            case "signing":
                payMode = 4;
                break;
            case "discount":
                payMode = 3;
                break;
            case "reimburse":
                payMode = 5;
                break;
            default:
                payMode = 0;
                break;
        }

        // Every optional section is hidden first so that switching methods leaves no stale section
        // visible; checkPayMethod, which runs next, shows the signing section again through
        // refreshSigningView.
        bonusLayout.setVisibility(View.GONE);
        signingLayout.setVisibility(View.GONE);
        balanceLayout.setVisibility(View.GONE);
        discountLayout.setVisibility(View.GONE);

        if (selectedPayMethod.getmCode().equals("reimburse")) {
            // Reimburse shows the chosen reimbursement card, which stays null until
            // refreshSigningView or a picker result supplies one.
            payMethodView.bindPayMethodItem(selectedPayMethod, false, reimburseCard, app);
        } else {
            payMethodView.bindPayMethodItem(selectedPayMethod, false, null, app);
        }

        if (selectedPayMethod != null && selectedPayMethod.getmCode().equals("mpoint")) {
            DialogHelper.showProgressDialog(this, getString(R.string.waiting));
            new PointBalanceTask(app, mPointCallback).executeOnExecutor(
                    Executors.newSingleThreadExecutor());
        }

        if (selectedPayMethod != null && selectedPayMethod.getmCode().equals("discount")) {
            discountLayout.setVisibility(View.VISIBLE);
            // A non-empty push target switches to ticket discounts; INVISIBLE hides the pending
            // row but keeps its space, while the plain balance path shows it.
            if (app.getPushTarget().length() > 0) {
                discountTitleText.setText(app.getString(R.string.call_car_discount_ticket_title));
                discountTitleText.setTextColor(getResources().getColor(R.color.teal));
                discountPendingLayout.setVisibility(View.INVISIBLE);
                loadTicketDiscount();
            } else {
                discountTitleText.setText(app.getString(R.string.call_car_discount_title));
                discountTitleText.setTextColor(getResources().getColor(R.color.light_blue));
                discountPendingLayout.setVisibility(View.VISIBLE);
                loadDiscountBalance();
            }
        }
    }

    /**
     * Shows the signing section and fills signingText along one of three paths: an already chosen
     * signing, auto-selection from a fetched list, or the reimbursement path with its card and
     * signing number. Step two is enabled only when a usable ride-time signing, or a reimbursement
     * signing together with a card, is available.
     */
    public final void refreshSigningView() {

        signingLayout.setVisibility(View.VISIBLE);
        if (!selectedPayMethod.getmCode().equals("reimburse")) {
            if (selectedSigning != null) {
                // For a ride-time signing the text joins department, project, reason and memo,
                // then the shortened number and the price in brackets. Example: number "AB12345"
                // shows "345"; the price is the nego address plus "$" plus the nego price, or the
                // meter text when no nego is set.
                if (selectedSigning.isRideTime()) {
                    String price = selectedNego != null
                            ? StringFormatter2.concat(selectedNego.getOf_addr(), "$", selectedNego.getPrice())
                            : app.getString(R.string.call_car_esigning_bill_text_nego_meter);
                    // Shows only the last three characters of the signing number, or a shorter
                    // number whole.
                    String no = selectedSigning.getSigningNo().substring(Math.max(0, selectedSigning.getSigningNo().length() - 3));

                    signingText.setText(
                            TextFormatter.build(
                                    new StringBuilder()
                                            .append(selectedSigning.getDepartment())
                                            .append(selectedSigning.getProjectId())
                                            .append(selectedSigning.getReason())
                                            .append(selectedSigning.getMemo())
                                            .append(" "),
                                    no,
                                    "(",
                                    price,
                                    ")")
                    );
                    setStepTwoEnabled(true);
                } else {
                    // A signing outside its ride time shows the department and its ride-time
                    // message and leaves step two as it was.
                    signingText.setText(
                            selectedSigning.getDepartment() + ": " + selectedSigning.getRideTimeMsg());
                }
            } else if (hasSigningList) {
                if (signingList.size() > 0) {

                    // The remembered company id is saved by onActivityResult whenever a signing is
                    // picked.
                    String companyId = bankPrefs.getString("signing_company_id", "");

                    // A candidate must have no quota map or a quota entry under key -1, be within
                    // ride time, and not return rider info. The first candidate from the
                    // remembered company wins and ends the loop; otherwise the first candidate
                    // seen is kept.
                    for (PaySigningBean signing : signingList) {
                        if (signing.getQuota() == null || (signing.getQuota() != null
                                && signing.getQuota().get(-1) != null)) {
                            if (signing.isRideTime()) {
                                if (!signing.isReturnRiderInfo()) {
                                    if (companyId.equals(signing.getCompanyId())) {
                                        selectedSigning = signing;
                                        selectedNego = null;
                                        break;
                                    } else {
                                        if (selectedSigning == null) {
                                            selectedSigning = signing;
                                            selectedNego = null;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Signings in mode "4" or "5" are not accepted automatically. The recursive
                    // call always sees a non-null selectedSigning, so it takes the first branch
                    // and does not recurse again.
                    if (selectedSigning != null && !selectedSigning.getMode().equals("5") && !selectedSigning.getMode().equals("4")) {
                        refreshSigningView();
                        setStepTwoEnabled(true);
                    } else {
                        signingText.setText(app.getString(R.string.slide_call_car_esigning_bill_text_default));
                        if (!signingAutoClicked) {
                            // With no acceptable signing, the layout's own click listener is
                            // triggered once, through signingAutoClicked, so the user can choose.
                            signingLayout.performClick();
                            signingAutoClicked = true;
                        }
                    }
                } else {
                    signingText.setText(app.getString(R.string.call_car_esigning_none));
                }
            } else {
                signingText.setText(app.getString(R.string.slide_call_car_esigning_bill_text_default));
            }
        } else {
            ArrayList<String> types = new ArrayList<>();
            types.add("creditcard");

            // The card database is opened only for this query and closed right after; only entries
            // of type "creditcard" are listed.
            PayDbManager manager = new PayDbManager(this);
            manager.open();
            ArrayList<PayCardBean> cards = manager.listCardsByFilter(types);
            manager.close();

            String reimburseCardId = getSharedPreferences("BankSetting", Context.MODE_PRIVATE).
                    getString("selected_reimburse_card_Id", "");

            // The card whose id matches the saved reimbursement card id becomes reimburseCard and
            // is rebound to the method view; with no match, reimburseCard keeps its earlier value.
            if (cards.size() > 0) {
                for (PayCardBean card : cards) {
                    if (card.getId().equals(reimburseCardId)) {
                        reimburseCard = card;
                        if (selectedPayMethod.getmCode().equals("reimburse")) {
                            payMethodView.bindPayMethodItem(selectedPayMethod, false, reimburseCard, app);
                        }
                        break;
                    }
                }
            }

            // A new reimbursement signing is requested when none exists, its mode is not "4" or
            // its number is empty; the "none" text stays until the user acts.
            if (reimburseSigning == null || !reimburseSigning.getMode().equals("4") || reimburseSigning.getSigningNo().length() <= 0) {
                DialogHelper.showProgressDialog(this, getString(R.string.waiting));

                new ReimburseSigningTask(app, reimburseNoCallback).executeOnExecutor(
                        Executors.newSingleThreadExecutor(),
                        new ReimburseSigningTask.ReimburseSigningParams(8));
                signingText.setText(app.getString(R.string.reimburse_signing_bill_none));
            } else {
                String dept = reimburseSigning.getCompanyName();
                String no = reimburseSigning.getSigningNo().substring(Math.max(0, reimburseSigning.getSigningNo().length() - 3));

                // Names of four or more characters are put into the slide template cut to their
                // first four characters; shorter names are used as they are, and "@no" is replaced
                // only if the text contains it. Example: "ABCDEF" becomes the template with "ABCD"
                // in place of "@cname".
                if (dept.length() >= 4) {
                    dept = app.getString(R.string.reimburse_slide_msg)
                            .replace("@cname", dept.substring(0, 4));
                }

                signingText.setText(dept.replace("@no", no));

                // Step two needs both a reimbursement signing and a card.
                if (reimburseCard != null) {
                    setStepTwoEnabled(true);
                }
            }
        }
    }

    /**
     * Enabling or disabling step two always applies the same state to step three, so step three
     * can never stay enabled while step two is dimmed through this method. Dimmed layouts use
     * alpha 0.3, and their buttons stop taking clicks.
     */
    public final void setStepTwoEnabled(boolean enabled) {
        if (enabled) {
            step2Layout.setAlpha(1);
            callCsButton.setClickable(true);
        } else {
            step2Layout.setAlpha(0.3f);
            callCsButton.setClickable(false);
        }

        setStepThreeEnabled(enabled);
    }

    /**
     * Sets only step three, used by the balance callbacks next to setStepTwoEnabled.
     */
    public final void setStepThreeEnabled(boolean enabled) {
        if (enabled) {
            step3Layout.setAlpha(1);
            payFareButton.setClickable(true);
        } else {
            step3Layout.setAlpha(0.3f);
            payFareButton.setClickable(false);
        }
    }

    @Override
    public final void onActivityResult(final int requestResult, int resultCode, final Intent intentData) {
        super.onActivityResult(requestResult, resultCode, intentData);

        if (requestResult == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // The picked method's payUi is saved as the new default that refreshPayMethod
                // reads.
                busPrefs.edit().putInt("MPayUi", intentData.getIntExtra("paymethod", 0)).apply();

                if (intentData.hasExtra("selectedTicketId")) {
                    String selectedTicketId = intentData.getStringExtra("selectedTicketId");

                    app.selectedTicketId = selectedTicketId;
                }

                // A signing is accepted only when both the signing and the nego extras are
                // present, so the two fields always change together.
                if (intentData.hasExtra("signing") && intentData.hasExtra("nego")) {
                    PaySigningBean signing = (PaySigningBean) intentData.getSerializableExtra("signing");
                    PpeNegoMsgBean nego = (PpeNegoMsgBean) intentData.getSerializableExtra("nego");
                    selectedSigning = signing;
                    selectedNego = nego;

                    bankPrefs.edit().putString("signing_company_id", signing.getCompanyId()).apply();
                }

                if (selectedPayMethod.getmCode().equals("reimburse")) {
                    if (intentData.hasExtra("selectReimbursedCard")) {
                        reimburseCard = (PayCardBean) intentData.getSerializableExtra("selectReimbursedCard");
                        if (reimburseSigning != null) {
                            setStepTwoEnabled(true);
                        }
                    }
                }

                // Removing the dispatch extra makes this and every later refreshPayMethod use the
                // saved "MPayUi" instead of the dispatch mapping.
                getIntent().removeExtra("dispatchPayUi");
                refreshPayMethod();
                checkPayMethod();
            }
        } else if (requestResult == 2) {
            if (resultCode == Activity.RESULT_OK && intentData.hasExtra("signing") && intentData.hasExtra("nego")) {
                PaySigningBean signing = (PaySigningBean) intentData.getSerializableExtra("signing");
                PpeNegoMsgBean nego = (PpeNegoMsgBean) intentData.getSerializableExtra("nego");

                selectedSigning = signing;
                selectedNego = nego;

                bankPrefs.edit().putString("signing_company_id", selectedSigning.getCompanyId()).apply();

                refreshPayMethod();
                checkPayMethod();
            }
        } else if (requestResult == 3) {
            // The discount section is reloaded whatever the result code, using the same
            // push-target choice as refreshPayMethod.
            if (app.getPushTarget().length() > 0) {
                discountLayout.setVisibility(View.VISIBLE);
                discountTitleText.setText(app.getString(R.string.call_car_discount_ticket_title));
                discountTitleText.setTextColor(getResources().getColor(R.color.teal));

                loadTicketDiscount();
            } else {
                discountTitleText.setText(app.getString(R.string.call_car_discount_title));
                discountTitleText.setTextColor(getResources().getColor(R.color.light_blue));

                loadDiscountBalance();
            }
        } else if (requestResult == 4) {
            // A successful payment passes RESULT_OK on to the caller and closes this screen.
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else if (requestResult == 5) {
            if (selectedPayMethod.getmCode().equals("reimburse")) {
                // Without a reimbursement signing the list is fetched again with mode "4";
                // otherwise a returned signing, if any, replaces the current one.
                if (reimburseSigning == null) {
                    requestPayInfo("4");
                } else {
                    if (resultCode == Activity.RESULT_OK) {
                        PaySigningBean signing = (PaySigningBean) intentData.getSerializableExtra("signing");
                        if (signing != null) {
                            reimburseSigning = signing;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_mpay_driver_refused);

        maskLayout = (RelativeLayout) findViewById(R.id.mask);
        payMethodView = (PayMethodView) findViewById(R.id.view_paymethod);
        payMethodView.setCreditCardAction(new PayMethodSelectListener(this));
        payMethodView.seteSigningAction(new ESigningActionListener2(this));
        bonusLayout = (LinearLayout) findViewById(R.id.view_bonus);
        signingLayout = (LinearLayout) findViewById(R.id.view_signing);
        step2Layout = (LinearLayout) findViewById(R.id.view_step2);
        step3Layout = (LinearLayout) findViewById(R.id.view_step3);
        backButton = (MtaxiButton) findViewById(R.id.btn_back);
        cancelButton = (MtaxiButton) findViewById(R.id.btn_cancel);
        callCsButton = (MtaxiButton) findViewById(R.id.btn_call_cs);
        payFareButton = (MtaxiButton) findViewById(R.id.btn_pay_fare);
        signingText = (TextView) findViewById(R.id.text_signing);
        bonusCheckBox = (CheckBox) findViewById(R.id.cb_bonus);
        balanceLayout = (LinearLayout) findViewById(R.id.view_balance);
        balanceText = (TextView) findViewById(R.id.text_balance);
        discountLayout = (LinearLayout) findViewById(R.id.layout_discount);
        discountTitleText = (TextView) findViewById(R.id.text_discount_title);
        discountBalanceText = (TextView) findViewById(R.id.text_discount_balance);
        discountPendingLayout = (LinearLayout) findViewById(R.id.layout_discount_pending);
        discountPendingText = (TextView) findViewById(R.id.text_discount_pending_balance);

        backButton.setOnClickListener(new FinishClickListener4(this));
        cancelButton.setOnClickListener(new PayMpayDriverRefusedCancelClickListener(this));
        payMethodView.setOnClickListener(new PayMethodClickListener3(this));
        bonusCheckBox.setOnCheckedChangeListener(new BonusCheckChangeListener(this));
        signingLayout.setOnClickListener(new PayMpayDriverRefusedSigningClickListener(this));
        callCsButton.setOnClickListener(new CallCsClickListener(this));
        payFareButton.setOnClickListener(new PayMpayDriverRefusedPayClickListener(this));
        discountLayout.setOnClickListener(new PayMethodClickListener3(this));

        hasSigningList = false;

        app = (TaxiApp) getApplicationContext();
        bankPrefs = getSharedPreferences("BankSetting", Context.MODE_PRIVATE);
        busPrefs = getSharedPreferences("BusSetting", Context.MODE_PRIVATE);

        if (app.couponState != null && app.couponState.amount != null) {
            "".equals(app.couponState.amount);
        }

        initialized = true;

        // With a workId, a signing stored in the shared coupon state becomes the preselected
        // signing, so checkPayMethod redraws instead of fetching.
        if (getIntent().hasExtra("workId")) {
            workId = getIntent().getStringExtra("workId");

            if (app.couponState != null && app.couponState.signingBean != null) {
                selectedSigning = app.couponState.signingBean;
            }
        }

        if (getIntent().hasExtra("prefare")) {
            // The prefare extra is copied into the shared coupon state.
            app.couponState.preFare = (PreFare) getIntent().getSerializableExtra("prefare");
        }

        if (getIntent().hasExtra("tip")) {
            getIntent().getStringExtra("tip");
            app.couponState.getClass();
        }

        if (app.selectedPayMethod != null) {
            setStepTwoEnabled(false);
            refreshPayMethod();
            checkPayMethod();
        } else {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Clearing pending messages and cancelling the timer stop them from touching views after
        // destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        pauseCount = 0;

        // Only a running amount fetch is cancelled; a finished or pending one is left as it is.
        if (fetchAmountTask != null && fetchAmountTask.getStatus() == AsyncTask.Status.RUNNING) {
            fetchAmountTask.cancel(true);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The screen cannot work without the shared coupon state, so it closes when the state is
        // gone on return.
        if (app.couponState == null) {
            finish();
        }
    }

    /**
     * Restarts the amount fetch for the given activity: a running task is cancelled first, then a
     * new task on its own single-thread executor reports to a DriverRefusedCallback.
     */
    public static void fetchAmount(PayMpayDriverRefused activity) {
        if (activity.fetchAmountTask != null && activity.fetchAmountTask.getStatus() == AsyncTask.Status.RUNNING) {
            activity.fetchAmountTask.cancel(true);
        }

        activity.fetchAmountTask = new FetchAmountTask(activity.app, new DriverRefusedCallback(activity));
        activity.fetchAmountTask.executeOnExecutor(Executors.newSingleThreadExecutor());
    }
}
