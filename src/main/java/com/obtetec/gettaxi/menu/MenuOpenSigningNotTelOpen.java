/*
 * Shows the screen for entering a member ID when opening signing without the phone step. It wires
 * the back and complete buttons and keeps the company ID passed in by the caller.
 */
package com.obtetec.gettaxi.menu;

import android.os.Bundle;
import android.widget.EditText;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.BaseActivity2;
import unnamed.NotTelBackClickListener;

public class MenuOpenSigningNotTelOpen extends BaseActivity2 {
    public static final int DEFAULT_CODE = 0;
    public String companyId;
    public EditText editMemberId;
    public MtaxiButton btnComplete;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_menu_open_signing_not_tel_open);
        this.editMemberId = (EditText) findViewById(R.id.edit_member_id);
        this.btnComplete = (MtaxiButton) findViewById(R.id.btn_complete);
        ((MtaxiButton) findViewById(R.id.btn_back)).setOnClickListener(new NotTelBackClickListener(this));
        this.btnComplete.setOnClickListener(new OpenSigningClickListener(this));
        // getStringExtra returns null when the caller sent no "companyId" extra, so this field can
        // be null.
        this.companyId = getIntent().getStringExtra("companyId");
    }
}
