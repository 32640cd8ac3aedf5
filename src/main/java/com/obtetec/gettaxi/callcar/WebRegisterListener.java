/*
 * Handles the second button of the guest prompt from BookingClickListener: it asks TaxiHelper to
 * open the booking page with "bookinggeneral" for the activity, then closes the dialog.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

import unnamed.TaxiHelper;

/**
 * Handles the web option of the register-or-web prompt.
 */
public final class WebRegisterListener implements DialogInterface.OnClickListener {
    public final BookingClickListener owner;

    public WebRegisterListener(BookingClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TaxiHelper.openBookingPage(owner.owner.activity, "bookinggeneral");
        dialog.dismiss();
    }
}
