/*
 * Drives the screen for opening corporate signing with a member ID. onCreate turns the e-mail
 * addresses and phone numbers in the comment text into tappable links, then handles a deep link
 * carrying "page" and "ppecomid". The ID is put in the field, and then either the NotTel screen
 * opens or requestSigningInfo asks the server directly. The server reply, or a no-response text,
 * is shown through showNoteDialog. An OK result from the NotTel screen finishes this one with OK
 * too.
 */
package com.obtetec.gettaxi.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.concurrent.Executors;
import java.util.regex.Matcher;

import unnamed.BaseActivity2;
import unnamed.DialogHelper;
import unnamed.EbillOpenStepTask;
import unnamed.OpenSigningEmailSpan;
import unnamed.OpenSigningNoteDialogListener;
import unnamed.PayOpenSigningBackListener;
import unnamed.PhoneDialSpan;
import unnamed.ResultCallback5;

public class MenuPayOpenSigning extends BaseActivity2 {
    public static final int DEFAULT_CODE = 0;
    public MtaxiButton btnBack;
    public MtaxiButton btnComplete;
    public EditText editMemberId;
    public TextView textOpenSigningComment;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_menu_pay_open_signing);
        this.editMemberId = (EditText) findViewById(R.id.edit_member_id);
        this.btnComplete = (MtaxiButton) findViewById(R.id.btn_complete);
        this.btnBack = (MtaxiButton) findViewById(R.id.btn_back);
        this.textOpenSigningComment = (TextView) findViewById(R.id.text_open_signing_comment);
        this.btnBack.setOnClickListener(new PayOpenSigningBackListener(this));
        this.btnComplete.setOnClickListener(new PayOpenSigningClickListener(this));
        // Turn e-mail addresses and phone numbers in the comment into clickable links
        SpannableString spannableString = new SpannableString(this.textOpenSigningComment.getText().toString());
        Matcher emailMatcher = Patterns.EMAIL_ADDRESS.matcher(spannableString);
        while (emailMatcher.find()) {
            String email = emailMatcher.group();
            // The click, colour and underline spans share the same range, so each address looks
            // and acts as one link.
            spannableString.setSpan(new OpenSigningEmailSpan(this, email), emailMatcher.start(), emailMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_link)), emailMatcher.start(), emailMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), emailMatcher.start(), emailMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A second, separate pass finds phone numbers in the same text; their spans are added the
        // same way as the e-mail ones.
        Matcher phoneMatcher = Patterns.PHONE.matcher(spannableString);
        while (phoneMatcher.find()) {
            String phone = phoneMatcher.group();
            spannableString.setSpan(new PhoneDialSpan(this, phone), phoneMatcher.start(), phoneMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_link)), phoneMatcher.start(), phoneMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), phoneMatcher.start(), phoneMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.textOpenSigningComment.setText(spannableString);
        // Without a movement method, the TextView does not pass taps on to the spans, and the
        // links would only look clickable.
        this.textOpenSigningComment.setMovementMethod(LinkMovementMethod.getInstance());
        BaseBundle extras = getIntent().getExtras();
        // Both keys must be present; "notTel" reads as false when it is absent, which sends the
        // flow to requestSigningInfo.
        if (extras != null && extras.containsKey("page") && extras.containsKey("ppecomid")) {
            String companyId = extras.getString("ppecomid");
            boolean notTel = extras.getBoolean("notTel");
            this.editMemberId.setText(companyId);
            if (notTel) {
                Intent intent = new Intent(this, MenuOpenSigningNotTelOpen.class);
                Bundle args = new Bundle();
                args.putString("companyId", companyId);
                intent.putExtras(args);
                // Request code 1 is the only one onActivityResult reacts to.
                startActivityForResult(intent, 1);
            } else {
                requestSigningInfo(companyId);
            }
        }
        // The deep-link keys are removed from the app-wide saved bundle once this screen has seen
        // them.
        if (this.app.savedBundle != null && this.app.savedBundle.containsKey("ppecomid")) {
            this.app.savedBundle.remove("ppecomid");
            this.app.savedBundle.remove("page");
        }
    }

    /**
     * fromServer goes to the dialog listener, true only for a server message and false for the
     * no-response text.
     */
    public static void showNoteDialog(MenuPayOpenSigning menuPayOpenSigning, String message, boolean fromServer) {
        DialogHelper.showDialogForResult(menuPayOpenSigning, menuPayOpenSigning.app.getString(R.string.note), message, menuPayOpenSigning.app.getString(R.string.ok), new OpenSigningNoteDialogListener(menuPayOpenSigning, fromServer));
    }

    /**
     * Sends the account phone, the company ID and an empty string to EbillOpenStepTask on a new
     * single-thread executor. The callback dismisses the shared progress dialog and shows one note
     * dialog.
     */
    public final void requestSigningInfo(String companyId) {
        new EbillOpenStepTask(this.app, new ResultCallback5() {
            @Override
            public void onResult(Object result) {
                EbillOpenStepTask.OpenStepResponse openStepResponse = (EbillOpenStepTask.OpenStepResponse) result;
                DialogHelper.dismissProgressDialog();
                // Any missing link in response, payload or message counts as no response and shows
                // the no_resp text with fromServer false.
                if (openStepResponse == null || openStepResponse.payload == null || openStepResponse.payload.message == null) {
                    MenuPayOpenSigning.showNoteDialog(MenuPayOpenSigning.this, MenuPayOpenSigning.this.app.getString(R.string.no_resp), false);
                } else {
                    MenuPayOpenSigning.showNoteDialog(MenuPayOpenSigning.this, openStepResponse.payload.message, true);
                }
            }
        }).executeOnExecutor(Executors.newSingleThreadExecutor(), new String[]{this.app.regionInfo.phone, companyId, ""});
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the NotTel screen's success back to this screen's own caller and closes this
        // screen.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
