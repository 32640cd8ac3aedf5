/*
 * Shows the screen where a rider picks how to settle the payment request held in app.couponState.
 * onCreate binds views and listeners, reads the "BankSetting" and "BusSetting" preferences, and
 * sets the flags that narrow the method list. It then calls refreshMethodList, which chooses
 * selectedMethod from the filtered list and the saved "MPayUi" pay UI, and refreshMethodState,
 * which loads signing data for the signing, ebillqr and reimburse methods. Background tasks each
 * run on a new single-thread executor and report through the ResultCallback5 fields, which fill
 * the balance, discount, signing and sid views and switch the confirm button on or off.
 * onActivityResult handles returns for request codes 1, 3 and 4 and runs the same refresh pair
 * again; Back and a failed confirm both clear the scanned payment fields and keep the work id.
 */
package com.obtetec.gettaxi.pay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.bean.PaySigningBean;
import com.obtetec.gettaxi.bean.PpeNegoMsgBean;
import com.obtetec.gettaxi.bean.PrePayBalanceP2;
import com.obtetec.gettaxi.data.MPayMethodItem;
import com.obtetec.gettaxi.data.MPointBalance;
import com.obtetec.gettaxi.data.PartnerSalesItem;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.gettaxi.view.PayMethodView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DismissOnClickListener;
import unnamed.BaseActivity2;
import unnamed.BaseWorkActivity;
import unnamed.BankCardPrefs;
import unnamed.CreditCardActionListener;
import unnamed.CreditPaySelectListener;
import unnamed.DelayedRefreshRunnable;
import unnamed.DialogHelper;
import unnamed.DiscountBalanceTask;
import unnamed.DiscountClickListener;
import unnamed.DiscountTicketTask;
import unnamed.DriverRefusedClickListener;
import unnamed.ESigningActionListener;
import unnamed.EcidCancelTask;
import unnamed.FetchAmountTask;
import unnamed.EcIdTask;
import unnamed.MpayStatusCallback;
import unnamed.MpayStatusTask;
import unnamed.PayDbManager;
import unnamed.PayMethodClickListener;
import unnamed.PaymentRequest;
import unnamed.PaymentTaskCallback;
import unnamed.PaymethodSelectClickListener;
import unnamed.PointBalanceTask;
import unnamed.PrepayBalanceTask;
import unnamed.ReimburseSigningListener;
import unnamed.ReimburseSigningTask;
import unnamed.ResultCallback5;
import unnamed.SigningListTask;
import unnamed.StringFormatter2;
import unnamed.TaxiHelper;
import unnamed.AddPointListener;

public class PayMpaySelectPaymethod extends BaseActivity2 {

    /**
     * Rebuilt on every refreshMethodList call: an optional cash item first, then the app's
     * configured items, minus any the filter rejects. The field is final, so the list object stays
     * the same and only its contents change.
     */
    public final ArrayList<MPayMethodItem> methodItems = new ArrayList<>();
    public TaxiApp app;
    public SharedPreferences bankPrefs;
    public SharedPreferences busPrefs;
    public RelativeLayout maskLayout;
    public MtaxiButton backButton;
    public MtaxiButton helpButton;
    public MtaxiButton confirmButton;
    public MtaxiButton cancelButton;
    public LinearLayout priceLayout;
    public LinearLayout bonusLayout;
    public LinearLayout signingLayout;
    public LinearLayout balanceLayout;
    public LinearLayout discountLayout;
    public LinearLayout discountPendingLayout;
    public TextView balanceText;
    public LinearLayout sidLayout;
    public PayMethodView payMethodView;
    public TextView sidText;
    public TextView priceText;
    public TextView signingText;
    public TextView discountTitleText;
    public TextView discountBalanceText;
    public TextView discountPendingText;
    public TextView cashChangeText;
    public CheckBox bonusCheckBox;
    /**
     * Assigned from outside through setCountDownTimer and cancelled in onDestroy.
     */
    public CountDownTimer countDownTimer;
    /**
     * Stays null until pointBalanceCallback receives a non-null result; a later null result keeps
     * the previous balance.
     */
    public MPointBalance pointBalance = null;
    /**
     * Filled only by prepayCallback, after refreshSigningText starts a prepay query for a signing
     * bill of mode "2".
     */
    public PrePayBalanceP2 prepayBalance = null;
    /**
     * Written by both discountBalanceCallback and discountTicketCallback, so it holds whichever
     * result arrived last.
     */
    public PrePayBalanceP2 discountBalance = null;
    /**
     * Chosen in refreshMethodList. It is null only when the filtered list is empty. The callbacks
     * read its code to decide whether their result still applies to the current method.
     */
    public MPayMethodItem selectedMethod;
    public PayCardBean selectedCard;
    /**
     * The one amount-fetch task. restartPaymentTask cancels it while it is running before it
     * starts a new one, and onPause cancels it as well.
     */
    public FetchAmountTask pendingTask;
    public PpeNegoMsgBean ppeNego;
    /**
     * The signing bill used for the signing and ebillqr methods. It comes from couponState, from
     * the picker result for request code 1, or from the selection loop over signingList.
     */
    public PaySigningBean signingBill;
    /**
     * For reimburse, the first entry returned by the signing list query, or the bill returned for
     * request code 4.
     */
    public PaySigningBean reimburseSigning;
    /**
     * Set together with hasSigningList, and only when methodListCallback gets a non-empty list
     * while "signing" is selected.
     */
    public ArrayList<PaySigningBean> signingList;
    public boolean hasSigningList;
    public PayCardBean reimburseCard;
    /**
     * Derived from the selected method's code in refreshMethodList: 3 for discount, 4 for signing,
     * 5 for reimburse, 0 for the rest.
     */
    public int payType;
    /**
     * When true, onResume starts the amount fetch again. Code outside the class clears it through
     * clearResumePending, and it is also cleared before the confirm screen opens in ezpay mode.
     */
    public boolean resumePending;
    /**
     * Starts at 0; markPendingState sets it to 1.
     */
    public int pendingState = 0;
    public boolean resumeFlag;
    /**
     * When true, the filter in refreshMethodList drops the signing and ebillqr methods.
     */
    public boolean pointDisabled;
    /**
     * When true, the filter in refreshMethodList drops the discount method.
     */
    public boolean discountDisabled = false;
    /**
     * Static, so it is shared by every instance for the life of the process. Nothing in this class
     * resets it, so the automatic tap on the signing row in refreshSigningText happens at most
     * once per process.
     */
    public static boolean signingPromptShownFlag;
    /**
     * onDestroy removes every message and callback that is still pending on this handler.
     */
    public Handler handler = new Handler();

    /**
     * Receives the SigningListTask result started by requestPayInfo. For "signing", a non-empty
     * list is stored and redrawn. For "reimburse", the first entry is kept and the text is redrawn
     * even when the list is empty or null. For any other code the result is dropped, so with
     * ebillqr selected a returned list is not stored.
     */
    public final ResultCallback5 methodListCallback = new ResultCallback5() {

        @Override
        public void onResult(Object result) {
            ArrayList<PaySigningBean> result2 = (ArrayList<PaySigningBean>) result;
            // Dismisses the progress dialog that requestPayInfo showed, whatever the result turns
            // out to be.
            DialogHelper.dismissProgressDialog();
            if (result2 != null && result2.size() > 0) {
                if (selectedMethod.getmCode().equals("signing")) {
                    hasSigningList = true;
                    signingList = result2;
                    refreshSigningText();
                }
            }
            if (selectedMethod.getmCode().equals("reimburse")) {
                if (result2 != null && result2.size() > 0) {
                    reimburseSigning = result2.get(0);
                }
                // If reimburseSigning is still null, refreshSigningText takes its fallback path:
                // it starts ReimburseSigningTask and shows the no-bill text.
                refreshSigningText();
            }
        }
    };
    /**
     * Only stores the prepay balance; this class never shows it. A null result keeps any earlier
     * balance.
     */
    public final ResultCallback5 prepayCallback = new ResultCallback5() {

        @Override
        public void onResult(Object result) {
            PrePayBalanceP2 result3 = (PrePayBalanceP2) result;
            DialogHelper.dismissProgressDialog();
            if (result3 != null) {
                prepayBalance = result3;
            }
        }
    };
    /**
     * Shows the discount balance and pending points. Confirm is enabled only for a positive
     * balance: a balance of 0 disables it and 15 enables it. A null result leaves the views and
     * the button as they were.
     */
    public final ResultCallback5 discountBalanceCallback = new ResultCallback5() {

        @Override
        public void onResult(Object result) {
            PrePayBalanceP2 result4 = (PrePayBalanceP2) result;
            if (result4 != null) {
                discountBalance = result4;
                // The number is inserted through String.valueOf in place of the "@balance"
                // placeholder of the localized template.
                discountBalanceText.setText(app.getString(R.string.call_car_discount_balance).replace("@balance", String.valueOf(discountBalance.getBalance())));
                discountPendingText.setText(app.getString(R.string.discount_unimplemented_point_msg).replace("@point", String.valueOf(discountBalance.getPendingBalance())));
                if (discountBalance.getBalance() > 0) {
                    setConfirmEnabled(true);
                } else {
                    setConfirmEnabled(false);
                }
            }
        }
    };
    /**
     * Handles the ticket query that refreshMethodList starts when the app has a push target. A
     * null result falls back to the plain discount balance, restores the plain title and clears
     * the selected ticket id. A non-null result shows its balance and can only enable confirm,
     * never disable it.
     */
    public final ResultCallback5 discountTicketCallback = new ResultCallback5() {

        @Override
        public void onResult(Object result) {
            PrePayBalanceP2 result5 = (PrePayBalanceP2) result;
            if (result5 == null) {
                discountTitleText.setText(app.getString(R.string.call_car_discount_title));
                discountTitleText.setTextColor(getResources().getColor(R.color.light_blue));
                // The fallback result arrives through discountBalanceCallback, which can also turn
                // confirm off when the balance is not positive.
                new DiscountBalanceTask(app, discountBalanceCallback).executeOnExecutor(Executors.newSingleThreadExecutor(), app.regionInfo.enterpriseId);
                app.selectedTicketId = "";
            } else {
                discountBalance = result5;
                discountBalanceText.setText(app.getString(R.string.call_car_discount_balance).replace("@balance", String.valueOf(discountBalance.getBalance())));
                if (discountBalance.getBalance() > 0) {
                    setConfirmEnabled(true);
                }
            }
        }
    };
    /**
     * Applied only if "mpoint" is still selected when the result arrives. It then shows the
     * balance row and enables confirm only for a positive balance. A null result keeps the earlier
     * balance and leaves the view untouched.
     */
    public final ResultCallback5 pointBalanceCallback = new ResultCallback5() {

        @Override
        public void onResult(Object result) {
            MPointBalance result2 = (MPointBalance) result;
            DialogHelper.dismissProgressDialog();
            if (result2 != null) {
                pointBalance = result2;
                if (selectedMethod.getmCode().equals("mpoint")) {
                    balanceLayout.setVisibility(View.VISIBLE);
                    balanceText.setText(app.getString(R.string.mpoint_balance_note).replace("@balance", String.valueOf(pointBalance.getBalance())));
                    if (pointBalance != null && pointBalance.getBalance() > 0) {
                        setConfirmEnabled(true);
                    } else {
                        setConfirmEnabled(false);
                    }
                }
            }
        }
    };
    /**
     * Handles the EcIdTask that onCreate starts for a scanned QR code. It stores the sid and mid
     * taken from that response in couponState.
     */
    public final ResultCallback5 mpayInfoCallback = new ResultCallback5() {
        @Override
        public void onResult(Object result) {
            // A response that fails to parse leaves the earlier sid in place, and only a non-empty
            // sid is shown.
            try {
                String result7 = (String) result;
                // The sid and mid are read from the first element of the "pkt_json" array. A
                // missing key or an empty array throws inside the try.
                JSONObject outerObject = new JSONObject(result7);
                JSONArray jsonArray1 = outerObject.getJSONArray("pkt_json");
                app.couponState.setSid(jsonArray1.getJSONObject(0).getString("rt_mvpn"));
                app.couponState.mid = jsonArray1.getJSONObject(0).getString("rt_mid");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (app.couponState.sid != null && app.couponState.sid.length() > 0) {
                sidText.setText(app.getString(R.string.mpay_confirm_pay_info_sid_msg).replace("@mvpn", app.couponState.sid));
            }
        }
    };
    /**
     * Stores the reimburse signing address in regionInfo, but only while "reimburse" is selected,
     * no signing bill is set, and the result is non-empty.
     */
    public final ResultCallback5 reimburseSigningCallback = new ResultCallback5() {

        @Override
        public void onResult(Object result) {
            String result6 = (String) result;
            DialogHelper.dismissProgressDialog();
            if (result6 != null && result6.length() > 0 && selectedMethod.getmCode().equals("reimburse")) {
                if (signingBill == null) {
                    app.regionInfo.reimburseSigningUrl = result6;
                }
            }
        }
    };

    /**
     * This group of static helpers each reads one field, changes one field or triggers one action
     * on a given instance, so code outside the class can use them.
     */
    public static TaxiApp getApp(PayMpaySelectPaymethod paymethod) {
        return paymethod.app;
    }

    public static CheckBox getBonusCheckBox(PayMpaySelectPaymethod paymethod) {
        return paymethod.bonusCheckBox;
    }

    public static PayCardBean getSelectedCard(PayMpaySelectPaymethod paymethod) {
        return paymethod.selectedCard;
    }

    public static MPayMethodItem getSelectedMethod(PayMpaySelectPaymethod paymethod) {
        return paymethod.selectedMethod;
    }

    public static PpeNegoMsgBean getPpeNego(PayMpaySelectPaymethod paymethod) {
        return paymethod.ppeNego;
    }

    public static PaySigningBean getReimburseSigning(PayMpaySelectPaymethod paymethod) {
        return paymethod.reimburseSigning;
    }

    public static PaySigningBean getSigningBill(PayMpaySelectPaymethod paymethod) {
        return paymethod.signingBill;
    }

    public static SharedPreferences getBankPrefs(PayMpaySelectPaymethod paymethod) {
        return paymethod.bankPrefs;
    }

    public static TextView getPriceText(PayMpaySelectPaymethod paymethod) {
        return paymethod.priceText;
    }

    public static LinearLayout getPriceLayout(PayMpaySelectPaymethod paymethod) {
        return paymethod.priceLayout;
    }

    /**
     * Once this is cleared, onResume stops restarting the amount fetch.
     */
    public static void clearResumePending(PayMpaySelectPaymethod paymethod) {
        paymethod.resumePending = false;
    }

    public static void setCountDownTimer(PayMpaySelectPaymethod paymethod, CountDownTimer timer) {
        paymethod.countDownTimer = timer;
    }

    /**
     * The only write to pendingState besides its initial value of 0.
     */
    public static void markPendingState(PayMpaySelectPaymethod paymethod) {
        paymethod.pendingState = 1;
    }

    public static void requestRestartPaymentTask(PayMpaySelectPaymethod paymethod) {
        paymethod.restartPaymentTask();
    }

    /**
     * Starts a status query whose result goes to an MpayStatusCallback bound to the given
     * instance.
     */
    public static void startStatusTask(PayMpaySelectPaymethod paymethod) {
        new MpayStatusTask(paymethod.app, new MpayStatusCallback(paymethod)).executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
    }

    public static void requestRefreshMethodState(PayMpaySelectPaymethod paymethod) {
        paymethod.refreshMethodState();
    }

    /**
     * Returns a card only when a card id is saved under "id" in "BankSetting"; with no saved id it
     * returns null without opening the database. The saved id is first looked up among credit
     * cards. If that fails, TaxiHelper.pickDefaultCard picks one, and a pick carrying one fixed
     * card number is swapped for a database lookup of another fixed number. A card that is not
     * "ThirdPay", or a null result, is returned as is. A ThirdPay card is returned only when
     * "ThirdPaySetting" holds true under its card number.
     */
    public final PayCardBean loadDefaultCard() {
        String selectedCardId = getSharedPreferences("BankSetting", MODE_PRIVATE).getString("id", "");
        SharedPreferences thirdpayentity = getSharedPreferences("ThirdPaySetting", MODE_PRIVATE);
        if (!selectedCardId.equals("")) {
            PayDbManager helper = new PayDbManager(this);
            // The database stays open across every lookup and is closed once at the end of the
            // block, before the type checks.
            helper.open();
            PayCardBean cardBean = helper.findCardByFilter(getSharedPreferences(
                            "BankSetting", MODE_PRIVATE).getString("id", ""),
                    new ArrayList<>(Arrays.asList("creditcard")));
            if (cardBean == null) {
                cardBean = TaxiHelper.pickDefaultCard(this, new
                        ArrayList<>(Arrays.asList("")));
                if (cardBean != null) {
                    if ("gluck-02".equals(cardBean.getCardNum())) {
                        cardBean = helper.findCardByCardNum("androidpay");
                    }
                }
            }
            helper.close();

            if (cardBean == null || !"ThirdPay".equals
                    (cardBean.getCardType())) {
                return cardBean;
            }
            if (thirdpayentity.getBoolean(cardBean.getCardNum(), false)) {
                return cardBean;
            }
        }
        return null;
    }

    /**
     * Cancels a running fetch first, so at most one fetch started here is running at a time. A new
     * fetch starts only when couponState exists and has a qrId, and its result goes to a
     * PaymentTaskCallback bound to this activity.
     */
    public final void restartPaymentTask() {
        if (pendingTask != null && pendingTask.getStatus() == AsyncTask
                .Status.RUNNING) {
            pendingTask.cancel(true);
        }
        if (app.couponState != null) {
            if (app.couponState.qrId != null) {
                pendingTask = new FetchAmountTask(app, new
                        PaymentTaskCallback(PayMpaySelectPaymethod.this));
                pendingTask.executeOnExecutor(Executors
                        .newSingleThreadExecutor());
            }
        }
    }

    /**
     * For signing and ebillqr, a bill already held is only redrawn; otherwise the signing list is
     * requested with an empty filter. For reimburse, the list is always requested with "4". Any
     * other method code, or a null selection, does nothing.
     */
    public final void refreshMethodState() {
        if (selectedMethod != null && selectedMethod.getmCode() != null) {
            if (selectedMethod.getmCode().equals("signing") || selectedMethod.getmCode().equals("ebillqr")) {
                if (signingBill != null) {
                    refreshSigningText();
                } else {
                    requestPayInfo("");
                }
            } else if (selectedMethod.getmCode().equals("reimburse")) {
                requestPayInfo("4");
            }
        }
    }

    /**
     * The progress dialog is shown only while the activity is alive, but the task starts either
     * way. methodListCallback dismisses the dialog when the result comes back.
     */
    public final void requestPayInfo(String want) {
        if (!isActivityDestroyed() && !isFinishing()) {
            DialogHelper.showProgressDialog(this, getString(R.string.waiting));
        }
        new SigningListTask(app, methodListCallback).executeOnExecutor(Executors
                .newSingleThreadExecutor(), new SigningListTask.PayInfoParams(want));
    }

    /**
     * Every change to the confirm button's state goes through here. Alpha 0.3 dims the button, and
     * turning off clickability stops taps while it is dimmed.
     */
    public final void setConfirmEnabled(boolean enabled) {
        if (enabled) {
            confirmButton.setAlpha(1F);
            confirmButton.setClickable(true);
        } else {
            confirmButton.setAlpha(0.3F);
            confirmButton.setClickable(false);
        }
    }

    public final void refreshMethodList() {
        // Clearing first means repeated calls, such as after each onActivityResult, never
        // duplicate items.
        methodItems.clear();
        if (app.couponState.cashOnly) {
            // Putting the cash item at index 0 makes it the fallback choice whenever the saved pay
            // UI matches nothing.
            methodItems.add(MPayMethodItem.MPayMethodItemCash());
        }
        methodItems.addAll(app.selectedPayMethod.mMPayMethodItem);
        // The loop walks a copy so that items can be removed from methodItems without a
        // ConcurrentModificationException.
        ArrayList<MPayMethodItem> removeItems = new ArrayList<>(methodItems);
        for (MPayMethodItem item : removeItems) {
            // Because && binds tighter than ||, these are three separate tests. With bonusFlag
            // set, items of type 3 or 6 and "mpoint" go. With pointDisabled set, "signing" and
            // "ebillqr" go. With discountDisabled set, "discount" goes. For example, with
            // bonusFlag false and pointDisabled true, "signing" is removed and "mpoint" stays.
            if (app.couponState.bonusFlag && (item.getmType() == 3 || item.getmCode().equals("mpoint") || item.getmType() == 6) || (item.getmCode().equals("signing") ||
                    item.getmCode().equals("ebillqr")) && pointDisabled ||
                    item.getmCode().equals("discount") && discountDisabled) {
                methodItems.remove(item);
            }
        }
        try {
            // The saved "MPayUi" value picks the method; with no saved value the first remaining
            // item's pay UI is the default. If the filter removed every item, get(0) throws and
            // the catch below leaves no method selected.
            int selectedIdx = busPrefs.getInt("MPayUi",
                    methodItems.get(0).getPayUi());

            // The fallback is the first filtered method, so a method removed by the filter is never
            // selected when no pay UI matches.
            selectedMethod = methodItems.get(0);
            for (MPayMethodItem item : methodItems) {
                if (item.getPayUi() == selectedIdx) {
                    selectedMethod = item;
                    break;
                }
            }
            // This mapping runs only on the normal path. When the catch block runs, payType keeps
            // its earlier value.
            switch (selectedMethod.getmCode()) {
                case "discount":
                    payType = 3;
                    break;
                case "reimburse":
                    payType = 5;
                    break;
                case "signing":
                    payType = 4;
                    break;
                default:
                    payType = 0;
                    break;
            }
        } catch (Exception e) {
            // An empty filtered list leaves no method selected.
            selectedMethod = methodItems.isEmpty() ? null : methodItems.get(0);
            if (selectedMethod != null) {
                // The recovered choice is written back as "MPayUi" so later calls select it
                // directly.
                busPrefs.edit().putInt("MPayUi", selectedMethod.getPayUi()).commit();
            }
        }

        // Every method-specific panel is hidden first. The code below, or a callback it starts,
        // shows only the ones the current method needs: discount here, balance in
        // pointBalanceCallback, signing in refreshSigningText.
        bonusLayout.setVisibility(View.GONE);
        signingLayout.setVisibility(View.GONE);
        balanceLayout.setVisibility(View.GONE);
        discountLayout.setVisibility(View.GONE);
        if (selectedMethod != null && selectedMethod.getmCode().equals("reimburse")) {
            // Reimburse binds the card it last remembered. Otherwise, when the request has a
            // dphwid and the current work has an id, the first saved credit card is bound, or none
            // if there are none. In every other case no card is bound.
            payMethodView.bindPayMethodItem(selectedMethod, true, reimburseCard,
                    app);
        } else if (app.couponState != null && app.couponState.dphwid != null &&
                app.couponState.dphwid.length() > 0 && app.currentWork != null &&
                app.currentWork.getWorkId() != null) {
            PayDbManager payManager = new PayDbManager(this);
            payManager.open();
            ArrayList<String> types = new ArrayList<>();
            types.add("creditcard");
            ArrayList<PayCardBean> cardList = payManager.listCardsByFilter(types);
            if (cardList.size() == 0) {
                payMethodView.bindPayMethodItem(selectedMethod, true, null, app);
            } else {
                payMethodView.bindPayMethodItem(selectedMethod, true, cardList.get(0),
                        app);
            }
        } else {
            payMethodView.bindPayMethodItem(selectedMethod, true, null, app);
        }
        // The confirm state for mpoint is left for pointBalanceCallback to set once the balance
        // arrives.
        if (selectedMethod != null && selectedMethod.getmCode().equals("mpoint")) {
            DialogHelper.showProgressDialog(this, getString(R.string.waiting));
            new PointBalanceTask(app, pointBalanceCallback).executeOnExecutor(Executors.newSingleThreadExecutor());
        }
        if (selectedMethod != null && selectedMethod.getmCode().equals("discount")) {
            discountLayout.setVisibility(View.VISIBLE);
            // When the app has a push target, the ticket query is used. The pending row is made
            // INVISIBLE rather than GONE, so it keeps its space. Without a push target, the plain
            // balance for the region's enterprise id is queried and the pending row is shown.
            if (app.getPushTarget().length() > 0) {
                discountTitleText.setText(app.getString(R.string.call_car_discount_ticket_title));
                discountTitleText.setTextColor(getResources().getColor(R.color.teal));
                discountPendingLayout.setVisibility(View.INVISIBLE);
                new DiscountTicketTask(app, discountTicketCallback).executeOnExecutor(Executors.newSingleThreadExecutor(), new DiscountTicketTask
                        .DiscountTicketParams(app.getPushTarget()));
            } else {
                discountTitleText.setText(app.getString(R.string.call_car_discount_title));
                discountTitleText.setTextColor(getResources().getColor(R.color.light_blue));
                discountPendingLayout.setVisibility(View.VISIBLE);
                new DiscountBalanceTask(app, discountBalanceCallback).executeOnExecutor(Executors.newSingleThreadExecutor(), app.regionInfo.enterpriseId);
            }
        }
        // Methods of type 6, and of type 3 except reimburse, show couponState.getDisplayAmount();
        // all others show couponState.amount. The price row appears only when the value in use is
        // neither empty nor null. For example, a type 6 method with a display amount of "120" puts
        // "120" in place of "@price" and labels the button "next".
        if (selectedMethod != null && !""
                .equals((selectedMethod.getmType() == 3 && !selectedMethod.getmCode().equals("reimburse"))
                        || selectedMethod.getmType() == 6 ? app
                        .couponState.getDisplayAmount() : app.couponState.amount)
                && (selectedMethod.getmType() != 3 && selectedMethod.getmType() != 6
                        ? app.couponState.amount != null : app.couponState.getDisplayAmount() != null)) {
            priceText.setText(app.getString(R.string.mpay_confirm_pay_info_price_msg)
                    .replace("@price", (selectedMethod.getmType() == 3 && !selectedMethod.getmCode().equals
                                    ("reimburse")) || selectedMethod.getmType() == 6 ? app.couponState.getDisplayAmount() :
                                    app.couponState.amount));
            confirmButton.setText(app.getString(R.string.next));
            priceLayout.setVisibility(View.VISIBLE);
        } else if (app.couponState.qrId.length() > 0) {
            confirmButton.setText(app.getString(R.string.mpay_confirm_require_price));
            priceLayout.setVisibility(View.GONE);
        } else {
            confirmButton.setText(app.getString(R.string.mpay_confirm_require_driver_info));
        }
        // A method of type 0 replaces whatever label was set above, shows the change message and
        // enables confirm at once, without waiting for any balance.
        if (selectedMethod != null && selectedMethod.getmType() == 0) {
            confirmButton.setText(app.getString(R.string.understand));
            cashChangeText.setVisibility(View.VISIBLE);
            setConfirmEnabled(true);
        } else {
            cashChangeText.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the signing row. The reimburse branch shows the reimburse bill and the chosen card.
     * The other branch shows the signing bill taken from couponState or the picker, or picks one
     * from signingList.
     */
    public final void refreshSigningText() {
        signingLayout.setVisibility(View.VISIBLE);
        signingText.setVisibility(View.VISIBLE);

        // Restores the reimburse card whose id was saved as "selected_reimburse_card_Id". If no
        // saved credit card has that id, reimburseCard keeps its earlier value.
        if (selectedMethod.getmCode().equals("reimburse")) {
            ArrayList<String> types = new ArrayList<>();
            types.add("creditcard");
            PayDbManager payManager = new PayDbManager(this);
            payManager.open();
            ArrayList<PayCardBean> cardList = payManager.listCardsByFilter(types);
            payManager.close();
            SharedPreferences bankPrefs = getSharedPreferences("BankSetting", Context.MODE_PRIVATE);
            String previousSelected = bankPrefs.getString("selected_reimburse_card_Id", "");
            if (cardList.size() > 0) {
                for (PayCardBean item : cardList) {
                    if (item.getId().equals(previousSelected)) {
                        reimburseCard = item;
                        if (selectedMethod.getmCode().equals("reimburse")) {
                            payMethodView.bindPayMethodItem(selectedMethod, false,
                                    reimburseCard, app);
                        }
                        break;
                    }
                }
            }
            // A mode "4" bill with a signing number enables confirm and returns early, skipping
            // the lookup below.
            if (reimburseSigning != null && reimburseSigning.getMode().equals("4")
                    && reimburseSigning.getSigningNo().length() > 0) {
                // Only the last three characters of the signing number are shown; for example
                // "A123456" becomes "456". A number shorter than three characters is kept
                // whole.
                String remainingAuthCode = reimburseSigning.getSigningNo()
                        .substring(Math.max(0, reimburseSigning.getSigningNo().length() - 3));
                String msg = app.getString(R.string.reimburse_slide_msg);
                if (reimburseSigning.getCompanyName().length() >= 4) {
                    // A company name of four or more characters is cut to its first four
                    // characters for "@cname"; for example, "ABCDEF" gives "ABCD".
                    msg = msg.replace("@cname", reimburseSigning.getCompanyName()
                            .substring(0, 4));
                } else {
                    msg = reimburseSigning.getCompanyName();
                }
                msg = msg.replace("@no", remainingAuthCode);
                signingText.setText(msg);
                setConfirmEnabled(true);
                return;
            }
            // Without a usable reimburse bill, the signing address is fetched (params 8) and the
            // no-bill text is shown. Confirm is not enabled on this path.
            DialogHelper.showProgressDialog(PayMpaySelectPaymethod.this, PayMpaySelectPaymethod.this.getString(R.string.waiting));
            new ReimburseSigningTask(app, reimburseSigningCallback).executeOnExecutor(Executors.newSingleThreadExecutor(), new ReimburseSigningTask.ReimburseSigningParams(8));
            signingText.setText(app.getString(R.string.reimburse_signing_bill_none));
        } else {
            // Bills and negotiation data already held in couponState take priority over the local
            // fields.
            if (app.couponState != null && app.couponState.signingBean != null) {
                signingBill = app.couponState.signingBean;
            }
            if (app.couponState != null && app.couponState.negoBean != null) {
                ppeNego = app.couponState.negoBean;
            }
            if (signingBill != null) {
                // The company id is saved so that a later selection from signingList prefers the
                // same company.
                bankPrefs.edit().putString("signing_company_id", signingBill
                        .getCompanyId()).apply();
                // A mode "2" bill also starts a prepay balance query; prepayCallback stores the
                // result.
                if (signingBill.getMode().equals("2")) {
                    DialogHelper.showProgressDialog(this, getString(R.string.waiting));
                    new PrepayBalanceTask(prepayCallback).executeOnExecutor(Executors
                            .newSingleThreadExecutor(), new PrepayBalanceTask.SigningInfoParams
                            (signingBill.getCompanyId()));
                }
                if (signingBill.isRideTime()) {
                    // The text reads "<entry>-<last three characters of the signing
                    // number>(<detail>)", for example "<entry>-765(...)" for "SN0098765". The
                    // detail is the negotiated address and price joined by StringFormatter2.concat
                    // with "$", or the meter text when there is no negotiation.
                    StringBuilder sb = new StringBuilder(signingBill.isNewVersion() ? signingBill
                            .getAppEntry() : app.getString(R.string
                            .slide_call_car_esigning_bill_text_default));
                    sb.append("-").append(signingBill.getSigningNo().substring(Math.max(0, signingBill
                            .getSigningNo().length() - 3))).append("(");
                    sb.append(ppeNego != null ? StringFormatter2.concat(ppeNego
                            .getOf_addr(), "$", ppeNego.getPrice())
                            : app.getString(R.string.call_car_esigning_bill_text_nego_meter))
                            .append(
                                    ")");
                    signingText.setText(sb.toString());
                } else {
                    // Outside ride time, the text reads "<entry>-<department>: <ride time
                    // message>".
                    StringBuilder msg = new StringBuilder(signingBill.isNewVersion() ?
                            signingBill.getAppEntry() : app.getString(R.string
                            .slide_call_car_esigning_bill_text_default));
                    msg.append
                            ("-").append(signingBill.getDepartment()).append(": ").append
                            (signingBill.getRideTimeMsg());
                    signingText.setText(msg.toString());
                }
                // Returning here means the list selection below runs only when no bill is held.
                return;
            }
            // hasSigningList is true only after methodListCallback has stored a list for the
            // signing method.
            if (hasSigningList) {
                if (signingList.size() > 0) {
                    // An item matching the saved company id wins and ends the loop. Otherwise the
                    // first eligible item whose mode is neither "5" nor "4" is kept, and later
                    // items pass through the signingBill check.
                    String signingCompanyId = bankPrefs.getString("signing_company_id", "");
                    for (PaySigningBean item : signingList) {
                        // Skips items whose quota is present but has no value for key -1. Items
                        // with no quota pass this check.
                        if (item.getQuota() != null && (item.getQuota() == null || item
                                .getQuota().get(-1) == null)) {
                            continue;
                        }
                        if (!item.isRideTime()) {
                            continue;
                        }
                        if (item.isReturnRiderInfo()) {
                            continue;
                        }
                        // The company match is tested before the mode check, so a mode "4" or "5"
                        // item from that company can be chosen. In that case the check below shows
                        // the default text.
                        if (signingCompanyId.equals(item.getCompanyId())) {
                            signingBill = item;
                            ppeNego = null;
                            break;
                        }
                        if (signingBill != null) {
                            continue;
                        }
                        if (!(item.getMode().equals("5") || item
                                .getMode().equals("4"))) {
                            signingBill = item;
                            ppeNego = null;
                        }
                    }
                    if (signingBill != null && (!signingBill.getMode().equals("5")
                            && !signingBill.getMode().equals("4"))) {
                        // With signingBill now set, this nested call takes the bill-display path
                        // and returns, so the recursion is only one level deep.
                        refreshSigningText();
                        setConfirmEnabled(true);
                    } else {
                        signingText.setText(app.getString(R.string
                                .slide_call_car_esigning_bill_text_default));
                        if (!signingPromptShownFlag) {
                            // Simulates a tap on the signing row, which runs its
                            // SigningClickListener. The static flag stops this from repeating.
                            signingLayout.performClick();
                            signingPromptShownFlag = true;
                        }
                    }
                } else {
                    signingText.setText(app.getString(R.string.call_car_esigning_none));
                }
            } else {
                // No list has been loaded yet, so only the default prompt is shown.
                signingText.setText(app.getString(R.string.slide_call_car_esigning_bill_text_default));
            }
        }
    }

    // A card is accepted when its first six digits match an allowed prefix of its card type.
    public static boolean validateBankCard(PayMpaySelectPaymethod paymethod, PayCardBean card) {
        // Holds the bank name of the last entry whose type matched the card, for use in the
        // rejection dialog.
        String name = "";
        for (PartnerSalesItem.BankAllowed item : paymethod.app.couponState.bankAllowedList) {
            if (item.getCardPin() == null) {
                continue;
            }
            if (item.getType().equals(card.getCardType())) {
                name = item.getBankName();
                for (Integer pin : item.getCardPin()) {
                    // A pin is compared as its decimal string with the first six characters of the
                    // card number; for example, pin 412345 matches "4123459876543210".
                    if (String.valueOf(pin.intValue()).equals(card.getCardNum().substring(0, 6))) {
                        return true;
                    }
                }
            }
        }
        // Reached only when no allowed pin matched: the user is told which bank's cards are
        // accepted, and the call returns false.
        DialogHelper.showDialogForResult(paymethod, paymethod.app.getString(R.string.note), paymethod.app.getString(R.string
                .point_partner_valid_card_msg).replace("@bankname", name), paymethod.app.getString(R
                .string.iknow), new DismissOnClickListener());
        return false;
    }

    /**
     * Offers two buttons: one dismisses the dialog, the other hands the choice to a
     * CreditPaySelectListener bound to this activity.
     */
    public static void showCreditPayDialog(PayMpaySelectPaymethod paymethod) {
        DialogHelper.showDialogForResult(paymethod, paymethod.app.getString(R.string.note), paymethod.app
                        .getString
                                (R.string.esigning_creditpay_not_selected), paymethod.app.getString(R.string
                        .iknow),
                new DismissOnClickListener(), paymethod.app.getString(R.string
                        .esigning_creditpay_selected_title), new
                        CreditPaySelectListener(paymethod));
    }

    public static void showMessageDialog(PayMpaySelectPaymethod paymethod, String message) {
        DialogHelper.showDialogForResult(paymethod, paymethod.app.getString(R.string.note), message, paymethod.app
                        .getString
                                (R.string.understand),
                new DismissOnClickListener());
    }

    /**
     * A mode "1" signing bill, or discount with a push target, gets only an "understand" button.
     * Every other case also offers an add-points button handled by AddPointListener.
     */
    public static void showPointNoticeDialog(PayMpaySelectPaymethod paymethod, String message) {

        if ((paymethod.selectedMethod.getmCode().equals("signing") && paymethod.signingBill != null
                && paymethod.signingBill.getMode().equals("1")) || (paymethod.selectedMethod
                .getmCode().equals("discount") && paymethod.app.getPushTarget().length() > 0)) {
            DialogHelper.showDialogForResult(paymethod, paymethod.app.getString(R.string.note), message, paymethod.app.getString(R.string
                    .understand), new DismissOnClickListener());
        } else {
            DialogHelper.showDialogForResult(paymethod, paymethod.app.getString(R.string.note), message, paymethod.app
                    .getString(R.string.mpay_not_enough_point_add), new
                    AddPointListener(paymethod), paymethod.app.getString(R.string
                    .understand), new DismissOnClickListener());
        }
    }

    /**
     * The detail button is handled by a ReimburseSigningListener, and the other button just
     * dismisses the dialog.
     */
    public static void showReimburseNoBillDialog(PayMpaySelectPaymethod paymethod) {
        DialogHelper.showDialogForResult(paymethod, paymethod.app.getString(R.string.note), paymethod.app.getString(R.string
                .reimburse_signing_bill_none_info),
                paymethod.app.getString(R.string.reimburse_signing_bill_none_info_detail), new
                        ReimburseSigningListener(paymethod), paymethod.app.getString(R.string.understand), new
                        DismissOnClickListener());
    }

    /**
     * Handles request codes 1, 4 and 3. Code 1 returns the chosen method, card, ticket or signing
     * bill and redraws the screen. Code 4 updates the reimburse bill. Code 3 comes back from the
     * confirm screen, which onCreate opens in ezpay mode.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String backupDphwid;
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The held ecid is cancelled through EcidCancelTask, and it is cleared from
                // couponState only when the task reports true.
                new EcidCancelTask(app, new ResultCallback5() {

                    @Override
                    public void onResult(Object result8) {
                        if ((Boolean) result8) {
                            app.couponState.ecid = null;
                        }
                    }
                }).executeOnExecutor(Executors.newSingleThreadExecutor());
                // Saving the returned pay UI as "MPayUi" makes the refreshMethodList call below
                // select it. A missing extra saves 0.
                busPrefs.edit().putInt("MPayUi",
                        data.getIntExtra("paymethod", 0)).commit();
                ppeNego = null;
                // The check uses the selection made before this result, because refreshMethodList
                // has not run yet.
                if (selectedMethod != null && selectedMethod.getmCode().equals("reimburse")) {
                    if (data.hasExtra("selectReimbursedCard")) {
                        reimburseCard = (PayCardBean) data.getSerializableExtra("selectReimbursedCard");
                    }
                }
                if (data.hasExtra("selectedTicketId")) {
                    String ticketId = data.getStringExtra("selectedTicketId");
                    app.selectedTicketId = ticketId;
                }
                // Pay methods 4 and 8 with a "signing" extra replace both bills. Addresses are
                // copied into couponState only when the new bill requires an address and a
                // non-null "point" extra is present.
                if ((data.getIntExtra("paymethod", 0) == 4
                        || data.getIntExtra("paymethod", 0) == 8
                        || data.getIntExtra("paymethod", 0) == 8) && data.hasExtra("signing")) {
                    signingBill = null;
                    reimburseSigning = null;
                    signingBill = (PaySigningBean) data.getSerializableExtra("signing");
                    if (data.hasExtra("nego")) {
                        ppeNego = (PpeNegoMsgBean) data.getSerializableExtra("nego");
                    }
                    if (signingBill.isAddrMust() && data.hasExtra("point") && data
                            .getSerializableExtra("point") != null) {
                        app.couponState.addresses = (ArrayList) data
                                .getSerializableExtra("point");
                    }
                }
                // The list is rebuilt before refreshMethodState, because the state step depends on
                // the new selectedMethod.
                refreshMethodList();
                refreshMethodState();
            }
        } else if (requestCode == 4) {
            // Applies only while reimburse is selected. With no bill yet, the list is queried
            // again whatever the result code. Otherwise, an OK result that carries a bill replaces
            // the current one and redraws the text.
            if (selectedMethod.getmCode().equals("reimburse")) {
                if (reimburseSigning == null) {
                    requestPayInfo("4");
                } else {
                    if (resultCode == RESULT_OK) {
                        PaySigningBean reimburseSigningBill = (PaySigningBean) data
                                .getSerializableExtra("signing");
                        if (reimburseSigningBill != null) {
                            reimburseSigning = reimburseSigningBill;
                            refreshSigningText();
                        }
                    }
                }
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                // A successful confirm clears the bill, so refreshMethodState queries the signing
                // list again for signing or ebillqr.
                signingBill = null;
                refreshMethodState();
            } else {
                // couponState.dphwid is preferred, with the current work's id as the fallback.
                // Only a non-empty value is copied to BaseWorkActivity.currentWorkId. The payment
                // fields are then cleared and the activity closes, as in onBackPressed.
                backupDphwid = app.couponState != null ? app.couponState.dphwid : null;
                if ((backupDphwid == null || backupDphwid.isEmpty()) && app.currentWork != null) {
                    backupDphwid = app.currentWork.getWorkId();
                }
                if (backupDphwid != null && !backupDphwid.isEmpty()) {
                    BaseWorkActivity.currentWorkId = backupDphwid;
                }
                if (app.couponState != null) {
                    app.couponState.sid = "";
                    app.couponState.encode = "";
                    app.couponState.qrId = "";
                    app.couponState.amount = "";
                }
                finish();
            }
        }
    }

    // Keeps the work id and clears the scanned payment data before leaving.
    @Override
    public final void onBackPressed() {
        String backupDphwid;
        backupDphwid = app.couponState != null ? app.couponState.dphwid : null;
        if ((backupDphwid == null || backupDphwid.isEmpty()) && app.currentWork != null) {
            backupDphwid = app.currentWork.getWorkId();
        }
        if (backupDphwid != null && !backupDphwid.isEmpty()) {
            BaseWorkActivity.currentWorkId = backupDphwid;
        }
        if (app.couponState != null) {
            app.couponState.sid = "";
            app.couponState.encode = "";
            app.couponState.qrId = "";
            app.couponState.amount = "";
        }
        super.onBackPressed();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only a running fetch is cancelled. onResume starts a new one when resumePending is set.
        if (pendingTask != null && pendingTask.getStatus() == AsyncTask.Status.RUNNING) {
            pendingTask.cancel(true);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101: {
                // Each granted entry in the result creates a fresh PaymentRequest and opens the QR
                // scanner.
                for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        app.couponState = new PaymentRequest();
                        startActivity(new Intent(this, PayMpayScanQrcode.class));
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A missing payment request closes the screen before any view or field is touched.
        if (app.couponState == null) {
            finish();
            return;
        }
        if (priceLayout.getVisibility() == View.GONE) {
            // While the price row is hidden, the stored amount is cleared, so a price that was
            // never shown is not reused.
            app.couponState.amount = "";
        }
        if (resumePending) {
            restartPaymentTask();
        }
        if (resumeFlag) {
            resumeFlag = false;
        }
    }

    /**
     * Views and listeners are bound first, then app and the preferences. The flags that
     * refreshMethodList reads are set before it runs. The order matters because the list filter
     * and the sid display both read couponState.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_mpay_select_paymethod);
        maskLayout = (RelativeLayout) findViewById(R.id.mask);
        backButton = (MtaxiButton) findViewById(R.id.btn_back);
        helpButton = (MtaxiButton) findViewById(R.id.btn_help);
        confirmButton = (MtaxiButton) findViewById(R.id.btn_require_price);
        cancelButton = (MtaxiButton) findViewById(R.id.btn_cancel);
        priceLayout = (LinearLayout) findViewById(R.id.view_price);
        bonusLayout = (LinearLayout) findViewById(R.id.view_bonus);
        signingLayout = (LinearLayout) findViewById(R.id.view_signing);
        balanceLayout = (LinearLayout) findViewById(R.id.view_balance);
        balanceText = (TextView) findViewById(R.id.text_balance);
        payMethodView = (PayMethodView) findViewById(R.id.view_paymethod);
        payMethodView.setCreditCardAction(new CreditCardActionListener(this));
        payMethodView.seteSigningAction(new ESigningActionListener(this));
        sidText = (TextView) findViewById(R.id.text_sid);
        priceText = (TextView) findViewById(R.id.text_price);
        signingText = (TextView) findViewById(R.id.text_signing);
        bonusCheckBox = (CheckBox) findViewById(R.id.checkbox_use_bonus);
        discountLayout = (LinearLayout) findViewById(R.id.layout_discount);
        discountTitleText = (TextView) findViewById(R.id.text_discount_title);
        discountBalanceText = (TextView) findViewById(R.id.text_discount_balance);
        discountPendingLayout = (LinearLayout) findViewById(R.id.layout_discount_pending);
        discountPendingText = (TextView) findViewById(R.id.text_discount_pending_balance);
        cashChangeText = (TextView) findViewById(R.id.text_change_cash_msg);
        sidLayout = (LinearLayout) findViewById(R.id.layout_sid);
        backButton.setOnClickListener(new PaymethodSelectClickListener(this));
        cancelButton.setOnClickListener(new CancelWaitClickListener(this));
        helpButton.setOnClickListener(new DriverRefusedClickListener(this));
        payMethodView.setOnClickListener(new PayMethodClickListener(this));
        bonusCheckBox.setOnCheckedChangeListener(new BonusCheckChangeListener2(this));
        signingLayout.setOnClickListener(new SigningClickListener(this));
        confirmButton.setOnClickListener(new PayConfirmClickListener(this));
        discountLayout.setOnClickListener(new DiscountClickListener(this));
        openController();
        // app and the preferences are assigned only after the listeners have been constructed with
        // this activity.
        app = (TaxiApp) getApplicationContext();
        bankPrefs = getSharedPreferences("BankSetting", MODE_PRIVATE);
        busPrefs = getSharedPreferences("BusSetting", MODE_PRIVATE);
        if (app.selectedPayMethod == null) {
            // After this call, selectedPayMethod is expected to be loaded, because its item list
            // is read next.
            TaxiHelper.loadPayMethod(this);
        }
        if (app.selectedPayMethod.mMPayMethodItem != null && app.selectedPayMethod
                .mMPayMethodItem.size() < 1) {
            // An empty method list drops a scanned request, and the null check below then closes
            // the screen.
            if (app.couponState.qrId.length() > 0) {
                app.couponState = null;
            }
        }
        if (app.couponState == null) {
            finish();
            return;
        }
        if (app.couponState.cashOnly) {
            // For a cash-only request, its pay UI is saved as "MPayUi" so refreshMethodList
            // selects it.
            selectedMethod = MPayMethodItem.MPayMethodItemCash();
            busPrefs.edit().putInt("MPayUi", selectedMethod.getPayUi())
                    .commit();
        }
        if (app.couponState.forceCreditCard && app.couponState.dphwid != null) {
            // A forced credit card payment saves pay UI 1. If no card id is saved yet, the first
            // saved credit card's id is stored through BankCardPrefs.saveCardId, or "id" is stored
            // empty when there are no credit cards.
            busPrefs.edit().putInt("MPayUi", 1).apply();
            if (app.getSharedPreferences("BankSetting",
                    MODE_PRIVATE).getString("id", "").isEmpty()) {
                PayDbManager payManager = new PayDbManager(this);
                payManager.open();
                ArrayList<String> types = new ArrayList<>();
                types.add("creditcard");
                ArrayList<PayCardBean> cardList = payManager.listCardsByFilter(types);
                payManager.close();
                if (cardList.size() == 0) {
                    app.getSharedPreferences("BankSetting",
                            MODE_PRIVATE).edit().putString("id", "").apply();
                } else {
                    SharedPreferences.Editor editor = app.getSharedPreferences("BankSetting",
                            MODE_PRIVATE).edit();
                    BankCardPrefs.saveCardId(cardList.get(0), editor, "id");
                }
            }
        }
        hasSigningList = false;
        // Confirm starts disabled; the balance callbacks, the signing text or a type 0 method
        // enable it later.
        setConfirmEnabled(false);
        // Sid row: an existing sid is shown and recorded as displayedSid; an "add" request shows a
        // label for its addType; a scanned QR code starts the sid lookup; otherwise the row is
        // hidden.
        if (!app.couponState.getDeductType().equals("add") && app.couponState.sid != null && app.couponState.sid.length() > 0) {
            sidText.setText(app.getString(R.string.mpay_confirm_pay_info_sid_msg).replace("@mvpn", app.couponState.sid));
            app.couponState.displayedSid = app.couponState.sid;
        } else if (app.couponState.getDeductType().equals("add")) {
            switch (app.couponState.addType) {
                case "voucher_add":
                    sidText.setText(app.getString(R.string.point_apply_prepay));
                    break;
                case "point_add":
                    sidText.setText(app.getString(R.string.mpoint_third_pay_add));
                    break;
                case "dpoint_add":
                    sidText.setText(app.getString(R.string.discount_pay_add));
                    break;
            }
        } else if (app.couponState.qrId != null && app.couponState.qrId.length() > 0) {
            new EcIdTask(app, mpayInfoCallback).executeOnExecutor(Executors.newSingleThreadExecutor(), new String[]{app.couponState.encode, app.couponState.qrId});
        } else {
            sidLayout.setVisibility(View.GONE);
        }
        // A cost detail that includes the discount-cost label sets pointDisabled, which removes
        // signing and ebillqr from the list.
        if (app.couponState != null && app.couponState.costDetail != null && app.couponState.costDetail
                .contains(app.getString(R.string.booking_delivery_detail_discount_cost))) {
            pointDisabled = true;
        }
        if (app.couponState != null && app.couponState.restrictMethods) {
            pointDisabled = true;
            discountDisabled = true;
        }
        refreshMethodList();
        refreshMethodState();
        Intent intent = getIntent();
        if (intent != null) {
            // In ezpay mode, once amount, qrId and encode are all non-empty, the chosen method is
            // recorded in couponState and the confirm screen opens straight away with request code
            // 3.
            if ("ezpay".equals(intent.getStringExtra("mode"))) {
                if (!"".equals(app.couponState.amount) && !"".equals(app.couponState.qrId) && !""
                        .equals(app.couponState.encode)) {
                    app.couponState.mpayMethod = selectedMethod;
                    resumePending = false;
                    startActivityForResult(new Intent(this, PayMpayConfirmV2.class), 3);
                }
            }
        }

        if (app.couponState.cashOnly) {
            cashChangeText.setVisibility(View.VISIBLE);
        }

        // The delayed refresh is posted only when an amount is set, credit card is not forced, a
        // dphwid exists, the request is not an "add", and the method is not type 0. The delay is
        // 50 ms for mpoint or discount and 0 otherwise.
        if (app.couponState.amount != null && app.couponState.amount.length() > 0 && !app
                .couponState.forceCreditCard && app.couponState.dphwid != null &&
                !app.couponState.getDeductType().equals("add")
                && selectedMethod.getmType() != 0) {
            new Handler().postDelayed(new DelayedRefreshRunnable(this), app
                    .couponState.getPayType(app).equals("mpoint") || app.couponState
                    .getPayType(app).equals("discount") ? 50 : 0);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pending handler callbacks and the timer are stopped so that neither runs against a
        // destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
