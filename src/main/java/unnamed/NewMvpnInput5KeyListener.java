package unnamed;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Delete in an empty code field goes back to the previous field and clears it.
 */
public final class NewMvpnInput5KeyListener extends PreviousFieldKeyListener {
    public NewMvpnInput5KeyListener(PayMpayMvpnV2 page) {
        // Field five steps back to field four of the six-digit code.
        super(page.newMvpnInput5, page.newMvpnInput4);
    }
}
