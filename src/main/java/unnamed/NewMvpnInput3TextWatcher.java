package unnamed;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Moves focus on to the next code field once a digit is entered.
 */
public final class NewMvpnInput3TextWatcher extends NextFieldWatcher {
    public NewMvpnInput3TextWatcher(PayMpayMvpnV2 page) {
        // Field three passes focus and extra digits on to field four.
        super(page.newMvpnInput3, page.newMvpnInput4);
    }
}
