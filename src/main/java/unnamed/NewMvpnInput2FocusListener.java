package unnamed;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Focusing this code field clears it and every field of the other code.
 */
public final class NewMvpnInput2FocusListener extends ClearFieldsFocusListener {
    public NewMvpnInput2FocusListener(PayMpayMvpnV2 page) {
        // Same clearing as field one: all five old-code fields emptied.
        super(page.newMvpnInput2, page.mvpnInput1, page.mvpnInput2, page.mvpnInput3, page.mvpnInput4, page.mvpnInput5);
    }
}
