/*
 * Click listener that closes the payment page it holds by finishing that activity, whatever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.pay.PayMpayMainPage;

public final class CloseActivityListener implements View.OnClickListener {
    public final PayMpayMainPage page;

    public CloseActivityListener(PayMpayMainPage payMpayMainPage) {
        this.page = payMpayMainPage;
    }

    @Override
    public final void onClick(View view) {
        this.page.finish();
    }
}
