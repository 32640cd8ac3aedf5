package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcar.Rating;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.pay.select.PaySelectActivity;
import com.obtetec.gettaxi.pay.PayMpaySelectPaymethod;

import java.util.concurrent.Executors;

/**
 * Pay method button. On the call case form it loads the account's payment types; the form's
 * payMethodCallback then shows them in the option sheet. On the payment screen it reopens method
 * selection.
 */
public final class PayMethodClickListener implements View.OnClickListener {
    /**
     * Each constructor stores one kind of host, and onClick branches on the host's runtime type.
     */
    public final Object host;

    public PayMethodClickListener(CallCaseFragment fragment) {
        this.host = fragment;
    }

    public PayMethodClickListener(BookingFragment fragment) {
        this.host = fragment;
    }

    public PayMethodClickListener(BookingTourReserveFragment fragment) {
        this.host = fragment;
    }

    public PayMethodClickListener(PayMpaySelectPaymethod activity) {
        this.host = activity;
    }

    public PayMethodClickListener(Rating activity) {
        this.host = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.host instanceof CallCaseFragment) {
            CallCaseFragment fragment = (CallCaseFragment) this.host;
            // A progress dialog covers the wait while the payment types are fetched with the call
            // case account's credentials.
            DialogHelper.showProgressDialog(fragment.activity, fragment.app.getString(R.string.waiting));
            PaymentTypesTask task = new PaymentTypesTask();
            task.accountId = fragment.callCaseAccount;
            task.accountPassword = fragment.callCasePassword;
            task.listener = fragment.payMethodCallback;
            // Each tap runs on a new single-thread executor, so the request does not queue behind
            // other tasks on the shared AsyncTask executor.
            task.executeOnExecutor(Executors.newSingleThreadExecutor(), new String[0]);
        } else if (this.host instanceof PayMpaySelectPaymethod) {
            // The payment screen reopens method selection with its current choices preselected.
            PayMpaySelectPaymethod pay = (PayMpaySelectPaymethod) this.host;
            pay.openMPaySelect(pay, pay.methodItems, pay.selectedMethod, pay.selectedCard,
                    pay.signingBill, pay.ppeNego, pay.payType, false);
        } else if (this.host instanceof Rating) {
            // The rating screen picks how the tip is paid among its listed methods.
            Rating rating = (Rating) this.host;
            // There is no signing or nego for a tip, and the pay type is 0.
            rating.openMPaySelect(rating, rating.payMethods, rating.payMethod, rating.payCard, null, null, 0, false);
        } else if (this.host instanceof BookingFragment) {
            // A booking page opens the payment selection with its pay methods; the choice returns
            // under request code 1.
            BookingFragment fragment = (BookingFragment) this.host;
            Intent intent = new Intent(fragment.activity, PaySelectActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("paymethod", fragment.bookingSetting.getPayMethod());
            // payUi is added only when a method is already chosen; otherwise the selection screen
            // receives none.
            if (fragment.payMethod != null) {
                bundle.putInt("payUi", fragment.payMethod.getPayUi());
            }
            // The booking's address list goes along under the key "point".
            bundle.putSerializable("point", fragment.addresses);
            intent.putExtras(bundle);
            fragment.startActivityForResult(intent, 1);
        } else if (this.host instanceof BookingTourReserveFragment) {
            // The tour reserve page does the same with the tour's pay methods.
            BookingTourReserveFragment fragment = (BookingTourReserveFragment) this.host;
            Intent intent = new Intent(fragment.activity, PaySelectActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("paymethod", fragment.payMethodList);
            if (fragment.payMethod != null) {
                bundle.putInt("payUi", fragment.payMethod.getPayUi());
            }
            bundle.putSerializable("point", fragment.addressList);
            intent.putExtras(bundle);
            fragment.startActivityForResult(intent, 1);
        }
    }
}
