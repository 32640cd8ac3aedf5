package unnamed;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * The last field of the six-digit code keeps only its first digit.
 */
public final class NewMvpnInput6TextWatcher extends NextFieldWatcher {
    public NewMvpnInput6TextWatcher(PayMpayMvpnV2 page) {
        // A null next field turns on trimming, so this field holds one digit.
        super(page.newMvpnInput6, null);
    }
}
