/*
 * Click listener that finishes the ActivityPhoneRegister it holds, closing that screen whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.login.ActivityPhoneRegister;

public final class PhoneRegisterCloseListener implements View.OnClickListener {
    public final ActivityPhoneRegister activity;

    public PhoneRegisterCloseListener(ActivityPhoneRegister activityPhoneRegister) {
        this.activity = activityPhoneRegister;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
