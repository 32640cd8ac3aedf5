package unnamed;

import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.view.PayMethodView;

/**
 * Keeps the credit card picked in the travel help form's pay method row.
 */
public final class TravelHelpCreditCardAction implements PayMethodView.CreditCardActionListener {
    public final TravelHelpFragment fragment;

    public TravelHelpCreditCardAction(TravelHelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCreditCardSelected(PayCardBean payCardBean) {
        // Only the latest card is kept; each selection overwrites the previous one.
        fragment.payCard = payCardBean;
    }
}
