/*
 * Drives the signing authorization screen, with back and open-signing buttons and a list of
 * authorizations. onCreate shows the progress dialog, then runs AuthStatusTask in the background,
 * with AuthStatusCallback receiving its result. A deep link with "page" and "ppecomid" is
 * forwarded unchanged to MenuPayOpenSigning under request code 1. An OK result from it finishes
 * this screen with OK as well.
 */
package com.obtetec.gettaxi.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.concurrent.Executors;

import unnamed.AuthBackClickListener;
import unnamed.AuthOpenSigningClickListener;
import unnamed.AuthStatusCallback;
import unnamed.AuthStatusTask;
import unnamed.BaseActivity2;
import unnamed.DialogHelper;

public class MenuPaySigningAuth extends BaseActivity2 {
    public static final int DEFAULT_CODE = 0;
    public MtaxiButton btnBack;
    public MtaxiButton btnOpenSigning;
    public ListView listAuth;
    public TextView textNoneSigning;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_menu_pay_signing_auth);
        this.btnBack = (MtaxiButton) findViewById(R.id.btn_back);
        this.btnOpenSigning = (MtaxiButton) findViewById(R.id.btn_open_signing);
        this.listAuth = (ListView) findViewById(R.id.list_auth);
        this.textNoneSigning = (TextView) findViewById(R.id.text_none_signing);
        this.btnBack.setOnClickListener(new AuthBackClickListener(this));
        this.btnOpenSigning.setOnClickListener(new AuthOpenSigningClickListener(this));
        // The progress dialog is shown before the status task starts, so it is up while the task
        // runs.
        DialogHelper.showProgressDialog(this, getString(R.string.waiting));
        AuthStatusCallback authStatusCallback = new AuthStatusCallback(this);
        AuthStatusTask authStatusTask = new AuthStatusTask();
        // app and callback are set as fields before execute, so the task has both when it runs.
        authStatusTask.app = this.app;
        authStatusTask.callback = authStatusCallback;
        authStatusTask.executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[DEFAULT_CODE]);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("page") && extras.containsKey("ppecomid")) {
            Intent intent = new Intent(this, MenuPayOpenSigning.class);
            // All extras are forwarded, so MenuPayOpenSigning sees the same page, ppecomid and
            // notTel values.
            intent.putExtras(extras);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK here arrives when MenuPayOpenSigning itself got OK from the NotTel screen, so
        // success passes up through each screen and closes all of them in turn.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
