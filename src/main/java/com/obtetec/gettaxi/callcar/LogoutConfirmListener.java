/*
 * Handles the register button of the guest prompt built by BookingClickListener. It reaches the
 * activity through two owner links, deletes the stored loginJson entry, calls clearUserData with
 * true and false, and closes the dialog.
 */
package com.obtetec.gettaxi.callcar;

import android.content.Context;
import android.content.DialogInterface;

import unnamed.TaxiHelper;

/**
 * Removes the saved login JSON, hands off to TaxiHelper and dismisses the dialog.
 */
public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final BookingClickListener owner;

    public LogoutConfirmListener(BookingClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.owner.activity.getSharedPreferences("loginJson", Context.MODE_PRIVATE).contains("loginJson")) {
            owner.owner.activity.getSharedPreferences("loginJson", Context.MODE_PRIVATE).edit().remove("loginJson").apply();
        }
        TaxiHelper.clearUserData(owner.owner.activity, true, false);
        dialog.dismiss();
    }
}
