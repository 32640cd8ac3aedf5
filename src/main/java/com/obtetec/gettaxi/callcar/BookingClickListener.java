/*
 * Handles a dialog button on the call-car screen by sending the user one of two ways. Guests get a
 * second dialog: its register button goes to LogoutConfirmListener and its web button to
 * WebRegisterListener, and each of those holds this listener as its owner. All other users go
 * straight to the booking page, carrying the dispatch point and the chosen pay method.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;
import android.os.Bundle;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.Page;

import unnamed.AppSession;
import unnamed.DialogHelper;

/**
 * Prompts guests to register or use the web; otherwise opens the airport pick-up booking page.
 */
public final class BookingClickListener implements DialogInterface.OnClickListener {
    public final CallCarClickListener owner;

    public BookingClickListener(CallCarClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CallCarActivity activity = owner.activity;
        boolean flag = CallCarActivity.globalFlag;

        // Guests stop here, so only non-guest accounts reach the booking page.
        if (activity.app.regionInfo.isGuest()) {
            DialogHelper.showDialogForResult(
                    activity,
                    activity.getString(R.string.note),
                    activity.getString(R.string.login_register_booking_hint),
                    activity.app.getString(R.string.login_register_booking_to_register),
                    new LogoutConfirmListener(this),
                    activity.app.getString(R.string.login_register_booking_to_web),
                    new WebRegisterListener(this)
            );
            return;
        }

        Bundle bundle = new Bundle();
        // These values are read from the shared AppSession dispatch info when the click happens,
        // and the type is fixed to AirportPickUp.
        bundle.putSerializable("point", AppSession.dispatchInfo.getPoint());
        bundle.putString("type", "AirportPickUp");
        bundle.putSerializable("selectedPaymethod", AppSession.dispatchInfo.getSelectedPayMethod());
        activity.goToPage(Page.PAGE_BOOKING, bundle, 17);
    }
}
