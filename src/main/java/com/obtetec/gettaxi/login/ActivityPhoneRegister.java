/*
 * Registers a phone number by polling a login service until it answers, with a phone-dialer
 * fallback. requestCode shows a waiting layout and prompt, fills retryDelays and posts
 * sendCodeRunnable, which starts a LoginHelper task with the phone and enteredCode.
 * responseCallback reads the result code and then finishes the login, shows a dialog, or reposts
 * the runnable after the next delay until retryDelays is empty. resetState stops pending posts and
 * the task and clears the shared state between rounds. startDialer sets dialing, and onResume
 * restarts polling when the user comes back from the dialer.
 */
package com.obtetec.gettaxi.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.Controller;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.AbortClickListener;
import unnamed.BaseActivity2;
import unnamed.CallCarCallback;
import unnamed.CallCarLoader;
import unnamed.DialogHelper;
import unnamed.HelpLinkSpan;
import unnamed.LoginHelper;
import unnamed.NoTwFieldLayoutListener;
import unnamed.PhoneFieldLayoutListener;
import unnamed.PhoneInputFilter;
import unnamed.PhoneRegisterCloseListener;
import unnamed.PhoneTextWatcher;
import unnamed.ResultCallback5;
import unnamed.SmsReceiver;
import unnamed.TaxiHelper;

public class ActivityPhoneRegister extends BaseActivity2
{
    public static final int defaultValue = 0;

    public TextView titleView;
    public MtaxiButton backButton;
    public TextView phoneTitleView;
    public MtaxiButton registerButton;
    public EditText phoneEditText;
    public EditText phoneNoTwEditText;
    public ConstraintLayout loopeningLayout;
    public TextView registerMsgView;
    public TextView smsMsgView;
    public ConstraintLayout editPhoneLayout;
    public TextView editPhoneHintView;
    public LoginHelper sendCodeTask;
    /**
     * Sent as the second parameter with the phone on every attempt; set from the re-entry dialog
     * and cleared by resetState and onResume.
     */
    public String enteredCode = "";
    /**
     * Waits between attempts, in seconds, used front first; each retry removes one entry, so an
     * empty list ends the polling.
     */
    public ArrayList<Integer> retryDelays = new ArrayList<>();
    public Dialog promptDialog;
    public AlertDialog inputDialog;
    /**
     * True once the dialer has been opened; it makes onResume restart polling and makes code 199
     * retry instead of showing the error dialog.
     */
    public boolean dialing;
    public CallCarLoader.CallCarResult pendingAuthInfo;
    public String userPhone = "";
    /**
     * Created with the activity, so posted runnables run on that thread's looper; resetState
     * removes everything posted to it.
     */
    public final Handler handler = new Handler();
    public final Runnable sendCodeRunnable = new Runnable()
    {
        @Override
        public final void run()
        {
            // When the default flag is on and canReadPhoneNumber is false the main phone field is
            // read, otherwise the non-TW field; setupViews uses the same test to decide which
            // field is visible.
            boolean useLastPhoneNum =
                    app.isDefaultEnabled && !canReadPhoneNumber();
            EditText work = (useLastPhoneNum) ? ActivityPhoneRegister.this.phoneEditText
                    : ActivityPhoneRegister.this.phoneNoTwEditText;
            String phone = work.getText().toString();
            String[] params = new String[]{phone, enteredCode};
            // A fresh task is created for each attempt, and resetState cancels the one held in
            // this field.
            sendCodeTask = new LoginHelper(app, responseCallback);
            sendCodeTask.executeOnExecutor(Executors.newSingleThreadExecutor(), params);
        }
    };
    public final ResultCallback5 responseCallback = new ResultCallback5()
    {
        @Override
        public final void onResult(Object inObject)
        {
            JSONObject result = (JSONObject) inObject;
            if (result != null)
            {
                // handleLoginResult turns the JSON into a code string that picks the branch;
                // branches that return end this attempt, and the default branch falls through to
                // the retry check after the switch.
                String code = LoginHelper.handleLoginResult(ActivityPhoneRegister.this,
                        result);
                switch (code)
                {
                    case "198":
                        // Ask the user to enter the phone again; the input field has id 1001
                        inputDialog = DialogHelper.showEditTextDialog(ActivityPhoneRegister.this,
                                app.getString(R.string.note),
                                app.settings.promptNewSim,
                                app.getString(R.string.login_register_phone_again),
                                app.getString(R.string.cancel),
                                new PhoneInputClickListener(ActivityPhoneRegister.this),
                                new HideLayoutClickListener(ActivityPhoneRegister.this));
                        // 1001 is the id of the input field in this dialog;
                        // PhoneInputClickListener reads the same id when the user confirms and
                        // then calls requestCode with that text.
                        inputDialog.findViewById(1001).requestFocus();
                        resetState(ActivityPhoneRegister.this, false);
                        return;
                    case "199":
                        // While dialing, code 199 means the answer is not in yet: it retries after
                        // the next delay and, once the list is empty, resets, hides the waiting
                        // layout and clears dialing.
                        if (dialing)
                        {
                            if (retryDelays.size() > 0)
                            {
                                // Delays are in seconds, so a front value of 5 posts the next
                                // attempt 5 × 1000 = 5000 ms later.
                                handler.postDelayed(sendCodeRunnable,
                                        retryDelays.remove(0) * 1000);
                                return;
                            } else
                            {
                                resetState(ActivityPhoneRegister.this, false);
                                loopeningLayout.setVisibility(View.GONE);
                                dialing = false;
                                return;
                            }
                        } else
                        {
                            String message;
                            boolean useLastPhoneNum =
                                    app.isDefaultEnabled && !canReadPhoneNumber();
                            // Fills @phone with the text of the field that was sent and
                            // @servicePhone with the configured service number; the call button
                            // goes through CallPhoneClickListener to the dialer.
                            message = app.getString(R.string.login_register_phone_code_error).replace(
                                    "@phone",
                                    useLastPhoneNum ?
                                            ActivityPhoneRegister.this.phoneEditText.getText().toString()
                                            : ActivityPhoneRegister.this.phoneNoTwEditText.getText().toString()
                            ).replace("@servicePhone", app.settings.phone);
                            DialogHelper.showDialogForResult(ActivityPhoneRegister.this, app.getString(R.string.note), message, app.getString(R.string.cancel), new DismissClickListener(), app.getString(R.string.login_register_phone_call), new CallPhoneClickListener(ActivityPhoneRegister.this));
                        }
                        resetState(ActivityPhoneRegister.this, false);
                        loopeningLayout.setVisibility(View.GONE);
                        return;
                    case "stop":
                        JSONObject blackInfo = result.optJSONObject("black_info");
                        // A missing black_info object counts as an empty status, which takes the
                        // exit branch.
                        String status = blackInfo != null ? blackInfo.optString("status", "") : "";
                        // RELOGIN gets a dialog whose button clears user data through
                        // ConfirmClearListener; any other status gets one whose button closes this
                        // activity. Both use alert_msg when it is present and non-empty, else a
                        // default string.
                        if ("RELOGIN".equals(status))
                        {
                            DialogHelper.showDialogForResult(ActivityPhoneRegister.this, getString(R.string.note), (result.has("alert_msg")
                                            && result.optString("alert_msg").length() > 0) ? result.optString("alert_msg")
                                            : getString(R.string.login_re_login_msg), app.getString(R.string.understand),
                                    new ConfirmClearListener(ActivityPhoneRegister.this));
                        } else
                        {
                            DialogHelper.showDialogForResult(ActivityPhoneRegister.this, getString(R.string.note), (result.has("alert_msg")
                                            && result.optString("alert_msg").length() > 0) ? result.optString("alert_msg")
                                            : getString(R.string.login_stop_msg), app.getString(R.string.understand),
                                    new ExitClickListener(ActivityPhoneRegister.this));
                        }
                        return;
                    case "success":
                        // The whole response is stored under the "loginJson" key before the next
                        // step starts.
                        SharedPreferences.Editor editor = getSharedPreferences("loginJson", MODE_PRIVATE).edit();
                        editor.putString("loginJson", result.toString()).apply();
                        // Call-car builds load further data for userPhone and let CallCarCallback
                        // continue; other builds start the session with pendingAuthInfo, open
                        // Controller and finish this activity.
                        if (TaxiApp.isCallcarApp())
                        {
                            CallCarLoader task =
                                    new CallCarLoader(app, new CallCarCallback(
                                            ActivityPhoneRegister.this));
                            task.executeOnExecutor(Executors.newSingleThreadExecutor(), userPhone);
                        } else
                        {
                            LoginHelper.initSession(app, ActivityPhoneRegister.this,
                                    pendingAuthInfo);
                            Intent controllerInent = new Intent(ActivityPhoneRegister.this,
                                    Controller.class);
                            startActivity(controllerInent);
                            finish();
                        }
                        resetState(ActivityPhoneRegister.this, false);
                        return;
                    case "unknow":
                    // Unknown codes reset with the error dialog; because resetState has already
                    // emptied retryDelays, the check below always takes its else branch and resets
                    // again without retrying.
                    default:
                        resetState(ActivityPhoneRegister.this, true);
                }
                if (retryDelays.size() > 0)
                {
                    handler.postDelayed(sendCodeRunnable, retryDelays.remove(0) * 1000);
                    return;
                } else
                {
                    resetState(ActivityPhoneRegister.this, false);
                    loopeningLayout.setVisibility(View.GONE);
                    return;
                }
            }
            // Outside dialing mode the reset here empties retryDelays, so the retry below cannot
            // fire; in dialing mode a null answer keeps retrying while delays remain.
            if (!dialing)
            {
                // 無回應 且 不是次動接聽電話時 顯示錯誤訊息
                DialogHelper.showDialogForResult(ActivityPhoneRegister.this,
                        app.getString(R.string.note),
                        app.getString(R.string.no_resp),
                        app.getString(R.string.ok), new SimpleDismissListener());
                resetState(ActivityPhoneRegister.this, false);
                loopeningLayout.setVisibility(View.GONE);
            }
            // 重試確認是否有數據回應
            if (retryDelays.size() > 0)
            {
                handler.postDelayed(sendCodeRunnable, retryDelays.remove(0) * 1000);
                return;
            } else
            {
                resetState(ActivityPhoneRegister.this, false);
                loopeningLayout.setVisibility(View.GONE);
            }
        }
    };
    public final SmsReceiver holder = new SmsReceiver();
    /**
     * One 30 s interval with an empty onTick, so onFinish runs once, 30 s after the timer starts,
     * and shows a fixed notice that no password SMS has arrived yet.
     */
    public final CountDownTimer passwordTimer = new CountDownTimer(30 * 1000, 30 * 1000)
    {
        @Override
        public void onTick(long millisUntilFinished)
        {
        }
        @Override
        public void onFinish()
        {
            DialogHelper.showDialogForResult(ActivityPhoneRegister.this, null, "尚未收到密碼簡訊，請確認後台設定是否正確，或門號是否啟用簡訊接收功能。", new Object[0]);
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_register);
        // bindViews must run before the listener and setup calls, which use the fields it fills;
        // an exception anywhere in this block is caught and ignored.
        try {
            bindViews();

            backButton.setOnClickListener(new PhoneRegisterCloseListener(this));
            registerButton.setOnClickListener(new PhoneLoginClickListener(this));
            phoneEditText.addTextChangedListener(new PhoneTextWatcher(this));
            setupViews();
        }catch(Exception ex) {

        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Cancelling the timer keeps its onFinish dialog from opening on a destroyed activity.
        passwordTimer.cancel();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            // Request 910 starts the dialer once for each granted entry in the result.
            case 910:
                for (int i = 0; i < permissions.length && i < grantResults.length; i++)
                {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                    {
                        startDialer();
                    }
                }
                break;
            // Request 915 replays the register button's click once for each returned entry,
            // whatever its grant result.
            case 915:
                for (int i = 0; i < permissions.length && i < grantResults.length; i++)
                {
                    registerButton.performClick();
                }
                break;
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Coming back from the dialer while dialing restarts polling with an empty code.
        if (dialing)
        {
            enteredCode = "";
            requestCode();
        }
    }

    public final void startDialer()
    {
        try
        {
            boolean isSimCountryTw =
                    app.isDefaultEnabled && !canReadPhoneNumber();
            // The same field test used elsewhere picks settings.phone or settings.phoneIntl as the
            // number to dial.
            String phoneNumber = isSimCountryTw ? app.settings.phone : app.settings.phoneIntl;
            // ACTION_DIAL only opens the dialer with the number filled in; dialing is set after
            // startActivity, so if starting fails the exception is ignored and dialing keeps its
            // old value.
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            startActivity(dialIntent);
            dialing = true;
        } catch (Exception ignored)
        {
        }
    }

    /**
     * Static so that listeners and callbacks can reset a given instance. It drops every pending
     * post (a null token matches all), cancels the current task, clears the code and delays, and
     * dismisses the waiting prompt; with showError it then shows the promptNoSim dialog.
     */
    public static void resetState(ActivityPhoneRegister instance, boolean showError)
    {
        instance.handler.removeCallbacksAndMessages(null);
        instance.sendCodeTask.cancel(true);
        instance.enteredCode = "";
        instance.retryDelays.clear();
        try
        {
            if (instance.promptDialog != null && instance.promptDialog.isShowing())
            {
                instance.promptDialog.dismiss();
            }
        } catch (Exception ignored)
        {
        }
        if (showError)
        {
            DialogHelper.showOkDialog(instance, instance.app.getString(R.string.note),
                    instance.app.settings.promptNoSim);
        }
    }

    /**
     * True only when READ_PHONE_NUMBERS is granted and getSimCountryIso returns an empty code; the
     * result picks which phone field and which service number are used.
     */
    public final boolean canReadPhoneNumber()
    {
        return ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_NUMBERS")
                == PackageManager.PERMISSION_GRANTED
                && ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
                .getSimCountryIso().equals("");
    }

    public final void requestCode()
    {
        // 顯示讀取頁面
        if (promptDialog == null || !promptDialog.isShowing())
        {
            // The waiting layout and prompt are opened only when no prompt is already showing, so
            // repeated calls do not stack dialogs; the prompt's abort button goes to
            // AbortClickListener.
            loopeningLayout.setVisibility(View.VISIBLE);
            promptDialog = DialogHelper.showDialogForResult(this,
                    app.getString(R.string.note),
                    app.settings.prompt,
                    app.settings.abortButtonText,
                    new AbortClickListener(this));
        }
        // 設定重試次數
        retryDelays = new ArrayList<>(app.settings.retryMax);
        // The list is sized by retryMax but filled with smsRetryMax copies of retryDuration; with
        // smsRetryMax 3 and retryDuration 5 it holds [5, 5, 5], allowing three retries 5 s apart
        // after the first attempt.
        for (int i = 0; i < app.settings.smsRetryMax; i++)
            retryDelays.add(app.settings.retryDuration);

        // The first attempt is posted with no delay; later ones are posted from responseCallback.
        handler.post(sendCodeRunnable);

        // On every call the phone from the field in use is saved to the "PickTeam" preferences
        // together with an empty password.
        SharedPreferences.Editor editor = getSharedPreferences("PickTeam", MODE_PRIVATE).edit();
        String defName = "";
        boolean isSimCountryTw =
                app.isDefaultEnabled && !canReadPhoneNumber();
        EditText work = (isSimCountryTw) ? ActivityPhoneRegister.this.phoneEditText
                : ActivityPhoneRegister.this.phoneNoTwEditText;
        defName = work.getText().toString();
        editor.putString("phone", defName).putString("password", "").apply();
    }

    public final void bindViews()
    {
        titleView =  findViewById(com.appsflyer.R.id.title);
        backButton = findViewById(R.id.btn_back);
        phoneTitleView =  findViewById(R.id.text_phone);
        registerButton = findViewById(R.id.btn_phone_register);
        phoneEditText =  findViewById(R.id.edit_phone_number);
        phoneNoTwEditText = findViewById(R.id.edit_phone_number_no_tw);
        loopeningLayout =  findViewById(R.id.loopening);
        registerMsgView = findViewById(R.id.text_phone_register_msg);
        smsMsgView = findViewById(R.id.text_register_sms_msg);
        editPhoneLayout =  findViewById(R.id.layout_edit_phone);
        editPhoneHintView =  findViewById(R.id.text_edit_phone_hint);
    }

    public final void setupViews()
    {
        titleView.setText(app.getString(R.string.login_register_phone));
        // The title text depends only on isDefaultEnabled, while the field choice below also
        // checks canReadPhoneNumber.
        boolean useLastPhoneNum = app.isDefaultEnabled;
        phoneTitleView.setText(app.getString(useLastPhoneNum
                ? R.string.login_register_phone_title
                : R.string.login_register_phone_title_sim_not_tw));
        registerMsgView.setText(app.getString(R.string.login_register_phone_msg));
        registerButton.setText(app.getString(R.string.login_register_phone_agree));
        smsMsgView.setText(app.getString(R.string.login_register_phone_detail));
        registerMsgView.setHighlightColor(getResources().getColor(R.color.White));
        SpannableString spannable = new SpannableString(registerMsgView.getText());
        // The text of R.string.help is used as a regex; its first match in the message becomes a
        // clickable HelpLinkSpan, and LinkMovementMethod is set so taps on the span are delivered.
        Pattern pattern = Pattern.compile(app.getString(R.string.help));
        Matcher matcher = pattern.matcher(spannable);
        if (matcher.find())
        {
            ClickableSpan clickableSpan = new HelpLinkSpan(ActivityPhoneRegister.this);
            spannable.setSpan(clickableSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        registerMsgView.setText(spannable);
        registerMsgView.setMovementMethod(LinkMovementMethod.getInstance());
        String[] temp = TaxiHelper.CONTACT_PROJECTION;
        PhoneInputFilter filter = new PhoneInputFilter();
        phoneEditText.setFilters(new InputFilter[]{filter});
        // Prefills from regionInfo.phone only when isValid() returns false; the main field also
        // needs a non-empty phone, while the non-TW field takes the value as it is.
        if (!app.regionInfo.isValid())
        {
            String phone = app.regionInfo.phone;
            if (phone != null && phone.length() > 0)
            {
                phoneEditText.setText(app.regionInfo.phone);
            }
        }
        phoneEditText.requestFocus();
        phoneEditText.getViewTreeObserver().addOnGlobalLayoutListener(new PhoneFieldLayoutListener(this));
        phoneNoTwEditText.setFilters(new InputFilter[]{new PhoneInputFilter()});
        if (!app.regionInfo.isValid())
        {
            phoneNoTwEditText.setText(app.regionInfo.phone);
        }
        phoneNoTwEditText.requestFocus();
        phoneNoTwEditText.getViewTreeObserver().addOnGlobalLayoutListener(new NoTwFieldLayoutListener(this));
        // Shows editPhoneLayout and hides the non-TW field under the same test sendCodeRunnable
        // uses to read the main field; otherwise it does the reverse.
        if (app.isDefaultEnabled && !canReadPhoneNumber())
        {
            editPhoneLayout.setVisibility(View.VISIBLE);
            phoneNoTwEditText.setVisibility(View.GONE);
        } else
        {
            editPhoneLayout.setVisibility(View.GONE);
            phoneNoTwEditText.setVisibility(View.VISIBLE);
        }
    }
}
