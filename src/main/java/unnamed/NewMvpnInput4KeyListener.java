package unnamed;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Delete in an empty code field goes back to the previous field and clears it.
 */
public final class NewMvpnInput4KeyListener extends PreviousFieldKeyListener {
    public NewMvpnInput4KeyListener(PayMpayMvpnV2 page) {
        // Field four steps back to field three of the six-digit code.
        super(page.newMvpnInput4, page.newMvpnInput3);
    }
}
