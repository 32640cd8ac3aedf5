package unnamed;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Moves focus on to the next code field once a digit is entered.
 */
public final class MvpnInput5TextWatcher extends NextFieldWatcher {
    public MvpnInput5TextWatcher(PayMpayMvpnV2 page) {
        super(page.mvpnInput5, page.newMvpnInput1);
    }
}
