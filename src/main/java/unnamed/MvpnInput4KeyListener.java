package unnamed;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Delete in an empty code field goes back to the previous field and clears it.
 */
public final class MvpnInput4KeyListener extends PreviousFieldKeyListener {
    /**
     * Field four steps back to field three of the five-digit code.
     */
    public MvpnInput4KeyListener(PayMpayMvpnV2 page) {
        super(page.mvpnInput4, page.mvpnInput3);
    }
}
