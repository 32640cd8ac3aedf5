package unnamed;

import android.view.View;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Closes the code entry screen.
 */
public final class MvpnBackClickListener implements View.OnClickListener {
    public final PayMpayMvpnV2 page;

    public MvpnBackClickListener(PayMpayMvpnV2 page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        // Back goes to the previous screen and drops what was typed.
        page.finish();
    }
}
