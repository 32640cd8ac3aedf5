/*
 * Validates the booking form when the attached view is clicked, then either submits the booking or
 * stops at the first problem with a message or dialog. onClick reads and changes state on the
 * BookingFragment it holds and on the shared AppSession.dispatchInfo. It works through an ordered
 * chain of checks: airport tab redirects, then required date, phone and addresses, then payment
 * rules keyed on payUi, then signing and reimburse-signing rules, then pending transactions, and
 * finally BookingFragment.submitBooking. Every branch that fires returns at once, so the order of
 * the checks decides which message wins. Several dialog buttons re-enter the flow by clicking the
 * complete or pay-method views, or by opening the new-card screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PrePayBalanceP2;
import com.obtetec.gettaxi.booking.BookingMainActivity;
import com.obtetec.gettaxi.data.PayMethod;
import com.obtetec.gettaxi.pay.PayNewCreditCard;

import java.util.concurrent.Executors;

public final class BookingClickListener3 implements View.OnClickListener {

    /**
     * Every value this listener checks or changes, apart from AppSession.dispatchInfo, is read
     * through this fragment, so the checks see the fragment's state at the moment of the click.
     */
    public final BookingFragment fragment;

    public BookingClickListener3(BookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // This runs before any validation, so the find-car alert flag in pickTeamSettings is
        // turned off even when the click then stops on an error.
        this.fragment.pickTeamSettings.edit().putBoolean("isShowFindCarAlert", false).apply();
        this.fragment.hideKeyboard();
        // For app type "168" airport pickups with at least two addresses, a first address that is
        // not B320 makes the origin adapter select position 0. This only adjusts the form and does
        // not end the click.
        if (this.fragment.app.getString(R.string.appTypeNew).equals("168") && this.fragment.bookingType.equals("AirportPickUp") && this.fragment.addresses != null && this.fragment.addresses.size() >= 2 && this.fragment.addresses.get(0) != null && !this.fragment.addresses.get(0).isB320()) {
            this.fragment.originAdapter.selectPosition(0);
        }
        // This is the see-off counterpart. When the end address from getElementFromEnd(1, ...) is
        // not B320 and its display text lacks the terminal label, the destination adapter selects
        // position 0, again without returning.
        if (this.fragment.app.getString(R.string.appTypeNew).equals("168") && this.fragment.bookingType.equals("AirportSeeOff") && this.fragment.addresses != null && this.fragment.addresses.size() >= 2 && ListUtil.getElementFromEnd(1, this.fragment.addresses) != null && !ListUtil.getElementFromEnd(1, this.fragment.addresses).isB320() && !ListUtil.getElementFromEnd(1, this.fragment.addresses).getDisplay().contains(this.fragment.app.getString(R.string.booking_airport_address_terminal))) {
            this.fragment.destinationAdapter.selectPosition(0);
        }
        if (!this.fragment.bookingType.equals("AirportPickUp")) {
            // A non-pickup booking whose first address came from the airport-pickup page is saved
            // through BookingMainActivity with tab argument 0. The airport notice is then shown
            // instead of validating here.
            if (this.fragment.addresses != null && this.fragment.addresses.get(0) != null && this.fragment.addresses.get(0).getPageId() != null && this.fragment.addresses.get(0).getPageId().equals("bookingairportpickup")) {
                ((BookingMainActivity) this.fragment.activity).saveBookingAndSelectTab(this.fragment.pickupCalendar, this.fragment.addresses, this.fragment.payMethod, this.fragment.textPassengerNumber.getText().toString(), this.fragment.textBaggageNumber.getText().toString(), 0);
                this.fragment.showAirportNotice();
                return;
            }
        }
        String bookingType = this.fragment.bookingType;
        if (bookingType != null && !bookingType.equals("AirportSeeOff")) {
            // In the same way, a booking that is not see-off, whose end address is B330 and came
            // from that page, is saved with tab argument 1. Both redirects run before the field
            // checks, so an empty date does not block them.
            if (this.fragment.addresses != null && this.fragment.addresses.size() >= 2 && ListUtil.getElementFromEnd(1, this.fragment.addresses) != null && ListUtil.getElementFromEnd(1, this.fragment.addresses).isB330() && "bookingairportpickup".equals(ListUtil.getElementFromEnd(1, this.fragment.addresses).getPageId())) {
                ((BookingMainActivity) this.fragment.activity).saveBookingAndSelectTab(this.fragment.pickupCalendar, this.fragment.addresses, this.fragment.payMethod, this.fragment.textPassengerNumber.getText().toString(), this.fragment.textBaggageNumber.getText().toString(), 1);
                this.fragment.showAirportNotice();
                return;
            }
        }
        // Required fields are checked in this order: date, then contact phone, then addresses.
        // Only the first missing one is reported, each time through showEstimateError with an
        // amount of 0.0.
        if (this.fragment.textDate.getText().length() == 0) {
            BookingFragment bookingFragment = this.fragment;
            bookingFragment.showEstimateError(bookingFragment.app.getString(R.string.booking_hint_date), 0.0d);
            return;
        }
        if (this.fragment.contactPhone.length() == 0) {
            BookingFragment bookingFragment2 = this.fragment;
            bookingFragment2.showEstimateError(bookingFragment2.app.getString(R.string.booking_hint_phone), 0.0d);
            return;
        }
        // Both address text fields must be non-empty, and the first and end addresses must exist
        // and have a location. If any part fails, every payment check below is skipped and the
        // click ends at the generic address error.
        if (this.fragment.editOrigin.getText().length() != 0 && this.fragment.editDestination.getText().length() != 0 && this.fragment.addresses.get(0) != null && ListUtil.getElementFromEnd(1, this.fragment.addresses) != null && (this.fragment.addresses.get(0) == null || this.fragment.addresses.get(0).getLocation() != null) && (ListUtil.getElementFromEnd(1, this.fragment.addresses) == null || ListUtil.getElementFromEnd(1, this.fragment.addresses).getLocation() != null)) {
            // Only a two-stop trip is compared. With origin and destination typed as the same text
            // and size 2, the click stops; a three-stop list with matching ends passes.
            if (this.fragment.addresses != null && this.fragment.addresses.size() == 2 && this.fragment.editOrigin.getText().toString().equals(this.fragment.editDestination.getText().toString())) {
                BookingFragment bookingFragment3 = this.fragment;
                bookingFragment3.showEstimateError(bookingFragment3.app.getString(R.string.booking_note_error_address_same), 0.0d);
                return;
            }
            // A B330 pickup fleet requires a flight number when the first date type is selected.
            if (this.fragment.bookingType.equals("AirportPickUp") && this.fragment.addresses.get(0) != null && this.fragment.addresses.get(0).getDph() != null && this.fragment.addresses.get(0).getDph().getFleetId() != null && this.fragment.addresses.get(0).getDph().getFleetId().equals("B330")) {
                if (this.fragment.dateTypeAdapter.selectedPosition == 0 && this.fragment.editFlight.getText().length() == 0) {
                    BookingFragment bookingFragment4 = this.fragment;
                    bookingFragment4.showEstimateError(bookingFragment4.app.getString(R.string.booking_B330_flight_hint), 0.0d);
                    return;
                }
            }
            // Payment checks apply only when the settings list pay methods. For payUi 5, a point
            // balance of 0 or below stops the click, and the balance replaces "@balance" in the
            // message, so a balance of 0 shows "0".
            if (this.fragment.bookingSetting.getPayMethod() != null && this.fragment.bookingSetting.getPayMethod().size() > 0 && this.fragment.payMethod.getPayUi() == 5 && this.fragment.mPointBalance.getBalance() <= 0) {
                BookingFragment bookingFragment5 = this.fragment;
                bookingFragment5.showBalanceNotEnough(bookingFragment5.app.getString(R.string.mpoint_call_car_no_balance).replace("@balance", String.valueOf(this.fragment.mPointBalance.getBalance())));
                return;
            }
            // For payUi 7, a missing discount balance passes and a balance of 0 or below blocks.
            // With a non-empty push target, the user is offered a pay-method change through
            // ChangePayMethodListener; otherwise the plain not-enough message is shown.
            if (this.fragment.bookingSetting.getPayMethod() != null && this.fragment.bookingSetting.getPayMethod().size() > 0 && this.fragment.payMethod.getPayUi() == 7) {
                PrePayBalanceP2 discountBalance = this.fragment.discountBalance;
                if (discountBalance != null && discountBalance.getBalance() <= 0) {
                    if (this.fragment.payMethod.getPayUi() == 7 && this.fragment.discountBalance != null && this.fragment.app.getPushTarget().length() > 0) {
                        String replace = this.fragment.app.getString(R.string.discount_call_car_no_balance_hint).replace("@balance", String.valueOf(this.fragment.discountBalance.getBalance()));
                        DialogHelper.showDialogForResult(this.fragment.activity, this.fragment.app.getString(R.string.note), replace, this.fragment.app.getString(R.string.mpoint_change_paymethod), new ChangePayMethodListener(this.fragment));
                        return;
                    }
                    BookingFragment bookingFragment6 = this.fragment;
                    bookingFragment6.showBalanceNotEnough(bookingFragment6.app.getString(R.string.mpoint_call_car_no_balance).replace("@balance", String.valueOf(this.fragment.discountBalance.getBalance())));
                    return;
                }
            }
            // For payUi 4 under a signing whose mode is "2", a prepaid balance equal to 0 blocks
            // the click, with the balance placed into "@balance".
            if (this.fragment.bookingSetting.getPayMethod() != null && this.fragment.bookingSetting.getPayMethod().size() > 0 && this.fragment.payMethod.getPayUi() == 4 && AppSession.dispatchInfo.getSigning() != null && AppSession.dispatchInfo.getSigning().getMode().equals("2") && this.fragment.prePayBalance.getBalance() == 0) {
                BookingFragment bookingFragment7 = this.fragment;
                bookingFragment7.showBalanceNotEnough(bookingFragment7.app.getString(R.string.mpoint_call_car_no_balance).replace("@balance", String.valueOf(this.fragment.prePayBalance.getBalance())));
                return;
            }
            // This narrower card check must stay ahead of the next one. Both catch payUi 1 with no
            // session card, but this one applies to non-partner settings whose date text still
            // equals the select-time label, and it shows its own message.
            if (!this.fragment.bookingSetting.isPartner() && this.fragment.bookingSetting.getPayMethod() != null && this.fragment.textDate.getText().toString().equals(this.fragment.app.getString(R.string.booking_delivery_select_time)) && this.fragment.bookingSetting.getPayMethod().size() > 0 && this.fragment.payMethod.getPayUi() == 1 && AppSession.dispatchInfo.getCreditCard() == null) {
                DialogHelper.showOkDialog(this.fragment.activity, this.fragment.app.getString(R.string.note), this.fragment.app.getString(R.string.booking_estimate_none_credit_card_selected));
                return;
            }
            if (this.fragment.bookingSetting.getPayMethod() != null && this.fragment.bookingSetting.getPayMethod().size() > 0 && this.fragment.payMethod.getPayUi() == 1 && AppSession.dispatchInfo.getCreditCard() == null) {
                DialogHelper.showOkDialog(this.fragment.activity, this.fragment.app.getString(R.string.note), this.fragment.app.getString(R.string.call_car_credit_card_not_selected));
                return;
            }
            // Card state is read from AppSession.dispatchInfo. A positive isExpired() takes this
            // branch, zero takes the branch after the next, and any other value passes both.
            if (this.fragment.bookingSetting.getPayMethod() != null && this.fragment.bookingSetting.getPayMethod().size() > 0 && this.fragment.payMethod.getPayUi() == 1 && AppSession.dispatchInfo.getCreditCard() != null && AppSession.dispatchInfo.getCreditCard().isExpired() > 0) {
                DialogHelper.showDialogForResult(this.fragment.activity, this.fragment.app.getString(R.string.note), this.fragment.app.getString(R.string.call_car_card_expired), this.fragment.app.getString(R.string.call_car_card_date_change), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        // The card id is read from the session before the session card is cleared.
                        // The local card record is deleted between open and close, and the pay
                        // method is refreshed before the new-card screen opens.
                        PayDbManager payDbManager = new PayDbManager(BookingClickListener3.this.fragment.activity);
                        payDbManager.open();
                        payDbManager.deleteCard(AppSession.dispatchInfo.getCreditCard().getId());
                        payDbManager.close();
                        AppSession.dispatchInfo.setCreditCard(null);
                        BookingClickListener3.this.fragment.refreshPayMethod();
                        BookingClickListener3.this.fragment.startActivity(new Intent(BookingClickListener3.this.fragment.activity, PayNewCreditCard.class));
                    }
                });
                return;
            }
            // Warns about a card whose isExpired() is 0, unless methodUpdating is already set;
            // setting that flag is how the continue button below gets past this step.
            if (this.fragment.bookingSetting.getPayMethod() != null && this.fragment.bookingSetting.getPayMethod().size() > 0 && this.fragment.payMethod.getPayUi() == 1 && AppSession.dispatchInfo.getCreditCard() != null && AppSession.dispatchInfo.getCreditCard().isExpired() == 0 && !this.fragment.methodUpdating) {
                DialogHelper.showDialogForResult(this.fragment.activity, this.fragment.app.getString(R.string.note), this.fragment.app.getString(R.string.call_car_card_will_expired), this.fragment.app.getString(R.string.call_car_card_continue_use), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        // The flag must be set before performClick. When the complete button's
                        // click comes back through this check, the dialog is not shown again and
                        // validation goes on.
                        BookingClickListener3.this.fragment.methodUpdating = true;
                        BookingClickListener3.this.fragment.btnComplete.performClick();
                    }
                }, this.fragment.app.getString(R.string.call_car_card_date_change), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        // Choosing to change the date refreshes the pay method and opens the
                        // new-card screen without deleting the current card, unlike the
                        // expired-card branch.
                        BookingClickListener3.this.fragment.refreshPayMethod();
                        Intent intent = new Intent(BookingClickListener3.this.fragment.activity, PayNewCreditCard.class);
                        BookingClickListener3.this.fragment.startActivity(intent);
                    }
                });
                return;
            }
            // A session card that carries a lock message blocks the booking. The button clears the
            // session card and reopens the pay-method picker through layoutPayMethod.
            if (this.fragment.bookingSetting.getPayMethod() != null && this.fragment.bookingSetting.getPayMethod().size() > 0 && this.fragment.payMethod.getPayUi() == 1 && AppSession.dispatchInfo.getCreditCard() != null && AppSession.dispatchInfo.getCreditCard().getLockMsg() != null && AppSession.dispatchInfo.getCreditCard().getLockMsg().length() > 0) {
                DialogHelper.showDialogForResult(this.fragment.activity, this.fragment.app.getString(R.string.note), AppSession.dispatchInfo.getCreditCard().getLockMsg(), this.fragment.app.getString(R.string.booking_need_card_action), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        AppSession.dispatchInfo.setCreditCard(null);
                        BookingClickListener3.this.fragment.layoutPayMethod.performClick();
                    }
                });
                return;
            }
            // Skipped for Delivery and for airport pickups whose first address exists and is not
            // B320. Otherwise, for payUi values other than 1, 4 and 8, a card from findCreditCard
            // that has a lock message still blocks the booking.
            if (!this.fragment.bookingType.equals("Delivery") && (this.fragment.addresses.get(0) == null || this.fragment.addresses.get(0).isB320() || !this.fragment.bookingType.equals("AirportPickUp"))) {
                PayMethod method = this.fragment.payMethod;
                if (method != null && method.getPayUi() != 1 && this.fragment.payMethod.getPayUi() != 4 && this.fragment.payMethod.getPayUi() != 8 && this.fragment.findCreditCard() != null && this.fragment.findCreditCard().getLockMsg() != null && this.fragment.findCreditCard().getLockMsg().length() > 0) {
                    // The message is the need-card text, then a newline, then the card's lock
                    // message.
                    StringBuilder sb = new StringBuilder(this.fragment.app.getString(R.string.call_car_condition_need_card));
                    sb.append('\n');
                    sb.append(this.fragment.findCreditCard().getLockMsg());
                    DialogHelper.showDialogForResult(this.fragment.activity, this.fragment.app.getString(R.string.note), sb.toString(), this.fragment.app.getString(R.string.booking_need_card_action), new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            Intent intent = new Intent(BookingClickListener3.this.fragment.activity, PayNewCreditCard.class);
                            // The new-card screen is started for a result with request code 18,
                            // whereas the other card buttons in this listener use startActivity.
                            BookingClickListener3.this.fragment.startActivityForResult(intent, 18);
                        }
                    }, this.fragment.app.getString(R.string.cancel), new NeedCardCancelListener());
                    return;
                }
            }
            // Applies only while initialized is false and findCreditCard returns null. A non-empty
            // payLockMsg from the location provider then blocks payUi values other than 3, 4, 8
            // and 9, except for app type "168" airport pickups.
            if (!this.fragment.bookingType.equals("Delivery") && !this.fragment.initialized && this.fragment.findCreditCard() == null) {
                String payLockMsg = this.fragment.app.locationProvider.payLockMsg;
                if (payLockMsg != null && payLockMsg.length() > 0 && this.fragment.payMethod.getPayUi() != 3 && this.fragment.payMethod.getPayUi() != 4 && this.fragment.payMethod.getPayUi() != 9 && this.fragment.payMethod.getPayUi() != 8 && (!this.fragment.app.getString(R.string.appTypeNew).equals("168") || !this.fragment.bookingType.equals("AirportPickUp"))) {
                    // The flag is set before the dialog is shown, so while it stays true this
                    // branch is not taken again and a later click moves past it.
                    this.fragment.initialized = true;
                    BaseActivity2 baseActivity2 = this.fragment.activity;
                    String string = this.fragment.app.getString(R.string.note);
                    // showDialogForResult receives the buttons as label and listener pairs: the
                    // settings label with PayLockSettingListener, then the no-card label with
                    // PayNoneCardListener.
                    Object[] buttons = new Object[4];
                    TaxiApp taxiApp = this.fragment.app;
                    String message = taxiApp.locationProvider.payLockMsg;
                    buttons[0] = taxiApp.getString(R.string.call_car_pay_lock_msg_setting);
                    buttons[1] = new PayLockSettingListener(this.fragment);
                    buttons[2] = this.fragment.app.getString(R.string.booking_need_card_none);
                    buttons[3] = new PayNoneCardListener(this.fragment);
                    DialogHelper.showDialogForResult(baseActivity2, string, message, buttons);
                    return;
                }
            }
            // Signing checks for payUi 4 start here, and a missing signing stops the click. The
            // next check relies on this, because under the same conditions it reads the signing
            // without a null test.
            if (this.fragment.bookingSetting.getPayMethod() != null && this.fragment.bookingSetting.getPayMethod().size() > 0 && this.fragment.payMethod.getPayUi() == 4 && AppSession.dispatchInfo.getSigning() == null) {
                DialogHelper.showOkDialog(this.fragment.activity, this.fragment.app.getString(R.string.note), this.fragment.app.getString(R.string.esigning_not_selected));
                return;
            }
            // A signing outside its ride time shows its own ride-time message with a single OK
            // button.
            if (this.fragment.bookingSetting.getPayMethod() != null && BookingFragment.getBookingSetting(this.fragment).getPayMethod().size() > 0 && BookingFragment.getPayMethod(this.fragment).getPayUi() == 4 && !AppSession.dispatchInfo.getSigning().isRideTime()) {
                DialogHelper.showDialogForResult(this.fragment.activity, this.fragment.app.getString(R.string.note), AppSession.dispatchInfo.getSigning().getRideTimeMsg(), this.fragment.app.getString(R.string.ok));
                return;
            }
            // A signing that does not allow booking shows the location provider's message, not
            // text taken from the signing.
            if (BookingFragment.getBookingSetting(this.fragment).getPayMethod() != null && BookingFragment.getBookingSetting(this.fragment).getPayMethod().size() > 0 && BookingFragment.getPayMethod(this.fragment).getPayUi() == 4 && AppSession.dispatchInfo.getSigning() != null && !AppSession.dispatchInfo.getSigning().isAllowBooking()) {
                DialogHelper.showDialogForResult(this.fragment.activity, this.fragment.app.getString(R.string.note), this.fragment.app.getLocationProvider().message, this.fragment.app.getString(R.string.ok));
                return;
            }
            // For payUi 8 without a reimburse signing, one button opens details through
            // ReimburseSigningInfoListener and the other only dismisses the dialog.
            if (BookingFragment.getBookingSetting(this.fragment).getPayMethod() != null && BookingFragment.getBookingSetting(this.fragment).getPayMethod().size() > 0 && BookingFragment.getPayMethod(this.fragment).getPayUi() == 8 && AppSession.dispatchInfo.getReimburseSigning() == null) {
                DialogHelper.showDialogForResult(this.fragment.activity, this.fragment.app.getString(R.string.note), this.fragment.app.getString(R.string.reimburse_signing_bill_none_info), this.fragment.app.getString(R.string.reimburse_signing_bill_none_info_detail), new ReimburseSigningInfoListener(this.fragment), this.fragment.app.getString(R.string.understand), new DismissOnClickListener());
                return;
            }
            // A reimburse signing also needs a reimburse card bean whose card type is not
            // "ThirdPay". A missing bean or a ThirdPay bean shows a note instead.
            if (BookingFragment.getBookingSetting(this.fragment).getPayMethod() != null && BookingFragment.getBookingSetting(this.fragment).getPayMethod().size() > 0 && BookingFragment.getPayMethod(this.fragment).getPayUi() == 8 && AppSession.dispatchInfo.getReimburseSigning() != null && (AppSession.dispatchInfo.getReimburseCardBean() == null || (AppSession.dispatchInfo.getReimburseCardBean() != null && AppSession.dispatchInfo.getReimburseCardBean().getCardType().equals("ThirdPay")))) {
                BookingFragment.showNoteDialog(this.fragment, this.fragment.app.getString(R.string.reimburse_call_car_credit_card_not_selected_msg));
                return;
            }
            // A new-version signing that has tasks but no chosen task is given its first task,
            // getTask(0), and the click then ends without submitting.
            if (BookingFragment.getBookingSetting(this.fragment).getPayMethod() != null && BookingFragment.getBookingSetting(this.fragment).getPayMethod().size() > 0 && BookingFragment.getPayMethod(this.fragment).getPayUi() == 4 && AppSession.dispatchInfo.getSigning() != null && AppSession.dispatchInfo.getSigning().isNewVersion() && AppSession.dispatchInfo.getSigning().getSigningTask() == null && AppSession.dispatchInfo.getSigning().getTask() != null && AppSession.dispatchInfo.getSigning().getTask().size() > 0) {
                AppSession.dispatchInfo.getSigning().setSigningTask(AppSession.dispatchInfo.getSigning().getTask(0));
                return;
            }
            // Lock messages block only when they are non-empty. The signing's lock message is
            // checked here and the reimburse signing's just below; each is dismissed with an
            // understand button.
            if (BookingFragment.getPayMethod(this.fragment).getPayUi() == 4 && AppSession.dispatchInfo.getSigning() != null && AppSession.dispatchInfo.getSigning().isLock() && AppSession.dispatchInfo.getSigning().getLockMsg().length() > 0) {
                DialogHelper.showDialogForResult(this.fragment.activity, this.fragment.app.getString(R.string.note), AppSession.dispatchInfo.getSigning().getLockMsg(), this.fragment.app.getString(R.string.understand), new SigningLockDismissListener());
                return;
            }
            if (BookingFragment.getPayMethod(this.fragment).getPayUi() == 8 && AppSession.dispatchInfo.getReimburseSigning() != null && AppSession.dispatchInfo.getReimburseSigning().isLock() && AppSession.dispatchInfo.getReimburseSigning().getLockMsg().length() > 0) {
                DialogHelper.showDialogForResult(this.fragment.activity, this.fragment.app.getString(R.string.note), AppSession.dispatchInfo.getReimburseSigning().getLockMsg(), this.fragment.app.getString(R.string.understand), new ReimburseLockDismissListener());
                return;
            }
            // A signing that requires a memo but has an empty one sends the user back to pay
            // selection. The current addresses, pay methods and tab are passed along, with the
            // airport flags taken from bookingType.
            if (BookingFragment.getPayMethod(this.fragment).getPayUi() == 4 && AppSession.dispatchInfo.getSigning() != null && AppSession.dispatchInfo.getSigning().isMemoFlag() && AppSession.dispatchInfo.getSigning().getMemo().length() == 0) {
                DialogHelper.showDialogForResult(this.fragment.activity, this.fragment.app.getString(R.string.note), this.fragment.app.getString(R.string.esigning_need_memo_msg), this.fragment.app.getString(R.string.understand), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        BaseActivity2 baseActivity2 = BookingClickListener3.this.fragment.activity;
                        baseActivity2.openPaySelect(baseActivity2, BookingClickListener3.this.fragment.addresses, BookingClickListener3.this.fragment.bookingSetting.getPayMethod(), BookingClickListener3.this.fragment.payMethod, BookingClickListener3.this.fragment.payTabIndex, true, false, true, true, BookingClickListener3.this.fragment.bookingType.equals("AirportPickUp"), BookingClickListener3.this.fragment.bookingType.equals("AirportSeeOff"), false, false);
                        dialogInterface.dismiss();
                    }
                });
                return;
            }
            // A company listed in SigningEditFragment.requiredProjectCompanyIds needs a non-empty
            // project id. Any open progress dialog is dismissed before the prompt appears.
            if (BookingFragment.getPayMethod(this.fragment).getPayUi() == 4 && AppSession.dispatchInfo.getSigning() != null && SigningEditFragment.requiredProjectCompanyIds.contains(AppSession.dispatchInfo.getSigning().getCompanyId()) && AppSession.dispatchInfo.getSigning().getProjectId().length() == 0) {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showDialogForResult(this.fragment.activity, this.fragment.app.getString(R.string.note), this.fragment.app.getString(R.string.esigning_need_project_msg), this.fragment.app.getString(R.string.understand), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        BaseActivity2 baseActivity2 = BookingClickListener3.this.fragment.activity;
                        baseActivity2.openPaySelect(baseActivity2, BookingClickListener3.this.fragment.addresses, BookingClickListener3.this.fragment.bookingSetting.getPayMethod(), BookingClickListener3.this.fragment.payMethod, BookingClickListener3.this.fragment.payTabIndex, true, false, true, true, BookingClickListener3.this.fragment.bookingType.equals("AirportPickUp"), BookingClickListener3.this.fragment.bookingType.equals("AirportSeeOff"), false, false);
                        dialogInterface.dismiss();
                    }
                });
                return;
            }
            if (BookingFragment.getPayMethod(this.fragment).getPayUi() == 4) {
                AppSession.dispatchInfo.getSigning();
            }
            // A pending QR-paper signing that uses negotiation needs a nego entry in the session
            // before booking can go ahead.
            if (BookingFragment.getPayMethod(this.fragment).getPayUi() == 4 && AppSession.dispatchInfo.getSigning() != null && AppSession.dispatchInfo.getSigning().isQRPaper() && AppSession.dispatchInfo.getSigning().isNego() && this.fragment.signingPending && AppSession.dispatchInfo.getNego() == null) {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showDialogForResult(this.fragment.activity, this.fragment.app.getString(R.string.note), this.fragment.app.getString(R.string.esigning_need_nego_msg), this.fragment.app.getString(R.string.understand), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        BaseActivity2 baseActivity2 = BookingClickListener3.this.fragment.activity;
                        baseActivity2.openPaySelect(baseActivity2, BookingClickListener3.this.fragment.addresses, BookingClickListener3.this.fragment.bookingSetting.getPayMethod(), BookingClickListener3.this.fragment.payMethod, BookingClickListener3.this.fragment.payTabIndex, true, false, true, true, BookingClickListener3.this.fragment.bookingType.equals("AirportPickUp"), BookingClickListener3.this.fragment.bookingType.equals("AirportSeeOff"), false, false);
                        dialogInterface.dismiss();
                    }
                });
                return;
            }
            // When the signing's cancel payment type is CREDITCARD_WITH_FEE, the fragment's credit
            // card must exist and have no lock message. Otherwise the user is sent to add a card.
            if (BookingFragment.getPayMethod(this.fragment).getPayUi() == 4 && AppSession.dispatchInfo.getSigning() != null && AppSession.dispatchInfo.getSigning().getBookingCancelPaymentType().equals("CREDITCARD_WITH_FEE") && (BookingFragment.getCreditCard(this.fragment) == null || (BookingFragment.getCreditCard(this.fragment) != null && BookingFragment.getCreditCard(this.fragment).getLockMsg() != null && BookingFragment.getCreditCard(this.fragment).getLockMsg().length() > 0))) {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showDialogForResult(this.fragment.activity, this.fragment.app.getString(R.string.note), this.fragment.app.getString(R.string.call_car_esigning_bill_cancel_type_credit_card), this.fragment.app.getString(R.string.to_setting), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        BookingClickListener3.this.fragment.refreshPayMethod();
                        Intent intent = new Intent(BookingClickListener3.this.fragment.activity, PayNewCreditCard.class);
                        BookingClickListener3.this.fragment.startActivity(intent);
                        dialogInterface.dismiss();
                    }
                });
                return;
            }
            // A new-version signing with a chosen task is checked against its payment limit on a
            // fresh single-thread executor, using the signing number, task id and company id. The
            // click returns at once, and submission happens in the callback.
            if (BookingFragment.getBookingSetting(this.fragment).getPayMethod() != null && BookingFragment.getBookingSetting(this.fragment).getPayMethod().size() > 0 && BookingFragment.getPayMethod(this.fragment).getPayUi() == 4 && AppSession.dispatchInfo.getSigning() != null && AppSession.dispatchInfo.getSigning().isNewVersion() && AppSession.dispatchInfo.getSigning().getSigningTask() != null) {
                new PaymentLimitCheckTask(this.fragment.app, new ResultCallback5<String>() {
                    @Override
                    public final void onResult(String result) {
                        // A non-null result is shown as a note; otherwise the booking goes on.
                        String message = (String) result;
                        BookingClickListener3 listener = BookingClickListener3.this;
                        if (message != null) {
                            BookingFragment.showNoteDialog(listener.fragment, message);
                            return;
                        }
                        BookingFragment.submitBooking(listener.fragment, 0);
                    }
                }).executeOnExecutor(Executors.newSingleThreadExecutor(), new PaymentLimitCheckTask.TaskParams[]{new PaymentLimitCheckTask.TaskParams(AppSession.dispatchInfo.getSigning().getSigningNo(), AppSession.dispatchInfo.getSigning().getSigningTask().getTaskId(), AppSession.dispatchInfo.getSigning().getCompanyId())});
                return;
            }
            // Reached only when the settings' pay-method list is null or empty, because otherwise
            // the earlier payUi 1 check has already stopped a click with no session card.
            if (BookingFragment.getBookingType(this.fragment).equals("AirportPickUp") && BookingFragment.getAddresses(this.fragment).get(0) != null && BookingFragment.getAddresses(this.fragment).get(0).getDph() != null && BookingFragment.getPayMethod(this.fragment).getPayUi() == 1 && AppSession.dispatchInfo.getCreditCard() == null) {
                DialogHelper.showDialogForResult(this.fragment.activity, this.fragment.app.getString(R.string.note), this.fragment.app.getString(R.string.pay_select_selected), this.fragment.app.getString(R.string.understand), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        BookingClickListener3.this.fragment.layoutPayMethod.performClick();
                        dialogInterface.dismiss();
                    }
                });
                return;
            }
            // For airport pickups with a fleet other than B320, a flight number longer than 11
            // characters is rejected, so 12 characters block and 11 pass.
            if (BookingFragment.getBookingType(this.fragment).equals("AirportPickUp") && BookingFragment.getAddresses(this.fragment).get(0) != null && BookingFragment.getAddresses(this.fragment).get(0).getDph() != null && BookingFragment.getAddresses(this.fragment).get(0).getDph().getFleetId() != null && !BookingFragment.getAddresses(this.fragment).get(0).getDph().getFleetId().equals("B320") && this.fragment.editFlight.getText().length() > 11) {
                DialogHelper.showDialogForResult(this.fragment.activity, this.fragment.app.getString(R.string.note), this.fragment.app.getString(R.string.booking_B330_flight_check), this.fragment.app.getString(R.string.understand), new FlightCheckDismissListener());
                return;
            }
            // An existing transaction with a loaded balance blocks a new booking. The button opens
            // the booking state instead.
            if (this.fragment.transactionId != null && this.fragment.balanceLoaded) {
                DialogHelper.showDialogForResult(this.fragment.activity, this.fragment.app.getString(R.string.note), this.fragment.app.getString(R.string.booking_detail_transaction_is_exist), this.fragment.app.getString(R.string.booking_check_state), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        BookingClickListener3.this.fragment.openBookingState();
                    }
                });
                return;
            }
            // Every check has passed, so the booking is submitted with argument 0, the same call
            // the payment-limit callback makes.
            BookingFragment.submitBooking(this.fragment, 0);
            return;
        }
        // Reached only when the address condition above fails.
        BookingFragment bookingFragment11 = this.fragment;
        bookingFragment11.showEstimateError(bookingFragment11.app.getString(R.string.booking_note_error_address), 0.0d);
    }
}
