package unnamed;

import com.obtetec.gettaxi.pay.PayMpayDriverRefused;
import com.obtetec.gettaxi.pay.PayMpayDriverRefusedSigningClickListener;
import com.obtetec.gettaxi.view.PayMethodView;

/**
 * The e-signing entry of the method view on the driver-refused screen: opens the selected signing
 * or reimbursement, as the signing row does.
 */
public final class ESigningActionListener2 implements PayMethodView.ESigningListener {
    public final PayMpayDriverRefused activity;

    public ESigningActionListener2(PayMpayDriverRefused activity) {
        this.activity = activity;
    }

    @Override
    public void onESigningSelected() {
        // A new listener and no view on each selection, so this entry and the signing row follow
        // the same path.
        new PayMpayDriverRefusedSigningClickListener(activity).onClick(null);
    }
}
