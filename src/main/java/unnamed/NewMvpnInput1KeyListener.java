package unnamed;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Delete in an empty code field goes back to the previous field and clears it.
 */
public final class NewMvpnInput1KeyListener extends PreviousFieldKeyListener {
    public NewMvpnInput1KeyListener(PayMpayMvpnV2 page) {
        // The first new-code field steps back to the five-digit code's last field.
        super(page.newMvpnInput1, page.mvpnInput5);
    }
}
