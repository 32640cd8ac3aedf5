package unnamed;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Focusing this code field clears it and every field of the other code.
 */
public final class MvpnInput1FocusListener extends ClearFieldsFocusListener {
    public MvpnInput1FocusListener(PayMpayMvpnV2 page) {
        // The focused field comes first, then the six fields of the other code that are cleared
        // with it.
        super(page.mvpnInput1, page.newMvpnInput1, page.newMvpnInput2, page.newMvpnInput3, page.newMvpnInput4, page.newMvpnInput5, page.newMvpnInput6);
    }
}
