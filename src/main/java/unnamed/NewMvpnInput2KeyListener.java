package unnamed;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Delete in an empty code field goes back to the previous field and clears it.
 */
public final class NewMvpnInput2KeyListener extends PreviousFieldKeyListener {
    public NewMvpnInput2KeyListener(PayMpayMvpnV2 page) {
        // Field two steps back to field one of the six-digit code.
        super(page.newMvpnInput2, page.newMvpnInput1);
    }
}
