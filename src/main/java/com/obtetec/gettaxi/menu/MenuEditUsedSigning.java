/*
 * Edits a used signing record received in the intent under "used_signing". onCreate finds its
 * views and hides the help, prepay, refresh and payment-method controls. It disables the signing
 * button and the department field. It then fills the remaining fields from the PayUsedSigningBean.
 * The complete and close buttons get EditUsedSigningClickListener and SigningCloseClickListener,
 * both built with this activity, whose public fields hold the bean and the edit views.
 */
package com.obtetec.gettaxi.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.PayUsedSigningBean;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.BaseActivity2;
import unnamed.ProjectIdAdapter;
import unnamed.SigningCloseClickListener;

public class MenuEditUsedSigning extends BaseActivity2
{
    public static final int FLAG_NONE = 0x00;
    public PayUsedSigningBean signingBean;

    public MtaxiButton btnHelp, btnComplete, btnPrepayAdd, btnClose, btnSigning, btnRefresh;
    public LinearLayout methodMeterView, methodFixView, payMethodLayout;
    public AutoCompleteTextView fareCodeEdit;

    public CheckBox meterCheckBox;

    public EditText departmentEdit, commentEdit, reasonEdit;

    @Override
    public final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_edit_signing);

        this.btnClose = this.<MtaxiButton>findViewById(R.id.btn_close);
        this.btnHelp = this.<MtaxiButton>findViewById(R.id.btn_help);
        this.btnPrepayAdd = this.<MtaxiButton>findViewById(R.id.btn_prepay_add);
        this.btnComplete = this.<MtaxiButton>findViewById(R.id.btn_complete);
        this.btnSigning = this.<MtaxiButton>findViewById(R.id.btn_signing);

        this.meterCheckBox = this.<CheckBox>findViewById(R.id.btn_method_meter);
        CheckBox fixCheckBox = this.<CheckBox>findViewById(R.id.btn_method_fixed);

        this.fareCodeEdit = this.<AutoCompleteTextView>findViewById(R.id.edit_fare_code);
        this.departmentEdit = this.<EditText>findViewById(R.id.edit_department);
        this.commentEdit = this.<EditText>findViewById(R.id.edit_comment);
        this.reasonEdit = this.<EditText>findViewById(R.id.edit_reason);

        this.methodMeterView = this.<LinearLayout>findViewById(R.id.view_method);
        this.methodFixView = this.<LinearLayout>findViewById(R.id.view_method_fix);
        this.payMethodLayout = this.<LinearLayout>findViewById(R.id.layout_paymethod);
        this.btnRefresh = this.<MtaxiButton>findViewById(R.id.btn_refresh);

        this.btnClose.setOnClickListener(new SigningCloseClickListener(this));
        this.btnComplete.setOnClickListener(new EditUsedSigningClickListener(this));

        // The signing button only acts as a label: it is disabled, greyed with text_comment and
        // stripped of all four compound drawables.
        this.btnSigning.setEnabled(false);
        this.btnSigning.setTextColor(getResources().getColor(R.color.text_comment));
        this.btnSigning.setCompoundDrawables(null, null, null, null);
        this.btnHelp.setVisibility(View.GONE);
        this.btnPrepayAdd.setVisibility(View.GONE);
        this.methodMeterView.setVisibility(View.GONE);
        this.meterCheckBox.setVisibility(View.GONE);
        this.methodFixView.setVisibility(View.GONE);
        this.payMethodLayout.setVisibility(View.GONE);
        this.btnRefresh.setVisibility(View.GONE);

        // Department is filled from the bean but locked. Project id, comment and reason stay
        // editable.
        this.departmentEdit.setEnabled(false);
        this.departmentEdit.setTextColor(getResources().getColor(R.color.text_comment));

        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is missing, and the check below then
        // closes the screen.
        this.signingBean = (PayUsedSigningBean) intent.getSerializableExtra("used_signing");

        if (this.signingBean == null)
        {
            // finish() does not end onCreate, so the return is what keeps the null bean from being
            // read below.
            finish();

            return;
        }
        // The template holds @cname and @ppe_id placeholders. String.replace swaps every
        // occurrence and throws NullPointerException if the company name or signing number is
        // null.
        String signingLabel = this.app.getString(R.string.esigning_bill_select_signing_bill_text);
        signingLabel = signingLabel.replace("@cname", this.signingBean.getCompanyName());
        signingLabel = signingLabel.replace("@ppe_id", this.signingBean.getSigningNo());

        this.btnSigning.setText(signingLabel);
        this.departmentEdit.setText(this.signingBean.getDepartment());
        this.fareCodeEdit.setText(this.signingBean.getProjectId());
        this.commentEdit.setText(this.signingBean.getMemo());
        this.reasonEdit.setText(this.signingBean.getReason());

        // Suggestions for the fare code field come from a ProjectIdAdapter built for the bean's
        // company id.
        ProjectIdAdapter adapter = new ProjectIdAdapter(this, this.signingBean.getCompanyId());
        this.fareCodeEdit.setAdapter(adapter);
    }
}
