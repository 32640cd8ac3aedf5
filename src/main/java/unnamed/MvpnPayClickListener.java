package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;
import com.obtetec.gettaxi.pay.PayMpayMainPage;

/**
 * Opens entry of the vehicle code by hand; the payment's result comes back as request 1.
 */
public final class MvpnPayClickListener implements View.OnClickListener {
    public final PayMpayMainPage page;

    public MvpnPayClickListener(PayMpayMainPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        // Request code 1 lets the main page tell this result apart from its other screens'
        // results.
        page.startActivityForResult(new Intent(page, PayMpayMvpnV2.class), 1);
    }
}
