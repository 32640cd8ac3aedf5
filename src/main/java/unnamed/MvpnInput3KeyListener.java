package unnamed;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Delete in an empty code field goes back to the previous field and clears it.
 */
public final class MvpnInput3KeyListener extends PreviousFieldKeyListener {
    public MvpnInput3KeyListener(PayMpayMvpnV2 page) {
        // Delete in an empty field 3 moves back to field 2 and clears it.
        super(page.mvpnInput3, page.mvpnInput2);
    }
}
