package unnamed;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Moves focus on to the next code field once a digit is entered.
 */
public final class MvpnInput4TextWatcher extends NextFieldWatcher {
    public MvpnInput4TextWatcher(PayMpayMvpnV2 page) {
        // Field four hands focus, and any extra digits, on to field five.
        super(page.mvpnInput4, page.mvpnInput5);
    }
}
