package unnamed;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Moves focus on to the next code field once a digit is entered.
 */
public final class NewMvpnInput1TextWatcher extends NextFieldWatcher {
    public NewMvpnInput1TextWatcher(PayMpayMvpnV2 page) {
        // Field one of the six-digit code passes on to field two.
        super(page.newMvpnInput1, page.newMvpnInput2);
    }
}
