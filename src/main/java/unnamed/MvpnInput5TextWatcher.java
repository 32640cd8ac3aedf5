package unnamed;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * The last field of the five-digit code keeps its one digit; focus stays there, as the next field
 * belongs to the six-digit code, whose focus clears this one.
 */
public final class MvpnInput5TextWatcher extends NextFieldWatcher {
    public MvpnInput5TextWatcher(PayMpayMvpnV2 page) {
        // A null next field makes the watcher trim extra digits here instead.
        super(page.mvpnInput5, null);
    }
}
