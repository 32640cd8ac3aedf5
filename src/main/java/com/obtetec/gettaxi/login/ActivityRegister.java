package com.obtetec.gettaxi.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.Controller;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import unnamed.BaseActivity2;
import unnamed.CallCarLoader;
import unnamed.CenterDrawableLayoutListener;
import unnamed.DebugTapListener;
import unnamed.DialogHelper;
import unnamed.HelpClickListener;
import unnamed.LoginHelper;
import unnamed.LoginResultCallback;
import unnamed.RegisterClickListener;

/**
 * Login hub for a user without a session: sign-in by SMS (SmsActivity) or by phone call
 * (ActivityPhoneRegister), chosen from the buttons or from the login method sheet. A finished
 * login starts the session and opens the next screen.
 */
public class ActivityRegister extends BaseActivity2 {

    public static final int DEFAULT_CODE = 0;

    public Context context;
    public MtaxiButton smsRegisterButton;
    public MtaxiButton phoneRegisterButton;
    public MtaxiButton googleButton;
    public MtaxiButton helpButton;
    public MtaxiButton testLoginButton;
    public View logoView;
    public Dialog progressDialog;
    public Dialog noticeDialog;
    public SmsCountdownTimer countdownTimer;
    /** The login task in flight, cancelled when a new sign-in flow starts. */
    public LoginHelper loginTask;
    /** Set while an SMS sign-in started from this screen is not finished. */
    public boolean smsRegisterPending;
    /** Set when the user left the SMS sign-in for the phone-call sign-in. */
    public boolean changePhoneRegister;
    /** Taps on the logo; the third one opens the debug screen. */
    public int resendCount;
    public ArrayList<String> codeList = new ArrayList<>();
    /** The call-car membership that the partner check returned, null for other app types. */
    public CallCarLoader.CallCarResult sessionInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        context = this;
        // topActivity is set here and again in onResume, so it follows whichever instance is in
        // front.
        topActivity = this;

        smsRegisterButton = findViewById(R.id.btn_sms_register);
        phoneRegisterButton = findViewById(R.id.btn_phone_register);
        googleButton = findViewById(R.id.btn_login);
        helpButton = findViewById(R.id.btn_help);
        testLoginButton = findViewById(R.id.btn_test_login);
        logoView = findViewById(R.id.img_logo);

        smsRegisterButton.setOnClickListener(v -> {
            // Any earlier login, SMS timer or loading dialog is stopped before the SMS screen
            // opens. The flag then records that this screen started it.
            cancelPendingRequests();
            smsRegisterPending = true;
            startActivity(new Intent(this, SmsActivity.class));
        });
        phoneRegisterButton.setOnClickListener(new RegisterClickListener(this));
        // The login button lets the user pick the sign-in method.
        googleButton.setOnClickListener(v -> showLoginMethods());
        googleButton.getViewTreeObserver().addOnGlobalLayoutListener(new CenterDrawableLayoutListener(this));
        helpButton.setOnClickListener(new HelpClickListener(this));
        // findViewById returns null when the layout has no such view, so the logo and the test
        // button are optional.
        if (logoView != null) {
            logoView.setOnClickListener(new DebugTapListener(this));
        }
        if (testLoginButton != null) {
            testLoginButton.setOnClickListener(new RegisterClickListener(this, "0912345678"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        topActivity = this;
    }

    @Override
    public void onDestroy() {
        // In-flight work is stopped before the activity is torn down.
        cancelPendingRequests();
        // Cleared only while it still points at this instance, so a newer instance that has taken
        // over stays set.
        if (topActivity == this) {
            topActivity = null;
        }
        super.onDestroy();
    }

    public final void showLoginMethods() {
        LoginMessageFragment fragment = LoginMessageFragment.newInstance(new LoginMethodListener(this));
        replaceFragment(fragment, "loginMethodFragment", true);
    }

    public final void showLoadingDialog() {
        // A dialog cannot be shown on a destroyed activity. In that case this is skipped and
        // progressDialog keeps its old value.
        if (!isActivityDestroyed()) {
            progressDialog = DialogHelper.showLoadingDialog(this, app.getString(R.string.note), app.getString(R.string.waiting));
        }
    }

    /**
     * Stops a running login, the SMS wait timer and the loading dialog.
     */
    public final void cancelPendingRequests() {
        // cancel(true) also interrupts the worker thread. The reference is dropped either way, so
        // a later request starts fresh.
        if (loginTask != null && loginTask.getStatus() == AsyncTask.Status.RUNNING) {
            loginTask.cancel(true);
        }
        loginTask = null;
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            DialogHelper.dismissProgressDialog();
        }
    }

    /**
     * Logs in with the phone and password; LoginResultCallback handles the answer.
     */
    public final void requestLogin(String phone, String password) {
        // A dialog that is already showing is reused instead of stacking a second one.
        if (progressDialog == null || !progressDialog.isShowing()) {
            showLoadingDialog();
        }
        loginTask = new LoginHelper(app, new LoginResultCallback(this));
        // Each request gets its own single-thread executor, so it does not wait behind other
        // AsyncTasks on the default serial executor.
        loginTask.executeOnExecutor(Executors.newSingleThreadExecutor(), new String[]{phone, password});
    }

    /**
     * Starts the session and leaves the hub: to the profile completion screen when the login
     * asks for it, else to the Controller.
     */
    public final void goToMain() {
        // Dismissed before finish, so the dialog is not left on a finishing window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        LoginHelper.initSession(app, this, sessionInfo);
        // sessionState is read only after initSession has run. When it is null, the user goes to
        // the Controller.
        if (app.sessionState != null && app.sessionState.showLoginSuccess) {
            startActivity(new Intent(this, LoginSuccessActivity.class));
        } else {
            startActivity(new Intent(this, Controller.class));
        }
        // Finishing the hub removes it from the back stack, so Back does not return to it.
        finish();
    }
}
