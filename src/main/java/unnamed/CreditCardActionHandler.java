package unnamed;

import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.callcar.Rating;
import com.obtetec.gettaxi.view.PayMethodView;

/** The card picked in the rating screen's pay method view pays the tip. */
public final class CreditCardActionHandler implements PayMethodView.CreditCardActionListener {
    public final Rating rating;

    public CreditCardActionHandler(Rating rating) {
        this.rating = rating;
    }

    @Override
    public void onCreditCardSelected(PayCardBean payCardBean) {
        // A null pick is stored as well, so the tip then has no card.
        rating.payCard = payCardBean;
    }
}
