package unnamed;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Focusing this code field clears it and every field of the other code.
 */
public final class NewMvpnInput1FocusListener extends ClearFieldsFocusListener {
    public NewMvpnInput1FocusListener(PayMpayMvpnV2 page) {
        // Clears all five fields of the five-digit code, the other group.
        super(page.newMvpnInput1, page.mvpnInput1, page.mvpnInput2, page.mvpnInput3, page.mvpnInput4, page.mvpnInput5);
    }
}
