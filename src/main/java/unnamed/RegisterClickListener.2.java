package unnamed;

import android.view.View;

import com.obtetec.gettaxi.login.ActivityRegister;

import java.util.ArrayList;

public final class RegisterClickListener implements View.OnClickListener {
    public final ActivityRegister activity;

    public RegisterClickListener(ActivityRegister activityRegister) {
        this.activity = activityRegister;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityRegister activityRegister = this.activity;
        int defaultCode = ActivityRegister.DEFAULT_CODE;
        activityRegister.showLoadingDialog();
        activityRegister.codeList = new ArrayList<>();
        activityRegister.requestLogin("0912345678", "");
    }
}
