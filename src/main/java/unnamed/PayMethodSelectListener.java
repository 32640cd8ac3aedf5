/*
 * Card-selection listener for the driver-refused payment screen. It stores the chosen card on the
 * activity and enables step two only while a card is selected.
 */
package unnamed;

import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.pay.PayMpayDriverRefused;
import com.obtetec.gettaxi.view.PayMethodView;

public final class PayMethodSelectListener implements PayMethodView.CreditCardActionListener {
    public final PayMpayDriverRefused activity;

    public PayMethodSelectListener(PayMpayDriverRefused payMpayDriverRefused) {
        this.activity = payMpayDriverRefused;
    }

    @Override // com.obtetec.gettaxi.view.PayMethodView.CreditCardActionListener
    public void onCreditCardSelected(PayCardBean payCardBean) {
        // The card is stored even when null, so clearing the selection also clears selectedCard
        // before step two is disabled.
        this.activity.selectedCard = payCardBean;
        if (payCardBean != null) {
            this.activity.setStepTwoEnabled(true);
        } else {
            this.activity.setStepTwoEnabled(false);
        }
    }
}
