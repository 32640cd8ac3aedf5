package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcase.ActivityCallCaseInfoEdit;
import com.obtetec.gettaxi.callcase.data.CallCaseAddress;

/**
 * Complete button of the call case info edit screen: company, contact, address and a phone
 * (tel or mobile) are required; the edited address is returned under "callCaseAddress".
 */
public final class InfoEditCompleteListener implements View.OnClickListener {
    public final ActivityCallCaseInfoEdit activity;

    public InfoEditCompleteListener(ActivityCallCaseInfoEdit activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityCallCaseInfoEdit activity = this.activity;
        String company = text(activity.companyInput);
        String contact = text(activity.contactInput);
        String address = text(activity.addressInput);
        String tel = text(activity.telInput);
        String extension = text(activity.extensionInput);
        String phone = text(activity.phoneInput);
        if (company.length() == 0 || contact.length() == 0 || address.length() == 0
                || (tel.length() == 0 && phone.length() == 0)) {
            ActivityCallCaseInfoEdit.showMessage(activity, activity.app.getString(R.string.call_case_info_incomplete_msg));
            return;
        }
        CallCaseAddress callCaseAddress = activity.callCaseAddress;
        callCaseAddress.setCompany(company);
        callCaseAddress.setContact(contact);
        callCaseAddress.setAddress(address);
        callCaseAddress.setTel(tel);
        callCaseAddress.setExtension(extension);
        callCaseAddress.setPhoneNum(phone);
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("callCaseAddress", callCaseAddress);
        data.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    private static String text(EditText input) {
        return input.getText().toString().trim();
    }
}
