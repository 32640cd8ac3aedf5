package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.asynctask.DoBooking;
import com.obtetec.gettaxi.bean.CarTypePrice;
import com.obtetec.gettaxi.bean.PaySigningBean;
import com.obtetec.gettaxi.data.BookingContact;
import com.obtetec.gettaxi.data.BookingContent;
import com.obtetec.gettaxi.data.BookingEstimate;
import com.obtetec.gettaxi.data.BookingOtherFee;
import com.obtetec.gettaxi.data.PayMethod;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import org.json.JSONArray;

/**
 * The estimate confirm page that the booking form opens with an estimate: shows the estimate's
 * contents and price, lets the user change the car type, paid extras and messages (in
 * BookingOptionsFragment), and places the order for the estimate's fare id.
 */
public class AddressConfirmFragment extends BaseTaxiFragment implements BookingOptionsListener {
    /** The booking form that opened the page. */
    public ReceiverCallbackWrapper listener;

    public String bookingType;
    public BookingEstimate bookingEstimate;
    public ArrayList<BookingOtherFee> otherFees;
    public ArrayList<String> msgTemplate;
    public int selectedCarTypeId;
    public ArrayList<BookingOtherFee> selectedOtherFees;
    public ArrayList<String> selectedMsgList;
    public String welcomeSignTitle;
    public String welcomeSignMsg;
    public BookingContact contact;
    public PayMethod payMethod;
    public PaySigningBean signingBean;
    public int balance;
    public int totalPrice;

    public TextView textCarType;
    public TextView textOptions;
    public TextView textPrice;
    public TextView btnConfirm;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_confirm, container, false);
        // With no arguments every field takes its default below.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        bookingType = args.getString("bookingType", "");
        bookingEstimate = (BookingEstimate) args.getSerializable("bookingEstimate");
        // The offered lists are read only when their key is present and stay null otherwise.
        // openOptions then leaves them out.
        otherFees = args.containsKey("otherFees") ? (ArrayList<BookingOtherFee>) args.getSerializable("otherFees") : null;
        msgTemplate = args.containsKey("msgTemplate") ? (ArrayList<String>) args.getSerializable("msgTemplate") : null;
        selectedCarTypeId = args.getInt("selectedCarTypeId", 0);
        selectedOtherFees = args.containsKey("selectedOtherFees") ? (ArrayList<BookingOtherFee>) args.getSerializable("selectedOtherFees") : null;
        selectedMsgList = args.containsKey("selectedMsgList") ? (ArrayList<String>) args.getSerializable("selectedMsgList") : null;
        welcomeSignTitle = args.getString("welcomeSignTitle");
        welcomeSignMsg = args.getString("welcomeSignMsg");
        contact = (BookingContact) args.getSerializable("contact");
        payMethod = (PayMethod) args.getSerializable("paymethod");
        signingBean = (PaySigningBean) args.getSerializable("signingBean");
        balance = args.getInt("balance", 0);
        // From here the selected lists and welcome texts are never null. showChoices, openOptions
        // and placeOrder use them without checks.
        if (selectedOtherFees == null) {
            selectedOtherFees = new ArrayList<>();
        }
        if (selectedMsgList == null) {
            selectedMsgList = new ArrayList<>();
        }
        if (welcomeSignTitle == null) {
            welcomeSignTitle = "";
        }
        if (welcomeSignMsg == null) {
            welcomeSignMsg = "";
        }

        LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.layout_booking_content);
        textCarType = (TextView) view.findViewById(R.id.text_car_type);
        textOptions = (TextView) view.findViewById(R.id.text_options);
        textPrice = (TextView) view.findViewById(R.id.text_price);
        btnConfirm = (TextView) view.findViewById(R.id.btn_confirm);
        View btnBack = view.findViewById(R.id.btn_back);
        View btnOptions = view.findViewById(R.id.btn_options);

        if (bookingEstimate != null && bookingEstimate.getBookingContentList() != null) {
            for (BookingContent content : bookingEstimate.getBookingContentList()) {
                TextView row = new TextView(inflater.getContext());
                row.setText(content.getTitle() + "  " + content.getContent());
                contentLayout.addView(row);
            }
        }
        // The layout's button text stays unless the estimate gives a non-empty one.
        if (bookingEstimate != null && bookingEstimate.getBookingEstimateButtonString().length() > 0) {
            btnConfirm.setText(bookingEstimate.getBookingEstimateButtonString());
        }
        // Price = storage price, replaced by the chosen car type's total, plus each selected
        // extra. For example, car type total 500 with extras 50 and 30 gives 580. With no car
        // types, storage 400 plus 50 gives 450.
        totalPrice = bookingEstimate != null && bookingEstimate.getStorage() != null ? bookingEstimate.getStorage().getPrice() : 0;
        CarTypePrice carType = findCarType(selectedCarTypeId);
        if (carType != null) {
            // An unknown or 0 id becomes the id of the car type actually found, which is the
            // estimate's first one.
            selectedCarTypeId = carType.getId();
            totalPrice = carType.getTotalPrice();
        }
        for (BookingOtherFee fee : selectedOtherFees) {
            totalPrice += fee.getPrice();
        }
        showChoices(carType);

        btnBack.setOnClickListener(new CloseClickListener(this));
        btnOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOptions();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeOrder();
            }
        });
        return view;
    }

    /** The estimate's car type with this id, else its first one; null when it offers none. */
    public final CarTypePrice findCarType(int carTypeId) {
        ArrayList<CarTypePrice> prices = bookingEstimate != null ? bookingEstimate.getCarTypePriceList() : null;
        if (prices == null || prices.isEmpty()) {
            return null;
        }
        for (CarTypePrice price : prices) {
            if (price.getId() == carTypeId) {
                return price;
            }
        }
        return prices.get(0);
    }

    public final void showChoices(CarTypePrice carType) {
        textCarType.setText(carType != null ? carType.getName() : "");
        StringBuilder options = new StringBuilder();
        for (BookingOtherFee fee : selectedOtherFees) {
            if (options.length() > 0) {
                // Extras come before messages, joined by the full-width comma, for example
                // "A，B，msg".
                options.append("，");
            }
            options.append(fee.getName());
        }
        for (String msg : selectedMsgList) {
            if (options.length() > 0) {
                options.append("，");
            }
            options.append(msg);
        }
        textOptions.setText(options.toString());
        // The "@cost" placeholder of the resource text is replaced by totalPrice.
        textPrice.setText(app.getString(R.string.booking_price).replace("@cost", String.valueOf(totalPrice)));
    }

    public final void openOptions() {
        BookingOptionsFragment optionsFragment = new BookingOptionsFragment();
        Bundle args = new Bundle();
        args.putString("bookingType", bookingType);
        if (bookingEstimate != null && bookingEstimate.getCarTypePriceList() != null) {
            args.putSerializable("carTypePriceList", bookingEstimate.getCarTypePriceList());
        }
        CarTypePrice carType = findCarType(selectedCarTypeId);
        if (carType != null) {
            args.putSerializable("selectedCarTypePrice", carType);
        }
        if (otherFees != null) {
            args.putSerializable("otherFees", otherFees);
        }
        if (msgTemplate != null) {
            args.putSerializable("msgList", msgTemplate);
        }
        args.putSerializable("selectedOtherFees", selectedOtherFees);
        args.putSerializable("selectedMsgList", selectedMsgList);
        // The options page gets the estimate's base storage price, not the running totalPrice.
        args.putInt("price", bookingEstimate != null && bookingEstimate.getStorage() != null ? bookingEstimate.getStorage().getPrice() : 0);
        args.putString("editWelcomeSignTitle", welcomeSignTitle);
        args.putString("editWelcomeSignMsg", welcomeSignMsg);
        optionsFragment.setArguments(args);
        // Through this callback the options page's result arrives in onOptionsConfirmed.
        optionsFragment.setCallback(this);
        addFragment(optionsFragment, "bookingOptionsFragment");
    }

    @Override
    public void onOptionsConfirmed(CarTypePrice carTypePrice, ArrayList<BookingOtherFee> otherFees, ArrayList<String> messages, int totalPrice) {
        // A null car type keeps the previous id.
        if (carTypePrice != null) {
            selectedCarTypeId = carTypePrice.getId();
        }
        selectedOtherFees = otherFees;
        selectedMsgList = messages;
        // The total is taken as the options page gives it and not recomputed here.
        this.totalPrice = totalPrice;
        // The booking form receives the new choices. The welcome texts are passed unchanged.
        if (listener != null) {
            listener.onOptionsChanged(selectedCarTypeId, selectedOtherFees, selectedMsgList, welcomeSignTitle, welcomeSignMsg);
        }
        // Views are touched only while the page has its view. Otherwise the choices are just
        // stored.
        if (getView() != null) {
            showChoices(carTypePrice);
        }
    }

    /** Orders the estimate's fare with the chosen car type, extras, messages and welcome sign. */
    public final void placeOrder() {
        // With no estimate there is no fare id, so nothing is ordered and no wait dialog appears.
        if (bookingEstimate == null) {
            return;
        }
        DialogHelper.showWaitingDialog(activity, app.getString(R.string.waiting));
        DoBooking task = new DoBooking();
        task.taxiApp = app;
        task.paySigning = signingBean;
        // payUi is 0 when no pay method was passed.
        task.payUi = payMethod != null ? payMethod.getPayUi() : 0;
        task.listener = new BookingCallback() {
            @Override
            public void onResult(DoBooking.BookingResult result) {
                onOrderResult(result);
            }
        };
        DoBooking.BookingRequest request = task.new BookingRequest();
        request.fareId = bookingEstimate.getFareId();
        request.welcomeTitle = welcomeSignTitle;
        request.welcomeContent = welcomeSignMsg;
        // The phone is empty without a contact. The user name falls back to the member name.
        request.customerPhone = contact != null && contact.getPhone() != null ? contact.getPhone() : "";
        request.carTypeId = selectedCarTypeId;
        // This page always orders with no tip.
        request.tip = 0;
        // Only the ids of the chosen extras are sent, as a JSON array.
        JSONArray feeIds = new JSONArray();
        for (BookingOtherFee fee : selectedOtherFees) {
            feeIds.put(fee.getId());
        }
        request.otherFeeList = feeIds;
        request.user = contact != null && contact.getName() != null ? contact.getName() : app.regionInfo.memberName;
        // Joined with the same full-width comma that showChoices uses.
        request.msgTemplate = android.text.TextUtils.join("，", selectedMsgList);
        // Each order runs on a new single-thread executor.
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), request);
    }

    public final void onOrderResult(DoBooking.BookingResult result) {
        // The wait dialog is closed before the isAdded check, so it never stays up after the page
        // has gone.
        DialogHelper.dismissProgressDialog();
        if (!isAdded()) {
            return;
        }
        if (result != null && result.success) {
            // On success the page closes first, then the booking form is told.
            popBackStackOrFinish();
            if (listener != null) {
                listener.onBooked(result);
            }
            return;
        }
        // The message is the alert's text, else the region error message, else the no_resp string.
        String message = result != null && result.alert != null && result.alert.getMessage().length() > 0
                ? result.alert.getMessage() : app.regionInfo.errorMessage;
        if (message == null || message.length() == 0) {
            message = app.getString(R.string.no_resp);
        }
        DialogHelper.showDialogForResult(activity, app.getString(R.string.note), message, app.getString(R.string.understand), new NoteDismissListener());
    }
}
