/*
 * Runs the call-case login form, with text watchers and the back, cancel, login and
 * forget-password buttons wired to listener classes that receive this activity. loginListener
 * handles a login result: on success it stores the credentials in the CallCase preferences and
 * opens ActivityMainCallCase with request code 1; otherwise it shows an error dialog. If the
 * launching intent already carries a login state, the main screen opens straight away. RESULT_OK
 * from that screen finishes this one, and any other result clears the three inputs.
 */
package com.obtetec.gettaxi.callcase;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcase.data.CallCaseLoginState;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.AccountTextWatcher;
import unnamed.BaseActivity2;
import unnamed.DialogHelper;
import unnamed.ForgetPasswordClickListener;
import unnamed.LoginBackListener;
import unnamed.LoginCancelListener;
import unnamed.LoginClickListener;
import unnamed.LoginDialogListener;
import unnamed.PasswordTextWatcher;
import unnamed.ResultCallback5;

/**
 * CallCase 登入
 */

public class ActivityCallCaseLogin extends BaseActivity2 {

    public static final int INITIAL_STATE = 0;

    public MtaxiButton backButton;
    public EditText accountInput;
    public EditText passwordInput;
    public EditText extensionInput;
    public MtaxiButton cancelButton;
    public MtaxiButton loginButton;
    public MtaxiButton forgetPasswordButton;

    /**
     * loginListener saves whatever these hold when the result arrives, so they must hold the
     * submitted values by then.
     */
    public String loginAccount;
    public String loginPassword;
    public String loginExtension;

    /**
     * Opened in loginListener on the first successful login; it is null before that.
     */
    public SharedPreferences callCasePrefs;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call_case_login);

        this.backButton = this.findViewById(R.id.btn_back);
        this.accountInput = this.findViewById(R.id.edit_account);
        this.passwordInput = this.findViewById(R.id.edit_password);
        this.extensionInput = this.findViewById(R.id.edit_ext);
        this.cancelButton = this.findViewById(R.id.btn_cancel);
        this.loginButton = this.findViewById(R.id.btn_login);
        this.forgetPasswordButton = this.findViewById(R.id.btn_forget_password);

        this.backButton.setOnClickListener(new LoginBackListener(this));
        this.cancelButton.setOnClickListener(new LoginCancelListener(this));
        this.accountInput.addTextChangedListener(new AccountTextWatcher(this));
        this.passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
        this.loginButton.setOnClickListener(new LoginClickListener(this));
        this.forgetPasswordButton.setOnClickListener(new ForgetPasswordClickListener(this));

        Intent intent = this.getIntent();
        // A login state in the intent skips the form: the main screen opens at once with the same
        // state, and its result comes back as request 1.
        CallCaseLoginState loginState = (CallCaseLoginState) intent.getSerializableExtra("callCaseLoginState");
        if (loginState != null) {
            Intent activityIntent = new Intent(this, ActivityMainCallCase.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("callCaseLoginState", loginState);
            activityIntent.putExtras(bundle);
            this.startActivityForResult(activityIntent, 1);
        }

        // The login button starts disabled and dimmed until setLoginButtonEnabled(true) is called.
        this.setLoginButtonEnabled(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Focus returns to the account field each time the screen resumes, including after the
        // main screen closes.
        this.accountInput.requestFocus();
    }

    /**
     * Callback for a login request. The result is cast without a type check, so it must be a
     * CallCaseLoginState or null.
     */
    public final ResultCallback5 loginListener = new ResultCallback5() {
        @Override
        public final void onResult(Object result) {
            CallCaseLoginState loginState = (CallCaseLoginState) result;
            // A null state and a state whose isCorrect is false both count as failure and show the
            // error dialog.
            if (loginState != null && loginState.isCorrect()) {

                callCasePrefs = getSharedPreferences("CallCase", MODE_PRIVATE);

                // 儲存登入帳號密碼
                callCasePrefs.edit().putString("callCaseAccount", loginAccount).apply();
                callCasePrefs.edit().putString("callCasePassword", loginPassword).apply();
                // A null or empty extension leaves any extension stored earlier unchanged, while
                // account and password are always overwritten.
                if (loginExtension != null && loginExtension.length() > 0)
                    callCasePrefs.edit().putString("callCaseExt", loginExtension).apply();

                Intent intent = new Intent(ActivityCallCaseLogin.this, ActivityMainCallCase.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("callCaseLoginState", loginState);
                intent.putExtras(bundle);
                // Request code 1 links this launch to onActivityResult, which finishes the login
                // screen on RESULT_OK.
                startActivityForResult(intent, 1);
            } else {
                showMessage(ActivityCallCaseLogin.this, app.getString(R.string.call_case_login_error_msg));
            }
        }
    };

    /**
     * Static helper taking the activity as an argument; it shows a dialog titled with the note
     * string and an ok button.
     */
    public static void showMessage(ActivityCallCaseLogin activity, String message) {
        DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note), message,
                activity.app.getString(R.string.ok), new LoginDialogListener());
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // RESULT_OK from the main screen closes the login screen too. Any other result,
                // such as the default RESULT_CANCELED on back, clears account, password and
                // extension so the form starts fresh.
                if (resultCode == RESULT_OK) {
                    finish();
                } else {
                    this.accountInput.setText("");
                    this.passwordInput.setText("");
                    this.extensionInput.setText("");
                }
                break;
            default:
        }
    }

    /**
     * Disabled means 30% opacity plus setEnabled(false); enabled restores full opacity, so the
     * look always matches the clickable state.
     */
    public final void setLoginButtonEnabled(boolean enabled) {
        if (enabled) {
            this.loginButton.setAlpha(1.0F);
            this.loginButton.setEnabled(true);
        } else {
            this.loginButton.setAlpha(0.3F);
            this.loginButton.setEnabled(false);
        }
    }
}
