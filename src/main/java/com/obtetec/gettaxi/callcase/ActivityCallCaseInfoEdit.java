/*
 * Lets the user edit one call-case address record. The six EditTexts are filled from a
 * CallCaseAddress passed as the callCaseAddress extra, or stay empty with a fresh record when no
 * extra is given. Back, complete and address-field clicks go to listener classes that receive this
 * activity. An address picked elsewhere returns through onActivityResult with request code 0 and
 * is written to both the address field and callCaseAddress.
 */
package com.obtetec.gettaxi.callcase;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcase.data.CallCaseAddress;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.BaseActivity2;
import unnamed.DialogHelper;
import unnamed.InfoEditAddressClickListener;
import unnamed.InfoEditBackListener;
import unnamed.InfoEditCompleteListener;
import unnamed.InfoEditDialogListener;

/**
 * CallCase 編輯叫車資訊
 */

public class ActivityCallCaseInfoEdit extends BaseActivity2 {

    public MtaxiButton completeButton;

    public CallCaseAddress callCaseAddress;
    public EditText companyInput;
    public EditText contactInput;
    public EditText addressInput;
    public EditText telInput;
    public EditText extensionInput;
    public EditText phoneInput;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call_case_info_edit);

        MtaxiButton backButton = this.findViewById(R.id.btn_back);
        this.companyInput = this.findViewById(R.id.edit_company);
        this.contactInput = this.findViewById(R.id.edit_contact);
        this.addressInput = this.findViewById(R.id.edit_address);
        this.telInput = this.findViewById(R.id.edit_tel);
        this.extensionInput = this.findViewById(R.id.edit_ext);
        this.phoneInput = this.findViewById(R.id.edit_phone);
        this.completeButton = this.findViewById(R.id.btn_complete);

        backButton.setOnClickListener(new InfoEditBackListener(this));
        this.completeButton.setOnClickListener(new InfoEditCompleteListener(this));
        this.addressInput.setOnClickListener(new InfoEditAddressClickListener(this));


        Intent intent = this.getIntent();
        // A fresh record is made first, so callCaseAddress is non-null even without the extra,
        // since onActivityResult writes into it.
        this.callCaseAddress = new CallCaseAddress();
        if (intent.getSerializableExtra("callCaseAddress") != null) {
            this.callCaseAddress = (CallCaseAddress) intent.getSerializableExtra("callCaseAddress");
            if (this.callCaseAddress != null) {
                this.companyInput.setText(this.callCaseAddress.getCompany());
                this.contactInput.setText(this.callCaseAddress.getContact());
                this.addressInput.setText(this.callCaseAddress.getAddress());
                this.telInput.setText(this.callCaseAddress.getTel());
                this.extensionInput.setText(this.callCaseAddress.getExtension());
                this.phoneInput.setText(this.callCaseAddress.getPhoneNum());
            }
        }

    }

    /**
     * Static helper taking the activity as an argument; it shows a dialog with no title and the
     * iknow string as its only button.
     */
    public static void showMessage(ActivityCallCaseInfoEdit activity, String message) {
        DialogHelper.showDialogForResult(activity, null, message, activity.app.getString(R.string.iknow), new InfoEditDialogListener());
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK and non-null data is handled. The address extra is
        // used without a null check, so such a result must carry an Address under the address key.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Address address = (Address) data.getSerializableExtra("address");
                    // The field and the record get the same display text, so what is shown matches
                    // what is stored.
                    this.addressInput.setText(address.getDisplay());
                    this.callCaseAddress.setAddress(address.getDisplay());
                }
            }
        }
    }

}
