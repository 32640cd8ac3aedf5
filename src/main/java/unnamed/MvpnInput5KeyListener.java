package unnamed;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Delete in an empty code field goes back to the previous field and clears it.
 */
public final class MvpnInput5KeyListener extends PreviousFieldKeyListener {
    public MvpnInput5KeyListener(PayMpayMvpnV2 page) {
        // Field five steps back to field four of the five-digit code.
        super(page.mvpnInput5, page.mvpnInput4);
    }
}
