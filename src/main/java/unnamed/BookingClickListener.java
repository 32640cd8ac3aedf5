/*
 * Handles a tap on the booking button by passing the shared BookingFragment state through a chain
 * of gates: a card requirement, a warning when the balance is below the fare, a one-time tip
 * picker and, for some Taipei pickups, a cancellation-terms screen. Any gate may show a dialog or
 * screen and end the tap early, and submitBooking runs only once every gate is passed or
 * confirmed. Flags on the fragment (creditConfirmed, tipAsked, cancelTermAccepted) record answered
 * gates, so a repeated tap or performClick moves on to the next gate.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcar.CancelTermFragment;

import java.util.ArrayList;

public final class BookingClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // The preference is cleared on every tap, before any gate, so it is gone even when a
        // dialog below stops the booking.
        this.fragment.activity.getSharedPreferences("BusSetting", Context.MODE_PRIVATE).edit().remove("showBookToDispatchChat").apply();
        // A card is required unless the service is Delivery or an airport-mode AirportPickUp, or
        // the pay method has pay UI 1, 4 or 8; a null pay method also skips this check. The gate
        // blocks in two cases: there is no card, or the card has a non-empty lock message.
        if (!this.fragment.serviceType.equals("Delivery") && !(this.fragment.airportMode && this.fragment.serviceType.equals("AirportPickUp")) && this.fragment.payMethod != null && this.fragment.payMethod.getPayUi() != 1 && this.fragment.payMethod.getPayUi() != 4 && this.fragment.payMethod.getPayUi() != 8) {
            if (this.fragment.getCreditCard() == null) {
                DialogHelper.showDialogForResult(
                        this.fragment.activity,
                        this.fragment.app.getString(R.string.note),
                        this.fragment.getString(R.string.booking_need_card_msg),
                        this.fragment.app.getString(R.string.booking_need_card_action),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                // The screen is popped first, and then the listener gets the
                                // pending origin, destination, schedule time, car type and extras,
                                // so the booking can go on after a card is added.
                                BookingClickListener.this.fragment.popBackStackOrFinish();
                                if (BookingClickListener.this.fragment.bookingListener != null) {
                                    BookingClickListener.this.fragment.bookingListener.onAddCardRequested(BookingClickListener.this.fragment.origin, BookingClickListener.this.fragment.destination, BookingClickListener.this.fragment.scheduleTime, BookingClickListener.this.fragment.carType, BookingClickListener.this.fragment.extras, true);
                                }
                            }
                        },
                        this.fragment.app.getString(R.string.cancel),
                        new NoCardDismissListener()
                );
                return;
            } else if (this.fragment.getCreditCard() != null && this.fragment.getCreditCard().getLockMsg() != null && this.fragment.getCreditCard().getLockMsg().length() > 0) {
                // The generic need-card text comes first, and the card's lock message follows on a
                // new line.
                StringBuilder tmpStringBuilder = new StringBuilder(this.fragment.app.getString(R.string.call_car_condition_need_card));
                tmpStringBuilder.append('\n').append(this.fragment.getCreditCard().getLockMsg());
                DialogHelper.showDialogForResult(
                        this.fragment.activity,
                        this.fragment.app.getString(R.string.note),
                        tmpStringBuilder.toString(),
                        this.fragment.app.getString(R.string.booking_need_card_action),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                BookingClickListener.this.fragment.popBackStackOrFinish();
                                if (BookingClickListener.this.fragment.bookingListener != null) {
                                    BookingClickListener.this.fragment.bookingListener.onAddCardRequested(BookingClickListener.this.fragment.origin, BookingClickListener.this.fragment.destination, BookingClickListener.this.fragment.scheduleTime, BookingClickListener.this.fragment.carType, BookingClickListener.this.fragment.extras, true);
                                }
                            }
                        },
                        this.fragment.app.getString(R.string.cancel),
                        new LockMsgDismissListener()
                );
                return;
            }
        }
        // Warns only for pay UI 5, 7 or 4 when the known balance is below the total price; a
        // balance of -1 or a missing price skips the check. Example: a balance of 80 and a total
        // of 120 gives 80 < 120, so the message shows 80 for @balance and 120 for @fare.
        if (!this.fragment.creditConfirmed && this.fragment.payMethod != null && (this.fragment.payMethod.getPayUi() == 5 || this.fragment.payMethod.getPayUi() == 7 || this.fragment.payMethod.getPayUi() == 4) && this.fragment.balance != -1 && this.fragment.carTypePrice != null && this.fragment.balance < this.fragment.carTypePrice.getTotalPrice()) {
            this.fragment.creditConfirmed = false;
            if (this.fragment.getCreditCard() != null) {
                DialogHelper.showDialogForResult(
                        this.fragment.activity,
                        this.fragment.app.getString(R.string.note),
                        this.fragment.app.getString(R.string.mpoint_call_car_not_enough_credit).replace("@balance", String.valueOf(this.fragment.balance)).replace("@fare", String.valueOf(this.fragment.carTypePrice.getTotalPrice())),
                        this.fragment.app.getString(R.string.understand),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Setting creditConfirmed before performClick lets the repeated
                                // tap skip this warning and reach the tip and terms gates; without
                                // it the same dialog would open again.
                                BookingClickListener.this.fragment.creditConfirmed = true;
                                BookingClickListener.this.fragment.bookButton.performClick();
                            }
                        },
                        this.fragment.app.getString(R.string.cancel),
                        new CreditDismissListener()
                );
                return;
            } else {
                // With no card the rest cannot be charged, so the tap ends with the not-enough
                // message.
                DialogHelper.showDialogForResult(
                        this.fragment.activity,
                        this.fragment.app.getString(R.string.note),
                        this.fragment.app.getString(R.string.mpoint_call_car_not_enough).replace("@balance", String.valueOf(this.fragment.balance)).replace("@fare", String.valueOf(this.fragment.carTypePrice.getTotalPrice())));
                return;
            }
        }
        // The tip picker is offered once: tipAsked is set here and this tap ends without
        // submitting, so the next tap falls through to the terms check or to submitBooking.
        if (this.fragment.bookingData.getTipShow() != null && !this.fragment.tipAsked && this.fragment.bookingData.getTipShow().getTipList() != null && this.fragment.bookingData.getTipShow().getTipTitle().length() > 0) {
            this.fragment.tipAsked = true;
            AddTipFragment tmpAddTipFragment = new AddTipFragment();
            Bundle tmpArguBundle = new Bundle();
            ArrayList<String> tmpStrArrayList = new ArrayList<>();
            for (Integer tmpTip : this.fragment.bookingData.getTipShow().getTipList()) {
                tmpStrArrayList.add(this.fragment.app.getString(R.string.booking_estimate_add_tip_title).replace("@tip", String.valueOf(tmpTip.intValue())));
            }
            // The no-tip label goes last, so its index equals the tip list size: with tips [10,
            // 20] the tip labels sit at 0 and 1 and no-tip at 2.
            tmpStrArrayList.add(this.fragment.app.getString(R.string.booking_estimate_none_tip_title));
            tmpArguBundle.putInt("mode", 1);
            tmpArguBundle.putSerializable("title", this.fragment.app.getString(R.string.booking_add_tip_title));
            tmpArguBundle.putSerializable("msg", this.fragment.app.getString(R.string.booking_add_tip_msg));
            tmpArguBundle.putSerializable("tipList", tmpStrArrayList);
            tmpAddTipFragment.setArguments(tmpArguBundle);
            this.fragment.addFragment(tmpAddTipFragment, "bookingSelectedAlertFragment");
            tmpAddTipFragment.selectionListener = new AddTipFragment.SelectionListener() {

                @Override
                public final void onSelected(int id) {
                    // Any index at or past the list size is the no-tip entry: with [10, 20],
                    // choosing 2 sets tip 0 and choosing 1 sets tip 20.
                    if (id >= BookingClickListener.this.fragment.bookingData.getTipShow().getTipList().size()) {
                        BookingClickListener.this.fragment.tip = 0;
                    } else {
                        BookingClickListener.this.fragment.tip = BookingClickListener.this.fragment.bookingData.getTipShow().getTipList().get(id).intValue();
                    }
                    // Only a positive tip changes the button, adding a tip line under its current
                    // label; the terms screen later passes that label on as its buttonText.
                    if (BookingClickListener.this.fragment.tip > 0) {
                        StringBuilder tmpStringBuilder = new StringBuilder(BookingClickListener.this.fragment.bookButton.getText());
                        tmpStringBuilder.append('\n').append(BookingClickListener.this.fragment.getString(R.string.booking_estimate_add_tip_msg).replace("@tip", String.valueOf(BookingClickListener.this.fragment.tip)));
                        BookingClickListener.this.fragment.bookButton.setText(tmpStringBuilder.toString());
                    }
                }
            };
        } else if (this.fragment.app.loginInfo.cityCode != null && this.fragment.app.loginInfo.cityCode.length() > 0 && this.fragment.bookingData.getBookingRemind() != null && this.fragment.bookingData.getBookingRemind().getOnLocation().getAddress() != null) {
            // Reached only when no tip picker is shown, and only with a non-empty login city code
            // and a pickup address; otherwise the final else submits directly.
            String tmpPickUpCity = this.fragment.app.loginInfo.cityCode;
            // The terms screen appears only for city code taipei, when the pickup address contains
            // the Taipei region string or the postal code starts with 1, and only until the terms
            // have been accepted once.
            if (tmpPickUpCity.equals("taipei") && (this.fragment.bookingData.getBookingRemind().getOnLocation().getAddress().contains(this.fragment.getString(R.string.call_car_cancel_fee_region_taipei)) || this.fragment.bookingData.getBookingRemind().getOnLocation().getPostalCode().startsWith("1")) && !this.fragment.cancelTermAccepted) {
                CancelTermFragment tmpConfirmFragment = new CancelTermFragment();
                Bundle tmpArguBundle = new Bundle();
                tmpArguBundle.putString("buttonText", this.fragment.bookButton.getText().toString());
                tmpArguBundle.putString("msg", this.fragment.app.loginInfo.cancelTermMsg);
                tmpConfirmFragment.setArguments(tmpArguBundle);
                this.fragment.addFragment(tmpConfirmFragment, "cancelTermFragment");
                tmpConfirmFragment.listener = new CancelTermFragment.Listener() {

                    @Override
                    public final void onConfirm() {
                        // Confirming submits the booking and sets cancelTermAccepted, so a later
                        // tap on this fragment goes straight to submitBooking.
                        BookingClickListener.this.fragment.submitBooking();
                        BookingClickListener.this.fragment.cancelTermAccepted = true;
                    }
                };
                return;
            }
            // The Taipei rule is not met, or the terms are already accepted, so the booking is
            // submitted at once.
            this.fragment.submitBooking();
        } else {
            this.fragment.submitBooking();
        }
    }
    /**
     * The fragment whose fields the gates read and update; the listener keeps no state of its own.
     */
    public final BookingFragment fragment;

    public BookingClickListener(BookingFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
