package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcase.ActivityMainCallCase;
import com.obtetec.gettaxi.callcase.data.CallCaseAddress;

import java.util.concurrent.Executors;

/**
 * Complete button of the call case main screen: sends the order of its form (tab 0, the screen's
 * tabHelper) as a call order, whose answer the form's saveCallback shows. A form without pickup,
 * delivery, package kind or pay method is not sent. The order is instant unless a date was picked.
 */
public final class MainCallCaseCompleteListener implements View.OnClickListener {
    public final ActivityMainCallCase activity;

    public MainCallCaseCompleteListener(ActivityMainCallCase activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CallCaseFragment form = this.activity.tabHelper;
        // All four are required. One message covers any gap, and nothing is sent.
        if (form.pickupAddress == null || form.deliveryAddress == null
                || form.selectedPackageKind == null || form.selectedPayMethod == null) {
            form.showMessage(form.app.getString(R.string.call_case_info_incomplete_msg));
            return;
        }
        CreateCallOrderTask task = new CreateCallOrderTask();
        CreateCallOrderTask.CallOrderData order = task.new CallOrderData();
        CallCaseAddress pickup = form.pickupAddress;
        order.pickupCompany = pickup.getCompany();
        order.pickupContact = pickup.getContact();
        order.pickupTel = pickup.getTel();
        order.pickupExtension = pickup.getExtension();
        order.pickupPhoneNum = pickup.getPhoneNum();
        order.pickupAddress = pickup.getAddress();
        CallCaseAddress send = form.deliveryAddress;
        order.sendCompany = send.getCompany();
        order.sendContact = send.getContact();
        order.sendTel = send.getTel();
        order.sendExtension = send.getExtension();
        order.sendPhoneNum = send.getPhoneNum();
        order.sendAddress = send.getAddress();
        order.caseCategory = form.selectedPackageKind.value;
        order.caseCategoryShow = form.selectedPackageKind.key;
        order.caseNum = String.valueOf(PackageNumberWatcher.readCount(form));
        order.notes = form.memoEdit.getText().toString().trim();
        order.accountId = form.callCaseAccount;
        order.accountPassword = form.callCasePassword;
        order.accountExtension = form.callCaseExt;
        // Without a saved user address, an empty CallCaseAddress supplies the thesame fields.
        CallCaseAddress own = form.userAddress != null ? form.userAddress : new CallCaseAddress();
        order.thesameExtension = own.getExtension();
        order.thesameCompanyName = own.getCompany();
        order.thesameContact = own.getContact();
        order.thesamePhone = own.getTel();
        order.thesameCellPhone = own.getPhoneNum();
        order.thesameDepartCustomAddress = own.getAddress();
        // Booked only when a time was picked and it is not the instant label. A null textT also
        // counts as instant.
        boolean booked = form.selectedTime != null && form.textT != null
                && !form.selectedTime.equals(form.app.getString(R.string.call_case_instant));
        // Instant orders send empty date and time strings, never null.
        order.reservationDate = booked ? form.textS : "";
        order.reservationTime = booked ? form.textT : "";
        order.paymentType = form.selectedPayMethod.value;
        order.paymentTypeShow = form.selectedPayMethod.key;
        order.suspenseAccount = form.openAccountEdit.getText().toString().trim();
        // Set before the task runs, so the answer always has a receiver.
        task.listener = form.saveCallback;
        // The waiting dialog opens before the task starts, so even a fast answer finds it open.
        DialogHelper.showProgressDialog(this.activity, form.app.getString(R.string.waiting));
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), order);
    }
}
