/*
 * Runs the booking form for one tour order. It reads the order information, booking setting and
 * tour serial from the fragment arguments, then builds the fee check boxes, the car type list, the
 * description notes, the pay method row and the default date line. The chosen pay method lives in
 * payMethod, and the card, signing, nego and coupon choices live in the shared
 * AppSession.dispatchInfo. refreshPayMethod reads both and rebinds the pay row, and it starts
 * background tasks whose callbacks later write balances and signing text into the views.
 * onActivityResult takes the results of the pickers, keyed by request code, updates that shared
 * state, and then calls refreshPayMethod or refreshSigningView so the screen matches it.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.energyworldlmited.save.R;
import com.google.android.flexbox.FlexboxLayout;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.bean.PaySigningBean;
import com.obtetec.gettaxi.bean.PpeNegoMsgBean;
import com.obtetec.gettaxi.bean.PrePayBalanceP2;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.BookingContact;
import com.obtetec.gettaxi.data.BookingOtherFee;
import com.obtetec.gettaxi.data.BookingSetting;
import com.obtetec.gettaxi.data.BookingTour;
import com.obtetec.gettaxi.data.DispatchInfo;
import com.obtetec.gettaxi.data.MPointBalance;
import com.obtetec.gettaxi.data.PayMethod;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.util.ClickableRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.Executors;

public class BookingTourReserveFragment extends BaseTaxiFragment {
    public MtaxiButton btnBack;
    public MtaxiButton btnComplete;
    public TextView nameText;
    public View contactRow;
    public TextView contactText;
    public TextView titleText;
    public ClickableRecyclerView recyclerReserveInfo;
    public View dateRow;
    public TextView dateText;
    public TextView dateNowText;
    public EditText editOriginTitle;
    public EditText editOrigin;
    public TextView otherFeeTitleText;
    public LinearLayout layoutOtherFee;
    public FlexboxLayout layoutDescNote;
    public MtaxiButton btnPassengerMinus;
    public MtaxiButton btnPassengerPlus;
    public MtaxiButton btnBaggageMinus;
    public MtaxiButton btnBaggagePlus;
    public TextView passengerNumberText;
    public TextView baggageNumberText;
    public MtaxiButton btnPayMethod;
    public LinearLayout layoutDiscount;
    public LinearLayout layoutDiscountPending;
    public TextView discountTitleText;
    public TextView discountBalanceText;
    public TextView couponBalanceText;
    public LinearLayout layoutSigning;
    public TextView signingText;
    public LinearLayout btnSigning;
    public LinearLayout layoutPayMethod;
    public LinearLayout layoutPay;
    public ClickableRecyclerView recyclerSecondary;

    /**
     * Holds the "BankSetting" preferences. The keys used here are signing_company_id, id and
     * selected_reimburse_card_Id, plus call_car_signing_company_id, which refreshSigningView reads
     * once and then removes.
     */
    public SharedPreferences bankSettingPrefs;
    public View rootView;
    public TaxiApp taxiApp;

    public boolean dispatched;
    /**
     * When null, the contact row shows the "same as passenger" text; the picker for request code 8
     * sets it.
     */
    public BookingContact bookingContact;  //乘車聯絡人

    /**
     * Copied into carTypeAdapter when the car types are set up, so the adapter books against the
     * same tour.
     */
    public String tourSn; //ride tour tourSn
    public BookingTour.TourOrderInformation tourOrderInfo;
    public BookingSetting bookingSetting;
    /**
     * Starts as the first entry of payMethodList and is replaced by the pay method picker. All
     * result callbacks read getPayUi() from it, so it must be non-null before any of their tasks
     * finish.
     */
    public PayMethod payMethod;
    /**
     * Keeps only the booking setting's methods whose pay UI is not 0, in their original order.
     * Index 0 is the fallback in onActivityResult and refreshPayMethod, so both need the list to
     * be non-empty.
     */
    public final ArrayList<PayMethod> payMethodList = new ArrayList<>();

    /**
     * Replaced wholesale by the origin picker result (request 7) and by the address that an
     * address-required signing brings back from the pay method picker (request 1). resolveAddress
     * writes its geocoded fields back into slot 0, so the list must be non-empty when that
     * callback runs.
     */
    public ArrayList<Address> addressList = new ArrayList<>();

    ////乘車人數 變數
    public PopupWindow popupWindow;
    /**
     * Has no initializer, so it starts at 0 like baggageNumber; this is why onCreateView disables
     * both minus buttons at start.
     */
    public int passengerNumber; //乘車人數
    public int baggageNumber = 0; //行李件數

    /**
     * onCreateView sets these fields to the moment the screen is built. selectedMonth holds
     * Calendar's zero-based month, so March is stored as 2.
     */
    public int selectedYear; //reserve 日期時間選取
    public int selectedMonth;
    public int selectedDay;
    public int selectedHour;
    public int selectedMinute;
    /**
     * onCreateView clears this together with dateText, so a recreated view starts with no chosen
     * time.
     */
    public String selectedDateText = ""; //預計用車 時間

    public BookingContext carTypeAdapter;

    /**
     * Set by refreshPayMethod from the pay UI: 3 and 4 give 4, 5 gives 0, 7 gives 3 and 8 gives 5.
     * Pay UI 0, 2 and any other value leave the previous value in place.
     */
    public int payTabType;

    public TourReserveHelper tourReserveHelper;
    public AlertDialog alertDialog;

    ////payment
    public PrePayBalanceP2 prePayBalance = new PrePayBalanceP2();
    /**
     * prePayBalance is written only by prePayBalanceCallback, which serves company signing. This
     * field is written by the two discount callbacks, and each keeps the old value when its result
     * is null.
     */
    public PrePayBalanceP2 latestPrePayBalance = new PrePayBalanceP2();
    public MPointBalance mPointBalance = new MPointBalance();
    /**
     * Stays null until signingCallback runs while pay UI 4 is selected. refreshSigningView treats
     * null as "not loaded yet" and starts a load. It treats an empty list as "no signing
     * available" and makes the signing button unclickable.
     */
    public ArrayList<PaySigningBean> signingList;

    public TextView discountPendingBalanceText;

    public final ArrayList<BookingOtherFee> otherFeeList = new ArrayList<>();
    /**
     * Keyed by fee id, which is also the id given to each fee's check box, so a check box can be
     * mapped back to its fee. If two fees share an id, the later one stays in the map.
     */
    public final HashMap<Integer, BookingOtherFee> otherFeeMap = new HashMap<>();

    /**
     * refreshPayMethod resets this to false each time the pay method is rebound.
     */
    public boolean submitting;
    /** Set by the car type's booking button once every check passed; the booking is sent only then. */
    public boolean bookingReady;
    public TourReserveDialog.Listener reserveListener;

    /**
     * Gets the result of loadSigningList. For pay UI 4 it keeps every entry whose mode is not "4".
     * For pay UI 8 it only looks at the first entry and takes it as the reimburse signing when
     * that entry's mode is "4".
     */
    public final ResultCallback5 signingCallback = new ResultCallback5() {
        @Override
        public final void onResult(Object result) {
            ArrayList<PaySigningBean> list = (ArrayList<PaySigningBean>) result;
            if (list != null && list.size() > 0) {
                if (payMethod.getPayUi() == 4) {
                    // The filtered list may end up empty, for example when every entry has mode
                    // "4". refreshSigningView then shows the "none" text instead of starting
                    // another load.
                    ArrayList<PaySigningBean> filteredList = new ArrayList<>();
                    if (list.size() > 0) {
                        for (PaySigningBean bean : list) {
                            if (!bean.getMode().equals("4")) {
                                filteredList.add(bean);
                            }
                        }
                    }
                    signingList = filteredList;
                } else if (payMethod.getPayUi() == 8 && list.get(0).getMode().equals("4")) {
                    AppSession.dispatchInfo.setReimburseSigning(list.get(0));
                }
                refreshSigningView();
                return;
            }
            // With a null or empty result, only pay UI 8 redraws. There refreshSigningView falls
            // back to asking for the reimburse signing URL.
            if (payMethod.getPayUi() == 8) {
                refreshSigningView();
            }
        }
    };

    /**
     * Gets the result of loadBalance. On a null result both texts show "0" and latestPrePayBalance
     * keeps its old value. Otherwise both texts show the new balance and pending balance.
     */
    public final ResultCallback5 ticketBalanceCallback = new ResultCallback5() {
        @Override
        public final void onResult(Object result) {
            PrePayBalanceP2 balance = (PrePayBalanceP2) result;
            discountBalanceText.setText(taxiApp.getString(R.string.call_car_discount_balance)
                    .replace("@balance", balance != null ? String.valueOf(balance.getBalance()) : "0"));
            discountPendingBalanceText.setText(taxiApp.getString(R.string.discount_unimplemented_point_msg)
                    .replace("@point", balance != null ? String.valueOf(balance.getPendingBalance()) : "0"));
            if (balance != null) {
                latestPrePayBalance = balance;
                if (payMethod.getPayUi() == 7) {
                    discountBalanceText.setText(taxiApp.getString(R.string.call_car_discount_balance)
                            .replace("@balance", String.valueOf(latestPrePayBalance.getBalance())));
                }
                discountPendingBalanceText.setText(taxiApp.getString(R.string.discount_unimplemented_point_msg)
                        .replace("@point", String.valueOf(latestPrePayBalance.getPendingBalance())));
            }
        }
    };

    /**
     * Gets the result of the discount ticket query that pay UI 7 starts when a push target exists.
     * A null result switches the title back to the plain discount style, loads the normal balance
     * through loadBalance and clears the chosen ticket id.
     */
    public final ResultCallback5 discountTicketCallback = new ResultCallback5() {
        @Override
        public final void onResult(Object result) {
            PrePayBalanceP2 balance = (PrePayBalanceP2) result;
            if (balance != null) {
                latestPrePayBalance = balance;
                if (payMethod.getPayUi() == 7) {
                    discountBalanceText.setText(taxiApp.getString(R.string.call_car_discount_balance)
                            .replace("@balance", String.valueOf(latestPrePayBalance.getBalance())));
                }
                return;
            }
            discountTitleText.setText(taxiApp.getString(R.string.call_car_discount_title));
            discountTitleText.setTextColor(getResources().getColor(R.color.light_blue));
            loadBalance();
            taxiApp.selectedTicketId = "";
        }
    };

    /**
     * Stores the point balance. It shows the balance only if pay UI 5 is still selected when the
     * result arrives; otherwise it just keeps the value for the next refresh.
     */
    public final ResultCallback5 mPointBalanceCallback = new ResultCallback5() {
        @Override
        public final void onResult(Object result) {
            MPointBalance balance = (MPointBalance) result;
            if (balance != null) {
                mPointBalance = balance;
                if (payMethod.getPayUi() == 5) {
                    couponBalanceText.setVisibility(View.VISIBLE);
                    couponBalanceText.setText(taxiApp.getString(R.string.mpoint_balance_note)
                            .replace("@balance", String.valueOf(mPointBalance.getBalance())));
                }
            }
        }
    };

    /**
     * Gets the result of loadCompanySigning. It closes the progress dialog first, so the dialog
     * also goes away when the result is null, and in that case the previous balance is kept.
     */
    public final ResultCallback5 prePayBalanceCallback = new ResultCallback5() {
        @Override
        public final void onResult(Object result) {
            PrePayBalanceP2 balance = (PrePayBalanceP2) result;
            DialogHelper.dismissProgressDialog();
            if (balance != null) {
                prePayBalance = balance;
            }
        }
    };

    /**
     * Saves a non-empty message as the reimburse signing URL, but only if pay UI 8 is still
     * selected and no reimburse signing was chosen while the task ran. An empty or null message
     * changes nothing.
     */
    public final ResultCallback5 reimburseSigningCallback = new ResultCallback5() {
        @Override
        public final void onResult(Object result) {
            String message = (String) result;
            DialogHelper.dismissProgressDialog();
            if (message != null && message.length() > 0) {
                if (payMethod.getPayUi() == 8 && AppSession.dispatchInfo.getReimburseSigning() == null) {
                    taxiApp.regionInfo.reimburseSigningUrl = message;
                }
            }
        }
    };

    /**
     * Without a contact the row shows the "same as passenger" text. Otherwise it shows the contact
     * as "name phone", matching the passenger line built in onCreateView.
     */
    public final void updateContactText() {
        if (bookingContact == null) {
            contactText.setText(taxiApp.getString(R.string.booking_title_contact_same));
        } else {
            contactText.setText(bookingContact.getName() + " " + bookingContact.getPhone());
        }
    }

    /**
     * Handles each picker result by request code. Cases 1, 3 and 8 act only on RESULT_OK. Cases 7,
     * 12, 9 and 19 run whatever the result code is, and case 14 checks RESULT_OK only when a
     * reimburse signing already exists.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // The first entry is the default, and the loop replaces it with the entry
                    // whose pay UI matches the returned one. A missing "paymethod" extra reads as
                    // 0, which no entry can match because pay UI 0 was filtered out, so the first
                    // method stays selected.
                    payMethod = payMethodList.get(0);
                    for (var item : payMethodList) {
                        if (item.getPayUi() == data.getIntExtra("paymethod", 0)) {
                            payMethod = item;
                            break;
                        }
                    }

                    if (payMethod.getPayUi() == 1 && data.hasExtra("selectedCreditCard")) {
                        PayCardBean selectedPayCardBean = (PayCardBean) data.getSerializableExtra("selectedCreditCard");
                        AppSession.dispatchInfo.setCreditCard(selectedPayCardBean);
                    }
                    if (payMethod.getPayUi() == 7 && data.hasExtra("selectedTicketId")) {
                        taxiApp.selectedTicketId = data.getStringExtra("selectedTicketId");
                    }
                    // A signing and its nego always arrive together. The signing's company id is
                    // saved so that refreshSigningView can pick the same company again after the
                    // list reloads.
                    if (data.hasExtra("signing") && data.hasExtra("nego")) {
                        PaySigningBean selectedSigning = (PaySigningBean) data.getSerializableExtra("signing");
                        PpeNegoMsgBean selectedNego = (PpeNegoMsgBean) data.getSerializableExtra("nego");
                        AppSession.dispatchInfo.setSigning(selectedSigning);
                        bankSettingPrefs.edit().putString("signing_company_id", selectedSigning.getCompanyId()).apply();
                        AppSession.dispatchInfo.setNego(selectedNego);
                        // For a signing that needs an address, the returned points replace
                        // addressList. If the first point has an empty country and an empty postal
                        // code, resolveAddress geocodes it in the background while the origin
                        // field shows its display text right away.
                        if (selectedSigning.isAddrMust() && data.hasExtra("point") && data.getSerializableExtra("point") != null) {
                            addressList = (ArrayList<Address>) data.getSerializableExtra("point");
                            if (addressList != null && addressList.size() > 0 && addressList.get(0) != null && "".equals(addressList.get(0).getCountry()) && "".equals(addressList.get(0).getPostalCode())) {
                                resolveAddress(addressList.get(0));
                            }
                            if (addressList != null && addressList.size() > 0) {
                                editOrigin.setText(addressList.get(0).getDisplay());
                            }
                        }
                    }

                    // For pay UI 8, a signing with mode "4" becomes the reimburse signing. If none
                    // is set after that, loadSigningList("4") asks the server, and signingCallback
                    // keeps the first mode "4" entry.
                    if (payMethod.getPayUi() == 8) {
                        if (data.hasExtra("selectReimbursedCard")) {
                            PayCardBean selectedPayCardBean = (PayCardBean) data.getSerializableExtra("selectReimbursedCard");
                            AppSession.dispatchInfo.setReimburseCardBean(selectedPayCardBean);
                        }
                        PaySigningBean selectedSigning = (PaySigningBean) data.getSerializableExtra("signing");
                        if (selectedSigning != null && selectedSigning.getMode().equals("4")) {
                            AppSession.dispatchInfo.setReimburseSigning(selectedSigning);
                            refreshSigningView();
                        }
                        if (AppSession.dispatchInfo.getReimburseSigning() == null) {
                            loadSigningList("4");
                        }
                    }
                    // Rebinding runs last, so the pay row reflects the method, card and signing
                    // set above.
                    refreshPayMethod();
                }
                break;
            case 3:
                // The signing picker saves the signing, its nego and the company id. Only a
                // signing with mode "3" also takes the returned card, and only when the card is
                // non-null.
                if (resultCode == Activity.RESULT_OK && data.hasExtra("signing") && data.hasExtra("nego")) {

                    PaySigningBean selectedSigning = (PaySigningBean) data.getSerializableExtra("signing");
                    PpeNegoMsgBean selectedNego = (PpeNegoMsgBean) data.getSerializableExtra("nego");
                    PayCardBean selectedCard = (PayCardBean) data.getSerializableExtra("card_bean");
                    AppSession.dispatchInfo.setSigning(selectedSigning);
                    bankSettingPrefs.edit().putString("signing_company_id", selectedSigning.getCompanyId()).apply();
                    AppSession.dispatchInfo.setNego(selectedNego);
                    if (selectedSigning.getMode().equals("3")) {
                        if (selectedCard != null) {
                            AppSession.dispatchInfo.setCreditCard(selectedCard);
                        }
                    }

                    refreshSigningView();

                }
                break;
            case 14:
                // When no reimburse signing exists yet, the list is reloaded whatever the result
                // was. Otherwise a returned signing replaces it, and a saved reimburse card also
                // becomes the credit card.
                if (payMethod.getPayUi() == 8) {
                    if (AppSession.dispatchInfo.getReimburseSigning() == null) {
                        loadSigningList("4");
                    } else if (resultCode == Activity.RESULT_OK) {
                        PaySigningBean selectedSigning = (PaySigningBean) data.getSerializableExtra("signing");
                        if (selectedSigning != null) {
                            AppSession.dispatchInfo.setReimburseSigning(selectedSigning);
                            refreshSigningView();
                        }
                        if (AppSession.dispatchInfo.getReimburseCardBean() != null) {
                            AppSession.dispatchInfo.setCreditCard(AppSession.dispatchInfo.getReimburseCardBean());
                        }
                    }
                }
                break;
            case 12:
                // Reloads the discount balance into ticketBalanceCallback.
                loadBalance();
                break;
            case 9:
                // Reloads the point balance; mPointBalanceCallback shows it only while pay UI 5 is
                // selected.
                PointBalanceTask pointBalanceTask = new PointBalanceTask(taxiApp, mPointBalanceCallback);
                pointBalanceTask.executeOnExecutor(Executors.newSingleThreadExecutor());
                break;
            case 19:
                // Needs a signing in dispatchInfo, because loadCompanySigning reads its company
                // id.
                loadCompanySigning();
                break;
            case 7:
                // Checks only that data is non-null. A result without a "point" extra sets
                // addressList to null, and then neither the geocode step nor the origin text runs.
                if (data != null) {
                    addressList = (ArrayList<Address>) data.getSerializableExtra("point");
                    if (addressList != null && addressList.size() > 0 && addressList.get(0) != null && "".equals(addressList.get(0).getCountry()) && "".equals(addressList.get(0).getPostalCode())) {
                        resolveAddress(addressList.get(0));
                    }
                    if (addressList != null && addressList.size() > 0) {
                        editOrigin.setText(addressList.get(0).getDisplay());
                    }
                }
                break;
            case 8:
                // The contact picker's result replaces bookingContact; a null extra brings the row
                // back to the "same as passenger" text.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    bookingContact = (BookingContact) data.getSerializableExtra("contact");
                    updateContactText();
                }
                break;
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Finds every view first, then wires the listeners, then fills the content from the
        // arguments. Each listener gets this fragment and calls back into it.
        rootView = inflater.inflate(R.layout.fragment_booking_tour_reserve, container, false);

        btnBack = rootView.findViewById(R.id.btn_back);
        btnComplete = rootView.findViewById(R.id.btn_complete);
        nameText = rootView.findViewById(R.id.text_name);
        contactRow = rootView.findViewById(R.id.view_contact);
        contactText = rootView.findViewById(R.id.text_contact);
        titleText = rootView.findViewById(R.id.text_title);
        recyclerReserveInfo = rootView.findViewById(R.id.recycler_reserve_info);
        dateRow = rootView.findViewById(R.id.view_date);
        dateText = rootView.findViewById(R.id.text_date);
        dateNowText = rootView.findViewById(R.id.text_date_now);
        editOriginTitle = rootView.findViewById(R.id.edit_origin_title);
        editOrigin = rootView.findViewById(R.id.edit_origin);
        otherFeeTitleText = rootView.findViewById(R.id.text_other_fee);
        layoutOtherFee = rootView.findViewById(R.id.layout_other_fee);
        layoutDescNote = rootView.findViewById(R.id.layout_desc_note);

        btnPassengerMinus = rootView.findViewById(R.id.btn_passenger_minus);
        btnPassengerPlus = rootView.findViewById(R.id.btn_passenger_plus);
        btnBaggageMinus = rootView.findViewById(R.id.btn_baggage_minus);
        btnBaggagePlus = rootView.findViewById(R.id.btn_baggage_plus);

        passengerNumberText = rootView.findViewById(R.id.text_passenger_number);
        baggageNumberText = rootView.findViewById(R.id.text_baggage_number);

        btnPayMethod = rootView.findViewById(R.id.btn_paymethod);
        layoutDiscount = rootView.findViewById(R.id.layout_discount);
        layoutDiscountPending = rootView.findViewById(R.id.layout_discount_pending);
        discountTitleText = rootView.findViewById(R.id.text_discount_title);
        discountBalanceText = rootView.findViewById(R.id.text_discount_balance);
        layoutDiscountPending = rootView.findViewById(R.id.layout_discount_pending);
        discountPendingBalanceText = rootView.findViewById(R.id.text_discount_pending_balance);
        layoutSigning = rootView.findViewById(R.id.view_signing);
        signingText = rootView.findViewById(R.id.text_signing);
        btnSigning = rootView.findViewById(R.id.btn_signing);
        couponBalanceText = rootView.findViewById(R.id.text_coupon_balance);
        layoutPayMethod = rootView.findViewById(R.id.layout_paymethod);
        layoutPay = rootView.findViewById(R.id.layout_pay);

        btnBack.setOnClickListener(new CloseClickListener(this));
        btnComplete.setOnClickListener(new CompleteClickListener(this));
        contactRow.setOnClickListener(new ContactClickListener(this));
        dateRow.setOnClickListener(new DateClickListener(this));
        dateText.addTextChangedListener(new DateTextWatcher(this));
        editOriginTitle.setOnClickListener(new OriginTitleClickListener(this));
        editOrigin.setOnClickListener(new OriginClickListener(this));

        //乘車人數＆行李件數
        btnPassengerMinus.setOnClickListener(new PassengerMinusClickListener(this));
        btnPassengerPlus.setOnClickListener(new PassengerPlusClickListener(this));
        btnBaggageMinus.setOnClickListener(new BaggageMinusClickListener(this));
        btnBaggagePlus.setOnClickListener(new BaggagePlusClickListener(this));

        //付款方式
        layoutPayMethod.setOnClickListener(new PayMethodClickListener(this));

        //票券 餘額
        couponBalanceText.setOnClickListener(new CouponBalanceClickListener(this));

        btnSigning.setOnClickListener(new SigningClickListener(this));

        //折价卷
        layoutDiscount.setOnClickListener(new DiscountClickListener(this));

        // Opened here so that onActivityResult and refreshPayMethod can read and write the saved
        // card and signing keys.
        bankSettingPrefs = activity.getSharedPreferences("BankSetting", Context.MODE_PRIVATE);
        activity.getSharedPreferences("BusSetting", Context.MODE_PRIVATE);
        taxiApp = (TaxiApp) requireContext().getApplicationContext();

        // The arguments must hold "tourOrderInformation", "bookingSetting" and "tourSn". Without
        // arguments, or without the first two entries, the lines below throw.
        Bundle b = getArguments();
        tourOrderInfo = (BookingTour.TourOrderInformation) b.getSerializable("tourOrderInformation");
        bookingSetting = (BookingSetting) b.getSerializable("bookingSetting");
        tourSn = b.getString("tourSn");

        // Pay UI 0 is skipped, so it never appears in the picker or as the default.
        for (var m : bookingSetting.getPayMethod()) {
            if (m.getPayUi() != 0) {
                payMethodList.add(m);
            }
        }
        if (payMethodList != null && payMethodList.size() > 0) {
            payMethod = payMethodList.get(0);
        }

        titleText.setText(tourOrderInfo.getName());

        //setting other fee
        if (tourOrderInfo.getOtherFeeList() != null) {

            // The map is filled before any check box exists. This way, when a check box changes,
            // every fee can already be looked up by its id.
            for (int i = 0; i < tourOrderInfo.getOtherFeeList().size(); i++) {
                Integer integer = tourOrderInfo.getOtherFeeList().get(i).getId();
                BookingOtherFee bookingOtherFee = tourOrderInfo.getOtherFeeList().get(i);
                otherFeeMap.put(integer, bookingOtherFee);
            }
            for (int i = 0; i < tourOrderInfo.getOtherFeeList().size(); i++) {

                TableRow tableRow = new TableRow(activity);
                TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = 15;

                tableRow.setLayoutParams(layoutParams);

                CheckBox checkBox = new CheckBox(activity);
                // The check box takes the fee's id as its view id, which is what links it to
                // otherFeeMap.
                checkBox.setId(tourOrderInfo.getOtherFeeList().get(i).getId());
                checkBox.setText(tourOrderInfo.getOtherFeeList().get(i).getName());
                checkBox.setTextSize(14f);
                checkBox.setTypeface(null, Typeface.BOLD);
                checkBox.setButtonDrawable(R.drawable.booking_checkbox);
                checkBox.setPadding(20, 5, 0, 15);

                TextView textView = new TextView(activity);
                // The price text comes from a resource string whose "@price" placeholder is
                // replaced by the fee's price.
                String price = taxiApp.getString(R.string.mpay_confirm_pay_info_price_msg);
                price = price.replace("@price", String.valueOf(tourOrderInfo.getOtherFeeList().get(i).getPrice()));

                textView.setText(price);
                // The price is drawn in green when the appTypeNew resource equals "173", and in
                // Light_Red otherwise.
                textView.setTextColor("173".equals(taxiApp.getString(R.string.appTypeNew)) ? activity.getResources().getColor(R.color.green) :
                        activity.getResources().getColor(R.color.Light_Red));
                textView.setPadding(15, 0, 0, 0);
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);

                tableRow.addView(checkBox);
                tableRow.addView(textView);

                layoutOtherFee.addView(tableRow);

                checkBox.setOnCheckedChangeListener(new CheckBoxSelectionListener(this, checkBox));
            }
        } else {
            // An order without a fee list hides both the fee title and the empty fee layout.
            otherFeeTitleText.setVisibility(View.GONE);
            layoutOtherFee.setVisibility((View.GONE));
        }

        //setting carType
        if (tourOrderInfo.getBookingCarTypes() != null) {
            bookingSetting.isPartner();
            // The car type adapter is created only when car types exist; refreshPayMethod and
            // the fee check boxes skip it otherwise.
            carTypeAdapter = new BookingContext(activity, tourOrderInfo.getBookingCarTypes());
            carTypeAdapter.activity = activity;
            carTypeAdapter.tourSn = this.tourSn;
            carTypeAdapter.taxiApp = taxiApp;
            carTypeAdapter.fragment = this;
            // Tells the adapter whether any pay method is left after the pay UI 0 filter.
            carTypeAdapter.hasPayMethods = payMethodList != null && payMethodList.size() > 0;
            recyclerReserveInfo.setAdapter(carTypeAdapter);
        }

        //set passenger and contact name
        String name = taxiApp.regionInfo.phone;
        StringBuilder sb;
        sb = new StringBuilder();

        // The passenger shows as "name phone", like the contact; the name is written only when
        // set, yet the space before the phone is always added.
        if (taxiApp.regionInfo.memberName.length() > 0) {
            sb.append(taxiApp.regionInfo.memberName);
        }
        sb.append(" ").append(name);
        nameText.setText(sb.toString());

        updateContactText();

        //setting desc note
        // An order information without notes has no list.
        if (tourOrderInfo.getDescNoteList() != null) for (var item : tourOrderInfo.getDescNoteList()) {

            TextView textView = new TextView(activity);
            textView.setText(item.getContent());
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse. The same applies to the background colour below.
            textView.setTextColor(Color.parseColor(item.getContentTextColor()));
            textView.setTextSize(item.getContentSize());
            textView.setAlpha((float) item.getContentTextAlpha());
            textView.setBackgroundColor(Color.parseColor(item.getContentBackGroundColor()));
            textView.setPadding(10, 0, 10, 0);
            textView.setMaxLines(1);

            // The background alpha is a 0 to 1 fraction scaled to 0 to 255. For example, 0.5 gives
            // 127.5, which the cast cuts to 127.
            Drawable contentBackground = textView.getBackground();
            contentBackground.setAlpha((int) (255.0 * item.getContentBackGroundAlpha()));
            textView.setBackground(contentBackground);

            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 30, 30);
            textView.setLayoutParams(params);

            layoutDescNote.addView(textView);
        }

        //setting pay method
        if (payMethodList != null && payMethodList.size() > 0) {
            refreshPayMethod();
        } else {
            layoutPay.setVisibility(View.GONE);
        }

        //setting date time
        selectedDateText = "";
        dateText.setText("");
        // The selected fields keep the current time. Only the shown text is moved 5 minutes ahead,
        // so at 10:58 the fields hold 10 and 58 while the text shows 11:03.
        Calendar now = Calendar.getInstance();
        selectedYear = now.get(Calendar.YEAR);
        selectedMonth = now.get(Calendar.MONTH);
        selectedDay = now.get(Calendar.DAY_OF_MONTH);
        selectedHour = now.get(Calendar.HOUR_OF_DAY);
        selectedMinute = now.get(Calendar.MINUTE);
        now.add(Calendar.MINUTE, 5);

        final String dateMessage = taxiApp.getString(R.string.booking_title);
        // The span starts after the title and its trailing space, so only the date part is drawn
        // in Light_Red.
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(dateMessage).append(" ");
        int start = spannableBuilder.length();
        spannableBuilder.append(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(now.getTime()));
        int endColor = requireContext().getColor(R.color.Light_Red);
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(endColor);
        spannableBuilder.setSpan(foregroundSpan, start, spannableBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dateText.setText(spannableBuilder);

        //init passenger and baggage number
        btnPassengerMinus.setAlpha(0.6F);
        btnPassengerMinus.setEnabled(false);
        btnBaggageMinus.setAlpha(0.6F);
        btnBaggageMinus.setEnabled(false);

        return rootView;
    }

    /**
     * Shows a progress dialog and geocodes target's address text on its own single-thread
     * executor. A result copies country, district, street and postal code into target and puts
     * target in slot 0 of addressList. A null result only closes the dialog.
     */
    public final void resolveAddress(@NonNull final Address target) {
        DialogHelper.showProgressDialog(activity, taxiApp.getString(R.string.waiting));
        GeocodeTask task = new GeocodeTask(taxiApp, new ResultCallback5() {
            @Override
            public final void onResult(Object result) {
                Address myAddress = (Address) result;
                DialogHelper.dismissProgressDialog();
                if (myAddress != null) {
                    target.setCountry(myAddress.getCountry());
                    target.setDistrict(myAddress.getDistrict());
                    target.setStreet(myAddress.getStreet());
                    target.setPostalCode(myAddress.getPostalCode());
                    // At both call sites target is already addressList's first entry. If the list
                    // was replaced while the task ran, the new list's slot 0 is overwritten with
                    // target.
                    addressList.set(0, target);
                }
            }
        }, taxiApp.networkState.mapApi, true);

        task.executeOnExecutor(Executors.newSingleThreadExecutor(), target.getAddress());
    }

    /**
     * Looks up the discount balance by the member's phone; the result goes to
     * ticketBalanceCallback.
     */
    public final void loadBalance() {
        DiscountBalanceTask discountBalanceTask = new DiscountBalanceTask(taxiApp, ticketBalanceCallback);
        discountBalanceTask.executeOnExecutor(Executors.newSingleThreadExecutor(), taxiApp.regionInfo.phone);
    }

    /**
     * Needs a signing in dispatchInfo, because its company id is the query key. The result goes to
     * prePayBalanceCallback.
     */
    public final void loadCompanySigning() {
        DialogHelper.showWaitingDialog(activity);
        PrepayBalanceTask.SigningInfoParams signingInfoParams = new PrepayBalanceTask.SigningInfoParams(AppSession.dispatchInfo.getSigning().getCompanyId());
        PrepayBalanceTask prepayBalanceTask = new PrepayBalanceTask(prePayBalanceCallback);
        prepayBalanceTask.executeOnExecutor(Executors.newSingleThreadExecutor(), signingInfoParams);
    }

    /**
     * Called with "4" to look for a reimburse signing and with "" for the general list.
     * signingCallback handles both, depending on the pay UI at the time the result arrives.
     */
    public final void loadSigningList(String mode) {
        SigningListTask signingListTask = new SigningListTask(taxiApp, signingCallback);
        SigningListTask.PayInfoParams payInfoParams = new SigningListTask.PayInfoParams(mode);
        signingListTask.executeOnExecutor(Executors.newSingleThreadExecutor(), payInfoParams);
    }

    public final void refreshPayMethod() {
        // dispatchInfo is created when missing because every branch below reads or writes it.
        submitting = false;
        if (AppSession.dispatchInfo == null) {
            AppSession.dispatchInfo = new DispatchInfo();
        }
        var selectedPayMethod = payMethod;
        boolean isFound = false;

        // Checks that the current method is still in payMethodList by comparing pay UI values.
        if (selectedPayMethod != null) {
            for (int i = 0; i < payMethodList.size(); i++) {
                if (payMethodList.get(i).getPayUi() == payMethod.getPayUi()) {
                    isFound = true;
                    break;
                }
            }
        }

        if (selectedPayMethod != null && isFound) {

            // For pay UI 1 with a ThirdPay card, the card is read again from the local card store
            // using filter mode 0 and the temporary credit lock. If no card is found, the saved id
            // and the card are cleared; otherwise the first match is saved and selected.
            if (payMethod.getPayUi() == 1 && AppSession.dispatchInfo.getCreditCard() != null && AppSession.dispatchInfo.getCreditCard().getCardType().equals("ThirdPay")) {
                PayDbManager mDb = new PayDbManager(activity);
                mDb.open();
                ArrayList<PayCardBean> LableFilterList = mDb.listCardsByFilterMode(0, PayMethod.tmpCreditCard().getCreditLock());
                if (LableFilterList.size() == 0) {
                    PrefUtils.putString(bankSettingPrefs, "id", "");
                    AppSession.dispatchInfo.setCreditCard(null);
                } else {
                    SharedPreferences.Editor editor = bankSettingPrefs.edit();
                    BankCardPrefs.putCard(LableFilterList.get(0), editor, "id");
                    AppSession.dispatchInfo.setCreditCard(LableFilterList.get(0));
                }
            }
        } else {
            // The fallback is a copy of the first method and is used only for display and for the
            // adapter. The payMethod field is not changed, and the callbacks still read that
            // field.
            selectedPayMethod = new PayMethod(payMethodList.get(0));
        }
        // All optional rows are hidden first, and each case below shows only the ones it needs.
        layoutDiscount.setVisibility(View.GONE);
        layoutSigning.setVisibility(View.GONE);
        couponBalanceText.setVisibility(View.GONE);

        switch (selectedPayMethod.getPayUi()) {
            case 0:
            case 2:
                // Pay UI 0 and 2 only reset the saved pay tab position.
                AppSession.dispatchInfo.setSelectedPayTabPosition(0);
                break;
            case 3:
                payTabType = 4;
                break;
            case 4:
                payTabType = 4;
                // Pay UI 4 drops any coupon and refreshes the signing row. That refresh may start
                // a signing list load.
                AppSession.dispatchInfo.setCoupon(null);
                refreshSigningView();
                break;
            case 5:
                payTabType = 0;
                // The cached point balance is shown at once, and the task's callback replaces it
                // when the fresh value arrives.
                PointBalanceTask pointBalanceTask = new PointBalanceTask(taxiApp, mPointBalanceCallback);
                pointBalanceTask.executeOnExecutor(Executors.newSingleThreadExecutor());
                couponBalanceText.setVisibility(View.VISIBLE);
                couponBalanceText.setText(taxiApp.getString(R.string.mpoint_balance_note).replace("@balance", String.valueOf(mPointBalance.getBalance())));
                break;
            case 8:
                payTabType = 5;
                // A reimburse signing that is already known is just shown. Otherwise the list is
                // loaded with mode "4".
                if (AppSession.dispatchInfo.getReimburseSigning() != null) {
                    refreshSigningView();
                } else {
                    loadSigningList("4");
                }

                if (bankSettingPrefs == null) {
                    bankSettingPrefs = activity.getSharedPreferences("BankSetting", Activity.MODE_PRIVATE);
                }
                // The reimburse card is chosen only when dispatchInfo has a business. In that case
                // it looks at the stored cards of filter "creditcard" and uses the first rule that
                // matches.
                if (AppSession.dispatchInfo != null && AppSession.dispatchInfo.getBusiness() != null && payMethod.getPayUi() == 8) {
                    //找到credit card list
                    PayDbManager mDb = new PayDbManager(activity);
                    mDb.open();

                    ArrayList<String> filterList = new ArrayList<>();
                    filterList.add("creditcard");
                    ArrayList<PayCardBean> card = mDb.listCardsByFilter(filterList);
                    if (card.size() > 0) {
                        // First rule: the card whose id equals the saved
                        // selected_reimburse_card_Id. It is bound immediately and the method
                        // returns, skipping the binding at the end.
                        if (bankSettingPrefs.contains("selected_reimburse_card_Id") && bankSettingPrefs.getString("selected_reimburse_card_Id", "").length() > 0) {
                            for (PayCardBean cardBean : card) {
                                String prefCardId = bankSettingPrefs.getString("selected_reimburse_card_Id", "");
                                if (cardBean.getId().equals(prefCardId)) {
                                    AppSession.dispatchInfo.setReimburseCardBean(cardBean);
                                    if (carTypeAdapter != null) {
                                        carTypeAdapter.payMethod = selectedPayMethod;
                                    }
                                    TaxiHelper.bindPayMethodView(taxiApp, btnPayMethod, selectedPayMethod, selectedPayMethod.getPayUi() == 8 ? AppSession.dispatchInfo.getReimburseCardBean() : AppSession.dispatchInfo.getCreditCard(), true, null);
                                    return;
                                }
                            }
                        }
                        // Second rule: the first card with filter mode 8. It is saved under
                        // selected_reimburse_card_Id, bound, and the method returns.
                        if (AppSession.dispatchInfo.getReimburseCardBean() == null) {
                            for (PayCardBean cardBean : card) {
                                if (cardBean.getFilterMode() == 8) {
                                    if (AppSession.dispatchInfo.getReimburseCardBean() == null) {
                                        AppSession.dispatchInfo.setReimburseCardBean(cardBean);
                                        BankCardPrefs.putCard(cardBean, bankSettingPrefs.edit(), "selected_reimburse_card_Id");
                                        if (carTypeAdapter != null) {
                                            carTypeAdapter.payMethod = selectedPayMethod;
                                        }
                                        TaxiHelper.bindPayMethodView(taxiApp, btnPayMethod, selectedPayMethod, selectedPayMethod.getPayUi() == 8 ? AppSession.dispatchInfo.getReimburseCardBean() : AppSession.dispatchInfo.getCreditCard(), true, null);
                                        return;
                                    }
                                }
                            }
                        }
                        // Last rule: the first card in the list. Unlike the earlier rules there is
                        // no early return here, so after the binding just below, the binding at
                        // the end of the method also runs.
                        if (AppSession.dispatchInfo.getReimburseCardBean() == null) {
                            AppSession.dispatchInfo.setReimburseCardBean(card.get(0));
                            SharedPreferences.Editor editor = bankSettingPrefs.edit();
                            BankCardPrefs.putCard(card.get(0), editor, "selected_reimburse_card_Id");
                        }

                    } else {
                        // With no stored cards, the reimburse card and its saved id are both
                        // cleared.
                        AppSession.dispatchInfo.setReimburseCardBean(null);
                        PrefUtils.putString(bankSettingPrefs, "selected_reimburse_card_Id", "");
                    }
                    TaxiHelper.bindPayMethodView(taxiApp, btnPayMethod, payMethod, AppSession.dispatchInfo.getReimburseCardBean(), true, null);
                }

                break;
            case 7:
                payTabType = 3;
                layoutDiscount.setVisibility(View.VISIBLE);
                // With a push target, discount tickets are queried and the pending row stays
                // invisible. Otherwise the plain discount balance is loaded and the pending row is
                // shown.
                if (taxiApp.getPushTarget().length() > 0) {
                    discountTitleText.setText(taxiApp.getString(R.string.call_car_discount_ticket_title));
                    discountTitleText.setTextColor(getResources().getColor(R.color.teal));
                    layoutDiscountPending.setVisibility(View.INVISIBLE);
                    DiscountTicketTask discountTicketTask = new DiscountTicketTask(taxiApp, discountTicketCallback);
                    discountTicketTask.executeOnExecutor(Executors.newSingleThreadExecutor(), new DiscountTicketTask.DiscountTicketParams(taxiApp.getPushTarget()));
                } else {
                    discountTitleText.setText(taxiApp.getString(R.string.call_car_discount_title));
                    discountTitleText.setTextColor(getResources().getColor(R.color.light_blue));
                    layoutDiscountPending.setVisibility(View.VISIBLE);
                    loadBalance();
                }
                break;
        }
        // The adapter and the pay button both get the method that was actually resolved. For pay
        // UI 8 the button shows the reimburse card; otherwise it shows the credit card.
        if (carTypeAdapter != null) {
            carTypeAdapter.payMethod = selectedPayMethod;
        }
        TaxiHelper.bindPayMethodView(taxiApp, btnPayMethod, selectedPayMethod, selectedPayMethod.getPayUi() == 8 ? AppSession.dispatchInfo.getReimburseCardBean() : AppSession.dispatchInfo.getCreditCard(), true, null);

    }

    /**
     * Shows the signing row and makes it clickable by default, and the branches below then narrow
     * this. For pay UI 8, the row is hidden and couponBalanceText shows the reimburse signing
     * instead.
     */
    public final void refreshSigningView() {
        layoutSigning.setVisibility(View.VISIBLE);
        signingText.setVisibility(View.VISIBLE);
        btnSigning.setClickable(true);
        if (payMethod.getPayUi() == 8) {
            PaySigningBean selectSigning = AppSession.dispatchInfo.getReimburseSigning();
            layoutSigning.setVisibility(View.GONE);
            signingText.setVisibility(View.GONE);
            couponBalanceText.setVisibility(View.VISIBLE);
            // A reimburse signing with mode "4" and a non-empty signing number shows its company
            // name. Otherwise a waiting dialog opens, the reimburse signing URL is requested, and
            // the "none" text is shown in the meantime.
            if (selectSigning != null && selectSigning.getMode().equals("4") && selectSigning.getSigningNo().length() > 0) {
                couponBalanceText.setText(selectSigning.getCompanyName());
            } else {
                DialogHelper.showWaitingDialog(activity);
                ReimburseSigningTask reimburseSigningTask = new ReimburseSigningTask(taxiApp, reimburseSigningCallback);
                reimburseSigningTask.executeOnExecutor(Executors.newSingleThreadExecutor(), new ReimburseSigningTask.ReimburseSigningParams(payMethod.getPayUi()));
                couponBalanceText.setText(taxiApp.getString(R.string.reimburse_signing_bill_none));
            }
        } else {
            // Takes the automatic-pick path when a pending company id was saved or no signing is
            // selected yet. Otherwise the else branch formats the selected signing.
            PaySigningBean selectSigning = AppSession.dispatchInfo.getSigning();
            //check use Enterprise
            if (bankSettingPrefs.contains("call_car_signing_company_id") || selectSigning == null || selectSigning != null && (selectSigning.getMode().equals("5") && selectSigning.getMode().equals("4"))) {
                //check signingList
                if (signingList != null) {
                    if (signingList.size() > 0) {
                        String companyId;
                        // The pending call_car_signing_company_id is read once and then removed,
                        // so later calls fall back to the saved signing_company_id.
                        if (bankSettingPrefs.contains("call_car_signing_company_id")) {
                            companyId = bankSettingPrefs.getString("call_car_signing_company_id", "");
                            bankSettingPrefs.edit().remove("call_car_signing_company_id").apply();
                        } else {
                            companyId = bankSettingPrefs.getString("signing_company_id", "");
                        }
                        for (var item : signingList) {

                            // A signing qualifies when it has no quota, or its quota holds an
                            // entry at -1. It must also be usable at ride time and must not return
                            // rider info.
                            if ((item.getQuota() == null || (item.getQuota() != null && item.getQuota().get(-1) != null)) && item.isRideTime() && !item.isReturnRiderInfo() && !(item.getMode().equals("5") && item.getMode().equals("4"))) {

                                // A company id match wins and stops the scan. Before that, the
                                // first qualifying entry whose mode is neither "5" nor "4" is
                                // taken without stopping, so a later match can still replace it.
                                // For example, with entries X then Y and Y saved, X is set first
                                // and then Y wins.
                                if (companyId.equals(item.getCompanyId())) {
                                    AppSession.dispatchInfo.setSigning(item);
                                    AppSession.dispatchInfo.setNego(null);
                                    break;
                                } else if (AppSession.dispatchInfo.getSigning() == null && !item.getMode().equals("5") && !item.getMode().equals("4")) {
                                    AppSession.dispatchInfo.setSigning(item);
                                    AppSession.dispatchInfo.setNego(null);
                                }
                            }
                        }

                        if (AppSession.dispatchInfo.getSigning() != null) {
                            // Calling itself again formats the signing that was just chosen. The
                            // second call takes the else branch, because a signing is now set and
                            // the pending key has been removed.
                            refreshSigningView();
                        } else {
                            signingText.setText(taxiApp.getString(R.string.slide_call_car_esigning_bill_text_default));
                        }

                    } else {
                        signingText.setText(taxiApp.getString(R.string.call_car_esigning_none));
                        btnSigning.setClickable(false);
                    }
                } else {
                    signingText.setText(taxiApp.getString(R.string.slide_call_car_esigning_bill_text_default));
                    if (payMethod.getPayUi() == 4 || payMethod.getPayUi() == 8) {
                        loadSigningList("");
                    }
                }
            } else {
                // A signing with mode "2" also reloads its company's prepaid balance.
                if (AppSession.dispatchInfo.getSigning().getMode().equals("2")) {
                    loadCompanySigning();
                }

                PpeNegoMsgBean negoMsgBean = AppSession.dispatchInfo.getNego();
                // The text is the entry label, a dash, the last three characters of the signing
                // number, and then the nego's address and price or the meter text in parentheses.
                // For "AB12345" the number part is "345"; shorter numbers are used whole.
                if (selectSigning.isRideTime()) {
                    //check newVersion
                    String app_entry = selectSigning.isNewVersion() ? selectSigning.getAppEntry() : taxiApp.getString(R.string.slide_call_car_esigning_bill_text_default);
                    StringBuilder sb = new StringBuilder(app_entry)
                            .append("-").append(selectSigning.getSigningNo().substring(Math.max(0, selectSigning.getSigningNo().length() - 3)))
                            .append("(")
                            .append(negoMsgBean != null ? StringFormatter2.concat(negoMsgBean.getOf_addr(), "$", negoMsgBean.getPrice()) :
                                    taxiApp.getString(R.string.call_car_esigning_bill_text_nego_meter))
                            .append(")");
                    signingText.setText(sb.toString());
                } else {
                    //check newVersion
                    String app_entry = selectSigning.isNewVersion() ? selectSigning.getAppEntry() : taxiApp.getString(R.string.slide_call_car_esigning_bill_text_default);
                    StringBuilder sb = new StringBuilder(app_entry).append("-").append(
                                    selectSigning.getDepartment()).append(": ").append(selectSigning.getRideTimeMsg());
                    signingText.setText(sb.toString());
                }
            }
        }

        if (AppSession.dispatchInfo.getSigning() != null) {
            // A new-version signing without a signing task takes the first entry of its task list,
            // provided that list is non-empty.
            if (AppSession.dispatchInfo.getSigning().isNewVersion() && AppSession.dispatchInfo.getSigning().getSigningTask() == null && AppSession.dispatchInfo.getSigning().getTask() != null && AppSession.dispatchInfo.getSigning().getTask().size() > 0) {
                AppSession.dispatchInfo.getSigning().setSigningTask(AppSession.dispatchInfo.getSigning().getTask(0));
            }
        }

    }

    public final void showNoteDialog(String msg) {
        // Shows a single-button note dialog; its listener receives the tap.
        DialogHelper.showDialogForResult(activity, taxiApp.getString(R.string.note), msg, taxiApp.getString(R.string.understand), new UnderstandClickListener());
    }

    public final void showPayMethodDialog(String msg) {
        // Offers two ways out: changing the pay method, or adding points. Each has its own
        // listener, built with this fragment.
        DialogHelper.showDialogForResult(activity, taxiApp.getString(R.string.note), msg, taxiApp.getString(R.string.mpoint_change_paymethod), new ChangePayMethodListener(this), taxiApp.getString(R.string.mpoint_add), new AddPointsListener(this));
    }
}
