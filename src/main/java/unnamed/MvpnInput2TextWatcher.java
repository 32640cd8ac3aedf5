package unnamed;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Moves focus on to the next code field once a digit is entered.
 */
public final class MvpnInput2TextWatcher extends NextFieldWatcher {
    public MvpnInput2TextWatcher(PayMpayMvpnV2 page) {
        // A digit in field 2 moves focus to field 3.
        super(page.mvpnInput2, page.mvpnInput3);
    }
}
