package unnamed;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Moves focus on to the next code field once a digit is entered.
 */
public final class MvpnInput3TextWatcher extends NextFieldWatcher {
    public MvpnInput3TextWatcher(PayMpayMvpnV2 page) {
        // A digit in field 3 moves focus to field 4.
        super(page.mvpnInput3, page.mvpnInput4);
    }
}
