/*
 * Handles the phone-login button. It reads a number from one of two fields, checks its format,
 * then starts either the password-and-SMS login flow or a plain code request. The password flow
 * opens an input dialog and prefills the saved password. It also registers an SMS receiver whose
 * listener holds the dialog's field and positive handler, and starts a background code request.
 * Pressing login runs PhoneBindLoginTask and shows a progress dialog. The SMS listener and the
 * dialog's dismiss listener both hold this click listener.
 */
package com.obtetec.gettaxi.login;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.concurrent.Executors;

import unnamed.CodeRequestCallback;
import unnamed.CodeRequestTask;
import unnamed.DialogHelper;
import unnamed.LoginResponseCallback;
import unnamed.PermissionUtils;
import unnamed.PhoneBindLoginTask;
import unnamed.SmsFillListener;
import unnamed.PhoneDismissListener;

public final class PhoneLoginClickListener implements View.OnClickListener {
    public final ActivityPhoneRegister activity;

    public PhoneLoginClickListener(ActivityPhoneRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int defaultValue = ActivityPhoneRegister.defaultValue;
        EditText view;
        // phoneEditText is validated only when isDefaultEnabled is set and canReadPhoneNumber
        // returns false; otherwise phoneNoTwEditText is used. The tasks below always send
        // phoneEditText, whichever field was checked.
        if (activity.app.isDefaultEnabled && !activity.canReadPhoneNumber()) {
            view = activity.phoneEditText;
        } else {
            view = activity.phoneNoTwEditText;
        }
        String phone = view.getText().toString();
        // Accept a 10-digit number starting with "09" or any number longer than 10 digits
        if (phone.length() > 0 && ((phone.length() == 10 && phone.substring(0, 2).equals("09")) || phone.length() > 10)) {
            if (TaxiApp.isNonGoogleCallcar()) {
                // The dialog, receiver and code request are set up only once RECEIVE_SMS is
                // granted.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED) {
                    final EditText codeEditText;
                    DialogInterface.OnClickListener onPositiveClickListener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The field with id 1001 is read when the button is pressed, so a
                            // password typed or filled in after the dialog opened is used. It is
                            // trimmed and kept in userPhone.
                            activity.userPhone = ((EditText) activity.inputDialog.findViewById(1001)).getText().toString().trim();
                            AsyncTask<String, Void, PhoneBindLoginTask.LoginResult> task = new PhoneBindLoginTask(activity.app, new LoginResponseCallback(activity));
                            // Arguments go in this order: the phone from phoneEditText, then the
                            // trimmed password. Each press creates a new single-thread executor.
                            task.executeOnExecutor(Executors.newSingleThreadExecutor(), activity.phoneEditText.getText().toString(), activity.userPhone);
                            DialogHelper.showProgressDialog(activity, activity.getString(R.string.waiting));
                            dialog.dismiss();
                        }
                    };
                    // The dialog is stored in inputDialog before the lookups below, because they
                    // and the positive handler reach field 1001 through that reference. Cancel
                    // hides loopeningLayout and dismisses.
                    activity.inputDialog = DialogHelper.showEditTextDialog(activity, activity.app.getString(R.string.note), "請輸入密碼。", "登入", activity.app.getString(R.string.cancel), onPositiveClickListener, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            activity.loopeningLayout.setVisibility(View.GONE);
                            dialog.dismiss();
                        }
                    });
                    codeEditText = (EditText) activity.inputDialog.findViewById(1001);
                    codeEditText.requestFocus();
                    // Prefills the value saved under callcar_password in the PickTeam preferences.
                    // When none is stored, the default null is passed to setText.
                    String prevPassword = activity.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("callcar_password", null);
                    codeEditText.setText(prevPassword);
                    // The SMS listener gets the field and the positive handler before the receiver
                    // is registered, so it is in place when the first broadcast arrives.
                    activity.holder.smsListener = new SmsFillListener(this, codeEditText, onPositiveClickListener);
                    activity.registerReceiver(activity.holder, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
                    activity.inputDialog.setOnDismissListener(new PhoneDismissListener(this));
                    // The code request is sent with the phone from phoneEditText and the app's
                    // uuid, only after the dialog and receiver are set up.
                    new CodeRequestTask(new CodeRequestCallback(this)).executeOnExecutor(Executors.newSingleThreadExecutor(), activity.phoneEditText.getText().toString(), activity.app.uuid);
                } else {
                    // Without the permission, no dialog or task starts; only a permission request
                    // with code 915 is made.
                    PermissionUtils.requestPermissions(activity, new String[]{Manifest.permission.RECEIVE_SMS}, 915);
                }
            } else {
                // enteredCode is reset to empty before requestCode is called.
                activity.enteredCode = "";
                activity.requestCode();
            }
        } else {
            // Numbers that fail the format check only get a note dialog whose single button
            // dismisses it.
            DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note), activity.app.getString(R.string.login_register_phone_format_hint), activity.app.getString(R.string.ok), new DismissOnClickListener());
        }
    }
}
