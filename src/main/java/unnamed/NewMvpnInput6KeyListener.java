package unnamed;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Delete in an empty code field goes back to the previous field and clears it.
 */
public final class NewMvpnInput6KeyListener extends PreviousFieldKeyListener {
    public NewMvpnInput6KeyListener(PayMpayMvpnV2 page) {
        // Field six steps back to field five of the six-digit code.
        super(page.newMvpnInput6, page.newMvpnInput5);
    }
}
