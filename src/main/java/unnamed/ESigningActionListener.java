package unnamed;

import com.obtetec.gettaxi.pay.PayMpayConfirmV2;
import com.obtetec.gettaxi.pay.PayMpaySelectPaymethod;
import com.obtetec.gettaxi.pay.SigningClickListener;
import com.obtetec.gettaxi.view.PayMethodView;

/**
 * The e-signing entry of the method view: on the payment screen it opens the signing the way the
 * signing row does; on the confirm screen it shows the signing information again.
 */
public final class ESigningActionListener implements PayMethodView.ESigningListener {
    /**
     * Holds one of the two screens; onESigningSelected picks the action by its runtime type.
     */
    public final BaseActivity2 activity;

    public ESigningActionListener(PayMpaySelectPaymethod activity) {
        this.activity = activity;
    }

    public ESigningActionListener(PayMpayConfirmV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onESigningSelected() {
        if (activity instanceof PayMpaySelectPaymethod) {
            // No view is passed, so that listener's click must not depend on its view argument.
            new SigningClickListener((PayMpaySelectPaymethod) activity).onClick(null);
        } else if (activity instanceof PayMpayConfirmV2) {
            ((PayMpayConfirmV2) activity).showSigningInfo();
        }
    }
}
