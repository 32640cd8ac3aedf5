package unnamed;

import com.obtetec.gettaxi.data.MPointBalance;
import com.obtetec.gettaxi.pay.PayMpayMainPage;

/**
 * Shows the point balance on the payment hub; "--" when it could not be read.
 */
public final class MpointBalanceObserver implements ResultCallback5<MPointBalance> {
    public final PayMpayMainPage page;

    public MpointBalanceObserver(PayMpayMainPage page) {
        this.page = page;
    }

    @Override
    public final void onResult(MPointBalance result) {
        // A null balance means it could not be read.
        if (result != null) {
            page.mpointBalanceText.setText(String.valueOf(result.getBalance()));
        } else {
            // "--" replaces any earlier value, so a stale balance is never left on screen.
            page.mpointBalanceText.setText("--");
        }
    }
}
