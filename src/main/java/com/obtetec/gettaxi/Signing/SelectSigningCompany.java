/*
 * Screen where one signing company is picked from a list that the caller passes in. onCreate binds
 * the close button, the list-item handler and the apply handler. It then reads the company list
 * and the preselected number from the launching intent and gives both to SigningListAdapter. When
 * no companies are passed, the screen closes at once. The region's default company code is kept in
 * defaultCompany.
 */
package com.obtetec.gettaxi.Signing;

import android.content.Intent;
import android.os.Bundle;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;

import unnamed.BaseActivity2;
import unnamed.CompanySigningClickListener;
import unnamed.FinishClickListener2;
import unnamed.SelectSigningCompanyItemClickListener;
import unnamed.SigningListAdapter;

public class SelectSigningCompany extends BaseActivity2 {

    public MtaxiButton closeButton;
    public MtaxiButton applyButton;
    public ClickableRecyclerView companyList;


    public SigningListAdapter companyAdapter;

    public String defaultCompany;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_select_signing);
        closeButton = findViewById(R.id.btn_close);
        companyList = findViewById(R.id.list_signing);
        applyButton = findViewById(R.id.btn_apply);

        closeButton.setOnClickListener(new FinishClickListener2(this));

        this.companyList.setOnItemClickListener(new SelectSigningCompanyItemClickListener(this));
        applyButton.setOnClickListener(new CompanySigningClickListener(this));
        // Read before the intent check, so the field is set even when the screen then finishes
        // straight away.
        defaultCompany = app.regionInfo.defaultCompanyCode;
        Intent intent = getIntent();
        ArrayList companies = (ArrayList) intent.getSerializableExtra("company_list");
        String selectedCompany = intent.getStringExtra("selected_company");

        // A null or empty list finishes the activity; finish only schedules the close, so onCreate
        // still returns normally and no adapter is attached.
        if (companies != null && companies.size() > 0) {
            companyAdapter = new SigningListAdapter(this, companies);
            // May be null when the caller sent no "selected_company" extra; it is stored as given.
            companyAdapter.selectedSigningNo = selectedCompany;
            this.companyList.setAdapter(companyAdapter);
        } else {
            finish();
        }
    }
}
