package unnamed;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Moves focus on to the next code field once a digit is entered.
 */
public final class NewMvpnInput2TextWatcher extends NextFieldWatcher {
    public NewMvpnInput2TextWatcher(PayMpayMvpnV2 page) {
        // Field two passes focus and extra digits on to field three.
        super(page.newMvpnInput2, page.newMvpnInput3);
    }
}
