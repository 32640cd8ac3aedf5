/*
 * Shows a dialog for changing a trip's payment method. onCreateView inflates the layout, wires the
 * close, driver-reason and customer-reason buttons, and loads the trip, amounts, optional pre-fare
 * and tip from the arguments. goToPayPage then closes the fragment, resets the coupon state and
 * opens the payment page with a bundle built from those fields, so it must run only after
 * onCreateView.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcar.OnCar;
import com.obtetec.gettaxi.data.Page;
import com.obtetec.gettaxi.data.PreFare;
import com.obtetec.gettaxi.data.Work;
import com.obtetec.gettaxi.view.MtaxiButton;

public class PayMethodFragment extends BaseTaxiFragment {
    public MtaxiButton closeButton;
    public MtaxiButton customerReasonButton;
    public MtaxiButton driverReasonButton;
    public TextView driverReasonMsg;
    public String amount;
    public String oldAmount;
    public PreFare preFare;
    public View rootView;
    public String tip;
    public Work work;


    /**
     * isNeedTransferAmount is passed through as isDriverDebt.
     */
    public static void goToPayPage(PayMethodFragment fragment, boolean isNeedTransferAmount) {
        fragment.popBackStackOrFinish();
        // A fresh PaymentRequest replaces any coupon state held before.
        fragment.app.couponState = new PaymentRequest();
        Bundle bundle = new Bundle();
        // sid and mvpn both carry carNo5, and qrid and dphwid below both carry the work id.
        bundle.putString("sid", fragment.work.getCarInfo().getCarNo5());
        bundle.putString("mvpn", fragment.work.getCarInfo().getCarNo5());
        bundle.putString("mid", fragment.work.getCarInfo().getMid());
        bundle.putBoolean("isMeterCallCar", fragment.work.getDispatchState() != null && fragment.work.getDispatchState().isMeterCallCar());
        // This line, like the line above, guards against a null dispatch state.
        bundle.putBoolean("isTwdd", fragment.work.getDispatchState() != null && fragment.work.getDispatchState().isTwdd());
        bundle.putString("encode", "3");
        bundle.putString("amt", fragment.amount);
        // oldAmount is never null here, because onCreateView defaults it to an empty string. A
        // previous amount is forwarded; without one, the host activity is cast to OnCar for its
        // discount lock, so that branch needs an OnCar host.
        if (fragment.oldAmount.length() > 0) {
            bundle.putString("old", fragment.oldAmount);
        } else {
            bundle.putBoolean("isLockDiscountPay", ((OnCar) fragment.activity).isLockDiscountPay());
        }
        bundle.putString("qrid", fragment.work.getWorkId());
        bundle.putString("dphwid", fragment.work.getWorkId());
        bundle.putBoolean("showChangeCashMsg", true);
        bundle.putBoolean("isOnCarChangePay", true);
        bundle.putBoolean("isDriverDebt", isNeedTransferAmount);
        // Optional extras are added only when present, so the payment page gets no tip key for an
        // empty tip.
        if (fragment.tip != null && fragment.tip.length() > 0) {
            bundle.putString("tip", fragment.tip);
        }

        if (fragment.preFare != null)
            bundle.putSerializable("prefare", fragment.preFare);

        fragment.activity.goToPage(Page.PAGE_MPAY, bundle, null);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_change_paymethod, container, false);
        this.closeButton = this.rootView.findViewById(R.id.btn_close);
        this.customerReasonButton = this.rootView.findViewById(R.id.btn_customer_reason);
        this.driverReasonButton = this.rootView.findViewById(R.id.btn_driver_reason);
        this.driverReasonMsg = this.rootView.findViewById(R.id.text_driver_reason_msg);
        this.closeButton.setOnClickListener(new CloseClickListener(this));
        this.driverReasonButton.setOnClickListener(new PayButtonClickListener(this));
        this.customerReasonButton.setOnClickListener(new CustomerReasonClickListener(this));
        // The arguments must exist and hold a Work under work, or the reads below throw.
        Bundle payBundle = getArguments();
        this.work = (Work) payBundle.getSerializable("work");
        this.amount = payBundle.getString("amt");
        this.oldAmount = payBundle.getString("old", "");
        if (payBundle.containsKey("prefare")) {
            this.preFare = (PreFare) payBundle.getSerializable("prefare");
        }
        if (payBundle.containsKey("tip")) {
            this.tip = payBundle.getString("tip");
        }

        // Payment method 3 relabels the driver-reason button and its message with the paper
        // signing bill texts.
        if (this.work.getPayState().getPaymethod() == 3) {
            this.driverReasonButton.setText(this.app.getString(R.string.mpay_customer_service_paper_signing_bill));
            this.driverReasonMsg.setText(this.app.getString(R.string.mpay_customer_service_paper_signing_bill_comment));
        }

        return this.rootView;
    }
}
