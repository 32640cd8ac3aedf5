package unnamed;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Delete in an empty code field goes back to the previous field and clears it.
 */
public final class NewMvpnInput3KeyListener extends PreviousFieldKeyListener {
    public NewMvpnInput3KeyListener(PayMpayMvpnV2 page) {
        // Field three steps back to field two of the six-digit code.
        super(page.newMvpnInput3, page.newMvpnInput2);
    }
}
