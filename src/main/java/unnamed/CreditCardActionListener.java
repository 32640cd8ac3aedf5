package unnamed;

import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.pay.PayMpaySelectPaymethod;
import com.obtetec.gettaxi.view.PayMethodView;

/**
 * Keeps the card picked in the method view as the payment screen's card; a card payment goes on
 * (the confirm button) only with a card.
 */
public final class CreditCardActionListener implements PayMethodView.CreditCardActionListener {
    public final PayMpaySelectPaymethod activity;

    public CreditCardActionListener(PayMpaySelectPaymethod activity) {
        this.activity = activity;
    }

    @Override
    public void onCreditCardSelected(PayCardBean payCardBean) {
        // Stored even when null, so deselecting clears the previous card.
        activity.selectedCard = payCardBean;
        // Confirm is enabled only while a card is picked, so deselecting disables it again.
        activity.setConfirmEnabled(payCardBean != null);
    }
}
