package unnamed;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Delete in an empty code field goes back to the previous field and clears it.
 */
public final class MvpnInput2KeyListener extends PreviousFieldKeyListener {
    public MvpnInput2KeyListener(PayMpayMvpnV2 page) {
        // Delete in an empty field 2 moves back to field 1 and clears it.
        super(page.mvpnInput2, page.mvpnInput1);
    }
}
