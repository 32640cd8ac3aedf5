/*
 * Validates a tour booking form when its button is pressed and, if the fragment ends up marked
 * ready, builds a booking request and runs it on a single-thread executor. Checks run in a fixed
 * order: baggage limit for the car type, date, origin address, then a chain of payment conditions
 * keyed on the selected method's payUi code. Each branch of that chain except the last shows a
 * dialog, picks a signing task or starts a limit check instead of setting fragment.bookingReady.
 * The answer arrives in BookingTourCallback, which holds this listener to reach the shared
 * BookingContext.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.asynctask.DoBookingTour;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.bean.PrePayBalanceP2;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.BookingCarType;
import com.obtetec.gettaxi.data.BookingContact;
import com.obtetec.gettaxi.data.BookingOtherFee;
import com.obtetec.gettaxi.data.PayMethod;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BookingTourClickListener implements View.OnClickListener {
    /**
     * Shared booking state read by this listener and its callback: activity, app, context,
     * fragment, tour serial, pay method and the cash calculation.
     */
    public final BookingContext owner;
    /**
     * Car type whose passenger-to-baggage map, name and id feed the limit check, its message and
     * the request.
     */
    public final BookingCarType carType;

    public BookingTourClickListener(BookingContext ctx, BookingCarType bookingCarType) {
        this.owner = ctx;
        this.carType = bookingCarType;
    }

    @Override
    public final void onClick(View v) {
        BookingContext that = this.owner;
        BaseActivity2 activity = that.activity;
        TaxiApp taxiApp = that.taxiApp;
        Context context = that.context;
        BookingTourReserveFragment fragment = that.fragment;
        // The passenger text must hold a plain integer here, since Integer.parseInt throws
        // NumberFormatException otherwise.
        int passengerNum = Integer.parseInt(fragment.passengerNumberText.getText().toString());
        BookingCarType bookingCarType = BookingTourClickListener.this.carType;
        // The car type's map gives the baggage maximum for this passenger count; e.g. if it maps 3
        // to 2, three passengers with three bags get the limit dialog while two bags pass.
        int maxPackage = (Integer) bookingCarType.getHashMap().get(passengerNum);
        if (MapHashHelper.parseCount(fragment.baggageNumberText) > maxPackage) {
            // The @carType, @passengerNum and @maxPackage placeholders in the resource text are
            // filled with the car name and the two counts compared above.
            String hintMsg = context.getString(R.string.booking_tour_reserve_package_limit)
                    .replace("@carType", bookingCarType.getName())
                    .replace("@passengerNum", String.valueOf(passengerNum))
                    .replace("@maxPackage", String.valueOf(maxPackage));
            DialogHelper.showDialogForResult(activity, context.getString(R.string.note),
                    hintMsg, context.getString(R.string.ok), new DismissListener());
            return;
        }

        // Validate the form and the selected payment method; only a fully valid state marks the booking as ready.
        ArrayList<PayMethod> payMethodList = fragment.payMethodList;
        // An empty date text gets only the date hint and none of the later checks.
        if (fragment.dateText.getText().toString().length() == 0) {
            fragment.showNoteDialog(fragment.taxiApp.getString(R.string.booking_hint_date));
        } else {
            ArrayList<Address> al = fragment.addressList;
            // The first address in the list is the origin; a null or empty list counts as no
            // origin.
            Address addr = (al != null && al.size() > 0) ? al.get(0) : null;
            if (addr == null) {
                fragment.showNoteDialog(fragment.taxiApp.getString(R.string.booking_tour_reserve_origin_hint));
            } else if (payMethodList != null && payMethodList.size() > 0
                    && fragment.payMethod.getPayUi() == 5
                    && fragment.mPointBalance.getBalance() == 0) {
                // payUi 5 with a point balance of exactly zero asks for another pay method, with
                // @balance filled by that zero.
                fragment.showPayMethodDialog(
                        fragment.taxiApp.getString(R.string.mpoint_call_car_no_balance)
                                .replace("@balance", String.valueOf(fragment.mPointBalance.getBalance())));
            } else {
                // payUi 7 with a known prepaid balance of zero or less; the assignment inside the
                // condition only captures latestPrePayBalance for the comparison.
                PrePayBalanceP2 prePayBalance;
                if (payMethodList != null && payMethodList.size() > 0
                        && fragment.payMethod.getPayUi() == 7
                        && (prePayBalance = fragment.latestPrePayBalance) != null
                        && prePayBalance.getBalance() <= 0) {
                    // Within that case a non-empty push target picks the dialog whose button goes
                    // to ChangePayMethodListener; otherwise the generic no-balance pay method
                    // dialog is shown.
                    if (fragment.payMethod.getPayUi() == 7
                            && fragment.latestPrePayBalance != null
                            && fragment.taxiApp.getPushTarget().length() > 0) {
                        String hint = fragment.taxiApp.getString(R.string.discount_call_car_no_balance_hint)
                                .replace("@balance", String.valueOf(fragment.latestPrePayBalance.getBalance()));
                        DialogHelper.showDialogForResult(fragment.getHostActivity(),
                                fragment.taxiApp.getString(R.string.note),
                                hint,
                                fragment.taxiApp.getString(R.string.mpoint_change_paymethod),
                                new ChangePayMethodListener(fragment));
                    } else {
                        fragment.showPayMethodDialog(
                                fragment.taxiApp.getString(R.string.mpoint_call_car_no_balance)
                                        .replace("@balance", String.valueOf(fragment.latestPrePayBalance.getBalance())));
                    }
                } else if (payMethodList != null && payMethodList.size() > 0
                        && fragment.payMethod.getPayUi() == 4
                        && AppSession.dispatchInfo.getSigning() != null
                        && AppSession.dispatchInfo.getSigning().getMode().equals("2")
                        && fragment.prePayBalance.getBalance() == 0) {
                    // payUi 4 with signing mode "2" and a zero prepaid balance; the message fills
                    // @balance from that balance and @fare from the dispatch info's pre-fare.
                    fragment.showPayMethodDialog(
                            fragment.taxiApp.getString(R.string.mpoint_call_car_no_balance)
                                    .replace("@balance", String.valueOf(fragment.prePayBalance.getBalance()))
                                    .replace("@fare", String.valueOf(AppSession.dispatchInfo.getPreFare().getFare())));
                } else if (payMethodList != null && payMethodList.size() > 0
                        && fragment.payMethod.getPayUi() == 1
                        && AppSession.dispatchInfo.getCreditCard() != null
                        && AppSession.dispatchInfo.getCreditCard().isExpired() > 0) {
                    // payUi 1 with isExpired above zero shows the expired card note, whose button
                    // goes to CardExpiredClickListener.
                    DialogHelper.showDialogForResult(fragment.getHostActivity(),
                            fragment.taxiApp.getString(R.string.note),
                            fragment.taxiApp.getString(R.string.call_car_card_expired),
                            fragment.taxiApp.getString(R.string.call_car_card_date_change),
                            new CardExpiredClickListener(fragment));
                } else if (payMethodList != null && payMethodList.size() > 0
                        && fragment.payMethod.getPayUi() == 1
                        && AppSession.dispatchInfo.getCreditCard() != null
                        && AppSession.dispatchInfo.getCreditCard().isExpired() == 0
                        && !fragment.submitting) {
                    // payUi 1 with isExpired exactly zero, and only while submitting is false,
                    // offers two buttons: keep using the card or change its date.
                    DialogHelper.showDialogForResult(fragment.getHostActivity(),
                            fragment.taxiApp.getString(R.string.note),
                            fragment.taxiApp.getString(R.string.call_car_card_will_expired),
                            fragment.taxiApp.getString(R.string.call_car_card_continue_use),
                            new CardContinueClickListener(fragment),
                            fragment.taxiApp.getString(R.string.call_car_card_date_change),
                            new CardDateChangeListener(fragment));
                } else {
                    // All remaining cases first look up the default credit card; the PayDbManager
                    // is opened before pickDefaultCard and closed right after it.
                    TaxiApp tapp = fragment.taxiApp;
                    PayDbManager payDbManager = new PayDbManager(tapp);
                    payDbManager.open();
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add("creditcard");
                    PayCardBean defaultCard = TaxiHelper.pickDefaultCard(fragment.taxiApp, arrayList);
                    payDbManager.close();
                    String pLockSetting;
                    // With no default card and a non-empty payLockMsg, a lock dialog is shown
                    // unless the selected method's payUi is 3, 4, 8 or 9; the lock text is paired
                    // with AddCardClickListener and the understand text with PayNoneCardListener.
                    if (defaultCard == null
                            && (pLockSetting = fragment.taxiApp.locationProvider.payLockMsg) != null
                            && pLockSetting.length() > 0
                            && AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() != 3
                            && AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() != 4
                            && AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() != 9
                            && AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() != 8) {
                        String msg = fragment.taxiApp.locationProvider.payLockMsg;
                        String lock = fragment.taxiApp.getString(R.string.call_car_pay_lock_msg_setting);
                        AddCardClickListener clickListener = new AddCardClickListener(fragment);
                        String confirm = fragment.taxiApp.getString(R.string.understand);
                        PayNoneCardListener dclistener = new PayNoneCardListener(fragment);
                        DialogHelper.showDialogForResult(fragment.getHostActivity(),
                                fragment.taxiApp.getString(R.string.note),
                                msg, new Object[]{lock, clickListener, confirm, dclistener});
                    } else if (payMethodList != null && payMethodList.size() > 0
                            && fragment.payMethod.getPayUi() == 4
                            && AppSession.dispatchInfo.getSigning() == null) {
                        // payUi 4 needs a signing to be selected.
                        DialogHelper.showOkDialog(fragment.getHostActivity(),
                                fragment.taxiApp.getString(R.string.note),
                                fragment.taxiApp.getString(R.string.esigning_not_selected));
                    } else if (payMethodList != null && payMethodList.size() > 0
                            && fragment.payMethod.getPayUi() == 4
                            && !AppSession.dispatchInfo.getSigning().isRideTime()) {
                        // A signing outside its ride time shows the signing's own message with a
                        // single OK button.
                        DialogHelper.showDialogForResult(
                                fragment.getHostActivity(),
                                fragment.taxiApp.getString(R.string.note),
                                AppSession.dispatchInfo.getSigning().getRideTimeMsg(),
                                fragment.taxiApp.getString(R.string.ok));
                    } else if (payMethodList != null && payMethodList.size() > 0
                            && fragment.payMethod.getPayUi() == 8
                            && AppSession.dispatchInfo.getReimburseSigning() == null) {
                        // payUi 8 without a reimburse signing offers details through
                        // ReimburseSigningInfoListener or a plain dismiss.
                        DialogHelper.showDialogForResult(fragment.getHostActivity(),
                                fragment.taxiApp.getString(R.string.note),
                                fragment.taxiApp.getString(R.string.reimburse_signing_bill_none_info),
                                fragment.taxiApp.getString(R.string.reimburse_signing_bill_none_info_detail),
                                new ReimburseSigningInfoListener(fragment),
                                fragment.taxiApp.getString(R.string.understand),
                                new DismissClickListener());
                    } else if (payMethodList != null && payMethodList.size() > 0
                            && fragment.payMethod.getPayUi() == 8
                            && AppSession.dispatchInfo.getReimburseSigning() != null
                            && (AppSession.dispatchInfo.getReimburseCardBean() == null
                            || (AppSession.dispatchInfo.getReimburseCardBean() != null
                            && AppSession.dispatchInfo.getReimburseCardBean().getCardType().equals("ThirdPay")))) {
                        // payUi 8 with a reimburse signing also needs a reimburse card that is not
                        // of type ThirdPay; a missing card or a ThirdPay card shows the
                        // not-selected note.
                        fragment.showNoteDialog(
                                fragment.taxiApp.getString(R.string.reimburse_call_car_credit_card_not_selected_msg));
                    } else if (payMethodList != null && payMethodList.size() > 0
                            && fragment.payMethod.getPayUi() == 4
                            && AppSession.dispatchInfo.getSigning() != null
                            && AppSession.dispatchInfo.getSigning().isNewVersion()
                            && AppSession.dispatchInfo.getSigning().getSigningTask() == null
                            && AppSession.dispatchInfo.getSigning().getTask() != null
                            && AppSession.dispatchInfo.getSigning().getTask().size() > 0) {
                        // A new-version signing with tasks but none chosen gets its first task
                        // assigned without setting bookingReady; with the task now set, the next
                        // click can reach the PaymentLimitCheckTask branch below.
                        AppSession.dispatchInfo.getSigning().setSigningTask(AppSession.dispatchInfo.getSigning().getTask(0));
                    } else if (fragment.payMethod.getPayUi() == 4
                            && AppSession.dispatchInfo.getSigning() != null
                            && AppSession.dispatchInfo.getSigning().isMemoFlag()
                            && AppSession.dispatchInfo.getSigning().getMemo().length() == 0) {
                        // From here on the conditions no longer require a non-empty payMethodList;
                        // a signing that asks for a memo blocks booking while the memo is empty.
                        DialogHelper.showDialogForResult(fragment.getHostActivity(),
                                fragment.taxiApp.getString(R.string.note),
                                fragment.taxiApp.getString(R.string.esigning_need_memo_msg),
                                fragment.taxiApp.getString(R.string.understand),
                                new ConfirmDialogClickListener(fragment));
                    } else if (fragment.payMethod.getPayUi() == 4
                            && AppSession.dispatchInfo.getSigning() != null
                            && SigningEditFragment.requiredProjectCompanyIds.contains(
                                    AppSession.dispatchInfo.getSigning().getCompanyId())
                            && AppSession.dispatchInfo.getSigning().getProjectId().length() == 0) {
                        // Signings whose company id is in requiredProjectCompanyIds need a project
                        // id; an empty one closes any progress dialog and shows a note whose
                        // button goes to ProjectMissingListener.
                        DialogHelper.dismissProgressDialog();
                        DialogHelper.showDialogForResult(fragment.getHostActivity(),
                                fragment.taxiApp.getString(R.string.note),
                                fragment.taxiApp.getString(R.string.esigning_need_project_msg),
                                fragment.taxiApp.getString(R.string.understand),
                                new ProjectMissingListener(fragment));
                    } else if (fragment.payMethod.getPayUi() == 4
                            && AppSession.dispatchInfo.getSigning() != null
                            && AppSession.dispatchInfo.getSigning().isNewVersion()
                            && AppSession.dispatchInfo.getSigning().getSigningTask() != null) {
                        // A new-version signing with a chosen task hands off to
                        // PaymentLimitCheckTask on its own single-thread executor, passing the
                        // signing number, task id and company id; its outcome goes to
                        // SigningTaskListener instead of booking here.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        TaxiApp taxiApp2 = fragment.taxiApp;
                        SigningTaskListener slistener = new SigningTaskListener(fragment);
                        PaymentLimitCheckTask task2 = new PaymentLimitCheckTask(taxiApp2, slistener);
                        String orderNo = AppSession.dispatchInfo.getSigning().getSigningNo();
                        int taskId = AppSession.dispatchInfo.getSigning().getSigningTask().getTaskId();
                        String cid = AppSession.dispatchInfo.getSigning().getCompanyId();
                        PaymentLimitCheckTask.TaskParams params = new PaymentLimitCheckTask.TaskParams(orderNo, taskId, cid);
                        PaymentLimitCheckTask.TaskParams[] paramsArray = new PaymentLimitCheckTask.TaskParams[1];
                        paramsArray[0] = params;
                        task2.executeOnExecutor(
                                executor,
                                paramsArray
                        );
                    } else {
                        // Only when every earlier condition in the chain fails is the booking
                        // marked ready.
                        fragment.bookingReady = true;
                    }
                }
            }
        }

        // Booking proceeds only when the fragment's bookingReady flag is true.
        if (!fragment.bookingReady) {
            return;
        }
        String region = (taxiApp.regionInfo.memberName.length() > 0) ? taxiApp.regionInfo.memberName : "";
        String user = region;
        // This progress dialog is dismissed in BookingTourCallback.onResult before any result
        // dialog appears.
        DialogHelper.showProgressDialog(activity, taxiApp.getString(R.string.waiting));
        ResultCallback5 callback = new BookingTourCallback(this);
        DoBookingTour task = new DoBookingTour();
        task.taxiApp = taxiApp;
        task.listener = callback;
        // The default pickup time is one minute from now in yyyy/MM/dd HH:mm; e.g. 14:30 gives
        // 14:31, and 23:59 rolls over to 00:00 of the next day through Calendar.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MINUTE, 1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        String nowDate = format.format(cal.getTime());
        String inDate = context.getString(R.string.booking_delivery_select_time);
        // The date text replaces that default unless it still shows the select-time prompt.
        if (!fragment.dateText.getText().toString().equals(inDate)) {
            nowDate = fragment.dateText.getText().toString();
        }
        // Any booking title text inside the date string is removed before it goes into the
        // request.
        if (nowDate.contains(context.getString(R.string.booking_title))) {
            nowDate = nowDate.replace(context.getString(R.string.booking_title), "");
        }
        BookingContact contact = fragment.bookingContact;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        String tourSn = that.tourSn;
        // Without a booking contact the name falls back to the region's member name, or empty, and
        // the customer phone below is empty.
        String name = contact == null ? user : contact.getName();
        ArrayList<Address> al = fragment.addressList;
        Address addr = (al != null && al.size() > 0) ? al.get(0) : null;
        int bookingCash = that.computeCash(false, BookingTourClickListener.this.carType);
        int passengers = MapHashHelper.parseCount(fragment.passengerNumberText);
        int baggages = MapHashHelper.parseCount(fragment.baggageNumberText);
        int id = BookingTourClickListener.this.carType.getId();
        ArrayList<BookingOtherFee> otherFees = fragment.otherFeeList;
        String source = taxiApp.getString(R.string.appTypeNew);
        // The origin field's tag must hold an Integer; it becomes the request's addressSn.
        int tag = (Integer) fragment.editOrigin.getTag();
        String pickuptime = fragment.selectedDateText;
        String userphone = contact == null ? "" : contact.getPhone();
        PayMethod payMethod = that.payMethod;
        boolean isUseCredit = that.includePayInfo;
        DoBookingTour.TourBookingRequest request = new DoBookingTour.TourBookingRequest(0);
        request.tourSn = tourSn;
        request.user = name;
        request.dateTime = nowDate;
        request.address = addr;
        request.cash = bookingCash;
        request.passengers = passengers;
        request.baggage = baggages;
        request.carTypeId = id;
        request.otherFees = otherFees;
        request.source = source;
        // The app type string picks the service code: six sources share "178", while "168" and
        // "173" map to themselves; any other source leaves serviceCode untouched.
        switch (source) {
            case "tmcCallCar":
            case "178":
            case "mtaxi":
            case "ftaxi":
            case "ataxi":
            case "123":
                request.serviceCode = "178";
                break;
            case "168":
                request.serviceCode = "168";
                break;
            case "173":
                request.serviceCode = "173";
                break;
        }
        request.addressSn = tag;
        request.inTime = pickuptime;
        request.customerPhone = userphone;
        request.payMethod = payMethod;
        request.includePayInfo = isUseCredit;
        DoBookingTour.TourBookingRequest req = request;
        DoBookingTour.TourBookingRequest[] requests = new DoBookingTour.TourBookingRequest[1];
        requests[0] = req;
        // The single request runs on a fresh single-thread executor and reports back to
        // BookingTourCallback.
        task.executeOnExecutor(executor, requests);
    }

}
