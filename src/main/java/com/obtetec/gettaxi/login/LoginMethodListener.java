/*
 * Handles the login-method choice from LoginMessageFragment. Every result first clears
 * changePhoneRegister and cancels pending requests. "SMS" re-clicks the SMS register button,
 * "Phone" opens phone registration, and any other value stops after the cleanup.
 */
package com.obtetec.gettaxi.login;

import android.content.Intent;

public final class LoginMethodListener implements LoginMessageFragment.ResultCallback {
    public final ActivityRegister activity;

    public LoginMethodListener(ActivityRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        activity.changePhoneRegister = false;
        activity.cancelPendingRequests();
        if (result.equals("SMS")) {
            activity.smsRegisterButton.performClick();
        } else if (result.equals("Phone")) {
            // smsRegisterPending is cleared only on the phone path; the SMS path leaves it to the
            // button's own handler.
            activity.smsRegisterPending = false;
            activity.startActivity(new Intent(activity, ActivityPhoneRegister.class));
        }
    }
}
