/*
 * Lets the user pick a payment method and hands the choice back to the host activity. onCreateView
 * finds and hides the sections, reads the arguments and calls parseArguments, which shows only the
 * sections offered by a "paymethod" or "mpaymethod" list and fills them through the setup methods;
 * the card lists come from PayDbManager, and each list is stretched to fit its rows. selectCard
 * passes a tapped card through ordered checks, then opens a binding screen for a result or writes
 * the choice into the activity's intent and leaves. Fields such as selectedCardId,
 * selectedPayMethod, creditLockList and condition carry state between these steps.
 */
package unnamed;

import static android.app.Activity.RESULT_OK;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.Offset;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.Condition;
import com.obtetec.gettaxi.data.MPayMethodItem;
import com.obtetec.gettaxi.data.PartnerSalesItem;
import com.obtetec.gettaxi.data.PayMethod;
import com.obtetec.gettaxi.pay.PayNewEZPay;
import com.obtetec.gettaxi.pay.PayNewPxPay;
import com.obtetec.gettaxi.pay.iCashPay.PayNewICashPay;
import com.obtetec.gettaxi.pay.select.PaySelectActivity;
import com.obtetec.gettaxi.pay.select.PaySelectHostHolder;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;
import java.util.Date;

public class PaySelectFragment extends BaseTaxiFragment {

    /**
     * Dereferenced in setupCreditCardList when mode is "signing" and a card id is set, so it must
     * be assigned before that runs.
     */
    public PaySelectHostHolder selectHolder;
    public LinearLayout creditCardLayout;
    public LinearLayout cashLayout;
    public ConstraintLayout otherLayout;
    public View rootView;
    public Bundle arguments;
    public MtaxiButton newCardButton;
    /**
     * Pay UI code of the current choice: read from the "selectedPaymethodUi" argument with -1 when
     * absent, handed to PayMethodAdapter as the selected id, and set to 1 once a card is picked.
     */
    public int selectedPaymethodUi;
    /**
     * Id of the card to mark as selected; starts from the "selected_card_id" argument, is replaced
     * by the "card_id" extra returned for request 100, and is passed to every PayCardAdapter.
     */
    public String selectedCardId;
    public ListView creditCardList;
    public ListView thirdPayList;
    public ListView otherList;
    public ListView googlePayList;
    public ListView cashList;
    /**
     * The "BankSetting" preferences: the source of the "PxPayToken" checked in selectCard and the
     * editor handed to BankCardPrefs when a card is committed.
     */
    public SharedPreferences bankPrefs;
    /**
     * First method with payUi 1 that parseArguments sees; it is only set while null, so later
     * calls keep the first one. selectCard tests it against the condition.
     */
    public PayMethod selectedPayMethod = null;
    /**
     * Credit lock list of that first credit method, where null means no lock; it decides which of
     * the credit, androidpay and third-party lists appear and filters the third-party query.
     */
    public ArrayList<String> creditLockList;
    /**
     * Copied from the host's selectedOffset when the fragment becomes visible, and added to the
     * result bundle when non-null.
     */
    public Offset offset;
    /**
     * Either the "mode" argument or "normal"; "signing" makes setupCreditCardList push the
     * preselected card to the host activity.
     */
    public String mode;
    /**
     * Set only on the "mpaymethod" path; when non-empty, selectCard accepts a card only if its
     * first six digits match a pin of a bank with the same card type.
     */
    public ArrayList<PartnerSalesItem.BankAllowed> bankAllowedList;
    /**
     * Lock flags are reset from the arguments by every parseArguments call, defaulting to false;
     * the "mpaymethod" path uses them to hide the third-party list, the other list and the
     * androidpay list.
     */
    public boolean isLockThirdPay;
    public boolean isLockOther;
    /**
     * Origin address from the arguments; the mpay_ez_pay and mpay_px_pay binding screens open only
     * when it is set, and it is forwarded to them.
     */
    public Address originAddr;
    /**
     * Selected condition from the arguments; when set, selectCard checks the chosen pay method
     * against it and setupThirdPayList hides "gluck-tpe" unless its code is
     * "special_pregnant_TPE".
     */
    public Condition condition;
    public boolean isLockGooglePay = false;


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 100 with a "card_id" extra makes that card the selected one and rebuilds the
        // sections; request 200, the mpay_ez_pay binding started in selectCard, only refreshes the
        // third-party list. Any other request code stops after the superclass call.
        if( requestCode == 100 && resultCode == RESULT_OK && data.hasExtra("card_id") ){
            selectedCardId = data.getStringExtra("card_id");

            // parseArguments rebuilds each shown list, so its adapter is created with the new
            // selectedCardId.
            parseArguments();

            // The host is cast to PaySelectActivity here without a type check.
            if(activity != null)
                ((PaySelectActivity) activity).hasDriverDebt = true;
        }else if(requestCode == 200 && resultCode == RESULT_OK){
            setupThirdPayList();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // false leaves attaching the view to the container.
        rootView = inflater.inflate(R.layout.fragment_pay_select_person, container,
                false);

        newCardButton = (MtaxiButton) rootView.findViewById(R.id.btn_new_credit_card);

        creditCardLayout = (LinearLayout) rootView.findViewById(R.id.layout_paymethod_credit_card);
        // The sections start hidden; parseArguments shows only those the arguments offer.
        creditCardLayout.setVisibility(View.GONE);

        cashLayout = (LinearLayout) rootView.findViewById(R.id.layout_paymethod_cash);
        cashLayout.setVisibility(View.GONE);

        otherLayout = (ConstraintLayout) rootView.findViewById(R.id.layout_paymethod_other);
        otherLayout.setVisibility(View.GONE);

        creditCardList = (ListView) rootView.findViewById(R.id.list_credit_card);
        googlePayList = (ListView) rootView.findViewById(R.id.list_google_play);
        googlePayList.setVisibility(View.GONE);

        cashList = (ListView) rootView.findViewById(R.id.list_cash);

        thirdPayList = (ListView) rootView.findViewById(R.id.list_third_pay);
        thirdPayList.setVisibility(View.GONE);

        otherList = (ListView) rootView.findViewById(R.id.list_other);
        otherList.setVisibility(View.GONE);

        newCardButton.setOnClickListener(new ActivityPaymentClickListener(this));
        creditCardList.setOnItemClickListener(new CreditCardItemClickListener(this));
        googlePayList.setOnItemClickListener(new GooglePayItemClickListener(this));
        cashList.setOnItemClickListener(new CashItemClickListener(this));
        thirdPayList.setOnItemClickListener(new ThirdPayItemClickListener(this));
        // The other list reuses the cash row listener.
        otherList.setOnItemClickListener(new CashItemClickListener(this));

        // getArguments must be non-null: it is read without a check here and again in
        // parseArguments.
        arguments = getArguments();
        bankPrefs = activity.getSharedPreferences("BankSetting", Context.MODE_PRIVATE);
        selectedPaymethodUi = arguments.getInt("selectedPaymethodUi", -1);
        selectedCardId = arguments.getString("selected_card_id");
        mode = arguments.containsKey("mode") ? arguments.getString("mode") : "normal";
        if (arguments.containsKey("originAddr")) {
            originAddr = (Address) arguments.getSerializable("originAddr");
        }
        if (arguments.containsKey("selectedCondition")) {
            condition = (Condition) arguments.getSerializable("selectedCondition");
        }
        // Must come after the views above are found, since parseArguments shows, fills and sizes
        // them.
        parseArguments();

        // Shows at most one notice: the first in the list whose start and end times are both set
        // and strictly surround the current time. For a notice from 10:00 to 12:00, 11:00 shows it
        // while exactly 12:00 does not.
        if(app != null && app.locationProvider != null) {
            NoticeItem allowItem = null;

            ArrayList<NoticeItem> noticeList = app.locationProvider.noticeItems;
            if(noticeList != null){
                for (NoticeItem notice : noticeList) {
                    if(notice.startTime != null && notice.endTime != null){
                        Date nowTime = new Date();
                        if (nowTime.after(notice.startTime) &&
                                nowTime.before(notice.endTime)) {
                            allowItem = notice;
                            break;
                        }
                    }
                }
            }

            if (allowItem != null) {
                DialogHelper.showDialogForResult(activity,
                        app.getString(R.string.note),
                        allowItem.content,
                        app.getString(R.string.understand),
                        new DismissOnClickListener());
            }
        }

        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, with a callback that holds this fragment.
        ThirdPayItem.initGooglePay(activity, new GooglePayInitCallback(this));
    }

    /**
     * Returns true when no pay method of condition shares changePayMethod's payUi, and also when
     * the condition's list is empty. Both condition and changePayMethod must be non-null;
     * selectCard checks condition before calling.
     */
    public final boolean isPayMethodAbsent(PayMethod changePayMethod) {
        for (int i = 0; i < condition.getPayMethod().size(); i++) {
            if (condition.getPayMethod(i).getPayUi() == changePayMethod.getPayUi()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only a change to visible updates offset, and only when the host has one, so an earlier
        // offset survives a null.
        if (isVisibleToUser) {

            if(activity != null){
                if(((PaySelectActivity) activity).selectedOffset != null)
                    offset = ((PaySelectActivity) activity).selectedOffset;
            }
        }
    }

    /**
     * Checks run in a fixed order and each can stop the selection: driver debt limit, the on-car
     * third-party rule, the bank prefix rule, then the wallet binding screens; a card that passes
     * all of them goes back to the host, after a confirmation when it conflicts with condition.
     */
    public final void selectCard(final PayCardBean card) {

        if(activity instanceof PaySelectActivity) {

            // A true result from checkDriverDebtLimit ends the selection here.
            if (((PaySelectActivity) activity).checkDriverDebtLimit(1, card)) {
                return;
            }

            // The on-car rule applies only when the host has hasDphWid set and the current
            // dispatch already carries a selected pay method whose payUi is not 0.
            if(((PaySelectActivity) activity).hasDphWid && app.currentWork != null && app.currentWork.getDispatchInfo() != null
                    && app.currentWork.getDispatchInfo().getSelectedPayMethod() != null
                    && app.currentWork.getDispatchInfo().getSelectedPayMethod().getPayUi() != 0){
                // Stays true only for the four card numbers listed; any other card number clears
                // it and the selection continues.
                boolean isThirdParty = true;
                switch (card.getCardNum()){
                    case "jkos":
                    case "pluspay":
                    case "linepay":
                    case "androidpay":
                        break;
                    default:
                        isThirdParty = false;
                        break;
                }
                if(isThirdParty){
                    DialogHelper.showDialogForResult(activity,
                            app.getString(R.string.note),
                            app.getString(R.string.pay_select_on_car_change_third_pay),
                            app.getString(R.string.understand),
                            new DismissClickListener());

                    return;
                }
            }
        }

        // The card number has to start with one of the allowed bank prefixes
        if(bankAllowedList != null && bankAllowedList.size() > 0){
            // bankName ends up as the name of the last bank whose type matched, so the failure
            // message can name it; it stays empty when no type matches. Example: a card starting
            // 412345 passes if a matching-type bank lists the pin 412345.
            boolean isPass = false;
            String bankName = "";
            for(PartnerSalesItem.BankAllowed bank : bankAllowedList){
                if(bank.getCardPin() != null && bank.getType().equals(card.getCardType())){
                    bankName = bank.getBankName();
                    for(Integer pin : bank.getCardPin()){
                        // Pins are compared as decimal strings against the first six characters of
                        // the card number.
                        if(String.valueOf(pin.intValue()).equals(card.getCardNum().substring(0,6))){
                            isPass = true;
                            break;
                        }
                    }
                    if(isPass)
                        break;
                }
            }
            if(!isPass){
                DialogHelper.showDialogForResult(activity,
                        app.getString(R.string.note),
                        app.getString(R.string.point_partner_valid_card_msg).replace("@bankname", bankName),
                        app.getString(R.string.iknow),
                        new DismissAndPopClickListener(this));
                return;
            }
        }

        // The icash card takes its token from ThirdPayItem before the binding check below, so a
        // card whose token is stored there skips the binding screen.
        if (app.getString(R.string.mpay_icash_pay).equals(card.getCardNum())) {
            card.setCardToken(ThirdPayItem.getIcashPayCard(activity).getCardToken());
        }

        // An unbound mpay_ez_pay card with a known origin goes to binding, with a login prompt
        // first when the region requires login; request 200 makes onActivityResult refresh the
        // third-party list.
        if (app.getString(R.string.mpay_ez_pay).equals(card.getCardNum()) && card.getCardToken().length() == 0 &&
                originAddr != null) {
            if (app.regionInfo.requiresLogin()) {
                TaxiHelper.showLoginDialog(activity);
                return;
            }
            Intent activityIntent = new Intent(activity, PayNewEZPay.class);
            Bundle bundle = BundleFactory2.withString("page", "paymethod");
            bundle.putSerializable("originAddr", originAddr);
            activityIntent.putExtras(bundle);
            startActivityForResult(activityIntent, 200);
            return;
        }

        // For mpay_px_pay the binding state comes from the "PxPayToken" preference rather than the
        // card token; its screen uses request 400.
        if (app.getString(R.string.mpay_px_pay).equals(card.getCardNum()) && bankPrefs.getString("PxPayToken", "").length() == 0 &&
                originAddr != null) {
            if(app.regionInfo.requiresLogin()) {
                TaxiHelper.showLoginDialog(activity);
                return;
            }
            Intent activityIntent = new Intent(activity, PayNewPxPay.class);
            Bundle bundle = BundleFactory2.withString("page", "paymethod");
            bundle.putSerializable("originAddr", originAddr);
            activityIntent.putExtras(bundle);
            startActivityForResult(activityIntent, 400);
            return;
        }
        // An icash token counts as missing when null, empty or the text "null"; unlike the two
        // screens above, this branch does not require originAddr. Its screen uses request 300.
        if (app.getString(R.string.mpay_icash_pay).equals(card.getCardNum()) &&
                (card.getCardToken() == null || card.getCardToken().length() == 0 || card.getCardToken().equals("null"))) {
            if(app.regionInfo.requiresLogin()) {
                TaxiHelper.showLoginDialog(activity);
                return;
            }
            Intent activityIntent = new Intent(activity, PayNewICashPay.class);
            Bundle bundle = BundleFactory2.withString("page", "paymethod");
            bundle.putSerializable("originAddr", originAddr);
            activityIntent.putExtras(bundle);
            startActivityForResult(activityIntent, 300);
            return;
        }

        // When the condition does not offer the credit pay method, the user is asked first: the
        // keep choice only dismisses, while the change choice commits the card as below and also
        // sets "paySwitch".
        if (condition != null && isPayMethodAbsent(selectedPayMethod)) {
            DialogHelper.showDialogForResult(activity,
                    app.getString(R.string.note),
                    app.getString(R.string.pay_select_disable_condition),
                    app.getString(R.string.pay_select_disable_condition_not_change), new ConditionDismissClickListener(),
                    app.getString(R.string.change), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            selectedPaymethodUi = 1;

                            Intent intent = activity.getIntent();

                            // Result bundle: paymethod 1, the card id and card, an explicit null
                            // welfare, plus the offset when present.
                            Bundle bundle = new Bundle();
                            bundle.putInt("paymethod", selectedPaymethodUi);
                            bundle.putString("card_id", card.getId());
                            bundle.putSerializable("selectedCreditCard", card);
                            bundle.putSerializable("selectedWelfare", null);

                            if (offset != null)
                                bundle.putSerializable("selectedOffset", offset);

                            // BankCardPrefs receives the card with an editor of the BankSetting
                            // preferences.
                            BankCardPrefs.putCard(card, bankPrefs.edit(), "id");
                            bundle.putBoolean("paySwitch", true);
                            // modeSwitch is added only for a non-empty group key from the host.
                            if (((PaySelectActivity) activity).selectedPayGroupKey != null && ((PaySelectActivity) activity).selectedPayGroupKey.length() > 0) {
                                bundle.putString("modeSwitch", ((PaySelectActivity) activity).selectedPayGroupKey);
                            }

                            // The result is written onto the activity's own intent before the
                            // screen is left.
                            intent.putExtras(bundle);
                            activity.setResult(RESULT_OK, intent);
                            popBackStackOrFinish();
                        }
                    });
        } else {
            // Same commit as the change button, without the "paySwitch" flag.
            selectedPaymethodUi = 1;

            Intent intent = activity.getIntent();

            Bundle bundle = new Bundle();
            bundle.putInt("paymethod", selectedPaymethodUi);
            bundle.putString("card_id", card.getId());
            bundle.putSerializable("selectedCreditCard", card);
            bundle.putSerializable("selectedWelfare", null);

            if (offset != null)
                bundle.putSerializable("selectedOffset", offset);

            BankCardPrefs.putCard(card, bankPrefs.edit(), "id");
            if (((PaySelectActivity) activity).selectedPayGroupKey != null && ((PaySelectActivity) activity).selectedPayGroupKey.length() > 0) {
                bundle.putString("modeSwitch", ((PaySelectActivity) activity).selectedPayGroupKey);
            }

            intent.putExtras(bundle);
            activity.setResult(RESULT_OK, intent);
            popBackStackOrFinish();
        }
    }

    public final void setupGooglePayList(){
        // The database is opened and closed around the single query, before any view work.
        PayDbManager dbManager = new PayDbManager(activity);
        dbManager.open();
        ArrayList<PayCardBean> source = dbManager.listThirdPayCards();
        dbManager.close();
        ArrayList<PayCardBean> googlePayCardList = new ArrayList<>();
        // Only cards whose number is "androidpay" belong in this list.
        for(PayCardBean card : source){
            if ("androidpay".equals(card.getCardNum()))
                googlePayCardList.add(card);
        }

        PayCardAdapter cardAdapter = new PayCardAdapter(app, activity, googlePayCardList, selectedCardId);
        googlePayList.setAdapter(cardAdapter);

        // Sums the row heights so the ListView is as tall as all its rows. Each row is measured
        // with unspecified specs; per row the sum gains 0.5 times density, the row height and 1.0,
        // truncated to int each step. At density 2.0 with 100 px rows: 0, then 102, then 204.
        int totalHeight = 0;
        for (int i = 0; i < cardAdapter.items.size(); i++) {
            View listItem = cardAdapter.getView(i, null, googlePayList);
            listItem.measure(0, 0);
            totalHeight = (int) (0.5 * Resources.getSystem().getDisplayMetrics().density + listItem.getMeasuredHeight() + 1.0 + totalHeight);
        }

        // The height is written straight into the existing layout params.
        ViewGroup.LayoutParams params = googlePayList.getLayoutParams();
        params.height = totalHeight;
    }

    public final void setupPayMethodList(ListView listView, ArrayList<PayMethod> payMethodList) {
        // An empty list leaves the ListView's adapter and height unchanged.
        if (payMethodList.size() > 0) {
            TaxiApp app = this.app;
            BaseActivity2 activity = this.activity;
            int selectedUi = this.selectedPaymethodUi;
            PayMethodAdapter adapter = new PayMethodAdapter(activity, payMethodList);
            // The adapter's app, context and selected id are set after construction;
            // selectedPayMethodId gets selectedPaymethodUi so the adapter can mark the matching
            // row.
            adapter.app = app;
            adapter.context = activity;
            adapter.selectedPayMethodId = selectedUi;
            listView.setAdapter(adapter);

            // Same row-height sum as in setupGooglePayList.
            int totalHeight = 0;
            for (int i = 0; i < adapter.items.size(); i++) {
                View listItem = adapter.getView(i, null, listView);
                listItem.measure(0, 0);
                totalHeight = (int) (0.5 * Resources.getSystem().getDisplayMetrics().density + listItem.getMeasuredHeight() + 1.0 + totalHeight);
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight;
        }
    }

    public final void parseArguments() {
        Bundle bundle = this.getArguments();

        // Absent keys give false, and each call resets the flags before the path below may
        // override them.
        isLockThirdPay = bundle.containsKey("isLockThirdPay") ? bundle.getBoolean("isLockThirdPay", false) : false;
        isLockOther = bundle.containsKey("isLockOther") ? bundle.getBoolean("isLockOther", false) : false;
        isLockGooglePay = bundle.containsKey("isLockGooglePay") ? bundle.getBoolean("isLockGooglePay", false) : false;

        // First path, a "paymethod" list sorted by payUi: 0 goes to the cash list, 1 to the credit
        // sections, and 2, 5 and 6 to the other list; other payUi values are ignored.
        if(bundle.containsKey("paymethod") && bundle.getSerializable("paymethod") != null) {
            ArrayList<PayMethod> paymethodList = (ArrayList<PayMethod>)bundle.getSerializable("paymethod");
            if(paymethodList != null && paymethodList.size() > 0){
                boolean isCash = false;
                boolean isCreditCard = false;
                boolean isOther = false;
                ArrayList<PayMethod> payMethodList1 = new ArrayList<>();
                ArrayList<PayMethod> payMethodList2 = new ArrayList<>();

                for (PayMethod payMethod : paymethodList) {
                    switch (payMethod.getPayUi()) {
                        case 0: {
                            isCash = true;
                            payMethodList1.add(payMethod);
                            break;
                        }
                        case 1:
                            isCreditCard = true;

                            // Only the first credit method is kept, together with its credit lock
                            // list.
                            if (selectedPayMethod == null) {
                                selectedPayMethod = payMethod;
                                creditLockList = payMethod.getCreditLock();
                            }

                            break;
                        case 2:
                        case 5:
                        case 6: {
                            isOther = true;
                            payMethodList2.add(payMethod);
                            break;
                        }
                    }
                }

                if (isCash) {
                    cashLayout.setVisibility(View.VISIBLE);
                    setupPayMethodList(cashList, payMethodList1);
                }

                if (isCreditCard) {
                    // Outcome by creditLockList: null or containing "creditcard" shows only the
                    // credit list; containing "" shows the credit, androidpay and third-party
                    // lists; containing "androidpay" without "creditcard" shows androidpay and
                    // third-party; any other values show only the third-party list.
                    if (creditLockList == null || creditLockList.contains("creditcard") ||
                            creditLockList.contains(""))
                        setupCreditCardList();
                    if (creditLockList != null &&
                            !creditLockList.contains("creditcard")) {
                        if (creditLockList.contains("") ||
                                creditLockList.contains("androidpay")) {
                            googlePayList.setVisibility(View.VISIBLE);
                            setupGooglePayList();
                        }
                        otherLayout.setVisibility(View.VISIBLE);
                        thirdPayList.setVisibility(View.VISIBLE);
                        setupThirdPayList();
                    }
                }

                if (isOther) {
                    otherLayout.setVisibility(View.VISIBLE);
                    otherList.setVisibility(View.VISIBLE);
                    setupPayMethodList(otherList, payMethodList2);
                }
            }
        }else if(bundle.containsKey("mpaymethod") && bundle.getSerializable("mpaymethod") != null) {
            bankAllowedList = bundle.containsKey("bankAllowedList") ? (ArrayList<PartnerSalesItem.BankAllowed>)bundle.getSerializable("bankAllowedList") : null;
            // isWidthXD forces the androidpay list off whatever the argument says.
            if(app.locationProvider.isWidthXD){
                isLockGooglePay = true;
            }
            ArrayList<MPayMethodItem> paymethodList = (ArrayList<MPayMethodItem>)bundle.getSerializable("mpaymethod");
            ArrayList<PayMethod> payMethodList = new ArrayList<>();
            boolean isCreditShown = false;

            if(paymethodList != null && paymethodList.size() > 0){
                for (int i = 0; i < paymethodList.size(); i++) {
                    switch (paymethodList.get(i).getmType()) {
                        case 0: {
                            // Each created PayMethod takes the item's index in the source list as
                            // its first argument; type 0 maps to payUi 0 and type 2 with code
                            // "mpoint" to payUi 5, and both go to the other list rather than the
                            // cash list.
                            payMethodList.add(new PayMethod(i, paymethodList.get(i).getmTitle(), 0, false));
                            break;
                        }
                        case 1:
                            // Credit sections are built once however many type 1 items appear; the
                            // first one also becomes selectedPayMethod if none is set.
                            if (!isCreditShown) {
                                isCreditShown = true;
                                if (selectedPayMethod == null)
                                    selectedPayMethod = new PayMethod(i, paymethodList.get(i).getmTitle(), 1, false);
                                setupCreditCardList();

                                if(!isLockGooglePay) {
                                    googlePayList.setVisibility(View.VISIBLE);
                                    setupGooglePayList();
                                }

                                if(!isLockThirdPay) {
                                    otherLayout.setVisibility(View.VISIBLE);
                                    thirdPayList.setVisibility(View.VISIBLE);
                                    setupThirdPayList();
                                }
                            }
                            break;
                        case 2:
                            if(paymethodList.get(i).getmCode().equals("mpoint"))
                                payMethodList.add(new PayMethod(i, paymethodList.get(i).getmTitle(), 5, false));
                            break;
                    }
                }
                // isLockOther hides the whole collected list.
                if(payMethodList.size() > 0 && !isLockOther){
                    otherLayout.setVisibility(View.VISIBLE);
                    otherList.setVisibility(View.VISIBLE);
                    setupPayMethodList(otherList, payMethodList);
                }
            }
        }else{
            // With neither list in the arguments the screen is left.
            popBackStackOrFinish();
        }

        // A pending "mode" in app.savedBundle that names a just-bound wallet shows one success
        // notice; removing the key first keeps it from showing again on the next call.
        if (app.savedBundle != null && app.savedBundle.getString("mode") != null && app.getString(R.string.mpay_ez_pay).equals(app.savedBundle.getString("mode"))) {
            app.savedBundle.remove("mode");
            DialogHelper.showDialogForResult(activity,
                    app.getString(R.string.note),
                    app.getString(R.string.mpay_ez_pay_binding_success),
                    app.getString(R.string.iknow),
                    new DismissOnClickListener());
        }

        if (app.savedBundle != null && app.savedBundle.getString("mode") != null && app.getString(R.string.mpay_px_pay).equals(app.savedBundle.getString("mode"))) {
            app.savedBundle.remove("mode");
            DialogHelper.showDialogForResult(activity,
                    app.getString(R.string.note),
                    app.getString(R.string.mpay_px_pay_binding_success),
                    app.getString(R.string.iknow),
                    new DismissOnClickListener());
        }
    }

    public final void setupThirdPayList() {
        PayDbManager dbManager = new PayDbManager(activity);
        dbManager.open();
        ArrayList<PayCardBean> dbSource;
        // A creditLockList narrows the query to the listed card kinds; otherwise every third-party
        // card is read.
        if (creditLockList != null) {
            dbSource = dbManager.listCardsByFilter(creditLockList);
        } else {
            dbSource = dbManager.listThirdPayCards();
        }
        dbManager.close();
        // ThirdPaySetting holds one boolean per card number; only cards stored as true are listed.
        SharedPreferences sp = activity.getSharedPreferences("ThirdPaySetting", Context.MODE_PRIVATE);
        ArrayList<PayCardBean> selectedAnyData = new ArrayList<>();

        for(PayCardBean card: dbSource){
            boolean isSelected = sp.getBoolean(card.getCardNum(), false);

            // androidpay has its own list, and disabled cards and "gluck-02" are never listed.
            if(!"androidpay".equals(card.getCardNum()) && card.isEnabled() && !"gluck-02".equals(card.getCardNum())){

                // "gluck-tpe" is skipped while a condition whose code is not
                // "special_pregnant_TPE" is set; with no condition it is kept.
                if(card.getCardNum().equals("gluck-tpe") && condition != null) {
                    if(!condition.getCode().equals("special_pregnant_TPE")){
                        continue;
                    }
                }

                if(isSelected)
                    selectedAnyData.add(card);

                // An enabled icashpay card without a token starts binding even when it is not
                // stored as selected, since this check sits outside the isSelected test.
                if ("icashpay".equals(card.getCardNum()) && card.getCardToken().length() == 0) {
                    ThirdPayItem.bindIcashPay(activity, false);
                }
            }
        }

        PayCardAdapter thirdAdapter = new PayCardAdapter(app, activity, selectedAnyData, selectedCardId);
        thirdPayList.setAdapter(thirdAdapter);


        // Rows are sized with the same sum as setupGooglePayList.
        int totalHeight = 0;
        for (int i = 0; i < thirdAdapter.items.size(); i++) {
            View listItem = thirdAdapter.getView(i, null, thirdPayList);
            listItem.measure(0, 0);
            totalHeight = (int) (0.5 * Resources.getSystem().getDisplayMetrics().density + listItem.getMeasuredHeight() + 1.0 + totalHeight);
        }

        ViewGroup.LayoutParams params = thirdPayList.getLayoutParams();
        params.height = totalHeight;
    }

    public final void setupCreditCardList() {

        // Called only when a credit section is wanted, so it reveals the credit layout itself.
        creditCardLayout.setVisibility(View.VISIBLE);
        ArrayList<PayCardBean> dbSource;
        ArrayList<String> nameLockList = new ArrayList<>();
        nameLockList.add("creditcard");
        PayDbManager dbManager = new PayDbManager(activity);
        dbManager.open();
        // Filter mode 0 with the single name "creditcard" selects the credit cards.
        dbSource = dbManager.listCardsByFilterMode(0, nameLockList);
        dbManager.close();
        final ArrayList<PayCardBean> normalCardList = new ArrayList<>();
        final ArrayList<PayCardBean> lockList = new ArrayList<>();
        // Cards with a non-empty lock message move after the rest, keeping order within each
        // group: [A locked, B, C locked, D] becomes [B, D, A, C].
        for (PayCardBean bean : dbSource) {
            if (bean.getLockMsg() != null && bean.getLockMsg().length() > 0)
                lockList.add(bean);
            else
                normalCardList.add(bean);
        }
        // dbSource is refilled in place and then handed to the adapter.
        dbSource.clear();
        dbSource.addAll(normalCardList);
        dbSource.addAll(lockList);

        PayCardAdapter creditcardAdapter = new PayCardAdapter(app, activity, dbSource, selectedCardId);
        creditCardList.setAdapter(creditcardAdapter);

        int totalHeight = 0;
        for (int i = 0; i < creditcardAdapter.items.size(); i++) {
            View listItem = creditcardAdapter.getView(i, null, creditCardList);
            listItem.measure(0, 0);
            totalHeight = (int) (0.5 * Resources.getSystem().getDisplayMetrics().density + listItem.getMeasuredHeight() + 1.0 + totalHeight);
        }

        ViewGroup.LayoutParams params = creditCardList.getLayoutParams();
        params.height = totalHeight;

        // In signing mode with a preselected id, the last card whose id matches is pushed to the
        // host activity's selectedCard; with no match it receives null.
        if (mode.equals("signing") && creditCardList.getAdapter().getCount() > 0 && this.selectedCardId != null) {

            PayCardBean selectCreditCard = null;
            for (PayCardBean card : ((PayCardAdapter)creditCardList.getAdapter()).items){
                if (card.getId().equals(this.selectedCardId)) {
                    selectCreditCard = card;
                }
            }
            selectHolder.host.getActivity().selectedCard = selectCreditCard;
        }
    }


}
