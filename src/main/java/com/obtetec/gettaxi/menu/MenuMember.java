/*
 * Drives the member profile screen, where the user edits name and e-mail and sees phone, birthday
 * and whether the e-mail is verified. onCreate finds the views, attaches listeners, builds a
 * MemberProfile from the app's region info, and fills the fields from it. It also starts a
 * background e-mail verification check. saveMemberInfo validates the e-mail, copies the edited
 * text into memberInfo and SharedPreferences, then hands off to MemberLoadThread.
 * updateVerifyButton redraws the verify button from memberInfo and must run only after memberInfo
 * exists.
 */
package com.obtetec.gettaxi.menu;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.concurrent.Executors;

import unnamed.BaseActivity2;
import unnamed.ControlCharFilter;
import unnamed.DialogHelper;
import unnamed.DismissListener;
import unnamed.EmailVerifyCallback;
import unnamed.EmailVerifyTask;
import unnamed.FocusNameRunnable;
import unnamed.MemberProfile;
import unnamed.BirthdayClickListener;
import unnamed.EmailTextWatcher;
import unnamed.NameTextWatcher;
import unnamed.TitleClickListener;
import unnamed.VerifyClickListener;

public class MenuMember extends BaseActivity2 {
    public static final int DEFAULT_CODE = 0;
    /**
     * Set back to 0 by countDownTimer's onFinish; nothing in this class sets it to any other
     * value.
     */
    public int cTime = 0;
    /**
     * One-shot timer with a single one-second interval; onTick does nothing, so its only effect is
     * clearing cTime when it finishes.
     */
    public final CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            MenuMember.this.cTime = 0;
        }
    };
    public Dialog noResponseDialog;
    public MtaxiButton btnBack;
    public MtaxiButton btnComplete;
    public MtaxiButton btnDelete;
    public MtaxiButton btnLogout;
    public MtaxiButton btnMailConfirm;
    public EditText editMail;
    public EditText editName;
    public MemberProfile memberInfo;
    public TextView textBirthday;
    public TextView textEmailConfirm;
    public TextView textPhone;
    public TextView textTitle;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_menu_member);
        this.btnBack = (MtaxiButton) findViewById(R.id.btn_back);
        this.btnComplete = (MtaxiButton) findViewById(R.id.btn_complete);
        this.textPhone = (TextView) findViewById(R.id.text_phone);
        this.btnLogout = (MtaxiButton) findViewById(R.id.btn_logout);
        this.btnMailConfirm = (MtaxiButton) findViewById(R.id.btn_mail_confirm);
        this.editMail = (EditText) findViewById(R.id.edit_mail);
        this.editName = (EditText) findViewById(R.id.edit_name);
        this.textBirthday = (TextView) findViewById(R.id.drop_birthday);
        this.textEmailConfirm = (TextView) findViewById(R.id.text_email_confirm);
        this.textTitle = (TextView) findViewById(com.appsflyer.R.id.title);
        this.btnDelete = (MtaxiButton) findViewById(R.id.btn_delete);
        this.btnBack.setOnClickListener(new NicknameConfirmClickListener(this));
        this.btnComplete.setOnClickListener(new NicknameSaveClickListener(this));
        this.btnLogout.setOnClickListener(new LogoutClickListener(this));
        this.editMail.addTextChangedListener(new EmailTextWatcher(this));
        this.btnMailConfirm.setOnClickListener(new VerifyClickListener(this));
        this.textBirthday.setOnClickListener(new BirthdayClickListener(this));
        this.textTitle.setOnClickListener(new TitleClickListener(this));
        this.editName.addTextChangedListener(new NameTextWatcher());
        this.btnDelete.setOnClickListener(new DeleteMemberClickListener(this));
        // The logout button is removed from the layout entirely for this build variant.
        if (TaxiApp.isNonGoogleCallcar()) {
            this.btnLogout.setVisibility(View.GONE);
        }
        // 8 and 0 are View.GONE and View.VISIBLE, so the "confirm your e-mail" text shows only
        // while the region info says the e-mail is unconfirmed.
        int visibility = 8;
        if (!this.app.regionInfo.emailConfirmed) {
            visibility = DEFAULT_CODE;
        }
        this.textEmailConfirm.setVisibility(visibility);
        // Every later read of phone, email, name and birthday comes from this object, so it must
        // be built before the fields are filled and before updateVerifyButton runs.
        this.memberInfo = new MemberProfile(this.app.getResources(), this.app.regionInfo);
        this.textPhone.setText(this.memberInfo.phone);
        this.editMail.setText(this.memberInfo.email);
        updateVerifyButton();
        // Starts the e-mail verification check on its own single-thread executor;
        // EmailVerifyCallback receives the result.
        new EmailVerifyTask(this.app, new EmailVerifyCallback(this)).executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[DEFAULT_CODE]);
        this.editName.setFilters(new InputFilter[]{new ControlCharFilter()});
        // With a stored name it is shown as-is; with an empty name the field gets focus now and
        // again through a runnable posted 10 ms later.
        if (this.memberInfo.memberName.length() > 0) {
            this.editName.setText(this.memberInfo.memberName);
        } else {
            this.editName.requestFocus();
            new Handler().postDelayed(new FocusNameRunnable(this), 10);
        }
        // Without a stored birthday, default to 1970/1
        if (this.memberInfo.yearOfBirth.length() <= 0 || this.memberInfo.monthOfBirth.length() <= 0) {
            this.memberInfo.yearOfBirth = "1970";
            this.memberInfo.monthOfBirth = "1";
            this.textBirthday.setText("1970/1");
            // Returning here skips the normal text colour below, so the default date keeps the
            // layout's colour and looks different from a real stored birthday.
            return;
        }
        this.textBirthday.setText(this.memberInfo.yearOfBirth + "/" + this.memberInfo.monthOfBirth);
        this.textBirthday.setTextColor(getResources().getColor(R.color.text_normal));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Closes the shared progress dialog if it is still up, then clears the static reference so
        // no later call touches a dialog from a paused screen.
        if (DialogHelper.progressDialog != null && DialogHelper.progressDialog.isShowing()) {
            DialogHelper.dismissProgressDialog();
        }
        DialogHelper.progressDialog = null;
    }

    /**
     * An empty e-mail is allowed and saved as empty; a non-empty one must match
     * Patterns.EMAIL_ADDRESS. For example, "abc" shows the format error dialog and returns, so
     * nothing is stored.
     */
    public static void saveMemberInfo(MenuMember menuMember) {
        if (menuMember.editMail.getText().toString().length() > 0) {
            String email = menuMember.editMail.getText().toString();
            if (email.length() <= 0 || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                DialogHelper.showDialogForResult(menuMember, null, menuMember.app.getString(R.string.rating_email_hint_error_format), menuMember.app.getString(R.string.iknow), new DismissListener());
                return;
            }
        }
        DialogHelper.showProgressDialog(menuMember, menuMember.getString(R.string.waiting));
        menuMember.memberInfo.email = menuMember.editMail.getText().toString();
        menuMember.memberInfo.memberName = menuMember.editName.getText().toString();
        // The same name and e-mail also go into the "PickTeam" preferences under member_name and
        // member_mail; apply() writes asynchronously.
        menuMember.getSharedPreferences("PickTeam", DEFAULT_CODE).edit().putString("member_name", menuMember.editName.getText().toString()).putString("member_mail", menuMember.editMail.getText().toString()).apply();
        new MemberLoadThread(menuMember).start();
    }

    public final void updateVerifyButton() {
        // Shows the verified state only when memberInfo marks the e-mail confirmed and the address
        // is non-empty. This reads memberInfo, not the region info used for the confirm text in
        // onCreate.
        if (this.memberInfo.emailConfirmed && this.memberInfo.email != null && this.memberInfo.email.length() > 0) {
            this.btnMailConfirm.setCompoundDrawablesWithIntrinsicBounds(DEFAULT_CODE, DEFAULT_CODE, R.mipmap.confirm_tick, DEFAULT_CODE);
            this.btnMailConfirm.setText(this.app.getString(R.string.menu_setting_member_verified));
            this.btnMailConfirm.setTextColor(getResources().getColor(R.color.green));
            // A verified address disables the button so it cannot be sent again; the unverified
            // branch enables it.
            this.btnMailConfirm.setEnabled(false);
            return;
        }
        this.btnMailConfirm.setCompoundDrawablesWithIntrinsicBounds(DEFAULT_CODE, DEFAULT_CODE, R.mipmap.confirm_exclamation, DEFAULT_CODE);
        this.btnMailConfirm.setText(this.app.getString(R.string.menu_setting_member_unverified));
        this.btnMailConfirm.setTextColor(getResources().getColor(R.color.Dark_gray));
        this.btnMailConfirm.setEnabled(true);
    }
}
