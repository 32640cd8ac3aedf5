/*
 * Runs the booking form for a scheduled ride: pickup time, route points, passenger and baggage
 * counts, contact and payment method. onCreateView seeds that state from the fragment arguments,
 * the app's saved bundle and an optional draft, then wires every control. onResume,
 * setUserVisibleHint and onActivityResult merge results from child screens back into the same
 * fields. After each change to addresses, refreshPoints redraws the route and refreshPayMethod
 * redraws the payment area. submitBooking packs the form into an EstimateTask request, and
 * EstimateCallback sends the reply to a partner chooser, a not-allowed screen, a confirm screen or
 * an error dialog. Payment choices are shared through AppSession.dispatchInfo, which
 * refreshPayMethod creates when it is null.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxItemDecoration;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.DriverCannedMsg;
import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.bean.FlightNumberInfo;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.bean.PaySigningBean;
import com.obtetec.gettaxi.bean.PpeNegoMsgBean;
import com.obtetec.gettaxi.bean.PrePayBalanceP2;
import com.obtetec.gettaxi.booking.BookingMainActivity;
import com.obtetec.gettaxi.callcar.PlaceActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.AddressLookupTask;
import com.obtetec.gettaxi.data.BookingContact;
import com.obtetec.gettaxi.data.BookingEstimate;
import com.obtetec.gettaxi.data.BookingHours;
import com.obtetec.gettaxi.data.BookingOtherFee;
import com.obtetec.gettaxi.data.BookingPartnerRoute;
import com.obtetec.gettaxi.data.BookingRemind;
import com.obtetec.gettaxi.data.BookingSetting;
import com.obtetec.gettaxi.data.DispatchInfo;
import com.obtetec.gettaxi.data.MPointBalance;
import com.obtetec.gettaxi.data.PayMethod;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most helpers are static and take the fragment as an explicit parameter. The nested callback
 * classes are inner classes and reach the same fields through BookingFragment.this, so every path
 * reads and writes one shared set of form state.
 */
public class BookingFragment extends BaseTaxiFragment {
    /** The "type" argument of a booking opened for an ordinary dispatch. */
    public static final String TYPE_DISPATCH = "dispatch";

    /**
     * Inflated in onCreateView and returned to the framework; every view field below is looked up
     * from it.
     */
    public View rootView;

    public View dateView;
    public TextView textPassengerTitle;
    public TextView textPassengerNumber;
    public TextView textBaggageDesc;
    public TextView textBaggageNumber;
    public EditText editOrigin;
    public EditText editDestination;
    public TextView textDate;
    public TextView textContact;
    public MtaxiButton btnDriverMessage;
    public MtaxiButton btnDestAddPoint;
    public MtaxiButton btnPassengerPlus;
    public MtaxiButton btnBaggagePlus;
    public MtaxiButton btnPassengerMinus;
    public MtaxiButton btnBaggageMinus;
    public MtaxiButton btnCheckState;
    public MtaxiButton btnComplete;
    public LinearLayout pointLayout;
    public LinearLayout layoutHours;
    public LinearLayout layoutOriginReceiver;
    public LinearLayout layoutDestReceiver;
    public EditText editHours;
    public TextView textDeliveryNote;
    public LinearLayout layoutPassenger;
    public MtaxiButton btnOriginAddInfo;
    public TextView textOriginInfo;
    public MtaxiButton btnDestAddInfo;
    public TextView textDestInfo;

    /**
     * Filled by loadDefaultContact from the member profile only while it is null, and replaced by
     * the contact returned for request code 8. submitBooking takes the contact name and phone from
     * it and falls back to the member values when it is null.
     */
    public BookingContact bookingContact;
    public RecyclerView destinationList;
    public RecyclerView originList;
    /**
     * Ordered route. Index 0 is the origin, the last index is the destination, and anything
     * between is a midway stop. Entries may be null placeholders. onResume and several result
     * handlers pad the list to at least two entries so that both ends can be read by index.
     */
    public ArrayList<Address> addresses = new ArrayList<>(2);
    /**
     * Read from the "bookingSetting" argument. onCreateView dereferences it at once, so the
     * argument must be present.
     */
    public BookingSetting bookingSetting;
    /**
     * Replaced by bookingSetting.getHours() in onCreateView. The view id of editHours holds the
     * index of the chosen entry in this list.
     */
    public ArrayList<BookingHours> bookingHours = new ArrayList<>();
    /**
     * Taken from bookingSetting.getTypes(). The code compares it with "AirportPickUp",
     * "AirportSeeOff", "Delivery" and "General".
     */
    public String bookingType;
    public MtaxiButton btnPayMethod;
    public TextView textChangePayMethod;
    public TextView textCouponBalance;
    /**
     * Set by refreshPayMethod from the payUi code: 4 for codes 3 and 4, 0 for 5, 3 for 7 and 5 for
     * 8. Other codes leave the previous value in place.
     */
    public int payTabIndex;
    public LinearLayout layoutPay;
    public LinearLayout layoutFlight;
    public EditText editFlight;

    /**
     * Shared by the date/hours picker and the receiver dialog, so opening one replaces the
     * reference to the other; closeDialogs dismisses whichever is current.
     */
    public AlertDialog pickerDialog;
    public AlertDialog noteDialog;

    public TextView dialogTitle;
    public MtaxiButton btnDialogOk;
    public LinearLayout layoutDialog;

    /**
     * Date and time parts kept outside pickupCalendar. The month is zero-based, as Calendar.MONTH
     * is, and that is the form DatePicker.updateDate expects.
     */
    public int pickYear;
    public int pickMonth;
    public int pickDay;
    public int hourOfDay;
    public int minuteOfDay;
    public int reservedCount;

    /**
     * Copied back from the two count text views after every plus or minus tap, so these fields
     * follow the text rather than driving it.
     */
    public int passengerCount;
    public int baggageCount;
    /**
     * Reset to 8 on every count change; the baggage plus button is disabled once the count reaches
     * it.
     */
    public int baggageLimit;
    /**
     * Set to 8 in onCreateView; the passenger plus button is disabled when the count equals it.
     */
    public int maxPassengers;

    /**
     * Rebuilt from bookingHours display strings each time the hours picker opens, so its length
     * matches bookingHours.
     */
    public String hourLabels[];
    public int selectedHourIndex = 0;

    /**
     * Seed addresses from the "point" argument, overridden by the app's saved bundle. They are
     * used for the route only when no matching draft is present.
     */
    public Address originAddress;
    public Address destinationAddress;

    /**
     * Empty for a scheduled pickup. updatePickupTimeText sets a fixed non-empty value when the
     * pickup is less than six minutes away. submitBooking passes the value to the estimate
     * request, and updateTimeTypeIcons compares against it.
     */
    public String timeMode;
    /**
     * Copied from the member phone by loadDefaultContact and used for the Delivery origin receiver
     * line.
     */
    public String contactPhone;
    /**
     * Hours of the chosen hour option. It is 0 when bookingHours is null, and the not-allowed
     * message includes the hours text only when this is non-zero.
     */
    public int hourValue;

    /**
     * Looked up by updateReceiverInfo under the keys "Origin" and "Dest" to fill a point that has
     * no receiver yet.
     */
    public final HashMap<String, Address.ReceiverInfo> receiverInfoMap = new HashMap<>();

    /**
     * One instance for the fragment's lifetime; EstimateCallback checks isVisible before adding
     * it, so repeated replies do not stack copies.
     */
    public final BookingNotAllowedFragment notAllowedFragment = new BookingNotAllowedFragment();

    /**
     * Origin and destination chip lists shown instead of the text fields when bookingSetting
     * supplies fixed locations.
     */
    public final AddressListAdapter originAdapter = new AddressListAdapter();
    public final AddressListAdapter destinationAdapter = new AddressListAdapter();
    /**
     * Two date-type chips. Position 0 hides the time part of the pickup text for airport pickups
     * whose origin is not B320 and shows the flight field.
     */
    public final DateTypeAdapter dateTypeAdapter = new DateTypeAdapter();
    public RecyclerView dateTypeList;

    public ConstraintLayout layoutCarType;
    /**
     * Forwarded unchanged to the confirm screen in openEstimateConfirm.
     */
    public int selectedCarTypeId;

    public MtaxiButton btnCarType;

    public LinearLayout checkBoxLayout;
    public LinearLayout otherFeeLayout;

    public AppCompatCheckBox checkB330;
    public LinearLayout layoutB330;

    /**
     * Taken from place-screen results (request 7) or message-screen results (request 17).
     * submitBooking joins the names into the driver message.
     */
    public HashMap<String, DriverCannedMsg> driverCannedMessages;
    /**
     * Filled from bookingSetting.getOtherFees() keyed by fee id when the origin's fleet id is
     * "B320", and replaced with an empty map otherwise.
     */
    public HashMap<Integer, BookingOtherFee> otherFeeMap = new HashMap<>();
    /**
     * Put ahead of every other driver-message part, with a full-width comma between it and the
     * rest.
     */
    public String callCarMessage;

    /**
     * Set false in onCreateView.
     */
    public boolean initialized;

    /**
     * In submitBooking, when the appTypeNew string is "168" and the type is AirportPickUp, the ids
     * of all entries here are sent, not just the ticked ones.
     */
    public final ArrayList<BookingOtherFee> allOtherFees = new ArrayList<>();
    /**
     * Both lists go to the confirm screen as its starting selection.
     */
    public ArrayList<BookingOtherFee> selectedOtherFees = new ArrayList<>();
    public ArrayList<String> selectedMessages = new ArrayList<>();

    public String welcomeSignTitle;
    public String welcomeSignMsg;

    /**
     * Built once in onCreateView. updateTimeTypeIcons dismisses it and ticks the instant or the
     * select-date row to match timeMode.
     */
    public BottomSheetDialog timeSheet;
    public MtaxiButton btnDeliveryInstant;
    public MtaxiButton btnDeliverySelectDate;
    public MtaxiButton btnSettingContact;
    /**
     * Kept so submitBooking can return early while this notice is still showing, instead of
     * opening a second copy.
     */
    public Dialog airportDialog;
    /**
     * From the "isBookOnly" argument. For airport pickups it opens the airport notice, selects
     * date type 1 and may stop restoreAddresses with a dialog.
     */
    public boolean bookOnly;
    /**
     * Current payment choice. Its payUi integer selects behaviour throughout: 0, 1, 2, 3, 4, 5, 7,
     * 8 and -1 are tested. refreshPayMethod reassigns it to an entry from bookingSetting.
     */
    public PayMethod payMethod;
    public LinearLayout layoutDrvMessage;

    /**
     * Cleared at the start of updateSigningUi.
     */
    public boolean signingPending;
    /**
     * submitBooking shows the B320 airport notice only while this is false. EstimateCallback and
     * the place-screen result reset it to false.
     */
    public boolean estimatePending;
    /**
     * A saved draft from the "bookingRemind" argument. Its route, counts, payment title, other
     * fees and promo code apply only when its type equals bookingType. The place-screen result
     * sets it to null, and request 1 blanks its pay title so the draft stops overriding later
     * choices.
     */
    public BookingRemind bookingRemind;
    /**
     * "BankSetting" preferences. Keys used here are "id", "signing_company_id",
     * "call_car_signing_company_id" and "selected_reimburse_card_Id".
     */
    public SharedPreferences bankSettings;
    /**
     * Minutes added to the current time by setPickupTimeNow; a positive "addBookingTime" argument
     * triggers that call in onCreateView.
     */
    public int addBookingMinutes;
    /**
     * Start as empty objects, so balance reads before the first fetch returns do not meet null.
     */
    public PrePayBalanceP2 prePayBalance = new PrePayBalanceP2();
    public PrePayBalanceP2 discountBalance = new PrePayBalanceP2();
    public MPointBalance mPointBalance = new MPointBalance();
    /**
     * Signing entries for payUi 4, with mode "4" entries filtered out by SigningListCallback. It
     * stays null until that callback runs.
     */
    public ArrayList<PaySigningBean> signingList;
    public LinearLayout layoutDiscount;
    public LinearLayout layoutViewSigning;
    public LinearLayout layoutDiscountPending;
    public MtaxiButton btnBindCard;

    public TextView textSigning;
    public LinearLayout btnSigning;
    /**
     * Terminal sent with the estimate, except for "168" airport pickups, which send the selected
     * origin chip position instead.
     */
    public String airportTerminal;

    public TextView textAirportNote;
    public FlightNumberInfo flightInfo;
    /**
     * "PickTeam" preferences. When "ReceiverInfoPhone" is present, its floor, phone and name fill
     * the Delivery origin receiver.
     */
    public SharedPreferences pickTeamSettings;
    /**
     * Pickup moment sent with the estimate. It is replaced wholesale by the date picker, by flight
     * selection, by updatePickupTimeText in instant mode and by a draft restored in
     * setUserVisibleHint.
     */
    public Calendar pickupCalendar;
    public String promoCode;
    /**
     * "BusSetting" preferences, where refreshPayMethod saves a bound third-party card under a
     * fleet, condition and payUi key.
     */
    public SharedPreferences busSettings;
    /**
     * From the "time" argument. onCreateView reads it as seconds or milliseconds depending on its
     * digit count.
     */
    public long pickupTime;
    public LinearLayout layoutBindCard;
    /**
     * Both come straight from the arguments and go unchanged into the estimate request. A
     * non-empty transactionId on a General booking also starts a booking-state fetch.
     */
    public String partnerKey;
    public String transactionId;
    public EditText editReceiverAddress;
    public EditText editFloor;
    public EditText editPhone;
    public EditText editReceiverName;
    public EditText editDriverMessage;
    public MtaxiButton btnReceiverComplete;
    public TextView textReceiverTitle;
    public TextView textDiscountBalance;
    public TextView textDiscountPending;
    public TextView textDiscountTitle;
    public LinearLayout layoutDateType;
    public LinearLayout layoutPayMethod;
    /**
     * Reset to false at the start of refreshPayMethod.
     */
    public boolean methodUpdating;
    public boolean balanceLoaded;
    /**
     * When true, returning from request 18 clicks the complete button again. openEstimateConfirm
     * clears it.
     */
    public boolean autoClickNext;

    /**
     * One instance of each callback per fragment, shared by every task started here, so results
     * from overlapping tasks land in the same fields.
     */
    public final EstimateCallback estimateCallback = new EstimateCallback();
    public final SigningListCallback signingListCallback = new SigningListCallback();
    public final BalanceCallback balanceCallbackWrapper = new BalanceCallback();
    public final DiscountCallback discountCallbackWrapper = new DiscountCallback();
    public final MPointCallback mPointCallbackWrapper = new MPointCallback();
    public final SigningCompanyCallback signingCompanyCallbackWrapper = new SigningCompanyCallback();
    public final ReimburseSigningCallback reimburseSigningCallbackWrapper = new ReimburseSigningCallback();

    /**
     * Builds either the date picker ("Date") or the hour list ("Hours") inside a shared dialog
     * layout and stores the dialog in pickerDialog. Any other type throws IllegalStateException
     * before a dialog is created. The date variant confirms through DateConfirmListener. The hours
     * variant hides the OK button, because tapping a row is the selection.
     */
    public static void showPickerDialog(BookingFragment bookingFragment, String type) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(bookingFragment.activity, com.energyworldlmited.save.R.style.picker_dialog);
        View customView = bookingFragment.activity.getLayoutInflater().inflate(com.energyworldlmited.save.R.layout.item_booking_dialog, null);
        builder.setView(customView);

        bookingFragment.dialogTitle = customView.findViewById(com.energyworldlmited.save.R.id.dialog_title);
        bookingFragment.btnDialogOk = customView.findViewById(com.energyworldlmited.save.R.id.btn_dialog_ok);
        bookingFragment.layoutDialog = customView.findViewById(com.energyworldlmited.save.R.id.layout_dialog);

        switch (type) {
            case "Date":
                bookingFragment.dialogTitle.setText(bookingFragment.app.getString(com.energyworldlmited.save.R.string.booking_dialog_date));
                bookingFragment.btnDialogOk.setTag("date");
                bookingFragment.btnDialogOk.setText(bookingFragment.app.getString(com.energyworldlmited.save.R.string.next));

                // The picker opens on the stored pickYear, pickMonth and pickDay, and setMinDate
                // stops the user from choosing a day before today.
                DatePicker datePicker = new DatePicker(new ContextThemeWrapper(bookingFragment.activity, com.energyworldlmited.save.R.style.date_picker));
                datePicker.updateDate(bookingFragment.pickYear, bookingFragment.pickMonth, bookingFragment.pickDay);
                datePicker.setMinDate(System.currentTimeMillis());

                bookingFragment.layoutDialog.addView(datePicker);

                // Resets pickupCalendar to ten minutes from now before the confirm listener runs;
                // opening the dialog at 14:05 leaves it at 14:15.
                bookingFragment.pickupCalendar = Calendar.getInstance();
                bookingFragment.pickupCalendar.add(Calendar.MINUTE, 10);

                bookingFragment.btnDialogOk.setOnClickListener(new DateConfirmListener(bookingFragment, datePicker));
                break;

            case "Hours":
                bookingFragment.dialogTitle.setText(bookingFragment.app.getString(com.energyworldlmited.save.R.string.booking_dialog_hours));
                // Labels are copied from bookingHours in order, so row n of the list is
                // bookingHours entry n.
                bookingFragment.hourLabels = new String[bookingFragment.bookingHours.size()];
                for (int index = 0; index < bookingFragment.bookingHours.size(); index++) {
                    bookingFragment.hourLabels[index] = bookingFragment.bookingHours.get(index).getDisplay();
                }
                EditText targetEdit = bookingFragment.editHours;
                String[] hourArray = bookingFragment.hourLabels;

                bookingFragment.btnDialogOk.setVisibility(View.GONE);

                ListView listView = new ListView(bookingFragment.activity);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                listView.setLayoutParams(params);

                // The view id of editHours holds the index of the chosen hour option, so it
                // doubles as the highlighted row in the list adapter.
                int id = targetEdit.getId();
                SelectableArrayAdapter adapter = new SelectableArrayAdapter(bookingFragment.activity, com.energyworldlmited.save.R.layout.item_select_array, hourArray);
                // The adapter's fields are also assigned directly after construction; its row
                // rendering reads these.
                adapter.context = bookingFragment.activity;
                adapter.list = hourArray;
                adapter.selectIndex = id;
                listView.setAdapter(adapter);

                listView.setDivider(null);
                bookingFragment.layoutDialog.addView(listView);

                listView.setOnItemClickListener(new HoursItemClickListener(bookingFragment, targetEdit, hourArray));
                break;

            default:
                throw new IllegalStateException("Unexpected value: ".concat(type));
        }

        // setLayout is called after show() so the full-width size applies to the window the dialog
        // has just created.
        bookingFragment.pickerDialog = builder.create();
        bookingFragment.pickerDialog.show();
        bookingFragment.pickerDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Single-button note dialog whose button is handled by UnderstandListener.
     */
    public static void showNoteDialog(BookingFragment bookingFragment, String msg) {
        DialogHelper.showDialogForResult(bookingFragment.activity, bookingFragment.app.getString(com.energyworldlmited.save.R.string.note), msg,
                bookingFragment.app.getString(com.energyworldlmited.save.R.string.understand), new UnderstandListener());
    }

    /**
     * Opens the receiver form for the point at position. The title depends on whether the point is
     * the origin (0), the last point or a midway. The address line is prefilled, and any existing
     * receiver floor, phone and name are filled in. ReceiverCompleteListener gets position and
     * textView so it can write the result back to that row.
     */
    public static void showReceiverDialog(BookingFragment bookingFragment, int position, TextView textView, Address.ReceiverInfo receiverInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(bookingFragment.activity, com.energyworldlmited.save.R.style.picker_dialog);
        View customView = bookingFragment.activity.getLayoutInflater().inflate(com.energyworldlmited.save.R.layout.item_delivery_receiver_info, null);
        builder.setView(customView);

        bookingFragment.textReceiverTitle = customView.findViewById(com.energyworldlmited.save.R.id.text_receiver_title);
        bookingFragment.editReceiverAddress = customView.findViewById(com.energyworldlmited.save.R.id.edit_receiver_address);
        bookingFragment.editFloor = customView.findViewById(com.energyworldlmited.save.R.id.edit_receiver_floor);
        bookingFragment.editPhone = customView.findViewById(com.energyworldlmited.save.R.id.edit_receiver_phone);
        bookingFragment.editReceiverName = customView.findViewById(com.energyworldlmited.save.R.id.edit_receiver_name);
        bookingFragment.btnReceiverComplete = customView.findViewById(com.energyworldlmited.save.R.id.btn_receiver_complete);

        if (position == 0)
            bookingFragment.textReceiverTitle.setText(bookingFragment.app.getString(com.energyworldlmited.save.R.string.booking_delivery_origin_receiver_title));
        else if (position == bookingFragment.addresses.size() - 1)
            bookingFragment.textReceiverTitle.setText(bookingFragment.app.getString(com.energyworldlmited.save.R.string.booking_delivery_dest_receiver_title));
        else
            bookingFragment.textReceiverTitle.setText(bookingFragment.app.getString(com.energyworldlmited.save.R.string.booking_delivery_midway_receiver_title));

        // A null placeholder point leaves the address field empty. Otherwise the locale display is
        // preferred when non-empty and the plain display is used if not; the field is dimmed to
        // half alpha.
        if (bookingFragment.addresses.get(position) != null) {
            String addressText;
            if (bookingFragment.addresses.get(position).getLocaleDisplay().length() > 0)
                addressText = bookingFragment.addresses.get(position).getLocaleDisplay();
            else
                addressText = bookingFragment.addresses.get(position).getDisplay();
            bookingFragment.editReceiverAddress.setText(addressText);
            bookingFragment.editReceiverAddress.setAlpha(0.5f);
        }

        if (receiverInfo != null) {
            bookingFragment.editFloor.setText(receiverInfo.getFloor());
            bookingFragment.editPhone.setText(receiverInfo.getPhone());
            bookingFragment.editReceiverName.setText(receiverInfo.getName());
        }

        bookingFragment.btnReceiverComplete.setOnClickListener(new ReceiverCompleteListener(bookingFragment, position, textView));

        bookingFragment.pickerDialog = builder.create();
        bookingFragment.pickerDialog.show();
        bookingFragment.pickerDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Syncs a stored history row, and then a favorite row, with the given address. A row is
     * rewritten only when its stored display lacks its own country but contains the new address's
     * country. Any exception ends the whole method silently, so a failure in the history step also
     * skips the favorite step.
     */
    public static void updateAddressFromFavorite(BookingFragment bookingFragment, Address address) {
        try {
            // 更新歷史紀錄的地址名稱
            AddressHistoryDao addressHistoryDao = new AddressHistoryDao(bookingFragment.activity);
            addressHistoryDao.open();
            Address historyAddress = (Address) addressHistoryDao.findByDisplay(address.getDisplay()).first;
            if (!historyAddress.getDisplay().contains(historyAddress.getCountry())) {
                if (historyAddress.getDisplay().contains(address.getCountry())) {
                    // The caller's description is swapped out only for the write: an empty one
                    // borrows the stored description, and the original is put back right after the
                    // update.
                    final String addressDesc = address.getDesc();
                    if (addressDesc == null || addressDesc.isEmpty())
                        address.setDesc(historyAddress.getDesc());
                    addressHistoryDao.update(address);
                    address.setDesc(addressDesc);
                }
            }
            addressHistoryDao.close();
            // 更新常用地址的地址名稱
            FavoriteDao favoriteDao = new FavoriteDao(bookingFragment.activity);
            favoriteDao.open();
            FavoriteBean favoriteBean = favoriteDao.findByDisplayName(address.getDisplay());
            if (!favoriteBean.getAddress().getDisplay().contains(favoriteBean.getAddress().getCountry())) {
                if (favoriteBean.getAddress().getDisplay().contains(address.getCountry())) {
                    final String addressDesc = address.getDesc();
                    if (addressDesc == null || addressDesc.isEmpty())
                        address.setDesc(favoriteBean.getAddress().getDesc());
                    favoriteDao.update(favoriteBean.getId(), favoriteBean.getName(), address);
                    address.setDesc(addressDesc);
                }
            }
        } catch (Exception ignore) { }

    }

    public static BookingSetting getBookingSetting(BookingFragment bookingFragment) {
        return bookingFragment.bookingSetting;
    }

    public static String getBookingType(BookingFragment bookingFragment) {
        return bookingFragment.bookingType;
    }

    public static ArrayList<Address> getAddresses(BookingFragment bookingFragment) {
        return bookingFragment.addresses;
    }

    public static PayMethod getPayMethod(BookingFragment bookingFragment) {
        return bookingFragment.payMethod;
    }

    /**
     * Shows the waiting dialog, assembles the driver message, moves a past pickup time up to now,
     * then either shows the B320 airport notice and returns or starts an EstimateTask whose result
     * arrives in estimateCallback. paySwitchType is passed through to the request unchanged.
     */
    public static void submitBooking(BookingFragment fragment, int paySwitchType) {
        DialogHelper.showWaitingDialog(fragment.activity, fragment.app.getString(com.energyworldlmited.save.R.string.waiting));
        String memberName1 = fragment.app.regionInfo.memberName.length() > 0 ? fragment.app.regionInfo.memberName : "";
        StringBuilder memberName = new StringBuilder(memberName1);
        StringBuilder driverMessage = new StringBuilder();

        // Free-text driver notes are read only for Delivery bookings, where their layout is shown.
        if (fragment.bookingType.equals("Delivery") && fragment.editDriverMessage.getText().toString().length() > 0) {
            driverMessage.append(fragment.editDriverMessage.getText().toString());
        }
        if (fragment.driverCannedMessages != null && fragment.driverCannedMessages.size() > 0)
            driverMessage.append(TaxiHelper.joinCannedNames(fragment.driverCannedMessages));

        // The call-car message goes in front, and a full-width comma is added only when something
        // followed. A message "A" with canned text "B" gives "A，B"; "A" alone stays "A".
        if (fragment.callCarMessage != null && fragment.callCarMessage.length() > 0) {
            if (driverMessage.length() > 0)
                driverMessage.insert(0, "，");
            driverMessage.insert(0, fragment.callCarMessage);
        }

        if (fragment.timeMode.equals("即時")) {
            Calendar pickupCalendar1 = Calendar.getInstance();
            pickupCalendar1.add(Calendar.MINUTE, 1);
        }
        // A pickup already in the past is replaced with the current moment, and hourOfDay and
        // minuteOfDay are updated to match.
        if (fragment.pickupCalendar.getTime().getTime() < System.currentTimeMillis()) {
            fragment.pickupCalendar = Calendar.getInstance();
            fragment.hourOfDay = fragment.pickupCalendar.get(Calendar.HOUR_OF_DAY);
            fragment.minuteOfDay = fragment.pickupCalendar.get(Calendar.MINUTE);
        }
        // Airport pickups whose origin fleet id is "B320" stop here, while no estimate is pending,
        // and ask for confirmation first. The progress dialog is closed so the notice is not
        // hidden behind it.
        if (fragment.bookingType.equals("AirportPickUp") && fragment.addresses.get(0) != null && fragment.addresses.get(0).getDph() != null &&
                fragment.addresses.get(0).getDph().getFleetId() != null && fragment.addresses.get(0).getDph().getFleetId().equals("B320")
                && !fragment.estimatePending) {
            DialogHelper.dismissProgressDialog();
            if (fragment.airportDialog != null && fragment.airportDialog.isShowing()) {
                return;
            }
            String title = fragment.app.getString(com.energyworldlmited.save.R.string.note);
            String airportNote = fragment.app.getString(com.energyworldlmited.save.R.string.booking_airport);
            String ok = fragment.app.getString(com.energyworldlmited.save.R.string.ok);
            String cancel = fragment.app.getString(com.energyworldlmited.save.R.string.cancel);

            fragment.airportDialog = DialogHelper.showDialogForResult(fragment.activity,
                    title, airportNote, ok, new AirportConfirmListener(fragment),
                    cancel, new AirportDismissListener(fragment));
            return;
        }

        // A new single-thread executor per submission, so each estimate runs on its own thread.
        EstimateTask task = new EstimateTask();
        task.taxiApp = fragment.app;
        task.callback = fragment.estimateCallback;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        String types = fragment.bookingSetting.getTypes();
        // Formatted as "yyyy/MM/dd HH:mm" in the default locale; a pickup at nine past nine in the
        // morning ends in "09:09".
        String time = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(fragment.pickupCalendar.getTime());
        // Hours come from the bookingHours entry whose index is stored as the id of editHours, and
        // are 0 when the list is null.
        int hours = fragment.bookingHours != null && fragment.bookingHours.get(fragment.editHours.getId()) != null
                ? fragment.bookingHours.get(fragment.editHours.getId()).getHours() : 0;
        // With no chosen contact, the member name and phone stand in for the contact fields; the
        // member phone is always sent separately as well.
        String contactName = fragment.bookingContact != null ? fragment.bookingContact.getName() : memberName.toString();
        String memberPhone = fragment.app.regionInfo.phone;
        String contactPhone = fragment.bookingContact != null ? fragment.bookingContact.getPhone() : memberPhone;
        String message = !"".equals(driverMessage.toString()) ? driverMessage.toString() : "";
        // Counts are parsed from the on-screen text rather than from passengerCount and
        // baggageCount.
        int passengers = MapHashHelper.parseCount(fragment.textPassengerNumber);
        int baggage = MapHashHelper.parseCount(fragment.textBaggageNumber);
        JSONArray otherFeeIds;
        // Only "168" airport pickups send fee ids, and they send every fee in allOtherFees. Other
        // cases send null.
        if (fragment.app.getString(com.energyworldlmited.save.R.string.appTypeNew).equals("168")
                && fragment.bookingType.equals("AirportPickUp")) {
            ArrayList<Integer> ids = new ArrayList<>();
            for (int index = 0; index < fragment.allOtherFees.size(); index++) {
                ids.add(fragment.allOtherFees.get(index).getId());
            }
            otherFeeIds = new JSONArray();
            for (Integer id : ids) {
                otherFeeIds.put(id);
            }
        } else {
            otherFeeIds = null;
        }
        String appType = fragment.app.getString(com.energyworldlmited.save.R.string.appTypeNew);
        // The condition code comes from the origin's dph object and defaults to "" when any part
        // is missing.
        String cond = fragment.addresses.get(0).getDph() != null && fragment.addresses.get(0).getDph().getCond() != null
                && fragment.addresses.get(0).getDph().getCond().length() > 0 ? fragment.addresses.get(0).getDph().getCond() : "";
        // For "168" airport pickups the terminal is the 1-based position of the chosen origin
        // chip, so selectedPosition 1 sends "2". Other cases send airportTerminal.
        String terminal = fragment.app.getString(com.energyworldlmited.save.R.string.appTypeNew).equals("168")
                && fragment.bookingType.equals("AirportPickUp")
                ? String.valueOf(fragment.originAdapter.selectedPosition + 1) : fragment.airportTerminal;
        boolean hasPayMethod = fragment.bookingSetting.getPayMethod() != null && fragment.bookingSetting.getPayMethod().size() > 0;
        fragment.bookingSetting.isPartner();
        // The flight number is sent only while its field is on screen, which refreshPoints allows
        // only for date type 0 on eligible airport pickups.
        String flightNumber = fragment.editFlight.isShown() ? fragment.editFlight.getText().toString() : "";
        // True only for airport pickups whose origin fleet id is "B330".
        boolean isB330 = fragment.bookingType.equals("AirportPickUp") && fragment.addresses.get(0) != null
                && fragment.addresses.get(0).getDph() != null && fragment.addresses.get(0).getDph().getFleetId() != null
                && fragment.addresses.get(0).getDph().getFleetId().equals("B330");
        task.executeOnExecutor(executor,
                new EstimateTask.EstimateRequest[]{task.new EstimateRequest(types, time, fragment.addresses, hours, contactName,
                        memberPhone, contactPhone, message, passengers, baggage, otherFeeIds, appType, fragment.timeMode,
                        paySwitchType, cond, terminal, fragment.payMethod, hasPayMethod, fragment.promoCode, flightNumber,
                        fragment.partnerKey, fragment.transactionId, isB330)});
    }

    public static PayCardBean getCreditCard(BookingFragment bookingFragment) {
        return bookingFragment.findCreditCard();
    }

    /**
     * Handles the "PassengerPlus" and "BaggagePlus" taps. Each adds one to the matching text,
     * enables the matching minus button, copies both counts back into fields, and disables plus
     * buttons that have reached their limit. Passengers 7 to 8 with maxPassengers 8 disables
     * passenger plus.
     */
    public static void increaseCount(BookingFragment fragment, String type) {
        if (!type.equals("BaggagePlus")) {
            if (!type.equals("PassengerPlus")) {
                if (fragment.baggageCount >= 3) {
                    throw null;
                }
            } else {
                fragment.btnPassengerMinus.setBackgroundResource(com.energyworldlmited.save.R.drawable.ic_minus_btn_enable);
                fragment.btnPassengerMinus.setEnabled(true);
                // The text must hold a plain integer, because Integer.valueOf is applied to it
                // directly.
                fragment.textPassengerNumber.setText("" + (Integer.valueOf(fragment.textPassengerNumber.getText().toString()).intValue() + 1));
                fragment.passengerCount = Integer.parseInt(fragment.textPassengerNumber.getText().toString());
                fragment.baggageLimit = 8;
                fragment.baggageCount = Integer.parseInt(fragment.textBaggageNumber.getText().toString());
                if (fragment.passengerCount == fragment.maxPassengers) {
                    fragment.btnPassengerPlus.setBackgroundResource(com.energyworldlmited.save.R.drawable.ic_plus_btn_disable);
                    fragment.btnPassengerPlus.setEnabled(false);
                }
                if (fragment.baggageCount >= fragment.baggageLimit) {
                    fragment.btnBaggagePlus.setBackgroundResource(com.energyworldlmited.save.R.drawable.ic_plus_btn_disable);
                    fragment.btnBaggagePlus.setEnabled(false);
                }
            }
        } else {
            // A baggage tap can also lock passenger plus: once baggage reaches 8 while the
            // passenger text parses to 0, as in the Delivery layout, both plus buttons are
            // disabled.
            fragment.btnBaggageMinus.setBackgroundResource(com.energyworldlmited.save.R.drawable.ic_minus_btn_enable);
            fragment.btnBaggageMinus.setEnabled(true);
            fragment.textBaggageNumber.setText("" + (Integer.parseInt(fragment.textBaggageNumber.getText().toString()) + 1));
            fragment.passengerCount = Integer.parseInt(fragment.textPassengerNumber.getText().toString());
            fragment.baggageLimit = 8;
            fragment.baggageCount = Integer.parseInt(fragment.textBaggageNumber.getText().toString());
            if (fragment.passengerCount == fragment.maxPassengers) {
                fragment.btnPassengerPlus.setBackgroundResource(com.energyworldlmited.save.R.drawable.ic_plus_btn_disable);
                fragment.btnPassengerPlus.setEnabled(false);
            }
            if (fragment.baggageCount >= fragment.baggageLimit) {
                fragment.btnBaggagePlus.setBackgroundResource(com.energyworldlmited.save.R.drawable.ic_plus_btn_disable);
                fragment.btnBaggagePlus.setEnabled(false);
                if (MapHashHelper.parseCount(fragment.textPassengerNumber) == 0) {
                    fragment.btnPassengerPlus.setBackgroundResource(com.energyworldlmited.save.R.drawable.ic_plus_btn_disable);
                    fragment.btnPassengerPlus.setEnabled(false);
                }
            }
        }
    }

    /**
     * Handles the "PassengerMinus" and "BaggageMinus" taps. Both re-enable plus buttons, run
     * updatePassengerButtons to disable minus buttons at their floors, and copy counts back into
     * the fields. Passenger plus is re-enabled only while baggage is under 8 and passengers are
     * under maxPassengers.
     */
    public static void decreaseCount(BookingFragment fragment, String type) {
        if (!type.equals("BaggageMinus")) {
            if (type.equals("PassengerMinus")) {
                fragment.btnPassengerPlus.setBackgroundResource(com.energyworldlmited.save.R.drawable.ic_plus_btn);
                fragment.btnPassengerPlus.setEnabled(true);
                // Passengers never drop below 1 here: a tap at 1 leaves the text unchanged.
                if (Integer.parseInt(fragment.textPassengerNumber.getText().toString()) > 1) {
                    fragment.textPassengerNumber.setText("" + (Integer.parseInt(fragment.textPassengerNumber.getText().toString()) - 1));
                }
                fragment.updatePassengerButtons();
                fragment.passengerCount = MapHashHelper.parseCount(fragment.textPassengerNumber);
                fragment.baggageLimit = 8;
                if ((fragment.baggageCount = Integer.parseInt(fragment.textBaggageNumber.getText().toString())) < fragment.baggageLimit) {
                    fragment.btnBaggagePlus.setBackgroundResource(com.energyworldlmited.save.R.drawable.ic_plus_btn);
                    fragment.btnBaggagePlus.setEnabled(true);
                    if (fragment.passengerCount < fragment.maxPassengers) {
                        fragment.btnPassengerPlus.setBackgroundResource(com.energyworldlmited.save.R.drawable.ic_plus_btn);
                        fragment.btnPassengerPlus.setEnabled(true);
                    }
                }
            }
        } else {
            fragment.btnBaggagePlus.setBackgroundResource(com.energyworldlmited.save.R.drawable.ic_plus_btn);
            fragment.btnBaggagePlus.setEnabled(true);
            // Baggage is decremented without a floor check. The floor (0, or 1 for Delivery)
            // depends on updatePassengerButtons disabling the minus button when the floor is
            // reached.
            fragment.textBaggageNumber.setText("" + (Integer.parseInt(fragment.textBaggageNumber.getText().toString()) - 1));
            fragment.updatePassengerButtons();
            fragment.passengerCount = MapHashHelper.parseCount(fragment.textPassengerNumber);
            fragment.baggageLimit = 8;
            if ((fragment.baggageCount = Integer.parseInt(fragment.textBaggageNumber.getText().toString())) < fragment.baggageLimit) {
                fragment.btnBaggagePlus.setBackgroundResource(com.energyworldlmited.save.R.drawable.ic_plus_btn);
                fragment.btnBaggagePlus.setEnabled(true);
                if (fragment.passengerCount < fragment.maxPassengers) {
                    fragment.btnPassengerPlus.setBackgroundResource(com.energyworldlmited.save.R.drawable.ic_plus_btn);
                    fragment.btnPassengerPlus.setEnabled(true);
                }
            }
        }
    }

    /**
     * Closes the form's picker and airport notice dialogs and the progress dialog before the form
     * is left.
     */
    public final void closeDialogs() {
        if (pickerDialog != null && pickerDialog.isShowing()) {
            pickerDialog.dismiss();
        }
        if (airportDialog != null && airportDialog.isShowing()) {
            airportDialog.dismiss();
        }
        DialogHelper.dismissProgressDialog();
    }

    /**
     * Tells the user the booking was moved to the airport tab that handles its airport address.
     */
    public final void showAirportNotice() {
        showNoteDialog(this, app.getString(com.energyworldlmited.save.R.string.booking_airport_tab_notice));
    }

    /**
     * Starts an AirportSettingTask. The task gets a flag saying whether the app language contains
     * "zh", and its callback gets 1 when the appTypeNew string is not "168" and 0 when it is.
     */
    public final void fetchReimburseSigningOrSigning() {
        int notPartnerApp = !app.getString(com.energyworldlmited.save.R.string.appTypeNew).equals("168") ? 1 : 0;
        new AirportSettingTask(app, new AirportSettingCallback(this, notPartnerApp))
                .executeOnExecutor(Executors.newSingleThreadExecutor(),
                        new AirportSettingTask.Params[]{new AirportSettingTask.Params(app.getLanguage().contains("zh"))});
    }

    /**
     * Merges results from child screens by request code. Several cases replace addresses or
     * payment state and then call refreshPoints or refreshPayMethod, so the form redraws from the
     * new state.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Payment chooser result. The method whose payUi equals the "paymethod" extra wins;
            // otherwise the first configured method is used. A missing extra reads as 0.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    payMethod = bookingSetting.getPayMethod().get(0);
                    for (PayMethod payMethodTmp : bookingSetting.getPayMethod()) {
                        if (payMethodTmp.getPayUi() == data.getIntExtra("paymethod", 0)) {
                            payMethod = payMethodTmp;
                            break;
                        }
                    }
                    // The draft's pay title is blanked because refreshPayMethod gives a matching
                    // draft title priority; without this, the choice just made would be replaced.
                    if (bookingRemind != null)
                        bookingRemind.setPay("");
                    if (payMethod.getPayUi() == 1 && data.hasExtra("selectedCreditCard")) {
                        PayCardBean payCardBean = (PayCardBean) data.getSerializableExtra("selectedCreditCard");
                        AppSession.dispatchInfo.setCreditCard(payCardBean);
                    }
                    if (payMethod.getPayUi() == 7 && data.hasExtra("selectedTicketId")) {
                        String id = data.getStringExtra("selectedTicketId");
                        app.selectedTicketId = id;
                    }
                    // A signing and its nego are stored together and the company id is saved under
                    // "signing_company_id", which updateSigningUi later matches against. If the
                    // signing needs an address, or the nego has a boarding address, the returned
                    // points replace the route.
                    if(data.hasExtra("signing") && data.hasExtra("nego")){
                        PaySigningBean paySigningBean = (PaySigningBean) data.getSerializableExtra("signing");
                        PpeNegoMsgBean nego = (PpeNegoMsgBean) data.getSerializableExtra("nego");
                        AppSession.dispatchInfo.setSigning(paySigningBean);
                        bankSettings.edit().putString("signing_company_id",paySigningBean.getCompanyId()).apply();
                        AppSession.dispatchInfo.setNego(nego);
                        if((paySigningBean.isAddrMust() || (nego != null && nego.getOnAddress() != null)) &&
                                data.hasExtra("point") && data.getSerializableExtra("point") != null){
                            addresses = (ArrayList<Address>) data.getSerializableExtra("point");
                            refreshPoints(addresses);
                        }
                    }
                    // For payUi 8 the reimburse card and a mode "4" signing are stored. If no
                    // reimburse signing is set after that, a mode "4" list is fetched.
                    if (payMethod.getPayUi() == 8) {
                        if(data.hasExtra("selectReimbursedCard")) {
                            PayCardBean payCardBean = (PayCardBean) data.getSerializableExtra("selectReimbursedCard");
                            AppSession.dispatchInfo.setReimburseCardBean(payCardBean);
                        }
                        PaySigningBean paySigningBean = (PaySigningBean) data.getSerializableExtra("signing");
                        if(paySigningBean != null && paySigningBean.getMode().equals("4")) {
                            AppSession.dispatchInfo.setReimburseSigning(paySigningBean);
                            updateSigningUi();
                        }
                        if(AppSession.dispatchInfo.getReimburseSigning() == null)
                            fetchReimburseSigning("4");
                    }
                    refreshPayMethod();
                }
                break;

            // Signing chooser result. It is applied only when both "signing" and "nego" extras
            // exist, and a mode "3" signing also takes the returned card as the credit card.
            case 3:
                if (resultCode == Activity.RESULT_OK && data.hasExtra("signing") && data.hasExtra("nego")) {
                    PaySigningBean paySigningBean = (PaySigningBean) data.getSerializableExtra("signing");
                    PpeNegoMsgBean nego = (PpeNegoMsgBean) data.getSerializableExtra("nego");
                    PayCardBean payCardBean = (PayCardBean) data.getSerializableExtra("card_bean");
                    AppSession.dispatchInfo.setSigning(paySigningBean);
                    bankSettings.edit().putString("signing_company_id",paySigningBean.getCompanyId()).apply();
                    AppSession.dispatchInfo.setNego(nego);
                    if(paySigningBean.getMode().equals("3") && payCardBean != null) {
                        AppSession.dispatchInfo.setCreditCard(payCardBean);
                    }

                    updateSigningUi();
                }
                break;

            // Place-screen result, started by openPlaceActivity. resultCode is not checked, so any
            // non-null data is applied. The list is padded to two points and the draft is dropped,
            // so its route no longer overrides the user's edits.
            case 7:
                if (data != null) {
                    estimatePending = false;
                    addresses = (ArrayList<Address>) data.getSerializableExtra("point");
                    driverCannedMessages = (HashMap<String, DriverCannedMsg>) data.getSerializableExtra("disp_msg");
                    data.getStringExtra("addr_desc");
                    if (data.hasExtra("msg_callcar")) {
                        callCarMessage = data.getStringExtra("msg_callcar");
                    }
                    if (addresses.size() < 2)
                        addresses.add(null);
                    bookingRemind = null;
                    refreshPoints(addresses);

                    // A non-airport-pickup tab that received an origin whose page id is
                    // "bookingairportpickup" saves the booking into the activity for tab 0 and
                    // shows the airport notice; the rest of this case is skipped.
                    if (bookingType != null && !bookingType.equals("AirportPickUp") &&
                            addresses != null && addresses.get(0) != null && addresses.get(0).getPageId() != null
                            && addresses.get(0).getPageId().equals("bookingairportpickup")) {
                        ((BookingMainActivity) activity).saveBookingAndSelectTab(pickupCalendar, addresses, payMethod,
                                textPassengerNumber.getText().toString(), textBaggageNumber.getText().toString(), 0);
                        openBookingStateAirport();
                        return;
                    }
                    // Likewise, a non-see-off tab whose last point is B330 with that page id is
                    // saved for tab 1.
                    if (bookingType != null && !bookingType.equals("AirportSeeOff") &&
                            addresses != null && addresses.size() >= 2 && ListUtil.getFromEnd(1, addresses) != null &&
                            ((Address) ListUtil.getFromEnd(1, addresses)).isB330()
                            && "bookingairportpickup".equals(((Address) ListUtil.getFromEnd(1, addresses)).getPageId())) {
                        ((BookingMainActivity) activity).saveBookingAndSelectTab(pickupCalendar, addresses, payMethod,
                                textPassengerNumber.getText().toString(), textBaggageNumber.getText().toString(), 1);
                        openBookingStateAirport();
                    }
                }
                break;

            // Contact picker result; the label is refreshed from the returned contact.
            case 8:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    this.bookingContact = (BookingContact) data.getSerializableExtra("contact");
                    updateContactText();
                }
                break;

            // Returning from code 9 refreshes the point balance, and from code 12 the prepay
            // discount balance, whatever the result code.
            case 9:
                new PointBalanceTask(this.app, this.mPointCallbackWrapper).executeOnExecutor(Executors.newSingleThreadExecutor(), new String[0]);
                break;

            case 12:
                fetchPrePayBalance();
                break;

            // Reimbursement payments: a missing reimburse signing triggers a mode "4" fetch.
            // Otherwise, on RESULT_OK, the returned signing is applied and the reimburse card is
            // also set as the credit card.
            case 14:
                if (payMethod.getPayUi() == 8) {
                    if (AppSession.dispatchInfo.getReimburseSigning() == null)
                        fetchReimburseSigning("4");
                    else {
                        if (resultCode == Activity.RESULT_OK) {
                            PaySigningBean paySigningBean = (PaySigningBean) data.getSerializableExtra("signing");
                            if (paySigningBean != null) {
                                AppSession.dispatchInfo.setReimburseSigning(paySigningBean);
                                updateSigningUi();
                            }
                            if (AppSession.dispatchInfo.getReimburseCardBean() != null) {
                                AppSession.dispatchInfo.setCreditCard(AppSession.dispatchInfo.getReimburseCardBean());
                            }
                        }
                    }
                }
                break;

            case 17:
                if (resultCode == Activity.RESULT_OK) {
                    if (data.hasExtra("ps")) {
                        data.getStringExtra("ps");
                    }
                    if (data.hasExtra("driverCannedMessage"))
                        driverCannedMessages = (HashMap<String, DriverCannedMsg>) data.getSerializableExtra("driverCannedMessage");
                }
                break;

            // Code 18 repeats the complete tap only when autoClickNext was set.
            case 18:
                if (autoClickNext)
                    btnComplete.performClick();
                break;

            // fetchSigningCompany reads the current signing's company id, so this case expects a
            // signing to be set.
            case 19:
                fetchSigningCompany();
                break;

            // Route result from another screen; applied only on RESULT_OK, padded to two points
            // and redrawn.
            case 20:
                if (resultCode == Activity.RESULT_OK) {
                    addresses = (ArrayList<Address>) data.getSerializableExtra("point");
                    if (addresses != null) {
                        if (addresses.size() < 2)
                            addresses.add(null);
                        refreshPoints(addresses);
                    }
                }
                break;

            // Flight selection. timeMode is cleared so the pickup counts as scheduled, and the
            // arrival airport code picks a location from app.airportList by fixed index (KHH 4,
            // RMQ 3, TPE 0, TSA 2). TPE terminal "2" uses a fixed coordinate instead. Unknown
            // codes leave the origin unchanged.
            case 21:
                if (resultCode == Activity.RESULT_OK) {
                    flightInfo = (FlightNumberInfo) data.getSerializableExtra("selectedFlightNumberInfo");
                    timeMode = "";
                    LatLng airportLocation = null;
                    if (flightInfo.getArrivalAirport().length() > 0) {
                        switch (flightInfo.getArrivalAirport()) {
                            case "KHH":
                                airportLocation = app.airportList.get(4).getLocation();
                                break;
                            case "RMQ":
                                airportLocation = app.airportList.get(3).getLocation();
                                break;
                            case "TPE":
                                if (flightInfo.getArrivalTerminal().equals("2")) {
                                    airportLocation = new LatLng(25.076943504228364, 121.23157614794911);
                                    break;
                                }
                                airportLocation = app.airportList.get(0).getLocation();
                                break;
                            case "TSA":
                                airportLocation = app.airportList.get(2).getLocation();
                                break;
                            default:
                                break;
                        }
                    }
                    if (airportLocation != null) {
                        // The location is reverse geocoded asynchronously and the result replaces
                        // origin index 0. This can arrive after the pickup time below has already
                        // been set.
                        new AddressLookupTask(this.app, new ResultCallback5<AddressLookupTask.SearchResult>() {
                            @Override
                            public void onResult(AddressLookupTask.SearchResult result) {
                                if (result != null) {
                                    Address airportAddress = result.address;
                                    if (airportAddress != null) {
                                        addresses.set(0, airportAddress);
                                        if (addresses.size() < 2) {
                                            addresses.add(null);
                                        }
                                        refreshPoints(addresses);
                                    }
                                }
                            }
                        }, this.app.networkState.mapApi).executeOnExecutor(Executors.newSingleThreadExecutor(), new LatLng[]{airportLocation});
                    }
                    // The existing pickup date is kept and its time is replaced by the flight
                    // arrival time; an arrival of "14:30" moves the pickup to 14:30 on the same
                    // day. A parse failure is rethrown unchecked.
                    SpannableStringBuilder arrivalText = new SpannableStringBuilder();
                    arrivalText.append(String.format("%d/%02d/%02d", pickupCalendar.get(Calendar.YEAR),
                            pickupCalendar.get(Calendar.MONTH) + 1, pickupCalendar.get(Calendar.DAY_OF_MONTH))).append(" ");
                    arrivalText.append(flightInfo.getArrivalTime());
                    try {
                        pickupCalendar.setTime(new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN).parse(arrivalText.toString()));
                    } catch (ParseException e) {
                        throw new RuntimeException(e);
                    }
                    editFlight.setText(flightInfo.getFlightNumber());
                }
                break;

            // Partner route result. The boarding and drop-off addresses are geocoded separately,
            // with the last GeocodeTask argument true for boarding and false for drop-off, and a
            // progress dialog is shown while they run.
            case 22:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    BookingPartnerRoute route = (BookingPartnerRoute) data.getSerializableExtra("route");

                    if (route != null && route.getOnAddr() != null && !route.getOnAddr().isEmpty())
                        new GeocodeTask(this.app, new RouteOnAddrCallback(this, route), this.app.networkState.mapApi, true)
                                .executeOnExecutor(Executors.newSingleThreadExecutor(), new String[]{route.getOnAddr()});
                    // 更新下車點地址
                    if (route != null && route.getOffAddr() != null && !route.getOffAddr().isEmpty())
                        new GeocodeTask(this.app, new RouteAddressCallback(this, route), this.app.networkState.mapApi, false)
                                .executeOnExecutor(Executors.newSingleThreadExecutor(), new String[]{route.getOffAddr()});

                    DialogHelper.showProgressDialog(requireContext());
                }
                break;

            default:
                break;
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every view, wires listeners, then seeds state in this order: arguments, saved
        // bundle, draft or defaults, then pay method and time. Later steps read earlier ones, so
        // reordering them changes which source wins.
        this.rootView = inflater.inflate(com.energyworldlmited.save.R.layout.fragment_booking, container, false);

        this.dateView = rootView.findViewById(com.energyworldlmited.save.R.id.view_date);
        this.textDate = rootView.findViewById(com.energyworldlmited.save.R.id.text_date);
        this.editOrigin = rootView.findViewById(com.energyworldlmited.save.R.id.edit_origin);
        this.editDestination = rootView.findViewById(com.energyworldlmited.save.R.id.edit_destination);
        this.destinationList = rootView.findViewById(com.energyworldlmited.save.R.id.list_destination);
        this.originList = rootView.findViewById(com.energyworldlmited.save.R.id.list_origin);
        this.layoutDateType = rootView.findViewById(com.energyworldlmited.save.R.id.layout_date_type);
        this.dateTypeList = rootView.findViewById(com.energyworldlmited.save.R.id.list_date_type);
        this.btnDriverMessage = rootView.findViewById(com.energyworldlmited.save.R.id.btn_driver_message);
        this.textPassengerNumber = rootView.findViewById(com.energyworldlmited.save.R.id.text_passenger_number);
        this.textBaggageNumber = rootView.findViewById(com.energyworldlmited.save.R.id.text_baggage_number);
        this.btnDestAddPoint = rootView.findViewById(com.energyworldlmited.save.R.id.btn_dest_add_point);
        this.btnPassengerMinus = rootView.findViewById(com.energyworldlmited.save.R.id.btn_passenger_minus);
        this.btnPassengerPlus = rootView.findViewById(com.energyworldlmited.save.R.id.btn_passenger_plus);
        this.btnBaggagePlus = rootView.findViewById(com.energyworldlmited.save.R.id.btn_baggage_plus);
        this.btnBaggageMinus = rootView.findViewById(com.energyworldlmited.save.R.id.btn_baggage_minus);
        rootView.findViewById(com.energyworldlmited.save.R.id.view_contact);
        this.textContact = rootView.findViewById(com.energyworldlmited.save.R.id.text_contact);
        this.btnCheckState = rootView.findViewById(com.energyworldlmited.save.R.id.btn_checkState);
        this.btnComplete = rootView.findViewById(com.energyworldlmited.save.R.id.btn_complete);
        this.pointLayout = rootView.findViewById(com.energyworldlmited.save.R.id.point_layout);
        this.layoutHours = rootView.findViewById(com.energyworldlmited.save.R.id.layout_hours);
        this.editHours = rootView.findViewById(com.energyworldlmited.save.R.id.edit_hours);
        this.textPassengerTitle = rootView.findViewById(com.energyworldlmited.save.R.id.text_title_passenger);
        this.textDeliveryNote = rootView.findViewById(com.energyworldlmited.save.R.id.text_delivery_note);
        this.layoutPassenger = rootView.findViewById(com.energyworldlmited.save.R.id.passenger_layout);
        this.textBaggageDesc = rootView.findViewById(com.energyworldlmited.save.R.id.text_baggage_desc);
        this.btnDestAddInfo = rootView.findViewById(com.energyworldlmited.save.R.id.btn_dest_add_info);
        this.textDestInfo = rootView.findViewById(com.energyworldlmited.save.R.id.text_dest_info);
        this.layoutOriginReceiver = rootView.findViewById(com.energyworldlmited.save.R.id.origin_receiver_info_layout);
        this.layoutDestReceiver = rootView.findViewById(com.energyworldlmited.save.R.id.dest_receiver_info_layout);
        this.btnOriginAddInfo = rootView.findViewById(com.energyworldlmited.save.R.id.btn_origin_add_info);
        this.textOriginInfo = rootView.findViewById(com.energyworldlmited.save.R.id.text_origin_info);
        this.btnPayMethod = rootView.findViewById(com.energyworldlmited.save.R.id.btn_paymethod);
        this.layoutDiscount = rootView.findViewById(com.energyworldlmited.save.R.id.layout_discount);
        this.layoutDiscountPending = rootView.findViewById(com.energyworldlmited.save.R.id.layout_discount_pending);
        this.textDiscountTitle = rootView.findViewById(com.energyworldlmited.save.R.id.text_discount_title);
        this.textDiscountBalance = rootView.findViewById(com.energyworldlmited.save.R.id.text_discount_balance);
        this.layoutDiscountPending = rootView.findViewById(com.energyworldlmited.save.R.id.layout_discount_pending);
        this.textDiscountPending = rootView.findViewById(com.energyworldlmited.save.R.id.text_discount_pending_balance);
        this.layoutViewSigning = rootView.findViewById(com.energyworldlmited.save.R.id.view_signing);
        this.textSigning = rootView.findViewById(com.energyworldlmited.save.R.id.text_signing);
        this.btnSigning = rootView.findViewById(com.energyworldlmited.save.R.id.btn_signing);
        this.textCouponBalance = rootView.findViewById(com.energyworldlmited.save.R.id.text_coupon_balance);
        this.layoutPayMethod = rootView.findViewById(com.energyworldlmited.save.R.id.layout_paymethod);
        this.layoutPay = rootView.findViewById(com.energyworldlmited.save.R.id.layout_pay);
        this.layoutBindCard = rootView.findViewById(com.energyworldlmited.save.R.id.layout_bind_card);
        this.btnBindCard = rootView.findViewById(com.energyworldlmited.save.R.id.btn_bind_card);
        LinearLayout layoutBaggage = rootView.findViewById(com.energyworldlmited.save.R.id.layout_baggage);
        this.textAirportNote = rootView.findViewById(com.energyworldlmited.save.R.id.text_airport_note);
        this.layoutFlight = rootView.findViewById(com.energyworldlmited.save.R.id.layout_flight);
        this.editFlight = rootView.findViewById(com.energyworldlmited.save.R.id.edit_flight);
        this.textChangePayMethod = rootView.findViewById(com.energyworldlmited.save.R.id.text_change_paymethod);
        this.layoutDrvMessage = rootView.findViewById(com.energyworldlmited.save.R.id.layout_drv_message);
        NestedScrollView scrollView = rootView.findViewById(com.energyworldlmited.save.R.id.nested_scroll_view);
        this.btnSettingContact = rootView.findViewById(com.energyworldlmited.save.R.id.btn_setting_contact);
        this.editDriverMessage = rootView.findViewById(com.energyworldlmited.save.R.id.edit_drv_message);
        this.layoutCarType = rootView.findViewById(com.energyworldlmited.save.R.id.layout_car_type);
        this.btnCarType = rootView.findViewById(com.energyworldlmited.save.R.id.btn_car_type);
        this.btnDestAddPoint = rootView.findViewById(com.energyworldlmited.save.R.id.btn_dest_add_point);
        this.layoutB330 = rootView.findViewById(com.energyworldlmited.save.R.id.layout_b330);
        this.checkB330 = rootView.findViewById(com.energyworldlmited.save.R.id.checkbox_b330);
        this.checkBoxLayout = rootView.findViewById(com.energyworldlmited.save.R.id.check_box_layout);
        this.otherFeeLayout = rootView.findViewById(com.energyworldlmited.save.R.id.other_fee_layout);

        // Listener objects receive the fragment itself and act on its shared fields rather than on
        // copies.
        this.getFragmentManager().addOnBackStackChangedListener(new BackStackListener(this));
        this.textDate.addTextChangedListener(new DateTextWatcher(this));
        this.dateTypeAdapter.setOnSelectListener(new DateTypeSelectListener(this));
        this.dateView.setOnClickListener(new DateClickListener(this));
        this.editFlight.setOnClickListener(new FlightClickListener(this));
        this.editOrigin.setOnClickListener(new OriginClickListener(this));
        this.editOrigin.addTextChangedListener(new OriginTextWatcher(this));
        this.originAdapter.setOnSelectListener(new OriginSelectListener(this));
        this.destinationAdapter.setOnSelectListener(new DestSelectListener(this));
        this.editDestination.addTextChangedListener(new DestTextWatcher(this));
        this.editDestination.setOnClickListener(new DestClickListener(this));
        this.btnDestAddPoint.setOnClickListener(new AddPointClickListener(this));
        this.btnDriverMessage.setOnClickListener(new BookingRouteClickListener(this));
        this.editHours.setOnClickListener(new OpenHoursListener(this));
        this.btnPassengerMinus.setOnClickListener(new PassengerMinusClickListener(this));
        this.btnPassengerPlus.setOnClickListener(new PassengerPlusClickListener(this));
        this.btnBaggageMinus.setOnClickListener(new BaggageMinusClickListener(this));
        this.btnBaggagePlus.setOnClickListener(new BaggagePlusClickListener(this));
        this.btnCheckState.setOnClickListener(new CheckStateClickListener(this));
        this.btnComplete.setOnClickListener(new BookingClickListener3(this));
        this.btnOriginAddInfo.setOnClickListener(new OriginAddInfoClickListener(this));
        this.btnDestAddInfo.setOnClickListener(new DestAddInfoClickListener(this));
        this.textPassengerNumber.addTextChangedListener(new AmountColorWatcher(this));
        this.textBaggageNumber.addTextChangedListener(new ColorTextWatcher(this));
        this.btnBindCard.setOnClickListener(new BindCardClickListener(this, 0));
        this.layoutPayMethod.setOnClickListener(new PayMethodClickListener(this));
        this.textCouponBalance.setOnClickListener(new CouponBalanceClickListener(this));
        this.btnSigning.setOnClickListener(new OrderClickListener(this));
        this.layoutDiscount.setOnClickListener(new DiscountClickListener(this));
        this.btnSettingContact.setOnClickListener(new BookingContactClickListener(this));
        this.btnCarType.setOnClickListener(new CarTypeClickListener(this));

        // Members whose phone does not start with "0" and whose email is unconfirmed get a prompt
        // first; the rest of setup still runs.
        if (!this.app.regionInfo.phone.startsWith("0") && !this.app.regionInfo.emailConfirmed) {
            DialogHelper.dismissProgressDialog();
            DialogHelper.showDialogForResult(activity, null, app.getString(com.energyworldlmited.save.R.string.call_car_email_check_msg),
                    app.getString(com.energyworldlmited.save.R.string.ok), new MenuNavigationClickListener(this));
        }
        this.bankSettings = activity.getSharedPreferences("BankSetting", Context.MODE_PRIVATE);
        this.busSettings = activity.getSharedPreferences("BusSetting", Context.MODE_PRIVATE);
        // getArguments() is dereferenced without a check, so the fragment must be created with
        // arguments.
        Bundle bundle = getArguments();
        // The state list opens at once when "isToLit" is set or the activity's type is
        // "bookingstatelist". The activity type is cleared so this happens only once.
        if (bundle.getBoolean("isToLit")) {
            ((BookingMainActivity) activity).type = null;
            this.openBookingState();
        } else {
            String type = ((BookingMainActivity) activity).type;
            if (type != null && type.equals("bookingstatelist")) {
                ((BookingMainActivity) activity).type = null;
                this.openBookingState();
            }
        }
        // From the "point" argument, the first entry is the origin and the last entry, if non-null
        // and there are at least two, is the destination.
        ArrayList addresses1 = (ArrayList) bundle.getSerializable("point");
        if (addresses1 != null && addresses1.size() > 0) {
            this.originAddress = (Address) addresses1.get(0);
            if (addresses1.size() > 1 && ListUtil.getFromEnd(1, addresses1) != null) {
                this.destinationAddress = (Address) ListUtil.getFromEnd(1, addresses1);
            }
        }

        // Values in the app's saved bundle override those argument addresses.
        if (this.app.savedBundle != null) {
            Address savedOriginAddress = (Address) this.app.savedBundle.getSerializable("origin_address");
            if (savedOriginAddress != null)
                this.originAddress = savedOriginAddress;
            Address savedDestAddress = (Address) this.app.savedBundle.getSerializable("destination_address");
            if (savedDestAddress != null)
                this.destinationAddress = savedDestAddress;
        }


        this.bookingSetting = (BookingSetting) bundle.getSerializable("bookingSetting");
        this.bookingRemind = (BookingRemind) bundle.getSerializable("bookingRemind");

        // bookingType and bookingHours are copied from bookingSetting here; much of the code below
        // branches on them.
        this.bookingType = this.bookingSetting.getTypes();
        this.bookingHours = this.bookingSetting.getHours();

        this.callCarMessage = bundle.getString("msg_callcar", "");
        this.bookOnly = bundle.getBoolean("isBookOnly", false);
        this.addBookingMinutes = bundle.getInt("addBookingTime", 0);
        this.airportTerminal = bundle.getString("airportTerminal", "");
        this.promoCode = bundle.getString("promoCode", "");
        this.partnerKey = bundle.getString("partnerKey", null);
        this.transactionId = bundle.getString("transactionID", null);
        this.pickupTime = bundle.getLong("time", 0L);
        this.initialized = false;

        // A "selectedPaymethod" argument wins. Otherwise the first configured method with payUi 1
        // is chosen, falling back to the first method; a list with payUi codes 0, 1 picks the
        // second.
        if ((bundle.containsKey("selectedPaymethod")) && bundle.getSerializable("selectedPaymethod") != null) {
            payMethod = (PayMethod) bundle.getSerializable("selectedPaymethod");
        } else if (bookingSetting.getPayMethod() != null && bookingSetting.getPayMethod().size() > 0) {
            payMethod = bookingSetting.getPayMethod().get(0);
            for (PayMethod mMethod : bookingSetting.getPayMethod())
                if (mMethod.getPayUi() == 1) {
                    payMethod = mMethod;
                    break;
                }
        }

        // The time sheet is built and dismissed here so later taps only need show() and
        // updateTimeTypeIcons.
        timeSheet = new BottomSheetDialog(activity);
        View sheetView = LayoutInflater.from((Context)activity).inflate(com.energyworldlmited.save.R.layout.slide_select_time, null);
        btnDeliveryInstant = sheetView.findViewById(com.energyworldlmited.save.R.id.btn_delivery_instant);
        btnDeliverySelectDate = sheetView.findViewById(com.energyworldlmited.save.R.id.btn_delivery_select_date);
        timeSheet.setContentView(sheetView);
        timeSheet.dismiss();
        btnDeliveryInstant.setOnClickListener(new DeliveryInstantClickListener(this));
        btnDeliverySelectDate.setOnClickListener(new DeliveryDateClickListener(this));

        pickTeamSettings = activity.getSharedPreferences("PickTeam", Context.MODE_PRIVATE);
        // With no midway stops allowed, the add-point icons are removed from both ends.
        if (bookingSetting.getMidWaysCount() == 0) {
            editOrigin.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            editDestination.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        loadDefaultContact();
        updateContactText();

        setupRecyclerView(dateTypeList, dateTypeAdapter);
        setupRecyclerView(destinationList, destinationAdapter);

        // The origin chip list gets its layout manager only for the "168" app type.
        if (activity.getString(com.energyworldlmited.save.R.string.appTypeNew).equals("168"))
            setupRecyclerView(originList, originAdapter);

        // Pickup starts at now. A 12-character "booking_time" in the saved bundle (year, month,
        // day, hour and minute digits) overrides it, and a parse failure is ignored.
        pickupCalendar = Calendar.getInstance();

        if(app.savedBundle != null) {
            try {
                String bookingTime = app.savedBundle.getString("booking_time", "");
                if(bookingTime.length() == 12) {
                    pickupCalendar.setTime(new SimpleDateFormat("yyyyMMddHHmm", Locale.TAIWAN).parse(bookingTime));
                }
            } catch (Exception ignore) {
            }
        }

        // More than 10 digits is taken as milliseconds, otherwise as seconds: a 13-digit value is
        // used as is, and a 10-digit value is multiplied by 1000.
        if(pickupTime > 0) {
            int digits = Long.toString(pickupTime).length() - 10;
            pickupCalendar.setTimeInMillis(digits > 0 ? pickupTime : pickupTime * 1000L);
            textDate.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN).format(pickupCalendar.getTime()));
        }

        this.timeMode = "";
        this.pickYear = this.pickupCalendar.get(Calendar.YEAR);
        this.pickMonth = this.pickupCalendar.get(Calendar.MONTH);
        this.pickDay = this.pickupCalendar.get(Calendar.DAY_OF_MONTH);
        this.hourOfDay = this.pickupCalendar.get(Calendar.HOUR_OF_DAY);
        this.minuteOfDay = this.pickupCalendar.get(Calendar.MINUTE);

        // A draft of the same type supplies origin, midways and destination in order; otherwise
        // exactly two entries are inserted.
        if (bookingRemind != null && bookingRemind.getType().equals(this.bookingType)) {
            addresses.add(0, bookingRemind.getOnLocation());
            if (bookingRemind.getMidwayLocation() != null && bookingRemind.getMidwayLocation().size() > 0) {
                for (Address bookingRemindMidway : bookingRemind.getMidwayLocation())
                    addresses.add(bookingRemindMidway);
            }
            if (bookingRemind.getOffLocation() != null)
                addresses.add(addresses.size(), bookingRemind.getOffLocation());
        } else {
            Address addressTmp = null;
            // Airport pickups take their origin from the first configured boarding location only
            // for the "168" app type and otherwise leave it null for the user to pick. Other types
            // use originAddress.
            if (bookingType.equals("AirportPickUp")) {
                if (app.getString(com.energyworldlmited.save.R.string.appTypeNew).equals("168")
                        && bookingSetting.getOnLocation() != null && bookingSetting.getOnLocation().size() > 0)
                    addressTmp = bookingSetting.getOnLocation().get(0);
            }else {
                addressTmp = originAddress;
            }
            addresses.add(0, addressTmp);

            // The first configured drop-off location wins over destinationAddress whenever that
            // list is non-null.
            addresses.add(1,
                    bookingSetting.getOffLocation() != null ? bookingSetting.getOffLocation().get(0) : destinationAddress);
        }

        this.refreshPoints(addresses);

        this.editOrigin.setText(addresses.get(0) == null ? null : (addresses.get(0).getLocaleDisplay().length() > 0 ?
                addresses.get(0).getLocaleDisplay() : addresses.get(0).getDisplay()));
        // These ids are used as index holders: editHours' id is the chosen hour index and starts
        // at 0.
        this.editOrigin.setId(0);

        // A positive minute offset replaces the date text with now plus that offset.
        if (this.addBookingMinutes > 0)
            this.setPickupTimeNow();

        this.layoutHours.setVisibility(this.bookingSetting.getDisplayHour() ? View.VISIBLE : View.GONE);
        // hourValue starts from the first hour option, or 0 when there is no list.
        this.hourValue = this.bookingHours != null ? this.bookingHours.get(0).getHours() : 0;
        this.editHours.setText(this.hourValue + app.getString(com.energyworldlmited.save.R.string.hour));
        this.editHours.setId(0);

        ArrayList<String> dateTypes = new ArrayList<>();
        dateTypes.add(app.getString(com.energyworldlmited.save.R.string.booking_title_date_type_1));
        dateTypes.add(app.getString(com.energyworldlmited.save.R.string.booking_title_date_type_2));
        dateTypeAdapter.submitList(dateTypes);
        dateTypeAdapter.selectPosition(0);

        // Draft counts replace the layout's default counts before the minus buttons are evaluated.
        if (bookingRemind != null && bookingRemind.getType().equals(this.bookingType)) {
            this.textPassengerNumber.setText(String.valueOf(bookingRemind.getPassengers()));
            this.textBaggageNumber.setText(String.valueOf(bookingRemind.getBaggage()));
        }

        updatePassengerButtons();
        this.maxPassengers = 8;

        // The "173" app type uses the text_btn colour for these accents and every other type uses
        // Light_Red; the same choice repeats for the date, pay and count texts below.
        btnSettingContact.setTextColor(requireContext().getColor(("173".equals(app.getString(com.energyworldlmited.save.R.string.appTypeNew)) ? com.energyworldlmited.save.R.color.text_btn : com.energyworldlmited.save.R.color.Light_Red)));
        btnCarType.setTextColor(requireContext().getColor(("173".equals(app.getString(com.energyworldlmited.save.R.string.appTypeNew)) ? com.energyworldlmited.save.R.color.text_btn : com.energyworldlmited.save.R.color.Light_Red)));
        textDeliveryNote.setText(bookingSetting.getDeliveryNote());

        layoutDrvMessage.setVisibility(bookingType.equals("Delivery")?View.VISIBLE:View.GONE);
        btnDriverMessage.setVisibility(bookingSetting.isShowPartnerRoute()?View.VISIBLE:View.GONE);
        // See-off partner bookings start in the timeMode set for a pickup less than six minutes
        // away, with the select-time prompt in the accent colour. Otherwise the date text is
        // blanked unless a "time" argument already filled it.
        if(bookingSetting.getTypes().equals("AirportSeeOff") && bookingSetting.isPartner()) {
            timeMode = "即時";
            SpannableStringBuilder spannable = new SpannableStringBuilder(app.getString(com.energyworldlmited.save.R.string.booking_delivery_select_time));
            spannable.setSpan(
                    new ForegroundColorSpan(requireContext().getColor(("173".equals(app.getString(com.energyworldlmited.save.R.string.appTypeNew)) ? com.energyworldlmited.save.R.color.text_btn : com.energyworldlmited.save.R.color.Light_Red))),
                    0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textDate.setText(spannable);
            updateTimeTypeIcons();
        }else {
            if(pickupTime == 0)
                textDate.setText("");
        }

        // Fixed boarding locations replace the origin text field with chips, which start on the
        // first entry and have maxEms 6.
        if (this.bookingSetting.getOnLocation() != null && this.bookingSetting.getOnLocation().size() > 0) {
            this.editOrigin.setVisibility(View.GONE);
            this.originList.setVisibility(View.VISIBLE);
            this.originAdapter.maxEms = 6;
            this.originAdapter.submitList(this.bookingSetting.getOnLocation());
            this.originAdapter.selectPosition(0);
        } else {
            this.editOrigin.setVisibility(View.VISIBLE);
            this.originList.setVisibility(View.GONE);
        }

        if (this.bookingSetting.getOffLocation() != null && this.bookingSetting.getOffLocation().size() > 0) {
            this.editDestination.setVisibility(View.GONE);
            this.destinationList.setVisibility(View.VISIBLE);

            this.destinationAdapter.submitList(this.bookingSetting.getOffLocation());
            this.destinationAdapter.selectPosition(0);

            if ("168".equals(app.getString(com.energyworldlmited.save.R.string.appTypeNew))) {
                this.destinationAdapter.maxEms = 6;
            }
        } else {
            this.editDestination.setVisibility(View.VISIBLE);
            this.destinationList.setVisibility(View.GONE);
        }
        // This overrides the visibility chosen just above: the origin field is hidden only for
        // "168" airport pickups.
        editOrigin.setVisibility("168".equals(app.getString(com.energyworldlmited.save.R.string.appTypeNew)) && bookingType.equals("AirportPickUp") ? View.GONE : View.VISIBLE);
        textDate.setTextColor(getResources().getColor(("173".equals(app.getString(com.energyworldlmited.save.R.string.appTypeNew)) ? com.energyworldlmited.save.R.color.text_btn : com.energyworldlmited.save.R.color.Light_Red)));
        textChangePayMethod.setTextColor(getResources().getColor(("173".equals(app.getString(com.energyworldlmited.save.R.string.appTypeNew)) ? com.energyworldlmited.save.R.color.text_btn : com.energyworldlmited.save.R.color.Light_Red)));
        textPassengerNumber.setTextColor(getResources().getColor(("173".equals(app.getString(com.energyworldlmited.save.R.string.appTypeNew)) ? com.energyworldlmited.save.R.color.text_btn : com.energyworldlmited.save.R.color.Light_Red)));
        textBaggageNumber.setTextColor(getResources().getColor(("173".equals(app.getString(com.energyworldlmited.save.R.string.appTypeNew)) ? com.energyworldlmited.save.R.color.text_btn : com.energyworldlmited.save.R.color.Light_Red)));
        layoutCarType.setVisibility(bookingType.equals("Delivery") ? View.GONE : View.VISIBLE);
        layoutB330.setVisibility(bookingSetting.isShowB330UI() ? View.VISIBLE : View.GONE);

        // With no configured methods the payment area is hidden; refreshPayMethod's fallback reads
        // the first entry of that list.
        if (bookingSetting.getPayMethod() != null && bookingSetting.getPayMethod().size() > 0)
            refreshPayMethod();
        else
            layoutPay.setVisibility(View.GONE);

        restoreAddresses();

        // Airport pickups fetch their settings. Book-only ones also show the airport notice,
        // switch to date type 1 and redraw the time.
        if(bookingType.equals("AirportPickUp")) {
            fetchReimburseSigningOrSigning();
            if(bookOnly) {
                openBookingStateAirport();
                dateTypeAdapter.selectPosition(1);
                updatePickupTimeText();
            }
        }

        if ((bookingRemind != null) && bookingRemind.getPromoCode().length() > 0) {
            promoCode = bookingRemind.getPromoCode();
        }

        // Estimate-related session fields from an earlier booking are cleared, so they do not leak
        // into this one.
        if (AppSession.dispatchInfo != null) {
            AppSession.dispatchInfo.setJsonBookInfo(null);
            AppSession.dispatchInfo.setCoupon(null);
            AppSession.dispatchInfo.setOffset(null);
            AppSession.dispatchInfo.setServiceFee(null);
            AppSession.dispatchInfo.setInDispatchMsg("");
            AppSession.dispatchInfo.setFixFareRequest(null);
        }

        // General bookings opened with a transaction id fetch the member's booking state, provided
        // the fragment is still attached.
        if(this.transactionId != null && this.transactionId.length() > 0 && bookingType.equals("General") && isAdded() && activity != null) {
            new BookingStateFetchTask(app, new BookingStateCallback(this))
                    .executeOnExecutor(Executors.newSingleThreadExecutor(),
                            new BookingStateFetchTask.OrderQuery[]{new BookingStateFetchTask.OrderQuery(app.getString(com.energyworldlmited.save.R.string.appTypeNew),
                                    app.regionInfo.phone)});
        }

        return this.rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Keeps the route at two or more entries. With more than two, a null second-to-last
        // placeholder is removed for non-see-off types, so [A, null, B] becomes [A, B].
        int size = addresses.size();
        String destinationText = null;
        if (size < 2) {
            addresses.add(null);
        } else if (size > 2 && ListUtil.getFromEnd(2, addresses) == null && !bookingType.equals("AirportSeeOff")) {
            addresses.remove(addresses.size() - 2);
        }
        loadDefaultContact();
        updateContactText();
        restoreAddresses();
        AddressListAdapter adapter = destinationAdapter;
        // A matching see-off draft selects the drop-off chip whose name equals the draft's
        // destination; other draft types show the draft destination as text.
        if (bookingRemind != null && bookingRemind.getType().equals(bookingType)) {
            if (bookingType.equals("AirportSeeOff")) {
                for (int index = 0; index < bookingSetting.getOffLocation().size(); index++) {
                    if (bookingRemind.getOffLocation().getName().equals(((Address) bookingSetting.getOffLocation().get(index)).getName())) {
                        adapter.selectPosition(index);
                        break;
                    }
                }
            } else {
                editDestination.setText(bookingRemind.getOffLocation() != null ? bookingRemind.getOffLocation().getDisplay() : "");
            }
        } else {
            // Without a draft, a non-empty chip list supplies the destination text from its
            // selected item; otherwise the last route point supplies it, preferring the locale
            // display.
            if (adapter.getItemCount() > 0) {
                destinationText = ((Address) adapter.getCurrentList().get(adapter.selectedPosition)).getDisplay();
            } else if (addresses.size() > 1 && ListUtil.getFromEnd(1, addresses) != null) {
                if (((Address) ListUtil.getFromEnd(1, addresses)).getLocaleDisplay().length() > 0) {
                    destinationText = ((Address) ListUtil.getFromEnd(1, addresses)).getLocaleDisplay();
                } else {
                    destinationText = ((Address) ListUtil.getFromEnd(1, addresses)).getDisplay();
                }
            }
            editDestination.setText(destinationText);
        }
        refreshPayMethod();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // When this tab becomes visible on airport pickup with a draft held by the activity,
            // the draft's time, points, payment and counts replace the current ones, once.
            if (activity != null && ((BookingMainActivity) activity).remindDraft != null && this.bookingType != null
                    && this.bookingType.equals("AirportPickUp")) {
                pickupCalendar = ((BookingMainActivity) activity).remindDraft.getDate();
                addresses = ((BookingMainActivity) activity).remindDraft.getPoint();
                payMethod = ((BookingMainActivity) activity).remindDraft.getSelectedPaymethod();
                updatePickupTimeText();
                refreshPoints(addresses);
                refreshPayMethod();
                textPassengerNumber.setText(((BookingMainActivity) activity).remindDraft.getPassengers());
                textBaggageNumber.setText(((BookingMainActivity) activity).remindDraft.getBaggage());
                ((BookingMainActivity) activity).remindDraft = null;
            }
        }
    }

    /**
     * Opens the confirm screen with everything it needs, including current selections, contact,
     * pay method and signing. The balance matching the pay method is added: m-points for 5,
     * discount for 7, or prepay for 4 when the signing mode is "2".
     */
    public final void openEstimateConfirm(BookingEstimate bookingEstimate) {
        this.autoClickNext = false;

        AddressConfirmFragment addressConfirmFragment = new AddressConfirmFragment();
        Bundle args = new Bundle();
        args.putString("bookingType", this.bookingType);
        args.putSerializable("bookingEstimate", bookingEstimate);
        args.putSerializable("otherFees", this.bookingSetting.getOtherFees());
        args.putSerializable("msgTemplate", this.bookingSetting.getMsgTemplate());
        args.putInt("selectedCarTypeId", this.selectedCarTypeId);
        args.putSerializable("selectedOtherFees", this.selectedOtherFees);
        args.putSerializable("selectedMsgList", this.selectedMessages);
        args.putString("welcomeSignTitle", this.welcomeSignTitle);
        args.putString("welcomeSignMsg", this.welcomeSignMsg);
        args.putSerializable("contact", this.bookingContact);
        args.putSerializable("paymethod", this.payMethod);
        args.putBoolean("isCheckPay", false);

        if(payMethod.getPayUi() == 4 && AppSession.dispatchInfo.getSigning() != null) {
            args.putSerializable("signingBean", AppSession.dispatchInfo.getSigning());
        }else if(payMethod.getPayUi() == 8 && AppSession.dispatchInfo.getReimburseSigning() != null) {
            args.putSerializable("signingBean", AppSession.dispatchInfo.getReimburseSigning());
        }

        addressConfirmFragment.listener = new ReceiverCallbackWrapper(this);
        if(payMethod.getPayUi() == 5 && mPointBalance != null) {
            args.putInt("balance", mPointBalance.getBalance());
        }else if(payMethod.getPayUi() == 7 && discountBalance != null) {
            args.putInt("balance", discountBalance.getBalance());
        }else if(payMethod.getPayUi() == 4 && prePayBalance != null &&
                AppSession.dispatchInfo.getSigning() != null && AppSession.dispatchInfo.getSigning().getMode().equals("2")) {
            args.putInt("balance", prePayBalance.getBalance());
        }

        // && binds tighter than ||, so this is true either for airport pickups whose origin fleet
        // id is "B330" or whenever the B330 box is visible and checked.
        args.putBoolean("isB330", bookingType.equals("AirportPickUp") && addresses.get(0) != null && addresses.get(0).getDph() != null &&
                addresses.get(0).getDph().getFleetId() != null && addresses.get(0).getDph().getFleetId().equals("B330") ||
                layoutB330.isShown() && checkB330.isChecked());
        args.putBoolean("isB320", bookingType.equals("AirportPickUp") && addresses.get(0) != null && addresses.get(0).getDph() != null &&
                addresses.get(0).getDph().getFleetId() != null && addresses.get(0).getDph().getFleetId().equals("B320"));

        addressConfirmFragment.setArguments(args);
        this.addFragment(addressConfirmFragment, "bookingEstimateFragment");
    }

    /**
     * Receives the estimate result and always closes the progress dialog first. Cases are tested
     * in order: no reply, partner choice, time not allowed, then the status-based outcomes.
     */
    protected class EstimateCallback implements ResultCallback5<BookingEstimate> {
        @Override
        public void onResult(BookingEstimate bookingEstimate) {
            DialogHelper.dismissProgressDialog();
            estimatePending = false;

            if (bookingEstimate == null) {
                showEstimateError(app.getString(com.energyworldlmited.save.R.string.no_resp), 0);
            } else {

                // When partners are returned, a radio list is shown; each button's tag holds the
                // partner sn as an Integer. The complete button stays disabled at 0.3 alpha until
                // PartnerCheckListener sees a selection.
                if (null != bookingEstimate.getPartnerInformation()) {
                    View partnerView = LayoutInflater.from(requireContext()).inflate(com.energyworldlmited.save.R.layout.view_booking_partner_select, null, false);
                    RadioGroup radioGroup = partnerView.findViewById(com.energyworldlmited.save.R.id.group_partner);
                    Button btnComplete = partnerView.findViewById(com.energyworldlmited.save.R.id.btn_complete);
                    btnComplete.setEnabled(false);
                    btnComplete.setAlpha(0.3f);

                    radioGroup.setOnCheckedChangeListener(new PartnerCheckListener(btnComplete));

                    for (int i = 0; i < bookingEstimate.getPartnerInformation().size(); i++) {
                        BookingEstimate.PartnerInformation info = (BookingEstimate.PartnerInformation) bookingEstimate.getPartnerInformation().get(i);
                        RadioButton radioButton = new RadioButton(requireContext());
                        radioButton.setButtonDrawable(com.energyworldlmited.save.R.drawable.ic_booking_partner_checkbox);
                        radioButton.setText(info.getName());
                        radioButton.setTag(Integer.valueOf(info.getSn()));
                        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                        // Padding is converted from dp: 5 dp on the left and 10 dp below, so a
                        // density of 2 gives 10 px and 20 px.
                        float density = requireContext().getResources().getDisplayMetrics().density;
                        radioButton.setPadding((int)(5 * density), 0, 0, (int)(density * 10));
                        radioGroup.addView(radioButton);
                    }

                    Context context = requireContext();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("請選擇合作商");
                    builder.setView(partnerView);
                    AlertDialog alertDialog = builder.create();

                    btnComplete.setOnClickListener(new PartnerConfirmListener(BookingFragment.this, radioGroup, alertDialog));
                    alertDialog.show();
                } else if (bookingEstimate.isTimeNotAllow()) {
                    String message = bookingEstimate.getMsg();

                    BookingNotAllowedFragment notAllowedFragment = BookingFragment.this.notAllowedFragment;

                    // The shared not-allowed screen is added only when it is not already visible,
                    // so repeated replies do not stack it.
                    if (!notAllowedFragment.isVisible()) {
                        Bundle args = new Bundle();
                        args.putSerializable("point", BookingFragment.this.addresses);
                        args.putString("msg", message);
                        // The summary reads, for example, "2" plus the passenger label and a
                        // full-width comma, then baggage in the same form, then the hours text
                        // only when hourValue is non-zero.
                        StringBuilder driverMessage = new StringBuilder();

                        if (!(BookingFragment.this.textPassengerNumber.getText().length() <= 0)) {
                            driverMessage.append(BookingFragment.this.textPassengerNumber.getText().toString())
                                    .append(BookingFragment.this.app.getString(com.energyworldlmited.save.R.string.booking_title_passenger))
                                    .append("，");
                        }

                        if (!(BookingFragment.this.textBaggageNumber.getText().length() <= 0)) {
                            driverMessage.append(BookingFragment.this.textBaggageNumber.getText().toString())
                                    .append(BookingFragment.this.app.getString(com.energyworldlmited.save.R.string.booking_title_baggage))
                                    .append("，");

                        }

                        if (BookingFragment.this.editHours.getText().length() > 0 && BookingFragment.this.hourValue != 0) {
                            driverMessage.append(BookingFragment.this.editHours.getText().toString());
                        }

                        args.putString("drvMsg", driverMessage.toString());
                        notAllowedFragment.setArguments(args);
                        BookingFragment.this.addFragment(notAllowedFragment, "bookingNotAllowFragment");
                        notAllowedFragment.listener = new NotAllowListener(BookingFragment.this);
                    }

                } else {
                    if (AppSession.dispatchInfo != null)
                        AppSession.dispatchInfo.setJsonBookInfo(null);
                    // An "Ok" status shows the server alert before confirming, unless the alert is
                    // empty or this is the call-car app; otherwise it goes straight to the confirm
                    // screen.
                    if (bookingEstimate.getStatus().equals("Ok") && BookingFragment.this.isAdded()) {
                        if (bookingEstimate.getBookingEstimateAlertString() != null && bookingEstimate.getBookingEstimateAlertString().length() > 0 && !TaxiApp.isCallcarApp()) {
                            DialogHelper.showConfirmDialog(BookingFragment.this.activity, BookingFragment.this.app.getString(com.energyworldlmited.save.R.string.note),
                                    bookingEstimate.getBookingEstimateAlertString(),
                                    BookingFragment.this.app.getString(com.energyworldlmited.save.R.string.booking_check_state),
                                    BookingFragment.this.app.getString(com.energyworldlmited.save.R.string.booking_note_old_order_continue),
                                    new OldOrderContinueListener(BookingFragment.this), true,
                                    new OldOrderCancelListener(BookingFragment.this, bookingEstimate));
                        } else {
                            BookingFragment.this.openEstimateConfirm(bookingEstimate);
                        }
                    } else if (bookingEstimate.getStatus().equals("Err") && bookingEstimate.getEstHours() > 0) {
                        BookingFragment.this.showEstimateError(bookingEstimate.getMsg(), bookingEstimate.getEstHours());
                    } else if (bookingEstimate.getStatus().equals("Err") && bookingEstimate.getNotYetStartedSn() > 0) {
                        String id = String.valueOf(bookingEstimate.getNotYetStartedSn());

                        try {
                            if(activity.hasReadCalendarPermission()) {
                                activity.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, buildCalendarEvent(id));
                            }
                        } catch (Exception ignored) { }

                        DialogHelper.showDialogForResult(activity, app.getString(com.energyworldlmited.save.R.string.note), bookingEstimate.getMsg(),
                                app.getString(com.energyworldlmited.save.R.string.menu_history_booking_remind_alert_edit),
                                new OpenHistoryDialogListener(BookingFragment.this));
                    } else if (bookingEstimate.getStatus().equals("Err") && bookingEstimate.isShiftToImmediatelyDispatch()) {
                        // Fixed-route shifts with a positive cash fare compare it with the
                        // selected balance. For cash 300 and an m-point balance of 250 under payUi
                        // 5, the not-enough dialog shows 250 and 300. Passing every check, or
                        // having no fare, ends in validateCreditCard.
                        if (bookingEstimate.isFixRoute()) {
                            JSONObject bookInfo = bookingEstimate.getBook();
                            if (addresses == null || bookInfo == null || bookInfo.optInt("cash") <= 0) {
                                validateCreditCard();
                                return;
                            }
                            int cash = bookInfo.optInt("cash");
                            if (bookingSetting.getPayMethod() != null && bookingSetting.getPayMethod().size() > 0 && payMethod.getPayUi() == 5 && mPointBalance.getBalance() < cash) {
                                showBalanceNotEnough(app.getString(com.energyworldlmited.save.R.string.booking_estimate_balance_not_enough).replace("@balance", String.valueOf(mPointBalance.getBalance())).replace("@fare", String.valueOf(cash)));
                                return;
                            }
                            if (bookingSetting.getPayMethod() != null && bookingSetting.getPayMethod().size() > 0 && payMethod.getPayUi() == 7) {
                                if (discountBalance != null && discountBalance.getBalance() < cash) {
                                    if (payMethod.getPayUi() == 7 && discountBalance != null && app.getPushTarget().length() > 0) {
                                        showBalanceNotEnough(app.getString(com.energyworldlmited.save.R.string.booking_estimate_balance_not_enough).replace("@balance", String.valueOf(mPointBalance.getBalance())).replace("@fare", String.valueOf(cash)));
                                        return;
                                    }
                                    showBalanceNotEnough(app.getString(com.energyworldlmited.save.R.string.booking_estimate_balance_not_enough).replace("@balance", String.valueOf(mPointBalance.getBalance())).replace("@fare", String.valueOf(cash)));
                                    return;
                                }
                            }
                            if (bookingSetting.getPayMethod() != null && bookingSetting.getPayMethod().size() > 0 && payMethod.getPayUi() == 4 && AppSession.dispatchInfo.getSigning() != null && AppSession.dispatchInfo.getSigning().getMode().equals("2") && prePayBalance.getBalance() < cash) {
                                showBalanceNotEnough(app.getString(com.energyworldlmited.save.R.string.booking_estimate_balance_not_enough).replace("@balance", String.valueOf(mPointBalance.getBalance())).replace("@fare", String.valueOf(cash)));
                                return;
                            }
                            bookInfo.toString();
                            validateCreditCard();
                            return;
                        }
                        if (bookingEstimate.getBook() != null) {
                            bookingEstimate.getBook().toString();
                        }
                        validateCreditCard();
                    } else if (bookingEstimate.getShiftPin() != null) {
                        DialogHelper.showDialogForResult(BookingFragment.this.activity, BookingFragment.this.app.getString(com.energyworldlmited.save.R.string.booking_b320_book_success),
                                bookingEstimate.getMsg(), BookingFragment.this.app.getString(com.energyworldlmited.save.R.string.booking_note_check), new DismissClickListener14(BookingFragment.this));
                    } else {
                        BookingFragment.this.showEstimateError(bookingEstimate.getMsg(), 0);
                    }
                }
            }
        }
    }

    /**
     * For payUi 4 it keeps every entry whose mode is not "4" as signingList. For payUi 8 it takes
     * the first entry as the reimburse signing when that entry's mode is "4". An empty or null
     * list still redraws for payUi 8, so the none state appears.
     */
    protected class SigningListCallback implements ResultCallback5<ArrayList<PaySigningBean>> {
        @Override
        public void onResult(ArrayList<PaySigningBean> payList) {
            if (payList != null && payList.size() > 0) {
                if (payMethod.getPayUi() == 4) {
                    ArrayList<PaySigningBean> payTmpList = new ArrayList<>();
                    if (payList.size() > 0) {
                        for (PaySigningBean payBean : payList)
                            if (!payBean.getMode().equals("4"))
                                payTmpList.add(payBean);
                    }
                    signingList = payTmpList;
                } else if (payMethod.getPayUi() == 8 && payList.get(0).getMode().equals("4")) {
                    AppSession.dispatchInfo.setReimburseSigning(payList.get(0));
                }
                updateSigningUi();
            } else if (payMethod.getPayUi() == 8) {
                updateSigningUi();
            }
        }
    }

    /**
     * Fills both discount texts with 0 when the fetch fails, then overwrites them from the result.
     * The balance line is rewritten only while payUi is 7.
     */
    protected class BalanceCallback implements ResultCallback5<PrePayBalanceP2> {
        @Override
        public void onResult(PrePayBalanceP2 prePayBalanceP2) {
            BookingFragment.this.textDiscountBalance.setText(app.getString(com.energyworldlmited.save.R.string.call_car_discount_balance).replace("@balance", prePayBalanceP2 != null ? String.valueOf(prePayBalanceP2.getBalance()) : "0"));
            BookingFragment.this.textDiscountPending.setText(app.getString(com.energyworldlmited.save.R.string.discount_unimplemented_point_msg).replace("@point", prePayBalanceP2 != null ? String.valueOf(prePayBalanceP2.getPendingBalance()) : "0"));
            if (prePayBalanceP2 != null) {
                discountBalance = prePayBalanceP2;
                if (BookingFragment.this.payMethod.getPayUi() == 7) {
                    BookingFragment.this.textDiscountBalance.setText(app.getString(com.energyworldlmited.save.R.string.call_car_discount_balance).replace("@balance", String.valueOf(discountBalance.getBalance())));
                }
                BookingFragment.this.textDiscountPending.setText(app.getString(com.energyworldlmited.save.R.string.discount_unimplemented_point_msg).replace("@point", String.valueOf(discountBalance.getPendingBalance())));
            }
        }
    }

    /**
     * Ticket-balance result. On failure it switches the discount title back to the prepay style,
     * fetches the prepay balance instead and clears the selected ticket id.
     */
    protected class DiscountCallback implements ResultCallback5<PrePayBalanceP2> {
        @Override
        public void onResult(PrePayBalanceP2 prePayBalanceP2) {
            if (prePayBalanceP2 != null) {
                BookingFragment.this.discountBalance = prePayBalanceP2;
                if (BookingFragment.this.payMethod.getPayUi() == 7) {
                    BookingFragment.this.textDiscountBalance.setText(app.getString(com.energyworldlmited.save.R.string.call_car_discount_balance).replace("@balance", String.valueOf(BookingFragment.this.discountBalance.getBalance())));
                }
            } else {
                BookingFragment.this.textDiscountTitle.setText(app.getString(com.energyworldlmited.save.R.string.call_car_discount_title));
                BookingFragment.this.textDiscountTitle.setTextColor(getResources().getColor(com.energyworldlmited.save.R.color.light_blue));
                BookingFragment.this.fetchPrePayBalance();
                BookingFragment.this.app.selectedTicketId = "";
            }
        }
    }

    /**
     * A failed fetch keeps the previous mPointBalance; the balance note is shown only while payUi
     * 5 is selected.
     */
    protected class MPointCallback implements ResultCallback5<MPointBalance> {
        @Override
        public void onResult(MPointBalance balanceP2) {
            if (balanceP2 != null) {
                mPointBalance = balanceP2;
                if (payMethod.getPayUi() == 5) {
                    textCouponBalance.setVisibility(View.VISIBLE);
                    textCouponBalance.setText(app.getString(com.energyworldlmited.save.R.string.mpoint_balance_note)
                            .replace("@balance", String.valueOf(mPointBalance.getBalance())));
                }
            }
        }
    }

    /**
     * Stores the company prepay balance used by the mode "2" checks; a null result keeps the old
     * value.
     */
    protected class SigningCompanyCallback implements ResultCallback5<PrePayBalanceP2> {
        @Override
        public void onResult(PrePayBalanceP2 balanceP2) {
            DialogHelper.dismissProgressDialog();
            if (balanceP2 != null) {
                prePayBalance = balanceP2;
            }
        }
    }

    /**
     * The server message is kept as the region service note only for payUi 8 with no reimburse
     * signing chosen yet.
     */
    protected class ReimburseSigningCallback implements ResultCallback5<String> {
        @Override
        public void onResult(String reimburseSigningMsg) {
            DialogHelper.dismissProgressDialog();
            if (reimburseSigningMsg != null && reimburseSigningMsg.length() > 0) {
                if (payMethod.getPayUi() == 8) {
                    if (AppSession.dispatchInfo.getReimburseSigning() == null) {
                        app.regionInfo.serviceNote = reimburseSigningMsg;
                    }
                }
            }
        }
    }

    /**
     * Builds a calendar event for booking sn. It starts at the pickup time and ends 60 minutes
     * later, and its title lists the call time 15 minutes before pickup, the origin, any midways
     * and the destination. A 09:00 pickup gives an event from 09:00 to 10:00 whose title shows
     * 08:45.
     */
    public final ContentValues buildCalendarEvent(String sn) {
        ContentValues eventMap = new ContentValues();
        Calendar beginTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        beginTime.setTime(pickupCalendar.getTime());
        beginTime.add(Calendar.MINUTE, -15);
        endTime.setTime(pickupCalendar.getTime());
        endTime.add(Calendar.MINUTE, 60);
        StringBuilder remindNote = new StringBuilder();
        // Midway lines are added only when the route has more than two points, each using the
        // locale display when it is non-empty.
        if(addresses != null && addresses.size() > 2) {
            for (int a = 0; a < addresses.size(); ++a) {
                if (a != 0 && a != addresses.size() - 1) {
                    remindNote.append(app.getString(com.energyworldlmited.save.R.string.booking_title_midway)).append("：");
                    remindNote.append(addresses.get(a).getLocaleDisplay().length() > 0 ?
                            addresses.get(a).getLocaleDisplay() : addresses.get(a).getDisplay());
                }
            }
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        StringBuilder remindTitle = new StringBuilder(app.getString(com.energyworldlmited.save.R.string.menu_history_tab_booking_remind)).append('\n')
                .append(app.getString(com.energyworldlmited.save.R.string.menu_history_tab_booking_remind_call_car))
                .append("：").append(simpleDateFormat.format(beginTime.getTime())).append('\n')
                .append(app.getString(com.energyworldlmited.save.R.string.booking_title_origin)).append("：")
                .append(addresses.get(0).getLocaleDisplay().length() > 0 ?
                        addresses.get(0).getLocaleDisplay() : addresses.get(0).getDisplay())
                .append('\n')
                .append(remindNote)
                .append(remindNote.length() > 0 ? '\n' : "")
                .append(app.getString(com.energyworldlmited.save.R.string.booking_title_destination))
                .append("：")
                .append(((Address) ListUtil.getFromEnd(1, addresses)).getLocaleDisplay().length() > 0 ?
                        ((Address) ListUtil.getFromEnd(1, addresses)).getLocaleDisplay() : ((Address) ListUtil.getFromEnd(1, addresses)).getDisplay());

        eventMap.put("dtstart", pickupCalendar.getTimeInMillis());
        eventMap.put("dtend", endTime.getTimeInMillis());
        eventMap.put("title", remindTitle.toString());

        // get calendar_id
        long calendarId = 0;
        Uri uri = CalendarContract.Calendars.CONTENT_URI;
        // The target is the first visible primary calendar; with none, calendar_id stays 0.
        Cursor cursor = activity.getContentResolver().query(uri, null,
                CalendarContract.Calendars.VISIBLE + " = 1 AND " +
                        CalendarContract.Calendars.IS_PRIMARY + " = 1",
                null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int index = cursor.getColumnIndex(CalendarContract.Calendars._ID);
            calendarId = cursor.getLong(index);
        }
        if (cursor != null) {
            cursor.close();
        }

        eventMap.put("calendar_id", (int) calendarId);
        // The event id is sn written twice, so "123" becomes "123123".
        eventMap.put(CalendarContract.Events._ID, sn + sn);

        //Non-Transparent
        eventMap.put(CalendarContract.Events.AVAILABILITY, 0);
        eventMap.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

        return eventMap;
    }

    /**
     * Returns the stored pay card of type "creditcard" found by TaxiHelper.findPayCard, with the
     * pay database held open around the lookup. refreshPayMethod treats a null result as no bound
     * card.
     */
    public final PayCardBean findCreditCard() {
        PayDbManager payDbManager = new PayDbManager(this.app);

        payDbManager.open();

        ArrayList<String> creditCardType = new ArrayList<>();
        creditCardType.add("creditcard");

        PayCardBean payCardBean = TaxiHelper.findPayCard(app, creditCardType);

        payDbManager.close();

        return payCardBean;
    }

    /**
     * Fetches the discount balance for the member phone; the result arrives in BalanceCallback.
     */
    public final void fetchPrePayBalance() {

        DiscountBalanceTask discountBalanceTask = new DiscountBalanceTask(this.app, balanceCallbackWrapper);
        String phone = this.app.regionInfo.phone;

        discountBalanceTask.executeOnExecutor(Executors.newSingleThreadExecutor(), new String[]{phone});
    }

    /**
     * Shows a progress dialog that SigningCompanyCallback closes. It reads the current signing's
     * company id, so a signing must be set before calling.
     */
    public final void fetchSigningCompany() {
        DialogHelper.showProgressDialog(activity);
        new PrepayBalanceTask(signingCompanyCallbackWrapper).executeOnExecutor(Executors.newSingleThreadExecutor(),
                new PrepayBalanceTask.SigningInfoParams[]{new PrepayBalanceTask.SigningInfoParams(AppSession.dispatchInfo.getSigning().getCompanyId())});
    }

    /**
     * Fetches signings for mode ("4" for reimbursement, "" for all); the list arrives in
     * SigningListCallback.
     */
    public final void fetchReimburseSigning(String mode) {
        new SigningListTask(this.app, signingListCallback)
                .executeOnExecutor(Executors.newSingleThreadExecutor(), new SigningListTask.PayInfoParams[]{new SigningListTask.PayInfoParams(mode)});
    }

    /**
     * With nothing focused, a new unattached View is used, whose window token is null.
     */
    public final void hideKeyboard() {
        View currentFocus = this.activity.getCurrentFocus();
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow((currentFocus == null ? new View(this.activity) : currentFocus).getWindowToken(), 0);
    }

    /**
     * Only disables minus buttons; the increase and decrease handlers turn them back on.
     * Passengers floor at 1, and baggage floors at 1 for Delivery and 0 otherwise.
     */
    public final void updatePassengerButtons() {
        if (MapHashHelper.parseCount(this.textPassengerNumber) <= 1) {
            this.btnPassengerMinus.setBackgroundResource(com.energyworldlmited.save.R.drawable.ic_minus_btn_disable);
            this.btnPassengerMinus.setEnabled(false);
        }

        if (MapHashHelper.parseCount(this.textBaggageNumber) == (this.bookingType.equals("Delivery") ? 1 : 0)) {
            this.btnBaggageMinus.setBackgroundResource(com.energyworldlmited.save.R.drawable.ic_minus_btn_disable);
            this.btnBaggageMinus.setEnabled(false);
        }

    }

    /**
     * With addBookingMinutes 30 at 10:50, the fields and date text become 11:20.
     */
    public final void setPickupTimeNow() {
        Calendar now = Calendar.getInstance();
        now.add(Calendar.MINUTE, this.addBookingMinutes);
        this.pickYear = now.get(Calendar.YEAR);
        this.pickMonth = now.get(Calendar.MONTH);
        this.pickDay = now.get(Calendar.DAY_OF_MONTH);
        this.hourOfDay = now.get(Calendar.HOUR_OF_DAY);
        this.minuteOfDay = now.get(Calendar.MINUTE);
        this.textDate.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN).format(now.getTime()));
    }

    /**
     * The origin is locked for airport pickups and the destination for see-offs. pointKey tells
     * the place screen which point to edit, and its result returns under request code 7.
     */
    public final void openPlaceActivity(int pointKey) {
        hideKeyboard();
        boolean isOriginLock = this.bookingType.equals("AirportPickUp");
        boolean isDestLock = this.bookingType.equals("AirportSeeOff");
        Intent placeIntent = new Intent(this.activity, PlaceActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("point", this.addresses);
        args.putInt("midWaysCount", this.bookingSetting.getMidWaysCount());
        args.putBoolean("isFromBooking", true);
        args.putBoolean("isOriginLock", isOriginLock);
        args.putBoolean("isDestLock", isDestLock);
        args.putInt("target", pointKey);
        args.putSerializable("disp_msg", driverCannedMessages);
        args.putString("msg_callcar", this.callCarMessage);
        placeIntent.putExtras(args);
        startActivityForResult(placeIntent, 7);
    }

    /**
     * With a saved bundle, only originAddress and destinationAddress are refreshed from it.
     * Otherwise a book-only airport pickup whose origin came from the airport pickup page and is
     * not a special region gets a blocking notice instead of the origin text. Any exception here
     * is ignored.
     */
    public final void restoreAddresses() {
        if(this.app.savedBundle != null) {
            Address indexAddress = (Address)this.app.savedBundle.getSerializable("booking_origin_address");
            if(indexAddress != null) {
                this.originAddress = indexAddress;
            }

            indexAddress = (Address)this.app.savedBundle.getSerializable("booking_destation_address");
            if(indexAddress != null) {
                this.destinationAddress = indexAddress;
            }
        } else {
            try {
                if(this.bookOnly && this.bookingType.equals("AirportPickUp") &&  this.addresses.get(0) != null && this.addresses.get(0).getPageId() != null
                        && this.addresses.get(0).getPageId().equals("bookingairportpickup") && !this.addresses.get(0).isSpecialRegion()) {
                    DialogHelper.showDialogForResult(activity, this.app.getString(com.energyworldlmited.save.R.string.note),
                            this.app.getString(com.energyworldlmited.save.R.string.booking_airport_address_disable),
                            this.app.getString(com.energyworldlmited.save.R.string.next), new AirportAddressListener(this));
                    return;
                }
                this.editOrigin.setText(this.addresses.get(0) == null ? "" : (this.addresses.get(0).getLocaleDisplay().length() > 0 ?
                        this.addresses.get(0).getLocaleDisplay() : this.addresses.get(0).getDisplay()));
            } catch (Exception exception) {

            }
        }
    }

    /**
     * For payUi 1 with a ThirdPay card, the card is reloaded from the pay database. With no
     * matching cards, the saved "id" is cleared and the session card removed; otherwise the first
     * card is saved under "id" and set.
     */
    public final void loadCreditCard() {
        if(payMethod.getPayUi() == 1) {
            if(AppSession.dispatchInfo.getCreditCard() != null && AppSession.dispatchInfo.getCreditCard().getCardType().equals("ThirdPay")) {
                PayDbManager payDbManager = new PayDbManager(this.activity);
                payDbManager.open();
                ArrayList thirdPayCardBeans = payDbManager.listCardsByFilterMode(0, PayMethod.tmpCreditCard().getCreditLock());
                if(thirdPayCardBeans.size() == 0) {
                    PrefUtils.putString(bankSettings, "id", "");
                    AppSession.dispatchInfo.setCreditCard(null);
                } else {
                    SharedPreferences.Editor editor = bankSettings.edit();
                    BankCardPrefs.saveCard((PayCardBean) thirdPayCardBeans.get(0), editor, "id");
                    AppSession.dispatchInfo.setCreditCard((PayCardBean) thirdPayCardBeans.get(0));
                }
            }
        }
    }

    /**
     * A pickup less than 360000 ms (six minutes) away switches to the instant timeMode: 4 minutes
     * ahead counts as instant and 10 minutes ahead as scheduled. Instant airport pickups are reset
     * to now plus five minutes and show date and time. Other instant types show only the
     * select-time prompt.
     */
    public final void updatePickupTimeText() {
        if (isAdded() && this.activity != null) {
            if (this.pickupCalendar != null) {
                long remaining = this.pickupCalendar.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
                String timeText = "";
                if (remaining < 360000L) {
                    timeMode = "即時";
                    if (bookingType.equals("AirportPickUp")) {
                        (this.pickupCalendar = Calendar.getInstance()).add(Calendar.MINUTE, 5);
                        SpannableStringBuilder builder = new SpannableStringBuilder(app.getString(com.energyworldlmited.save.R.string.booking_title))
                                .append(" ");
                        int start = builder.length();
                        builder.append(String.format("%d/%02d/%02d", this.pickupCalendar.get(Calendar.YEAR),
                                this.pickupCalendar.get(Calendar.MONTH) + 1, this.pickupCalendar.get(Calendar.DAY_OF_MONTH))).append(" ");
                        if (bookingType.equals("AirportPickUp")) {
                            if (addresses != null && addresses.get(0) != null && !addresses.get(0).isB320()) {
                                if (dateTypeAdapter.selectedPosition != 0) {
                                    timeText = String.format("%02d:%02d", this.pickupCalendar.get(Calendar.HOUR_OF_DAY),
                                            this.pickupCalendar.get(Calendar.MINUTE));
                                }
                            } else {
                                timeText = String.format("%02d:%02d", this.pickupCalendar.get(Calendar.HOUR_OF_DAY),
                                        this.pickupCalendar.get(Calendar.MINUTE));
                            }
                        } else {
                            timeText = String.format("%02d:%02d", this.pickupCalendar.get(Calendar.HOUR_OF_DAY),
                                    this.pickupCalendar.get(Calendar.MINUTE));
                        }
                        builder.append(timeText);
                        builder.setSpan(new ForegroundColorSpan(requireContext().getColor(("173".equals(app.getString(com.energyworldlmited.save.R.string.appTypeNew)) ? com.energyworldlmited.save.R.color.text_btn : com.energyworldlmited.save.R.color.Light_Red))),
                                start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textDate.setText(builder);
                        return;
                    }
                    SpannableStringBuilder builder = new SpannableStringBuilder(app.getString(com.energyworldlmited.save.R.string.booking_delivery_select_time));
                    builder.setSpan(new ForegroundColorSpan(requireContext().getColor(("173".equals(app.getString(com.energyworldlmited.save.R.string.appTypeNew)) ? com.energyworldlmited.save.R.color.text_btn : com.energyworldlmited.save.R.color.Light_Red))),
                            0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textDate.setText(builder);
                    return;
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(app.getString(com.energyworldlmited.save.R.string.booking_title))
                        .append(" ");
                int start = builder.length();
                builder.append(String.format("%d/%02d/%02d", this.pickupCalendar.get(Calendar.YEAR),
                        this.pickupCalendar.get(Calendar.MONTH) + 1, this.pickupCalendar.get(Calendar.DAY_OF_MONTH))).append(" ");
                String dateTime;
                if (bookingType.equals("AirportPickUp")) {
                    // For airport pickups with a non-B320 origin, date type 0 shows the date
                    // alone; B320 origins and other types show date and time.
                    if (addresses != null && addresses.get(0) != null && !addresses.get(0).isB320()) {
                        if (dateTypeAdapter.selectedPosition == 0) {
                            dateTime = "";
                        } else {
                            dateTime = String.format("%02d:%02d", this.pickupCalendar.get(Calendar.HOUR_OF_DAY),
                                    this.pickupCalendar.get(Calendar.MINUTE));
                        }
                    } else {
                        dateTime = String.format("%02d:%02d", this.pickupCalendar.get(Calendar.HOUR_OF_DAY),
                                this.pickupCalendar.get(Calendar.MINUTE));
                    }
                } else {
                    dateTime = String.format("%02d:%02d", this.pickupCalendar.get(Calendar.HOUR_OF_DAY),
                            this.pickupCalendar.get(Calendar.MINUTE));
                }
                builder.append(dateTime);
                builder.setSpan(new ForegroundColorSpan(requireContext().getColor(("173".equals(app.getString(com.energyworldlmited.save.R.string.appTypeNew)) ? com.energyworldlmited.save.R.color.text_btn : com.energyworldlmited.save.R.color.Light_Red))),
                        start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                timeMode = "";
                textDate.setText(builder);
            }
        }
    }

    /**
     * Closes the sheet and ticks the row that matches timeMode.
     */
    public final void updateTimeTypeIcons() {
        timeSheet.dismiss();
        if (timeMode.equals("即時")) {
            btnDeliveryInstant.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, com.energyworldlmited.save.R.drawable.ic_box_check, 0);
            btnDeliverySelectDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, com.energyworldlmited.save.R.drawable.ic_box_no_check, 0);
            return;
        }
        btnDeliveryInstant.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, com.energyworldlmited.save.R.drawable.ic_box_no_check, 0);
        btnDeliverySelectDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, com.energyworldlmited.save.R.drawable.ic_box_check, 0);
    }

    /**
     * Lays chips out in wrapping rows, separated by an empty drawable 10 dp square in both
     * directions; a density of 3 gives 30 px gaps.
     */
    public final void setupRecyclerView(RecyclerView recyclerView, ListAdapter adapter) {
        recyclerView.setLayoutManager(new FlexboxLayoutManager(requireContext()));
        FlexboxItemDecoration decoration = new FlexboxItemDecoration(requireContext());
        decoration.setOrientation(FlexboxItemDecoration.BOTH);
        GradientDrawable drawable = new GradientDrawable();
        int spacing = (int) (requireContext().getResources().getDisplayMetrics().density * 10.0F);
        drawable.setSize(spacing, spacing);
        decoration.setDrawable(drawable);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
    }

    /**
     * For non-airport, non-partner bookings on payUi 0 or -1, the pay method becomes a new
     * PayMethod(1) as part of the condition itself. If no credit card is set, the user is told and
     * the button redrawn.
     */
    public final void validateCreditCard() {
        if (!bookingType.equals("AirportPickUp") && !bookingSetting.isPartner() && (payMethod.getPayUi() == 0 || payMethod.getPayUi() == -1)
                && (payMethod = new PayMethod(1)).getPayUi() == 1 && AppSession.dispatchInfo.getCreditCard() == null) {
            DialogHelper.showDialogForResult(activity, app.getString(com.energyworldlmited.save.R.string.note),
                    app.getString(com.energyworldlmited.save.R.string.booking_estimate_none_credit_card_selected));
            TaxiHelper.updatePayMethodButton(app, btnPayMethod, payMethod,
                    payMethod.getPayUi() == 8 ? AppSession.dispatchInfo.getReimburseCardBean() : AppSession.dispatchInfo.getCreditCard(),
                    true, null);
        }
    }

    /**
     * Picks the method to show, in order: the configured method whose title equals the draft's pay
     * title, then the configured method with the current payUi, then a copy of the first
     * configured method. It then redraws the optional payment views for that method. It reads
     * bookingSetting.getPayMethod(), so that list must be non-null.
     */
    public final void refreshPayMethod() {
        this.methodUpdating = false;
        if (AppSession.dispatchInfo == null) {
            AppSession.dispatchInfo = new DispatchInfo();
        }
        PayMethod method;
        select: {
            if (bookingRemind != null && bookingRemind.getType().equals(bookingType) && !bookingRemind.getPay().isEmpty()) {
                for (int index = 0; index < bookingSetting.getPayMethod().size(); index++) {
                    if (bookingSetting.getPayMethod().get(index).getTitle().equals(bookingRemind.getPay())) {
                        loadCreditCard();
                        method = bookingSetting.getPayMethod().get(index);
                        payMethod = method;
                        break select;
                    }
                }
            }
            if (payMethod != null) {
                for (int index = 0; index < bookingSetting.getPayMethod().size(); index++) {
                    if (bookingSetting.getPayMethod().get(index).getPayUi() == payMethod.getPayUi()) {
                        loadCreditCard();
                        method = bookingSetting.getPayMethod().get(index);
                        break select;
                    }
                }
            }
            method = new PayMethod(bookingSetting.getPayMethod().get(0));
        }
        // Optional rows are hidden first; each case below re-shows only what its method uses.
        layoutDiscount.setVisibility(View.GONE);
        layoutViewSigning.setVisibility(View.GONE);
        textCouponBalance.setVisibility(View.GONE);
        boolean needBindCard = true;
        switch (method.getPayUi()) {
            case 0:
            case 2:
                AppSession.dispatchInfo.setSelectedPayTabPosition(0);
                break;
            // A ThirdPay card counts only if it is enabled and marked bound in "ThirdPaySetting"
            // under its card number. It is then saved in busSettings under fleet_condition_payUi
            // (for example "F1_C1_1"). Otherwise the session falls back to payUi 1 with no card.
            case 1: {
                PayDbManager payDbManager = new PayDbManager(activity);
                payDbManager.open();
                ArrayList<String> types = new ArrayList<>();
                types.add("creditcard");
                PayCardBean payCardBean = TaxiHelper.findPayCard(activity, types);
                payDbManager.close();
                AppSession.dispatchInfo.setCreditCard(payCardBean);
                SharedPreferences thirdPaySettings = activity.getSharedPreferences("ThirdPaySetting", Context.MODE_PRIVATE);
                if (payCardBean != null && "ThirdPay".equals(payCardBean.getCardType())) {
                    boolean bound = thirdPaySettings.getBoolean(payCardBean.getCardNum(), false);
                    if (payCardBean.isEnabled() && bound) {
                        BankCardPrefs.saveCard(payCardBean, busSettings.edit(),
                                String.format(Locale.TAIWAN, "%s_%s_%d", AppSession.dispatchInfo.getSelectedBusiness().getBfleetId(),
                                        AppSession.dispatchInfo.getSelectedCondition().getCode(),
                                        AppSession.dispatchInfo.getSelectedPayMethod().getPayUi()));
                        break;
                    }
                    AppSession.dispatchInfo.setPayMethodUi(1);
                    AppSession.dispatchInfo.setCreditCard(null);
                    method = AppSession.dispatchInfo.getSelectedPayMethod();
                }
                break;
            }
            case 3:
                payTabIndex = 4;
                break;
            case 4:
                payTabIndex = 4;
                AppSession.dispatchInfo.setCoupon(null);
                updateSigningUi();
                break;
            case 5:
                payTabIndex = 0;
                new PointBalanceTask(app, mPointCallbackWrapper).executeOnExecutor(Executors.newSingleThreadExecutor(), new String[0]);
                textCouponBalance.setVisibility(View.VISIBLE);
                textCouponBalance.setText(app.getString(com.energyworldlmited.save.R.string.mpoint_balance_note)
                        .replace("@balance", String.valueOf(mPointBalance.getBalance())));
                break;
            // A push target switches the discount row to the ticket style and ticket balance;
            // without one it shows the prepay discount style and balance.
            case 7:
                payTabIndex = 3;
                layoutDiscount.setVisibility(View.VISIBLE);
                if (app.getPushTarget().length() > 0) {
                    textDiscountTitle.setText(app.getString(com.energyworldlmited.save.R.string.call_car_discount_ticket_title));
                    textDiscountTitle.setTextColor(getResources().getColor(com.energyworldlmited.save.R.color.teal));
                    layoutDiscountPending.setVisibility(View.INVISIBLE);
                    TicketBalanceTask ticketBalanceTask = new TicketBalanceTask();
                    ticketBalanceTask.app = app;
                    ticketBalanceTask.callback = result -> discountCallbackWrapper.onResult((PrePayBalanceP2) result);
                    ticketBalanceTask.executeOnExecutor(Executors.newSingleThreadExecutor(), app.getPushTarget());
                    break;
                }
                textDiscountTitle.setText(app.getString(com.energyworldlmited.save.R.string.call_car_discount_title));
                textDiscountTitle.setTextColor(getResources().getColor(com.energyworldlmited.save.R.color.light_blue));
                layoutDiscountPending.setVisibility(View.VISIBLE);
                fetchPrePayBalance();
                break;
            case 8: {
                payTabIndex = 5;
                if (AppSession.dispatchInfo.getReimburseSigning() != null) {
                    updateSigningUi();
                } else {
                    fetchReimburseSigning("4");
                }
                if (bankSettings == null) {
                    bankSettings = activity.getSharedPreferences("BankSetting", Context.MODE_PRIVATE);
                }
                DispatchInfo info = AppSession.dispatchInfo;
                if (info != null && info.getBusiness() != null && payMethod.getPayUi() == 8) {
                    PayDbManager payDbManager = new PayDbManager(activity);
                    payDbManager.open();
                    ArrayList<String> types = new ArrayList<>();
                    types.add("creditcard");
                    ArrayList<PayCardBean> cards = payDbManager.listCardsByFilter(types);
                    if (cards.size() > 0) {
                        // Prefer the card saved last time, then the first card that allows reimbursement.
                        PayCardBean savedCard = null;
                        for (PayCardBean card : cards) {
                            if (bankSettings.contains("selected_reimburse_card_Id")
                                    && bankSettings.getString("selected_reimburse_card_Id", "").length() > 0
                                    && card.getId().equals(bankSettings.getString("selected_reimburse_card_Id", ""))) {
                                savedCard = card;
                                break;
                            }
                        }
                        if (savedCard != null) {
                            AppSession.dispatchInfo.setReimburseCardBean(savedCard);
                            break;
                        }
                        // With no saved match, the first card whose filter mode is 8 is chosen and
                        // saved, and the first card of all is the last fallback.
                        if (AppSession.dispatchInfo.getReimburseCardBean() == null) {
                            PayCardBean reimburseCard = null;
                            for (PayCardBean card : cards) {
                                if (card.getFilterMode() == 8) {
                                    reimburseCard = card;
                                    break;
                                }
                            }
                            if (reimburseCard != null) {
                                AppSession.dispatchInfo.setReimburseCardBean(reimburseCard);
                                BankCardPrefs.saveCard(reimburseCard, bankSettings.edit(), "selected_reimburse_card_Id");
                                break;
                            }
                        }
                        if (AppSession.dispatchInfo.getReimburseCardBean() == null) {
                            AppSession.dispatchInfo.setReimburseCardBean(cards.get(0));
                            SharedPreferences.Editor editor = bankSettings.edit();
                            BankCardPrefs.saveCard(cards.get(0), editor, "selected_reimburse_card_Id");
                        }
                    } else {
                        AppSession.dispatchInfo.setReimburseCardBean(null);
                        PrefUtils.putString(bankSettings, "selected_reimburse_card_Id", "");
                    }
                    TaxiHelper.updatePayMethodButton(app, btnPayMethod, payMethod, AppSession.dispatchInfo.getReimburseCardBean(), true, null);
                }
                break;
            }
            default:
                break;
        }
        TaxiHelper.updatePayMethodButton(app, btnPayMethod, method,
                method.getPayUi() == 8 ? AppSession.dispatchInfo.getReimburseCardBean() : AppSession.dispatchInfo.getCreditCard(), true, null);
        payMethod = method;
        // Only payUi 0 on a non-Delivery booking with no credit card needs a bound card; it shows
        // the bind row and disables the complete button at 0.3 alpha.
        if (layoutBindCard != null && btnComplete != null) {
            if (method.getPayUi() != 0 || "Delivery".equals(bookingType) || findCreditCard() != null) {
                needBindCard = false;
            }
            layoutBindCard.setVisibility(!needBindCard ? View.GONE : View.VISIBLE);
            btnComplete.setEnabled(!needBindCard);
            btnComplete.setAlpha(needBindCard ? 0.3F : 1.0F);
        }
    }

    /**
     * Redraws the route from addressesTmp. Midway rows are rebuilt from scratch, the end points
     * are written through setPointAddress, and the date-type, flight, other-fee, time and Delivery
     * receiver areas are updated. The rebuild reads the addresses field as well, so callers pass
     * that same list.
     */
    public final void refreshPoints(final ArrayList<Address> addressesTmp) {
        if(this.pointLayout != null) {
            this.pointLayout.removeAllViews();
        }

        // The plus icon goes on the origin field when the count of middle points (size minus two)
        // reaches midWaysCount; size 2 with midWaysCount 0 shows it.
        if(addressesTmp.size() - 2 >= this.bookingSetting.getMidWaysCount()) {
            this.editOrigin.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, com.energyworldlmited.save.R.drawable.ic_plus_red, 0);
        } else {
            this.editOrigin.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Null midway entries get no row, while null end points clear their text field before
        // setPointAddress is called.
        for(int a = 0; a < addressesTmp.size(); ++a) {
            if (a != 0 && a != addressesTmp.size() - 1) {
                if (addressesTmp.get(a) != null) {
                    setPointAddress(a, addressesTmp.get(a));

                    View pointView = LayoutInflater.from(activity).inflate(com.energyworldlmited.save.R.layout.item_booking_point, null);

                    LinearLayout layoutReceiver = pointView.findViewById(com.energyworldlmited.save.R.id.midway_receiver_info_layout);
                    final MtaxiButton btnMidwayAddInfo = pointView.findViewById(com.energyworldlmited.save.R.id.btn_midway_add_info);
                    TextView textMidway = pointView.findViewById(com.energyworldlmited.save.R.id.text_midway);
                    TextView editMidway = pointView.findViewById(com.energyworldlmited.save.R.id.edit_midway);
                    final TextView textMidwayInfo = pointView.findViewById(com.energyworldlmited.save.R.id.text_midway_info);

                    if (bookingType.equals("Delivery")) {
                        textMidway.setText(app.getString(com.energyworldlmited.save.R.string.booking_delivery_title_midway));
                        layoutDestReceiver.setVisibility(View.VISIBLE);
                        layoutReceiver.setVisibility(View.VISIBLE);
                        updateReceiverInfo(a, textMidwayInfo);
                    }

                    editMidway.setText(addressesTmp.get(a).getLocaleDisplay().length() > 0
                            ? addressesTmp.get(a).getLocaleDisplay() : addressesTmp.get(a).getDisplay());
                    pointLayout.addView(pointView);

                    // The loop index is copied into a final local so each row's click handlers
                    // target their own point.
                    final int pointKey = a;

                    editMidway.setOnClickListener(new View.OnClickListener() {
                                                      @Override
                                                      public void onClick(View v) {
                                                          openPlaceActivity(pointKey);
                                                      }
                                                  }
                    );

                    btnMidwayAddInfo.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                Address.ReceiverInfo receiverInfo = addressesTmp.get(pointKey).getReceiverInfo();
                                                                showReceiverDialog(BookingFragment.this, pointKey, textMidwayInfo, receiverInfo);
                                                            }
                                                        }
                    );
                }
            } else {
                if (addressesTmp.get(a) != null) {
                    setPointAddress(a, addressesTmp.get(a));
                } else {
                    if (a == 0) {
                        editOrigin.setText("");
                    } else if (a == (addressesTmp.size() - 1)) {
                        editDestination.setText("");
                    }
                    setPointAddress(a, addressesTmp.get(a));
                }
            }
        }

        // The date-type and flight rows appear only for non-"168" airport pickups whose origin is
        // null or not B320; the flight row also needs date type 0.
        if(!app.getString(com.energyworldlmited.save.R.string.appTypeNew).equals("168") && (bookingType.equals("AirportPickUp") && addresses.get(0) == null ||
                bookingType.equals("AirportPickUp") && addresses.get(0) != null && !addresses.get(0).isB320())) {
            layoutDateType.setVisibility(View.VISIBLE);
            layoutFlight.setVisibility(dateTypeAdapter.selectedPosition == 0 ? View.VISIBLE : View.GONE);
        } else {
            layoutDateType.setVisibility(View.GONE);
            layoutFlight.setVisibility(View.GONE);
        }

        // B320 其他費用
        if(bookingType.equals("AirportPickUp") && addresses.get(0) != null && addresses.get(0).getDph() != null &&
                addresses.get(0).getDph().getFleetId() != null && addresses.get(0).getDph().getFleetId().equals("B320")) {
            if(addresses.get(0) != null) {
                addresses.get(0).getDisplay().contains("第一航廈");
            }
            otherFeeLayout.setVisibility(View.VISIBLE);
            checkBoxLayout.removeAllViews();

            if(bookingSetting.getOtherFees() != null) {
                otherFeeLayout.setVisibility(View.VISIBLE);
                // Each checkbox uses the fee id as its view id, so a draft's fee-id list can
                // pre-tick it, and OtherFeeCheckedListener can map it back through otherFeeMap.
                for(int item = 0; item < bookingSetting.getOtherFees().size(); ++item) {
                    otherFeeMap.put(bookingSetting.getOtherFees().get(item).getId(), bookingSetting.getOtherFees().get(item));

                    TableRow view = new TableRow(activity);
                    TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                    layoutParams.bottomMargin = 15;
                    view.setLayoutParams(layoutParams);
                    CheckBox checkBox = new CheckBox(activity);
                    checkBox.setId(bookingSetting.getOtherFees().get(item).getId());
                    checkBox.setText(bookingSetting.getOtherFees().get(item).getName());
                    checkBox.setTextSize(14.0F);
                    checkBox.setButtonDrawable(com.energyworldlmited.save.R.drawable.booking_checkbox);
                    if (bookingRemind != null && bookingRemind.getType().equals(bookingType)  && bookingRemind.getOtherFeeList() != null
                            && bookingRemind.getOtherFeeList().contains(checkBox.getId())) {
                        checkBox.setChecked(true);
                    }
                    checkBox.setPadding(20, 5, 0, 15);
                    view.addView(checkBox);
                    checkBoxLayout.addView(view);

                    checkBox.setOnCheckedChangeListener(new OtherFeeCheckedListener(this, checkBox));
                }
            } else {
                otherFeeLayout.setVisibility(View.GONE);
            }
            btnComplete.setText(app.getString(com.energyworldlmited.save.R.string.booking_airport_reverse));
            textAirportNote.setVisibility(View.VISIBLE);
        }else {
            otherFeeLayout.setVisibility(View.GONE);
            otherFeeMap = new HashMap<>();
            btnComplete.setText(app.getString(com.energyworldlmited.save.R.string.next));
            textAirportNote.setVisibility(View.GONE);
        }

        // The time text is redrawn here because its format depends on the origin's B320 flag,
        // which may have just changed.
        updatePickupTimeText();

        if(bookingType.equals("Delivery")) {
            layoutDestReceiver.setVisibility(View.VISIBLE);
            layoutOriginReceiver.setVisibility(View.VISIBLE);
            // A saved "ReceiverInfoPhone" supplies the origin receiver from PickTeam preferences.
            // Otherwise member name and contactPhone are used, so name A and phone P read "A︱P",
            // or just "P" without a name.
            if (pickTeamSettings.contains("ReceiverInfoPhone")) {
                if (addresses.get(0) != null) {
                    Address tmpAddr = addresses.get(0);
                    tmpAddr.setReceiverInfo(new Address.ReceiverInfo(
                            pickTeamSettings.getString("ReceiverInfoFloor", ""),
                            pickTeamSettings.getString("ReceiverInfoPhone", ""),
                            pickTeamSettings.getString("ReceiverInfoName", "")));
                    addresses.set(0, tmpAddr);
                    textOriginInfo.setText(tmpAddr.getReceiverInfoString());
                }
            } else {
                StringBuilder originInfo = new StringBuilder(app.regionInfo.memberName.length() > 0 ? app.regionInfo.memberName : "");
                originInfo.append(originInfo.length() > 0 ? "︱" : "").append(contactPhone);
                textOriginInfo.setText(originInfo.toString());
                if (addresses.get(0) != null) {
                    Address tmpAddr = addresses.get(0);
                    tmpAddr.setReceiverInfo(new Address.ReceiverInfo("", contactPhone,
                            app.regionInfo.memberName.length() > 0 ? app.regionInfo.memberName : ""));
                    addresses.set(0, tmpAddr);
                }
            }

            btnDriverMessage.setVisibility(View.GONE);

            // Delivery hides the passenger row and reuses the baggage row as a package count.
            // Setting it to 1 and passengers to 0 matches the baggage floor in
            // updatePassengerButtons.
            layoutPassenger.setVisibility(View.GONE);
            textPassengerTitle.setText(app.getString(com.energyworldlmited.save.R.string.booking_title_package_number));
            textBaggageDesc.setText(app.getString(com.energyworldlmited.save.R.string.booking_title_baggage_delivery));
            textBaggageDesc.setTextSize(13);
            textBaggageNumber.setText("1");
            textPassengerNumber.setText("0");

        }

    }

    /**
     * Writes address at position only when the list exists and the index is in range, and returns
     * whether it did.
     */
    public final boolean setAddressAt(int position, Address address) {
        if (addresses != null && position >= 0 && position < addresses.size()) {
            addresses.set(position, address);
            return true;
        }
        return false;
    }

    /**
     * A point without receiver info borrows it from receiverInfoMap: the origin takes "Origin",
     * and the last point takes "Dest" only when the map has more than one entry. The row text is
     * set only if info ends up present.
     */
    public final void updateReceiverInfo(int pointKey, TextView textPointInfo) {
        if (addresses.get(pointKey) != null) {
            if (receiverInfoMap != null && receiverInfoMap.size() > 0 && addresses.get(pointKey).getReceiverInfo() == null) {
                if (pointKey == 0) {
                    addresses.get(pointKey).setReceiverInfo(receiverInfoMap.get("Origin"));
                } else if (pointKey == addresses.size() - 1 &&  receiverInfoMap.size() > 1 && receiverInfoMap.get("Dest") != null) {
                    addresses.get(pointKey).setReceiverInfo(receiverInfoMap.get("Dest"));
                }
            }
            if (addresses.get(pointKey).getReceiverInfo() != null)
                textPointInfo.setText(addresses.get(pointKey).getReceiverInfoString());
        }
    }

    /**
     * Redraws the signing row. payUi 8 shows the reimburse company, or starts a reimburse lookup
     * and shows the none text. Other methods may start a nego check, may choose a signing from
     * signingList, and then describe the chosen signing. It can call itself once after choosing a
     * signing.
     */
    public final void updateSigningUi() {
        layoutViewSigning.setVisibility(View.VISIBLE);
        textSigning.setVisibility(View.VISIBLE);
        btnSigning.setClickable(true);
        signingPending = false;
        if (payMethod.getPayUi() == 8) {
            PaySigningBean paySigningBean = AppSession.dispatchInfo.getReimburseSigning();
            layoutViewSigning.setVisibility(View.GONE);
            textSigning.setVisibility(View.GONE);
            textCouponBalance.setVisibility(View.VISIBLE);
            if (paySigningBean != null && paySigningBean.getMode().equals("4") &&
                    paySigningBean.getSigningNo().length() > 0) {
                textCouponBalance.setText(paySigningBean.getCompanyName());
            } else {
                DialogHelper.showProgressDialog(activity);
                new ReimburseSigningTask(app, reimburseSigningCallbackWrapper)
                        .executeOnExecutor(Executors.newSingleThreadExecutor(),
                                new ReimburseSigningTask.ReimburseSigningParams[]{new ReimburseSigningTask.ReimburseSigningParams(payMethod.getPayUi())});
                textCouponBalance.setText(app.getString(com.energyworldlmited.save.R.string.reimburse_signing_bill_none));
            }
        } else {
            PaySigningBean paySigningBean = AppSession.dispatchInfo.getSigning();
            // A QR-paper signing that needs a nego, with none stored, starts a nego check behind a
            // progress dialog.
            if(paySigningBean != null && paySigningBean.isQRPaper() && paySigningBean.isNego() && AppSession.dispatchInfo.getNego() == null){
                DialogHelper.showProgressDialog(activity);
                new NegoCheckTask(new NegoCheckCallback(this, 0))
                        .executeOnExecutor(Executors.newSingleThreadExecutor(),
                                new NegoCheckTask.NegoRequest[]{new NegoCheckTask.NegoRequest(AppSession.dispatchInfo.getSigning().getSigningNo())});
            }
            if (bankSettings.contains("call_car_signing_company_id")
                    || paySigningBean == null || (paySigningBean.getMode().equals("5") && paySigningBean.getMode().equals("4"))) {
                // While signingList is null, the default text shows and, for payUi 4 or 8, a full
                // signing list is fetched.
                if (signingList != null) {
                    if (signingList.size() > 0) {
                        String signingId = "";
                        // The "call_car_signing_company_id" key is used once and removed right
                        // after reading; otherwise the stored "signing_company_id" is matched.
                        if (bankSettings.contains("call_car_signing_company_id")) {
                            signingId = bankSettings.getString("call_car_signing_company_id", "");

                            bankSettings.edit().remove("call_car_signing_company_id").apply();
                        }else {
                            signingId = bankSettings.getString("signing_company_id", "");
                        }
                        // Only entries with a null quota or a quota entry for key -1, ride time
                        // allowed, no rider info return and not locked are considered. A
                        // company-id match wins and stops the loop. Failing that, the first
                        // considered entry whose mode is neither "5" nor "4" is chosen when no
                        // signing is set.
                        for (PaySigningBean signing : signingList) {
                            if ((signing.getQuota() == null || (signing.getQuota() != null && signing.getQuota().get(-1) != null)) &&
                                    signing.isRideTime() && !signing.isReturnRiderInfo() && !(signing.getMode().equals("5") &&
                                    signing.getMode().equals("4")) && !signing.isLock()) {
                                if(signingId.equals(signing.getCompanyId())) {
                                    AppSession.dispatchInfo.setSigning(signing);
                                    AppSession.dispatchInfo.setNego(null);
                                    break;
                                }else if(AppSession.dispatchInfo.getSigning() != null){
                                    continue;
                                }else if(!signing.getMode().equals("5") && !signing.getMode().equals("4")){
                                    AppSession.dispatchInfo.setSigning(signing);
                                    AppSession.dispatchInfo.setNego(null);
                                }
                            }
                        }
                        // After a signing is chosen, the recursive call takes the display branch,
                        // because the one-shot key is gone and a signing is set.
                        if (AppSession.dispatchInfo.getSigning() != null) {
                            updateSigningUi();
                        } else {
                            textSigning.setText(app.getString(com.energyworldlmited.save.R.string.slide_call_car_esigning_bill_text_default));
                        }
                    } else {
                        textSigning.setText(app.getString(com.energyworldlmited.save.R.string.call_car_esigning_none));
                        btnSigning.setClickable(false);
                    }


                } else {
                    textSigning.setText(app.getString(com.energyworldlmited.save.R.string.slide_call_car_esigning_bill_text_default));
                    if (payMethod.getPayUi() == 4 || payMethod.getPayUi() == 8) {
                        fetchReimburseSigning("");
                    }
                }
            } else {
                if (AppSession.dispatchInfo.getSigning().getMode().equals("2")) {
                    fetchSigningCompany();
                }
                PpeNegoMsgBean negoMsg = AppSession.dispatchInfo.getNego();
                // Ride-time signings show the entry, the last three signing digits and the nego
                // price; "AB12345" ends "-345(...)". Others show the department and the ride-time
                // message.
                if(paySigningBean.isRideTime()) {
                    String mile = app.getString(com.energyworldlmited.save.R.string.call_car_esigning_bill_text_nego_meter);
                    if(negoMsg != null) {
                        mile = StringFormatter2.format(negoMsg.getOf_addr(), "$", negoMsg.getPrice());
                    }
                    StringBuilder message = new StringBuilder(paySigningBean.isNewVersion() ?
                            paySigningBean.getAppEntry() : app.getString(com.energyworldlmited.save.R.string.slide_call_car_esigning_bill_text_default))
                            .append("-")
                            .append(paySigningBean.getSigningNo().substring(Math.max(0, paySigningBean.getSigningNo().length() - 3)))
                            .append("(").append(mile).append(")");
                    textSigning.setText(message.toString());
                }else {
                    StringBuilder message = new StringBuilder(paySigningBean.isNewVersion() ?
                            paySigningBean.getAppEntry() : app.getString(com.energyworldlmited.save.R.string.slide_call_car_esigning_bill_text_default))
                            .append("-").append(paySigningBean.getDepartment()).append(": ").append(paySigningBean.getRideTimeMsg());
                    textSigning.setText(message.toString());
                }
            }
        }
        // A new-version signing without a chosen task gets its first task.
        if (AppSession.dispatchInfo.getSigning() != null && AppSession.dispatchInfo.getSigning().isNewVersion() && AppSession.dispatchInfo.getSigning().getSigningTask() == null &&
                AppSession.dispatchInfo.getSigning().getTask() != null && AppSession.dispatchInfo.getSigning().getTask().size() > 0) {
            AppSession.dispatchInfo.getSigning().setSigningTask(AppSession.dispatchInfo.getSigning().getTask(0));
        }
    }

    /**
     * Shows the see-off message when the activity's selected tab is 1 and the pickup message
     * otherwise.
     */
    public final void openBookingStateAirport() {
        String pickupMessage = app.getString(com.energyworldlmited.save.R.string.booking_airport_pickup_msg);
        String message = ((BookingMainActivity) activity).tabLayout.getSelectedTabPosition() == 1
                ? app.getString(com.energyworldlmited.save.R.string.booking_airport_seeof_msg) : pickupMessage;
        DialogHelper.showDialogForResult(activity, app.getString(com.energyworldlmited.save.R.string.note), message,
                app.getString(com.energyworldlmited.save.R.string.understand), new NoteDismissListener());
    }

    /**
     * A positive estHours is rounded up, so 2.3 becomes "3", and the dialog offers to switch to
     * that many hours. Choosing it applies the matching hour option and stores its index as the id
     * of editHours. Without hours, a plain dialog may hand an airport-page origin over to tab 0.
     */
    public final void showEstimateError(String errorMsg, double estHours) {
        if (estHours != 0) {
            String hours = String.valueOf((int) Math.ceil(estHours));
            DialogHelper.showConfirmDialog(this.activity, this.app.getString(com.energyworldlmited.save.R.string.note),
            errorMsg, this.app.getString(com.energyworldlmited.save.R.string.cancel),
            this.app.getString(com.energyworldlmited.save.R.string.booking_note_change_hours).replace("@hours", hours),
                    new ChangeHoursCancelListener(), true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (int count = 0; count < BookingFragment.this.bookingHours.size(); ++count) {
                                String h = String.valueOf(BookingFragment.this.bookingHours.get(count).getHours());
                                if (hours.equals(h)) {
                                    BookingFragment.this.editHours.setText(BookingFragment.this.bookingHours.get(count).getDisplay());
                                    BookingFragment.this.hourValue = BookingFragment.this.bookingHours.get(count).getHours();
                                    BookingFragment.this.editHours.setId(count);
                                    dialog.dismiss();
                                }
                            }
                        }
                    }
            );
        } else {
            DialogHelper.showDialogForResult(this.activity, this.app.getString(com.energyworldlmited.save.R.string.note),
                    errorMsg, this.app.getString(com.energyworldlmited.save.R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (BookingFragment.this.addresses != null && BookingFragment.this.addresses.get(0) != null && BookingFragment.this.addresses.get(0).getPageId() != null
                                    && BookingFragment.this.addresses.get(0).getPageId().equals("bookingairportpickup")) {
                                ((BookingMainActivity) BookingFragment.this.activity).saveBookingAndSelectTab(pickupCalendar,
                                        addresses, payMethod, textPassengerNumber.getText().toString(), textBaggageNumber.getText().toString(), 0);
                            }
                            dialog.dismiss();
                        }
                    }
            );
        }
    }

    /**
     * Offers two ways out: ChangePayMethodListener or AddPointsListener.
     */
    public final void showBalanceNotEnough(String message) {
        DialogHelper.showDialogForResult(activity, app.getString(com.energyworldlmited.save.R.string.note), message,
                app.getString(com.energyworldlmited.save.R.string.mpoint_change_paymethod), new ChangePayMethodListener(this),
                app.getString(com.energyworldlmited.save.R.string.mpoint_add), new AddPointsListener(this));
    }

    /**
     * The state screen reuses this fragment's arguments, and the activity finishes when the screen
     * reports back.
     */
    public final void openBookingState() {
        BookingStateFragment bookingStateFragment = new BookingStateFragment();
        bookingStateFragment.setArguments(getArguments());
        addFragment(bookingStateFragment, "bookingState");
        bookingStateFragment.listener = new BookingStateFragment.VisibilityListener() {
            @Override
            public final void onVisibilityChanged(boolean back) {
                if (back) {
                    BookingFragment.this.activity.finish();
                }
            }
        };
    }

    /**
     * Writes an end point's text and receiver line. A complete address is stored directly:
     * non-empty country and postal code, a non-zero latitude, an address containing the country,
     * and a display that passes the fixed substring test or is B320. Anything else is geocoded
     * asynchronously behind a waiting dialog.
     */
    public final void setPointAddress(final int pointKey, Address address) {
        if (address != null) {
            if (pointKey == 0) {
                editOrigin.setText(address.getLocaleDisplay().length() > 0
                        ? address.getLocaleDisplay() : address.getDisplay());
                updateReceiverInfo(pointKey, textOriginInfo);
            } else if (pointKey == addresses.size() - 1) {
                editDestination.setText(address.getLocaleDisplay().length() > 0
                        ? address.getLocaleDisplay() : address.getDisplay());
                updateReceiverInfo(pointKey, textDestInfo);
            }

            if (!"".equals(address.getCountry()) && !"".equals(address.getPostalCode()) && address.getLocation() != null && address.getLocation().latitude != 0.0 &&
                    address.getAddress() != null && address.getAddress().contains(address.getCountry()) &&
                    (address.getDisplay() == null || !address.getDisplay().contains("機場") || !address.getDisplay().contains("航") || address.isB320())) {
                setAddressAt(pointKey, address);
                return;
            }
            DialogHelper.showWaitingDialog(activity, this.app.getString(com.energyworldlmited.save.R.string.waiting));
            if (address.getAddress() != null && address.getAddress().length() > 0) {
                String searchText = address.getAddress();
                // Geocoding uses the text before the first comma, so "X Road, City" searches "X
                // Road"; without address text the location is reverse geocoded, and with neither
                // the dialog just closes.
                if (searchText.contains(",")) {
                    searchText = searchText.split(",")[0];
                }
                new GeocodeTask(this.app, new AddressResultCallback2(pointKey, this, address), this.app.networkState.mapApi, pointKey == 0)
                    .executeOnExecutor(Executors.newSingleThreadExecutor(), new String[]{searchText});
            } else {
                if (address.getLocation() != null) {
                    new AddressLookupTask(this.app, new AddressGeocodeCallback(pointKey, this, address), this.app.networkState.mapApi)
                            .executeOnExecutor(Executors.newSingleThreadExecutor(), new LatLng[]{address.getLocation()});
                } else {
                    DialogHelper.dismissProgressDialog();
                }
            }
        }
    }

    /**
     * Only a set contact replaces the label and switches it to the normal text colour.
     */
    public final void updateContactText() {
        if (this.bookingContact != null) {
            this.textContact.setText(this.bookingContact.getName() + " " + this.bookingContact.getPhone());
            this.textContact.setTextColor(this.app.getResources().getColor(com.energyworldlmited.save.R.color.text_normal));
        }
    }

    /**
     * Creates the default contact from the member profile when none exists, and always shows the
     * member name and phone. Callers run updateContactText afterwards, so a chosen contact still
     * ends up on the label.
     */
    public final void loadDefaultContact() {
        if(this.bookingContact == null) {
            MemberProfile memberProfile = this.app.regionInfo;
            this.bookingContact = new BookingContact(memberProfile.memberName, memberProfile.phone);
        }

        this.contactPhone = this.app.regionInfo.phone;
        String name = this.app.regionInfo.memberName;
        String phone = this.contactPhone;
        this.textContact.setText(name + " " + phone);
    }
}
