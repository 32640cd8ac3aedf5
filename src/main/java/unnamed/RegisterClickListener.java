package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.login.ActivityPhoneRegister;
import com.obtetec.gettaxi.login.ActivityRegister;

import java.util.ArrayList;

/**
 * Click handler of the register hub: opens the phone registration screen, or, when made with a
 * test phone number, logs in with that number at once.
 */
public final class RegisterClickListener implements View.OnClickListener {
    public final ActivityRegister activity;
    /** The phone number to log in with; null opens the phone registration screen. */
    public final String testPhone;

    public RegisterClickListener(ActivityRegister activity) {
        this(activity, null);
    }

    public RegisterClickListener(ActivityRegister activity, String testPhone) {
        this.activity = activity;
        this.testPhone = testPhone;
    }

    @Override
    public final void onClick(View v) {
        if (testPhone != null) {
            ActivityRegister activityRegister = this.activity;
            int defaultCode = ActivityRegister.DEFAULT_CODE;
            activityRegister.showLoadingDialog();
            activityRegister.codeList = new ArrayList<>();
            activityRegister.requestLogin(testPhone, "");
            return;
        }
        // The pending SMS registration flag is cleared before the phone registration screen opens.
        this.activity.smsRegisterPending = false;

        Intent intent = new Intent(this.activity, ActivityPhoneRegister.class);
        this.activity.startActivity(intent);
    }
}
