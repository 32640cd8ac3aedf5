package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.login.ActivityPhoneRegister;
import com.obtetec.gettaxi.login.ActivityRegister;

public final class RegisterClickListener implements View.OnClickListener {
    public final ActivityRegister activity;

    public RegisterClickListener(ActivityRegister activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The pending SMS registration flag is cleared before the phone registration screen opens.
        this.activity.smsRegisterPending = false;

        Intent intent = new Intent(this.activity, ActivityPhoneRegister.class);
        this.activity.startActivity(intent);
    }
}
