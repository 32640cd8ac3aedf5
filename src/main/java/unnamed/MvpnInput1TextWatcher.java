package unnamed;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Moves focus on to the next code field once a digit is entered.
 */
public final class MvpnInput1TextWatcher extends NextFieldWatcher {
    public MvpnInput1TextWatcher(PayMpayMvpnV2 page) {
        // A digit in field 1 moves focus to field 2.
        super(page.mvpnInput1, page.mvpnInput2);
    }
}
